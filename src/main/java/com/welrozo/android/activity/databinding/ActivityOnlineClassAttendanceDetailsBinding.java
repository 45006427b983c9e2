/*
 * Binds the attendance-details layout to code. It holds final references to the layout's three
 * spinners, date field, submit text, progress bar, expandable list and included toolbar binding,
 * plus a bindable view-model slot. The static inflate overloads build a new view tree from the
 * layout resource, and the bind overloads attach to an existing tree; each returns the concrete
 * subclass chosen for that layout. The view model is read through the getter and written only
 * through the abstract setter, which subclasses implement.
 */
package com.welrozo.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prilerio.eval.databinding.ToolbarBinding;
import com.welrozo.android.activity.R;
import com.welrozo.android.viewmodel.OnlineClassAttendanceViewModel;

public abstract class ActivityOnlineClassAttendanceDetailsBinding extends ViewDataBinding {
  @NonNull
  public final Spinner boardSpinnar;

  @NonNull
  public final Spinner classSpinnar;

  @NonNull
  public final Spinner divSpinnar;

  @NonNull
  public final ExpandableListView expandableList;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView submit;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final EditText txtDate;

  /**
   * Stays null until a subclass setter stores a model, so the getter can return null.
   */
  @Bindable
  protected OnlineClassAttendanceViewModel mOnlineClassDetails;

  protected ActivityOnlineClassAttendanceDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Spinner boardSpinnar, Spinner classSpinnar, Spinner divSpinnar,
      ExpandableListView expandableList, ProgressBar progressBar, TextView submit,
      ToolbarBinding toolbar, EditText txtDate) {
    // The base constructor must run before the view fields are assigned; the local field count
    // tells it how many observable fields it tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.boardSpinnar = boardSpinnar;
    this.classSpinnar = classSpinnar;
    this.divSpinnar = divSpinnar;
    this.expandableList = expandableList;
    this.progressBar = progressBar;
    this.submit = submit;
    this.toolbar = toolbar;
    this.txtDate = txtDate;
  }

  public abstract void setOnlineClassDetails(OnlineClassAttendanceViewModel onlineClassDetails);

  public OnlineClassAttendanceViewModel getOnlineClassDetails() {
    return mOnlineClassDetails;
  }

  @NonNull
  public static ActivityOnlineClassAttendanceDetailsBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Overloads without a component pass the default component, so both paths reach
    // inflateInternal with the same layout resource.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOnlineClassAttendanceDetailsBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<ActivityOnlineClassAttendanceDetailsBinding>inflateInternal(inflater, R.layout.activity_online_class_attendance_details, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityOnlineClassAttendanceDetailsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOnlineClassAttendanceDetailsBinding inflate(LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent and attachToRoot false leave the new root unattached, and the caller must add
    // it to a hierarchy.
    return ViewDataBinding.<ActivityOnlineClassAttendanceDetailsBinding>inflateInternal(inflater, R.layout.activity_online_class_attendance_details, null, false, bindingComponent);
  }

  public static ActivityOnlineClassAttendanceDetailsBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOnlineClassAttendanceDetailsBinding bind(View view,
      @Nullable Object bindingComponent) {
    // The view must be the root of this layout, or the cast result may not match this binding
    // type.
    return (ActivityOnlineClassAttendanceDetailsBinding)bind(bindingComponent, view, R.layout.activity_online_class_attendance_details);
  }
}
