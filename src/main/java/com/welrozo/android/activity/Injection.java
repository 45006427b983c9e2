/*
 * Builds the backend service on a base URL chosen at call time.
 */
package com.welrozo.android.activity;

import android.content.Context;

import com.welrozo.android.service.RubixTotalService;
import com.welrozo.android.sync.RTRestClient;
import com.welrozo.android.sync.RestClient;

/**
 * Provides the teacher-side backend service.
 */
public class Injection {

    /**
     * The service on the base URL the last RTRestClient recorded, or on the app's R.string.url
     * when no RTRestClient was made yet (TimeSpendService asks before it makes one).
     */
    public static RubixTotalService provideRubixTeacherService(Context context) {
        // Each call builds a new RestClient, so the URL in effect is whatever RTRestClient holds
        // at that moment; null falls back to the resource.
        String baseUrl = RTRestClient.getBaseUrl();
        if (baseUrl == null) {
            baseUrl = context.getString(com.learningroots.R.string.url);
        }
        return new RestClient(baseUrl, true).getBackendService();
    }
}
