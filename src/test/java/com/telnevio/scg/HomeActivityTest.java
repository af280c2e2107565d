/*
 * Taps each of HomeActivity's five module images twice and reads the intents that Robolectric's
 * shadow activity captures. The first tap must start MainActivity with a "mod" extra naming the
 * module at the same index in MainActivityTest.MODULES. The second tap on the same image must
 * start nothing.
 */
package com.telnevio.scg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The module images open the quiz on every other tap. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void moduleTapsAlternateBetweenQuizAndAdTurn() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(home);
        ImageView[] images = {home.imageView1, home.imageView2, home.imageView3, home.imageView4, home.imageView5};
        // Image i is paired with MODULES[i], so the order of the images in this array has to match
        // that list.
        for (int i = 0; i < images.length; i++) {
            images[i].performClick();
            Intent quiz = shadow.getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), quiz.getComponent().getClassName());
            assertEquals(MainActivityTest.MODULES[i], quiz.getStringExtra("mod"));
            images[i].performClick();
            // getNextStartedActivity removes the intent it returns, so null here means the second
            // tap started no activity at all.
            assertNull(shadow.getNextStartedActivity());
        }
    }
}
