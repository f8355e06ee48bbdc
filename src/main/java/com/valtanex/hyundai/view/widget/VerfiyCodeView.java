/*
 * A blank custom view whose three constructors pass their arguments straight to View, so it
 * measures and draws exactly as a plain View.
 */
package com.valtanex.hyundai.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class VerfiyCodeView extends View {

    public VerfiyCodeView(Context context) {
        super(context);
    }

    public VerfiyCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerfiyCodeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
