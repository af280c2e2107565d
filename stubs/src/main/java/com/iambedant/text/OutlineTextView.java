// Replacement for the outline text view library, which is not served here: a text view that draws
// its text twice, first as a dark stroke, then filled in its own text colour.
package com.iambedant.text;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

public class OutlineTextView extends TextView {
    private static final float OUTLINE_WIDTH_DP = 3;
    private boolean drawingOutline;

    /**
     * Outline attributes are ignored: width and colour are fixed, unlike the library.
     */
    public OutlineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        ColorStateList fill = getTextColors();
        // Changing the colour asks for a redraw; none is wanted while the two passes are drawn.
        drawingOutline = true;
        getPaint().setStyle(Paint.Style.STROKE);
        getPaint().setStrokeWidth(OUTLINE_WIDTH_DP * getResources().getDisplayMetrics().density);
        setTextColor(Color.BLACK);
        super.onDraw(canvas);
        getPaint().setStyle(Paint.Style.FILL);
        setTextColor(fill);
        drawingOutline = false;
        super.onDraw(canvas);
    }

    @Override
    public void invalidate() {
        if (!drawingOutline) {
            super.invalidate();
        }
    }
}
