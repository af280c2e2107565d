package com.galveza.shapeflyer;

/**
 * A view whose shape can be swapped for another drawable resource.
 */
public interface ShapeSetter {
    /**
     * Takes a drawable resource id; the tests pass R.drawable.bbg.
     */
    void setShape(int shape);
}
