/*
 * Shows a splash layout, then opens HomeActivity when the delayed timer fires or when onClick is
 * called, whichever happens first, and finishes itself behind a fade transition. The done flag is
 * the shared state that lets only the first of those two paths start the home screen. Ad SDK setup
 * is also started here.
 */
package com.telnevio.scg;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.MobileAds;

import maes.tech.intentanim.CustomIntent;

public class Splash extends AppCompatActivity {
    public int SPLASH_SCREEN_TIME_OUT = 1000;
    /**
     * Set back to false in each onCreate; after the first launch it stays true, so later calls
     * return early.
     */
    boolean done;
    public static final String myPref="bookss1";
    private final Handler handler = new Handler();
    @Override
   protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        done = false;
        setContentView(R.layout.activity_splash);
        // After 1000 ms the splash calls launch() unless a tap already did.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                launch();
            }
        }, SPLASH_SCREEN_TIME_OUT);
        MobileAds.initialize(this,"YOUR_ADMOB_APP_ID");
    }


        /**
         * Returns true without adding items, so the menu is empty.
         */
        public boolean onCreateOptionsMenu(Menu menu) {
            return true;
        }




    public void launch() {
        if (done) {
            return;
        }
        done = true;
        Intent startApp = new Intent(this, HomeActivity.class);
        startActivity(startApp);
        // The fade is applied right after startActivity so it sets this transition, and finish
        // drops the splash so Back from home does not return to it.
        CustomIntent.customType(this, "fadein-to-fadeout");
        finish();
    }

    /**
     * Shares launch with the timer, so a tap before the delay ends wins and the later timer call
     * does nothing.
     */
    public void onClick(View view) {
        this.launch();
    }

    @Override
    protected void onDestroy() {
        // A pending timer must not open the home screen after the splash is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
