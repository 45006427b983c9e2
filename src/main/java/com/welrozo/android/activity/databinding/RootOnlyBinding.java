/*
 * Base for data bindings whose layout maps only its root view. Construction maps one binding slot,
 * clears the root's tag and stores the binding on it, then calls invalidateAll, which sets the
 * dirty flag and asks for a rebind. executeBindings later only resets the flags, so
 * hasPendingBindings is true from construction until that rebind runs.
 */
package com.welrozo.android.activity.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of a layout that has no variables and no id'd views (the school-info and purchase-order layouts): only the
 * root is mapped and executeBindings only clears flags. Each such layout's *BindingImpl extends it.
 */
public abstract class RootOnlyBinding extends ViewDataBinding {

    // views
    @NonNull
    private final View mboundView0;

    protected RootOnlyBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 1 slot: the root alone.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }
    private RootOnlyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields: the layout observes no observable objects, so onFieldChange has nothing
        // to report.
        super(bindingComponent, root, 0);
        this.mboundView0 = (View) bindings[0];
        // Clears the layout tag used while mapping views, then stores this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any earlier flag value with the single bit, so hasPendingBindings
                // reports true until executeBindings clears it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so every id is unknown here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
