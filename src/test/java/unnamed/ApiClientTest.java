/*
 * Exercises ApiRequest.send through ApiClient against a local MockWebServer. The cases are a JSON
 * POST with a header whose answer reaches onSuccess after the main looper runs, a form-encoded
 * POST, a GET with query parameters, a refused connection, and an unusable address that fails
 * synchronously. The listener appends one line per callback to results, and each test builds a
 * fresh ApiRequest on a set-up activity.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {
    private final MockWebServer server = new MockWebServer();
    private final List<String> results = new ArrayList<>();
    /**
     * Headers from the last onSuccess, kept so that the answer's headers can be checked.
     */
    private HashMap answerHeaders;
    private ApiRequest request;

    private final ResponseListener listener = new ResponseListener() {
        @Override
        public void onFailure(String tag, String message) {
            results.add("failure " + tag);
        }

        @Override
        public void onSuccess(String tag, String body, HashMap headers) {
            results.add("success " + tag + " " + body);
            answerHeaders = headers;
        }
    };

    @Before
    public void setUp() {
        // ApiRequest takes an activity, and a plain set-up Activity is enough here.
        request = new ApiRequest(Robolectric.buildActivity(Activity.class).setup().get());
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private void awaitAnswer() throws InterruptedException {
        // Waits at most about 5 seconds (500 rounds of 10 ms), idling the main looper each round
        // so that a callback posted there can run; it stops as soon as a result arrives.
        for (int i = 0; i < 500 && results.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Sends one field whose value holds a space and an at sign, so JSON, form and query encodings
     * differ visibly; takeRequest waits up to 5 seconds for the server to see the request.
     */
    private RecordedRequest send(String method, int type) throws InterruptedException {
        request.setParams(new HashMap<>(Collections.singletonMap("email", "a b@c.d")), type);
        request.send(method, server.url("/status").toString(), "status", listener);
        return server.takeRequest(5, TimeUnit.SECONDS);
    }

    @Test
    public void postOfTypeOneSendsJsonAndTheAnswerReachesOnSuccessOnTheMainLooper() throws Exception {
        // The body's surrounding spaces and newline are gone by the time it reaches onSuccess, as
        // the expected "success status ok" shows.
        server.enqueue(new MockResponse().setBody(" ok \n").addHeader("X-Answer", "yes"));
        request.getHeaders().put("X-Token", "t1");
        RecordedRequest sent = send("POST", 1);
        assertEquals("POST", sent.getMethod());
        assertEquals("t1", sent.getHeader("X-Token"));
        assertTrue(sent.getHeader("Content-Type").startsWith("application/json"));
        assertEquals("{\"email\":\"a b@c.d\"}", sent.getBody().readUtf8());
        // Nothing has arrived yet: the result is delivered only when awaitAnswer idles the main
        // looper.
        assertTrue(results.isEmpty());
        awaitAnswer();
        assertEquals(Collections.singletonList("success status ok"), results);
        assertEquals("yes", answerHeaders.get("X-Answer"));
    }

    @Test
    public void postOfAnotherTypeSendsFormFields() throws Exception {
        server.enqueue(new MockResponse());
        RecordedRequest sent = send("POST", 0);
        assertTrue(sent.getHeader("Content-Type").startsWith("application/x-www-form-urlencoded"));
        // The space and the at sign are percent-encoded in the form body.
        assertEquals("email=a%20b%40c.d", sent.getBody().readUtf8());
    }

    @Test
    public void getCarriesTheFieldsAsQueryParameters() throws Exception {
        server.enqueue(new MockResponse());
        // Type 1 would mean a JSON body for a POST, but a GET ignores the type and puts the fields
        // in the URL with no body.
        RecordedRequest sent = send("GET", 1);
        assertEquals("GET", sent.getMethod());
        assertEquals("a b@c.d", sent.getRequestUrl().queryParameter("email"));
        assertEquals(0, sent.getBodySize());
    }

    @Test
    public void refusedConnectionReachesOnFailure() throws Exception {
        // Starting and then shutting down the server gives a URL for a port nothing listens on, so
        // the connection is refused and the failure arrives asynchronously.
        server.start();
        String url = server.url("/status").toString();
        server.shutdown();
        request.send("POST", url, "status", listener);
        awaitAnswer();
        assertEquals(Collections.singletonList("failure status"), results);
    }

    @Test
    public void emptyAddressReachesOnFailureWithoutThrowing() {
        request.send(StringDecoder.decrypt(""), StringDecoder.decrypt(""), "status", listener);
        // No waiting is done: the failure must already be recorded when send returns, which only
        // ApiClient's synchronous catch can achieve.
        assertEquals(Collections.singletonList("failure status"), results);
    }
}
