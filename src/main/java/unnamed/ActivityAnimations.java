/*
 * Applies the zoom enter and exit pair to the next activity transition. The context must be an
 * Activity, or the cast throws.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

public abstract class ActivityAnimations {
    public static void playZoomTransition(Context context) {
        ((Activity) context).overridePendingTransition(AnimRes.animate_zoom_enter, AnimRes.animate_zoom_exit);
    }
}
