// Stand-in for the MaterialTextField library (not served by the registries here): a plain
// container for its text field.
package com.github.florent37.materialtextfield;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MaterialTextField extends FrameLayout {

    public MaterialTextField(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
