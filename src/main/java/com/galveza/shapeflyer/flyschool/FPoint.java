package com.galveza.shapeflyer.flyschool;

/**
 * A point of a fly path, in density-independent units.
 */
public class FPoint {
    private float mX;
    private float mY;

    /**
     * Values are kept as given, with no density scaling applied.
     */
    public FPoint(float x, float y) {
        mX = x;
        mY = y;
    }

    public float getmX() {
        return mX;
    }

    public float getmY() {
        return mY;
    }
}
