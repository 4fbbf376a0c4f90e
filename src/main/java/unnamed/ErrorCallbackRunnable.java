/*
 * Runnable that ApiCallback.onFailure posts to the UI thread. It gives the tag and the exception
 * message to the listener's onFailure, so listeners run on the main thread.
 */
package unnamed;

import java.io.IOException;

class ErrorCallbackRunnable implements Runnable {
    final ApiCallback owner;

    private final ResponseListener listener;
    private final String tag;
    private final IOException error;

    ErrorCallbackRunnable(ApiCallback owner, ResponseListener listener, String tag, IOException error) {
        this.owner = owner;

        this.listener = listener;
        this.tag = tag;
        this.error = error;
    }

    @Override
    public void run() {
        // getMessage may return null, so listeners must accept a null message.
        listener.onFailure(tag, error.getMessage());
    }
}
