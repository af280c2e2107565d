/*
 * Image view from the AppCompat widget library that shows the heart drawable as soon as any
 * constructor finishes; setShape swaps in another drawable by resource id for callers holding it
 * as a ShapeSetter.
 */
package com.galveza.shapeflyer;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class AppCompatShapeView extends AppCompatImageView implements ShapeSetter{

    public AppCompatShapeView(Context context) {
        super(context);
        init();
    }

    public AppCompatShapeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AppCompatShapeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Each constructor calls this after its super call, so the heart is set once the view is fully
     * built.
     */
    private void init() {
        setImageResource(R.drawable.ic_heart);
    }

    @Override
    public void setShape(int shape) {
        setImageResource(shape);
    }
}
