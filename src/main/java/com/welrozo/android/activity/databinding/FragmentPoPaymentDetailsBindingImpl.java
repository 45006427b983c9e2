/*
 * Data binding of fragment_po_payment_details, with all mapping and rebinding left to
 * RootOnlyBinding.
 */
package com.welrozo.android.activity.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binding of fragment_po_payment_details: the root alone (see RootOnlyBinding).
 */
public class FragmentPoPaymentDetailsBindingImpl extends RootOnlyBinding {

    /**
     * Root is the inflated layout root; the superclass maps it as its only slot.
     */
    public FragmentPoPaymentDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
