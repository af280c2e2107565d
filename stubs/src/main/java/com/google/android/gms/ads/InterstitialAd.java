// Stand-in for the Google Mobile Ads SDK's interstitial, which is not served here: it loads and
// shows no ad, and only logs what it is asked.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
    private String adUnitId;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        Log.i("InterstitialAd", "stand-in load for " + adUnitId);
    }

    /**
     * Logs only, where the SDK shows a loaded ad.
     */
    public void show() {
        Log.i("InterstitialAd", "stand-in show for " + adUnitId);
    }
}
