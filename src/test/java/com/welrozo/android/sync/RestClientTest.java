/*
 * Checks RestClient's URL lookup against the local backend stub, using the base URL from the app's
 * resources. A known key must come back as a bare address string, and an unknown key must fail
 * with the HTTP error, not a value.
 */
package com.welrozo.android.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.content.Context;

import com.welrozo.android.R;
import com.welrozo.stub.BackendStub;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.HttpException;

/** RestClient on the app's base URL (R.string.url) against the backend stub. */
@RunWith(RobolectricTestRunner.class)
public class RestClientTest {

    @Before
    public void startBackend() {
        // Starts the shared stub if needed, then resets it so each test sees its initial data.
        BackendStub.ensureStarted();
        BackendStub.reset();
    }

    @Test
    public void getUrlValueReturnsTheBackendUrlOfTheKeyAndFailsForAnUnknownKey() {
        Context context = RuntimeEnvironment.getApplication();
        // The base URL comes from R.string.url, so the test reaches the stub through the same
        // setting the app uses.
        RestClient client = new RestClient(context.getString(R.string.url), true);
        // Plain text, not a JSON string: no quotes around the address GluContentActivity loads.
        assertEquals("https://backend.example/rtotal/files/cuemath.html",
                client.getUrlValue("CUEMATH").blockingFirst());
        // An unknown key must reach the caller's error branch, not be loaded as an address.
        try {
            // blockingFirst rethrows the stream's error, so an HTTP 404 reaches the catch block as
            // retrofit's HttpException.
            client.getUrlValue("NO_SUCH_KEY").blockingFirst();
            fail("an HTTP 404 answer must end in an error");
        } catch (HttpException e) {
            // The status code is kept on the exception, so callers can tell a missing key from
            // other failures.
            assertEquals(404, e.code());
        }
    }
}
