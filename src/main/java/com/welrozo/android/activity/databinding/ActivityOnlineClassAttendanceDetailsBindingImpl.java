/*
 * Concrete binding for the attendance-details layout. The constructor collects the root's views
 * into a nine-slot array using the id-to-index table, casts each slot into the base-class fields,
 * binds the included toolbar, and marks the binding dirty so a rebind is requested. Setting the
 * variable only stores the view model, and executeBindings only clears the dirty flags, so no view
 * reads from the model here.
 */
package com.welrozo.android.activity.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.learningroots.R;
import com.prilerio.eval.BR;

public class ActivityOnlineClassAttendanceDetailsBindingImpl extends ActivityOnlineClassAttendanceDetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to an array slot from 1 to 8, and slot 0 holds the root LinearLayout; these
        // indices must match the casts in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(com.welrozo.android.activity.R.id.txt_date, 2);
        sViewsWithIds.put(com.welrozo.android.activity.R.id.board_spinnar, 3);
        sViewsWithIds.put(com.welrozo.android.activity.R.id.class_spinnar, 4);
        sViewsWithIds.put(com.welrozo.android.activity.R.id.divSpinnar, 5);
        sViewsWithIds.put(com.welrozo.android.activity.R.id.submit, 6);
        sViewsWithIds.put(com.welrozo.android.activity.R.id.progressBar, 7);
        sViewsWithIds.put(com.welrozo.android.activity.R.id.expandableList, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityOnlineClassAttendanceDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count is 9: the root plus the eight id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityOnlineClassAttendanceDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 passed as the local field count agrees with onFieldChange, which observes nothing.
        // The toolbar slot is bound as its own binding only when that view was found; otherwise
        // the toolbar field is null.
        super(bindingComponent, root, 0
            , (android.widget.Spinner) bindings[3]
            , (android.widget.Spinner) bindings[4]
            , (android.widget.Spinner) bindings[5]
            , (android.widget.ExpandableListView) bindings[8]
            , (android.widget.ProgressBar) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (bindings[1] != null) ? com.prilerio.eval.databinding.ToolbarBinding.bind((android.view.View) bindings[1]) : null
            , (android.widget.EditText) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag on the root layout view before setRootTag records this binding on the
        // root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value with a single set bit, which is still
                // nonzero, so the binding reports pending work until executeBindings runs.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, regardless of which bit it is.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false, so a caller can tell the variable does not belong to this
        // layout.
        if (BR.onlineClassDetails == variableId) {
            setOnlineClassDetails((com.welrozo.android.viewmodel.OnlineClassAttendanceViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setOnlineClassDetails(@Nullable com.welrozo.android.viewmodel.OnlineClassAttendanceViewModel OnlineClassDetails) {
        // Only stores the model; no dirty bit is set and no rebind is requested.
        this.mOnlineClassDetails = OnlineClassDetails;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting to zero makes hasPendingBindings return false after a binding pass.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no observable fields are registered.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
