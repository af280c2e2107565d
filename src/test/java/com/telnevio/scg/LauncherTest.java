/*
 * Resolves the start activity as a home screen would, from the MAIN/LAUNCHER intent within the
 * app's own package, and builds it with that same intent. The first test advances main-looper time
 * to pin the splash delay. It then checks the handoff to HomeActivity: the splash is finishing and
 * a fade transition is recorded. The second test taps the splash and requires exactly one
 * HomeActivity start, with none added when the timer runs out later.
 */
package com.telnevio.scg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.ViewGroup;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

/** The app starts from the manifest's launcher entry and goes on to the home menu. */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    /**
     * The launcher class name is loaded by reflection, and asSubclass throws ClassCastException if
     * it is not an Activity. If no launcher entry resolves, launcher is null and this throws
     * NullPointerException. setup() drives create, start and resume.
     */
    private Activity launch() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        ResolveInfo launcher = app.getPackageManager().resolveActivity(intent, 0);
        Class<? extends Activity> start =
                Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
        return Robolectric.buildActivity(start, intent).setup().get();
    }

    @Test
    public void launcherOpensHomeMenuAfterTimeout() throws Exception {
        Activity splash = launch();
        ShadowActivity shadow = shadowOf(splash);
        // Time is advanced in two steps, so the delay before home opens must be over 900 ms and at
        // most 1000 ms of main-looper time.
        ShadowLooper.idleMainLooper(900, TimeUnit.MILLISECONDS);
        assertNull(shadow.getNextStartedActivity());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        Intent next = shadow.getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // The shadow records the ids passed to overridePendingTransition, here the framework's own
        // fade in and fade out.
        assertEquals(android.R.anim.fade_in, shadow.getPendingTransitionEnterAnimationResourceId());
        assertEquals(android.R.anim.fade_out, shadow.getPendingTransitionExitAnimationResourceId());

        // Home is built from the intent the splash actually sent. A drawable on the fifth image
        // shows the layout was inflated with all five modules.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        assertNotNull(home.imageView5.getDrawable());
        System.out.println("Started " + splash.getClass().getSimpleName() + " from the launcher; it opened "
                + home.getClass().getSimpleName() + " with five modules");
    }

    @Test
    public void tapAndTimerOpenHomeOnce() throws Exception {
        Activity splash = launch();
        ShadowActivity shadow = shadowOf(splash);
        ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0).performClick();
        assertEquals(HomeActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        // Once the full 1000 ms have passed, no second intent may appear, so a tap must keep the
        // timer from opening home again.
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertNull(shadow.getNextStartedActivity());
    }
}
