package com.galveza.shapeflyer.flyschool;

import android.graphics.Path;

/**
 * A path to fly along, from a start point given at draw time, scaled by the screen densities.
 */
public abstract class FlyPath {
    /**
     * The same Path may come back on later calls, whatever arguments are passed.
     */
    public abstract Path getPath(FPoint fPoint, float xDensity, float yDensity);
}
