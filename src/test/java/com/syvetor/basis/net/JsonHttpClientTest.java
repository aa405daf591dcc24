/*
 * Each test posts JSON through JsonHttpClient or PlainJsonClient to a RecordingServer started
 * before it, then checks the body the server received and which listener the call reached. The
 * server's handler answers every request with status 200 and whatever `reply` holds at that
 * moment. post() waits on a one-count latch, so a test's assertions run only after a listener has
 * fired. The last two tests call NetworkErrorToaster directly and read the toast text through
 * ShadowToast.
 */
package com.syvetor.basis.net;

import android.content.Context;
import android.os.Looper;

import com.android.encode.encode24.GZEncodeUtils;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.syvetor.basis.R;
import com.syvetor.main.AppHost;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * JSON over HTTP against a server on this machine, and the toasts for network errors.
 * Every JSON key the client reads is a hidden string, "" in this build: the reply {"": {"": n}} is what
 * it reads as data object with status n. Its status and errorCode are then the same field, so the success
 * branch (status 1 and errorCode 0) cannot be reached here and is not tested.
 */
@RunWith(RobolectricTestRunner.class)
public class JsonHttpClientTest {

    private RecordingServer server;
    /**
     * The server's handler reads this on its executor threads while tests write it on the test
     * thread, hence volatile; a test must set it before posting.
     */
    private volatile String reply = "";
    private Context context;

    @Before
    public void startAppAndServer() throws Exception {
        AppHost.start();
        context = RuntimeEnvironment.getApplication();
        // Starting the server also points ServerSwitcher's server setting at it and resets
        // NetRequestHelper.
        server = RecordingServer.start(exchange -> RecordingServer.reply(exchange, 200, reply));
    }

    @After
    public void stopServer() {
        // stop() also cancels the calls still queued on JsonHttpClient's OkHttp client, so none of
        // them reaches the next test's server.
        server.stop();
    }

    private String url() {
        return server.url() + "/api";
    }

    /** The body of the last request to url(). */
    private String received() {
        // to() returns a filtered copy; if nothing reached /api, get(-1) throws and the test
        // fails.
        List<RecordingServer.Request> requests = server.to("/api");
        return requests.get(requests.size() - 1).body;
    }

    /** Outcome of one call; the listeners run on OkHttp's thread. */
    private static final class Outcome {
        /**
         * One count: the first listener to run releases await().
         */
        final CountDownLatch done = new CountDownLatch(1);
        volatile JSONObject success;
        volatile VolleyError error;

        void await() throws InterruptedException {
            // Fails the test after 10 s instead of hanging when neither listener runs.
            assertTrue("no answer within 10 s", done.await(10, TimeUnit.SECONDS));
        }
    }

    private Outcome post(boolean encoded, JSONObject request) throws InterruptedException {
        Outcome outcome = new Outcome();
        // Only the encoded path also shows the toast, which the first test checks after the call.
        if (encoded) {
            JsonHttpClient.postJson(url(), request,
                    r -> { outcome.success = r; outcome.done.countDown(); },
                    e -> { outcome.error = e; NetworkErrorToaster.showError(context, e); outcome.done.countDown(); });
        } else {
            PlainJsonClient.postJson(url(), request,
                    r -> { outcome.success = r; outcome.done.countDown(); },
                    e -> { outcome.error = e; outcome.done.countDown(); });
        }
        // Blocking here is enough because the listeners run on OkHttp's thread, not on the main
        // looper.
        outcome.await();
        return outcome;
    }

    @Test
    public void encodedPostGetsTheServersBusinessErrorAndToastsIt() throws Exception {
        reply = "{\"\":{\"\":7}}";
        JSONObject request = new JSONObject().put("dramaId", 1024).put("episode", 3);

        Outcome outcome = post(true, request);

        // The encoded body decodes back with GZEncodeUtils.aDe3 to exactly the request's JSON
        // text, and the next line shows it is not sent as-is.
        assertEquals(request.toString(), GZEncodeUtils.aDe3(received()));
        assertFalse(request.toString().equals(received()));
        assertNull(outcome.success);
        // The cast doubles as a type check: any other error type throws and fails the test.
        CommonServerError error = (CommonServerError) outcome.error;
        assertEquals(7, error.getErrorCode());
        // the listener ran on OkHttp's thread: the toast is posted to the main thread
        assertNull(ShadowToast.getTextOfLatestToast());
        // Running the main looper delivers the posted toast.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(error.getMessage(), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void plainClientSendsTheJsonAsItIs() throws Exception {
        reply = "{\"\":{\"\":7}}";
        JSONObject request = new JSONObject().put("page", 2);

        post(false, request);

        assertEquals(request.toString(), received());
    }

    @Test
    public void unreachableServerIsAnError() throws Exception {
        // With the port closed the connection fails, and the plain client still reports it as
        // CommonServerError.
        server.stop();

        Outcome outcome = post(false, new JSONObject().put("page", 1));

        assertNull(outcome.success);
        assertTrue(outcome.error instanceof CommonServerError);
    }

    @Test
    public void replyThatIsNotTheExpectedJsonIsAnError() throws Exception {
        reply = "<html>busy</html>";
        Outcome notJson = post(false, new JSONObject());
        assertNull(notJson.success);
        assertNotNull(notJson.error.getMessage());

        // Valid JSON without the expected data object: the error's message is the raw reply text.
        reply = "{\"result\":1}";
        Outcome noDataObject = post(false, new JSONObject());
        assertNull(noDataObject.success);
        assertEquals(reply, noDataObject.error.getMessage());
    }

    @Test
    public void volleyErrorsToastTheirTips() {
        // For each Volley error type showError returns true and toasts that type's own tip string.
        assertTrue(NetworkErrorToaster.showError(context, new TimeoutError()));
        assertEquals(context.getString(R.string.network_error_timeout_tips), ShadowToast.getTextOfLatestToast());

        assertTrue(NetworkErrorToaster.showError(context, new ServerError()));
        assertEquals(context.getString(R.string.network_error_server_error_tips), ShadowToast.getTextOfLatestToast());

        assertTrue(NetworkErrorToaster.showError(context, new ParseError()));
        assertEquals(context.getString(R.string.network_error_parse_error_tips), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void otherErrorWithoutTextToastsTheNetworkTip() {
        // A non-Volley exception without a message makes showError return false, yet it still
        // toasts the generic network tip.
        assertFalse(NetworkErrorToaster.showError(context, new IllegalStateException()));
        assertEquals(context.getString(R.string.net_work_error), ShadowToast.getTextOfLatestToast());
    }
}
