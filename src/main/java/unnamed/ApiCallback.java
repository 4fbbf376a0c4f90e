/*
 * OkHttp callback that passes results back to the UI thread of the request's activity. The body is
 * read and trimmed on the network thread. SuccessCallbackRunnable then delivers it, and
 * IOExceptions go through ErrorCallbackRunnable.
 */
package unnamed;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class ApiCallback implements Callback {
    final ApiClient client;

    private final ApiRequest request;
    private final ResponseListener listener;
    private final String tag;

    ApiCallback(ApiClient client, ApiRequest request, ResponseListener listener, String tag) {
        this.client = client;

        this.request = request;
        this.listener = listener;
        this.tag = tag;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        request.getActivity().runOnUiThread(new ErrorCallbackRunnable(this, listener, tag, e));
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // A response body can be read only once, so it is read here before being handed on. The
        // runnable reads only the headers.
        String body = response.body().string().trim();
        request.getActivity().runOnUiThread(new SuccessCallbackRunnable(this, response, listener, tag, body));
    }
}
