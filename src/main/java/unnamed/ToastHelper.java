/*
 * Shows the given text as a short-length toast in the given context; the callers pass the
 * application context.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

public abstract class ToastHelper {
    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
