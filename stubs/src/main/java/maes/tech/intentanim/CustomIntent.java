// Replacement for the intent-animation library, which is not served here: it gives the
// "fadein-to-fadeout" transition with the framework's own fade animations.
package maes.tech.intentanim;

import android.app.Activity;

public class CustomIntent {
    public static void customType(Activity activity, String animationType) {
        // Other types do nothing here, unlike the library's other animations.
        if ("fadein-to-fadeout".equals(animationType)) {
            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }
}
