/*
 * Runnable that ApiCallback posts to the UI thread after a response. It copies the response
 * headers into a HashMap and passes them, with the body read earlier and the tag, to onSuccess.
 */
package unnamed;

import java.util.HashMap;

import okhttp3.Headers;
import okhttp3.Response;

class SuccessCallbackRunnable implements Runnable {
    final ApiCallback owner;

    private final Response response;
    private final ResponseListener listener;
    private final String tag;
    private final String body;

    SuccessCallbackRunnable(ApiCallback owner, Response response, ResponseListener listener, String tag, String body) {
        this.owner = owner;

        this.response = response;
        this.listener = listener;
        this.tag = tag;
        this.body = body;
    }

    @Override
    public void run() {
        Headers respHeaders = response.headers();
        HashMap map = new HashMap<>();
        // Headers.get returns the last value of a repeated name, so one value per name is kept. A
        // null value falls back to a decoded default.
        for (String name : respHeaders.names()) {
            map.put(name, respHeaders.get(name) != null ? respHeaders.get(name) : StringDecoder.decrypt(""));
        }
        listener.onSuccess(tag, body, map);
    }
}
