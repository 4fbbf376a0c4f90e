/*
 * Callback pair for ApiRequest results, delivered on the UI thread.
 */
package unnamed;

import java.util.HashMap;

public interface ResponseListener {
    void onFailure(String tag, String message);

    void onSuccess(String tag, String body, HashMap headers);
}
