/*
 * Exercises the shape views and SingleLinePath under Robolectric through their public API only.
 * Both view classes must start out showing the heart drawable and switch to whatever resource is
 * passed to setShape. The path test traces one start point and one pair of densities to exact
 * coordinates. It then checks that a second call returns the very same Path object.
 */
package com.galveza.shapeflyer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Path;
import android.graphics.RectF;
import android.widget.ImageView;

import com.galveza.shapeflyer.flyschool.FPoint;
import com.galveza.shapeflyer.flyschool.SingleLinePath;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The shape views and the fly path, used as a caller of the library uses them. */
@RunWith(RobolectricTestRunner.class)
public class ShapeFlyerTest {

    @Test
    public void shapeViewsShowTheHeartUntilAShapeIsSet() {
        Context context = RuntimeEnvironment.getApplication();
        // Both view classes go through the same checks, and each must implement ShapeSetter or the
        // cast below throws ClassCastException.
        for (ImageView view : new ImageView[] {new ShapeView(context), new AppCompatShapeView(context)}) {
            // The Robolectric shadow records which resource id a drawable was loaded from, so
            // resources are compared by id rather than by pixels.
            assertEquals(R.drawable.ic_heart, shadowOf(view.getDrawable()).getCreatedFromResId());
            ShapeSetter setter = (ShapeSetter) view;
            setter.setShape(R.drawable.bbg);
            assertEquals(R.drawable.bbg, shadowOf(view.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void singleLinePathIsAScaledLineBuiltOnce() {
        SingleLinePath fly = new SingleLinePath(new FPoint(5, 10));
        Path path = fly.getPath(new FPoint(1, 2), 2, 3);
        RectF bounds = new RectF();
        path.computeBounds(bounds, true);
        // Worked numbers: start (1,2) scaled by densities 2 and 3 gives (2,6), and end (5,10)
        // gives (10,30), so the bounds run from x 2 to 10 and from y 6 to 30.
        assertEquals(new RectF(2, 6, 10, 30), bounds);
        // Fraction, x and y of each point along the path: the line runs from start to end.
        float[] points = path.approximate(0.5f);
        // approximate yields triples of fraction, x and y, so six floats mean exactly two points,
        // a single straight segment; indexes 1 and 2 hold the start, 4 and 5 the end.
        assertEquals(6, points.length);
        assertEquals(2, points[1], 0.001);
        assertEquals(6, points[2], 0.001);
        assertEquals(10, points[4], 0.001);
        assertEquals(30, points[5], 0.001);
        // A different start and densities still return the same object, so the path is built on
        // the first call and later arguments have no effect.
        assertSame(path, fly.getPath(new FPoint(0, 0), 1, 1));
    }
}
