/*
 * Data binding of fragment_edit_school_info; mapping and rebinding are all done by
 * RootOnlyBinding.
 */
package com.welrozo.android.activity.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binding of fragment_edit_school_info: the root alone (see RootOnlyBinding).
 */
public class FragmentEditSchoolInfoBindingImpl extends RootOnlyBinding {

    /**
     * Takes the inflated root, whose tag the superclass clears before storing itself there.
     */
    public FragmentEditSchoolInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
