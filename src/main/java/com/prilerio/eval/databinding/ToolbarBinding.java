/*
 * View binding for the toolbar layout: inflate builds the layout and hands its root to bind, and
 * bind wraps that Toolbar root in a new binding that getRoot returns.
 */
package com.prilerio.eval.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.welrozo.android.activity.R;

/**
 * View binding of the toolbar layout. The layout is the Toolbar alone, so the binding only holds
 * its root.
 */
public final class ToolbarBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  private ToolbarBinding(@NonNull Toolbar rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the Toolbar gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params unless attachToParent is true.
    View root = inflater.inflate(R.layout.toolbar, parent, false);
    // Inflating with attach false and adding by hand keeps root the Toolbar itself; attaching
    // inside inflate would return the parent instead.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarBinding bind(@NonNull View rootView) {
    // The root of the layout is the Toolbar; any other view fails the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ToolbarBinding((Toolbar) rootView);
  }
}
