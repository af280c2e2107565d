/*
 * Home menu of five image tiles, each opening the quiz screen for one module by passing that
 * module's name in the "mod" extra. An interstitial ad is requested at creation. Clicks then
 * alternate between showing that ad and opening the tapped module, and each module click requests
 * a fresh ad for the next alternate click. initView registers this activity as the listener of
 * every tile once the content view is inflated.
 */
package com.telnevio.scg;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class HomeActivity extends Activity  implements View.OnClickListener {
    protected ImageView imageView1;
    protected ImageView imageView2;
    protected ImageView imageView3;
    protected ImageView imageView4;
    protected ImageView imageView5;

    private InterstitialAd mInterstitialAd;
    /**
     * Starts true, so the first click flips it to false and opens a module, and the second click
     * flips it back and shows the ad.
     */
    boolean showads=true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_home);
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        initView();


    }

    @Override
    public void onClick(View v) {

        // every other click shows an ad instead of opening a module
        showads = !showads;
        if(showads) {
            mInterstitialAd.show();
        }else {
            if (v.getId() == R.id.imageView1) {
                Intent myintent = new Intent(HomeActivity.this, MainActivity.class);
                // MainActivity uses this value as the asset folder holding text.txt, pics and
                // sounds, so it must match a folder name in assets exactly.
                myintent.putExtra("mod", "1-Xubnaha jirka");
                startActivity(myintent);
            } else if (v.getId() == R.id.imageView2) {
                Intent myintent = new Intent(HomeActivity.this, MainActivity.class);
                myintent.putExtra("mod", "2-Fal iyo Caynad");
                startActivity(myintent);
            } else if (v.getId() == R.id.imageView3) {
                Intent myintent = new Intent(HomeActivity.this, MainActivity.class);
                myintent.putExtra("mod", "3-Duurjoog & Dabjoog");
                startActivity(myintent);
            } else if (v.getId() == R.id.imageView4) {
                Intent myintent = new Intent(HomeActivity.this, MainActivity.class);
                myintent.putExtra("mod", "4-Bad ku nool");
                startActivity(myintent);
            } else if (v.getId() == R.id.imageView5) {
                Intent myintent = new Intent(HomeActivity.this, MainActivity.class);
                myintent.putExtra("mod", "5-Dalag iyo dabeecadda");
                startActivity(myintent);
            }
            // Runs after every module click, so an ad is being loaded before the next click that
            // flips showads to true.
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }




    /**
     * findViewById needs the inflated layout, which is why onCreate calls this after
     * setContentView.
     */
    private void initView() {
        imageView1 = findViewById(R.id.imageView1);
        imageView1.setOnClickListener(this);
        imageView2 = findViewById(R.id.imageView2);
        imageView2.setOnClickListener(this);
        imageView3 = findViewById(R.id.imageView3);
        imageView3.setOnClickListener(this);
        imageView4 = findViewById(R.id.imageView4);
        imageView4.setOnClickListener(this);
        imageView5 = findViewById(R.id.imageView5);
        imageView5.setOnClickListener(this);
    }

}
