/*
 * Data binding of display_final_po_form; all mapping and rebinding happen in RootOnlyBinding.
 */
package com.welrozo.android.activity.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binding of display_final_po_form: the root alone (see RootOnlyBinding).
 */
public class DisplayFinalPoFormBindingImpl extends RootOnlyBinding {

    /**
     * Takes the inflated layout root, whose tag the superclass clears.
     */
    public DisplayFinalPoFormBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
