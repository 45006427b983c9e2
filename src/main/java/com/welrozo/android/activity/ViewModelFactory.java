/*
 * ViewModel factory that builds OnlineClassAttendanceViewModel with a repository made from the
 * stored context, and rejects every other class.
 */
package com.welrozo.android.activity;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.welrozo.android.repository.OnlineClassAttendanceRepository;
import com.welrozo.android.viewmodel.OnlineClassAttendanceViewModel;

/**
 * Makes the ViewModels that need constructor arguments: OnlineClassAttendanceViewModel with a
 * repository for this context.
 */
public class ViewModelFactory implements ViewModelProvider.Factory {

    private final Context context;

    public ViewModelFactory(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // isAssignableFrom also accepts supertypes, so asking for ViewModel itself returns an
        // OnlineClassAttendanceViewModel; an unrelated class throws IllegalArgumentException
        // naming it.
        if (modelClass.isAssignableFrom(OnlineClassAttendanceViewModel.class)) {
            // A new repository is made for each ViewModel built.
            return (T) new OnlineClassAttendanceViewModel(new OnlineClassAttendanceRepository(context));
        }
        throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName());
    }
}
