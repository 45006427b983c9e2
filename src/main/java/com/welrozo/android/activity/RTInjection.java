/*
 * Returns a new ViewModelFactory bound to the given context on every call, with no caching.
 */
package com.welrozo.android.activity;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

/**
 * Provides the teacher-side ViewModel factory.
 */
public class RTInjection {

    public static ViewModelProvider.Factory provideViewModelFactory(Context context) {
        return new ViewModelFactory(context);
    }
}
