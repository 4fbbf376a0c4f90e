/*
 * A single shared HTTP client that turns an ApiRequest's headers and params into an OkHttp call
 * and runs it asynchronously. The one OkHttpClient is built once, with a TLS context whose trust
 * manager and hostname verifier both forward to the platform defaults. A GET sends the params as
 * query parameters. Any other method sends them as a JSON body for request type 1, or as a form
 * body for any other type. The answer goes to an ApiCallback holding the listener and tag, and a
 * URL or method that OkHttp rejects reaches onFailure at once.
 */
package unnamed;

import com.google.gson.Gson;

import java.security.GeneralSecurityException;
import java.util.Map;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class ApiClient {
    /**
     * Created lazily by getInstance; because that method is synchronized, two threads cannot build
     * two clients.
     */
    private static ApiClient instance;

    private final OkHttpClient client;

    private ApiClient() {
        DefaultTrustManager manager = new DefaultTrustManager(this);
        try {
            SSLContext context = SSLContext.getInstance("TLS");
            // Null key managers and a null random source leave those to the defaults, so only the
            // given trust manager decides which server chains are accepted.
            context.init(null, new TrustManager[] {manager}, null);
            this.client = new OkHttpClient.Builder()
                    .sslSocketFactory(context.getSocketFactory(), manager)
                    .hostnameVerifier(new DefaultHostnameVerifier(this))
                    .build();
        } catch (GeneralSecurityException e) {
            // A missing TLS provider becomes an unchecked exception, so getInstance throws instead
            // of returning a half-built client.
            throw new IllegalStateException(e);
        }
    }

    public static synchronized ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    public void sendRequest(ApiRequest request, String method, String url, String tag, ResponseListener listener) {
        try {
            Request.Builder builder = new Request.Builder();
            // The entries are raw, so every key and value is turned into text with String.valueOf;
            // a null value is sent as the text "null".
            for (Object header : request.getHeaders().entrySet()) {
                Map.Entry entry = (Map.Entry) header;
                builder.addHeader(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
            }
            // The comparison is case-sensitive, so only the exact text GET takes the query branch,
            // and a GET never gets a body here.
            if ("GET".equals(method)) {
                // HttpUrl.get throws IllegalArgumentException for an address it cannot parse, and
                // the catch below turns that into onFailure.
                HttpUrl.Builder query = HttpUrl.get(url).newBuilder();
                for (Object field : request.getParams().entrySet()) {
                    Map.Entry entry = (Map.Entry) field;
                    query.addQueryParameter(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
                }
                builder.url(query.build());
            } else if (request.getRequestType() == 1) {
                String json = new Gson().toJson(request.getParams());
                builder.url(url).method(method, RequestBody.create(MediaType.get("application/json; charset=utf-8"), json));
            } else {
                FormBody.Builder form = new FormBody.Builder();
                for (Object field : request.getParams().entrySet()) {
                    Map.Entry entry = (Map.Entry) field;
                    form.add(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
                }
                builder.url(url).method(method, form.build());
            }
            // enqueue returns at once; the outcome arrives later through ApiCallback, not during
            // this call.
            this.client.newCall(builder.build()).enqueue(new ApiCallback(this, request, listener, tag));
        } catch (IllegalArgumentException e) {
            listener.onFailure(tag, e.getMessage());
        }
    }
}
