/*
 * Holds the params, headers, request type and owning activity for one HTTP call. send passes the
 * whole request to the ApiClient singleton.
 */
package unnamed;

import android.app.Activity;

import java.util.HashMap;

public class ApiRequest {
    private HashMap params;
    private HashMap headers;
    private Activity activity;
    /**
     * Starts at 0, and only setParams changes it.
     */
    private int requestType;

    /**
     * Headers has no setter; callers add entries to the map that getHeaders returns.
     */
    public ApiRequest(Activity activity) {
        this.params = new HashMap<>();
        this.headers = new HashMap<>();
        this.requestType = 0;
        this.activity = activity;
    }

    public Activity getActivity() {
        return this.activity;
    }

    public HashMap getHeaders() {
        return this.headers;
    }

    public HashMap getParams() {
        return this.params;
    }

    public int getRequestType() {
        return this.requestType;
    }

    /**
     * Replaces the params map instead of merging into it, and always sets the type along with it.
     */
    public void setParams(HashMap params, int requestType) {
        this.params = params;
        this.requestType = requestType;
    }

    public void send(String method, String url, String tag, ResponseListener callback) {
        ApiClient.getInstance().sendRequest(this, method, url, tag, callback);
    }
}
