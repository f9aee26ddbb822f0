// Stand-in for the Google Mobile Ads SDK (not served by the registries here): no ads are fetched.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    public static void initialize(Context context, String applicationCode) {
    }
}
