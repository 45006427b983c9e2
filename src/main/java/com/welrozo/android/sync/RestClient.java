/*
 * Builds one Retrofit-backed RubixTotalService when constructed and hands out that same instance.
 * getUrlValue only forwards to it.
 */
package com.welrozo.android.sync;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.welrozo.android.service.RubixTotalService;

import io.reactivex.Observable;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.jackson.JacksonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Retrofit client of the backend at one base URL. The scalars converter comes first so that
 * String answers are taken as plain text; everything else is JSON read by Jackson, which skips
 * properties the app's models do not know.
 */
public class RestClient {

    private final RubixTotalService backendService;

    /**
     * @param baseUrl the backend's base URL, ending with "/"
     * @param flag    passed by every caller as true; this client has a single configuration
     */
    public RestClient(String baseUrl, boolean flag) {
        // With FAIL_ON_UNKNOWN_PROPERTIES off, an extra field in a backend answer is dropped
        // instead of failing the whole call.
        ObjectMapper objectMapper = new ObjectMapper()
                .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        // Retrofit rejects a base URL whose path does not end in "/", and the constructor then
        // throws IllegalArgumentException.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(JacksonConverterFactory.create(objectMapper))
                .build();
        // create returns a proxy made once per RestClient. Each call on it builds a new request,
        // so one client can serve many calls.
        backendService = retrofit.create(RubixTotalService.class);
    }

    /**
     * Returns the same service instance on every call.
     */
    public RubixTotalService getBackendService() {
        return backendService;
    }

    /**
     * The web address the backend keeps under this key (e.g. "CUEMATH"), as plain text.
     */
    public Observable<String> getUrlValue(String key) {
        return backendService.getUrlValue(key);
    }
}
