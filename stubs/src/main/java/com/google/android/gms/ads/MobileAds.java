// Stand-in for the Google Mobile Ads SDK, which is not served here: it only logs what it is asked.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class MobileAds {
    /**
     * Logs only, where the SDK starts its ad services.
     */
    public static void initialize(Context context, String applicationId) {
        Log.i("MobileAds", "stand-in initialised for " + applicationId);
    }
}
