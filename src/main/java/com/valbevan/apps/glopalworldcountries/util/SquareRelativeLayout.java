/*
 * RelativeLayout that is measured as a square driven by its width.
 */
package com.valbevan.apps.glopalworldcountries.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SquareRelativeLayout extends RelativeLayout {
    public SquareRelativeLayout(Context context) {
        super(context);
    }

    public SquareRelativeLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public SquareRelativeLayout(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    @Override
    protected void onMeasure(int i, int i2) {
        // Passes the width spec in place of the height spec, so both sides get the same
        // constraint. An exact width of 200px therefore yields a layout 200px tall.
        super.onMeasure(i, i);
    }
}
