/*
 * Keeps a base URL in a static field that every instance shares and that getBaseUrl returns later.
 */
package com.welrozo.android.sync;

/**
 * Teacher-side client setting. Callers discard the instance: constructing one only records the
 * base URL from which Injection builds the teacher-side service.
 */
public class RTRestClient {

    private static String baseUrl;

    public RTRestClient(String baseUrl, boolean flag) {
        // Each construction overwrites the stored URL, so the most recent one wins.
        RTRestClient.baseUrl = baseUrl;
    }

    /**
     * The base URL of the last RTRestClient made, or null when none was made yet.
     */
    public static String getBaseUrl() {
        return baseUrl;
    }
}
