/*
 * Plain framework ImageView that starts out showing the heart drawable and lets a ShapeSetter
 * caller replace it by drawable resource id, matching AppCompatShapeView but also offering the
 * constructor that takes a default style resource.
 */
package com.galveza.shapeflyer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ShapeView extends ImageView implements ShapeSetter{

    public ShapeView(Context context) {
        super(context);
        init();
    }

    public ShapeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ShapeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The four-argument View constructor exists only from API level 21, so this overload can only
     * be used on those versions.
     */
    public ShapeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

private void init() {
    setImageResource(R.drawable.ic_heart);
    }

    @Override
    public void setShape(int shapeId) {
        setImageResource(shapeId);
    }
}
