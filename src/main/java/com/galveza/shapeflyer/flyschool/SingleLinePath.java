/*
 * Flight path made of one straight line from a start point passed in at drawing time to the end
 * point stored at construction, each coordinate scaled by its axis density.
 */
package com.galveza.shapeflyer.flyschool;

import android.graphics.Path;

public class SingleLinePath extends FlyPath {
    private Path mPath;
    private FPoint mFPoint;

    public SingleLinePath(FPoint fPoint) {
        mFPoint = fPoint;
    }

    public FPoint getmFPoint() {
        return mFPoint;
    }

    @Override
    public Path getPath(FPoint fPoint, float xDensity, float yDensity) {
        // The path is built on the first call and cached, and later calls return it unchanged
        // whatever start point or densities they pass. For example, start (2,3), end (10,3) and
        // densities 2 give a line from (4,6) to (20,6).
        if (mPath == null) {
            mPath = new Path();
            mPath.moveTo(fPoint.getmX() * xDensity, fPoint.getmY() * yDensity);
            mPath.lineTo(getmFPoint().getmX() * xDensity, getmFPoint().getmY() * yDensity);
        }
        return mPath;
    }
}
