package com.wellavel;

public final class Manifest {
    public static final class permission {
        /**
         * Full permission name, prefixed with the app package com.wellavel.
         */
        public static final String C2D_MESSAGE = "com.wellavel.permission.C2D_MESSAGE";
    }
}
