package unnamed;

import android.app.Activity;

import java.util.HashMap;

public class ApiRequest {
    private HashMap cookies;
    private HashMap headers;
    private Activity activity;
    private int statusCode;

    public ApiRequest(Activity activity) {
        this.cookies = new HashMap<>();
        this.headers = new HashMap<>();
        this.statusCode = 0;
        this.activity = activity;
    }

    public Activity getActivity() {
        return this.activity;
    }

    public HashMap getHeaders() {
        return this.headers;
    }

    public HashMap getCookies() {
        return this.cookies;
    }

    public int getStatusCode() {
        return this.statusCode;
    }

    public void setCookiesAndStatus(HashMap cookies, int statusCode) {
        this.cookies = cookies;
        this.statusCode = statusCode;
    }

    public void send(String method, String url, String tag, ResponseListener callback) {
        ApiClient.getInstance().sendRequest(this, method, url, tag, callback);
    }
}
