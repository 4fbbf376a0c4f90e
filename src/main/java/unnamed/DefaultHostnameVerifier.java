/*
 * A hostname check for ApiClient's TLS connections that forwards every call to
 * HttpsURLConnection's default verifier, so names are matched just as the platform matches them.
 * The stored client is never consulted.
 */
package unnamed;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

class DefaultHostnameVerifier implements HostnameVerifier {
    final ApiClient client;

    DefaultHostnameVerifier(ApiClient client) {
        this.client = client;
    }

    @Override
    public boolean verify(String hostname, SSLSession session) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
