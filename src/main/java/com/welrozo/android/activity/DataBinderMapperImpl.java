/*
 * Builds data-binding objects for six layouts from their root views, and maps binding tags and
 * variable ids back to names. getDataBinder turns an R.layout id into a local constant from 1 to 6
 * through INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root view's tag against the expected
 * "layout/<name>_0" string and constructs the matching binding class. getLayoutId goes the other
 * way, from tag string to R.layout id, through InnerLayoutIdLookup, and convertBrIdToString names
 * variable ids through InnerBrLookup. The two tables and the switch each list the same six
 * layouts, so a layout added to one of them must be added to all three.
 */
package com.welrozo.android.activity;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welrozo.android.activity.databinding.ActivityOnlineClassAttendanceDetailsBindingImpl;
import com.welrozo.android.activity.databinding.DisplayFinalPoFormBindingImpl;
import com.welrozo.android.activity.databinding.FragmentEditSchoolInfoBindingImpl;
import com.welrozo.android.activity.databinding.FragmentPoPaymentDetailsBindingImpl;
import com.welrozo.android.activity.databinding.FragmentPoSchoolInfoBindingImpl;
import com.welrozo.android.activity.databinding.FragmentSchoolInfoBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can mean
   * "not one of these layouts".
   */
  private static final int LAYOUT_ACTIVITYONLINECLASSATTENDANCEDETAILS = 1;

  private static final int LAYOUT_DISPLAYFINALPOFORM = 2;

  private static final int LAYOUT_FRAGMENTEDITSCHOOLINFO = 3;

  private static final int LAYOUT_FRAGMENTPOPAYMENTDETAILS = 4;

  private static final int LAYOUT_FRAGMENTPOSCHOOLINFO = 5;

  private static final int LAYOUT_FRAGMENTSCHOOLINFO = 6;

  /**
   * Keyed by R.layout id, with the local constant as the value; the capacity of 6 matches the six
   * entries put below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_online_class_attendance_details, LAYOUT_ACTIVITYONLINECLASSATTENDANCEDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.display_final_po_form, LAYOUT_DISPLAYFINALPOFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_edit_school_info, LAYOUT_FRAGMENTEDITSCHOOLINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_po_payment_details, LAYOUT_FRAGMENTPOPAYMENTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_po_school_info, LAYOUT_FRAGMENTPOSCHOOLINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_school_info, LAYOUT_FRAGMENTSCHOOLINFO);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: the resource id of fragment_school_info gives 6 and reaches the last case; an id
    // from another module gives 0 and falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A view with no tag cannot be matched to a layout, so this fails with a RuntimeException
      // rather than returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYONLINECLASSATTENDANCEDETAILS: {
          // The tag must equal this exact "_0" string; a view whose layout id matches but whose
          // tag differs throws IllegalArgumentException instead of being bound.
          if ("layout/activity_online_class_attendance_details_0".equals(tag)) {
            return new ActivityOnlineClassAttendanceDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_online_class_attendance_details is invalid. Received: " + tag);
        }
        case  LAYOUT_DISPLAYFINALPOFORM: {
          if ("layout/display_final_po_form_0".equals(tag)) {
            return new DisplayFinalPoFormBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for display_final_po_form is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEDITSCHOOLINFO: {
          if ("layout/fragment_edit_school_info_0".equals(tag)) {
            return new FragmentEditSchoolInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_edit_school_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPOPAYMENTDETAILS: {
          if ("layout/fragment_po_payment_details_0".equals(tag)) {
            return new FragmentPoPaymentDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_po_payment_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPOSCHOOLINFO: {
          if ("layout/fragment_po_school_info_0".equals(tag)) {
            return new FragmentPoSchoolInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_po_school_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSCHOOLINFO: {
          if ("layout/fragment_school_info_0".equals(tag)) {
            return new FragmentSchoolInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_school_info is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before the lookup, so views[0] below is only read when at
    // least one view exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so for any of the six layouts the tag is still checked and then
      // null is returned; none of them is bound through the multi-view path.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same result as a tag missing from the table.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for an id outside 0 to 4.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.prilerio.eval.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Index 0 holds "_all" and ids 1 to 4 hold the variable names; for example, id 3 gives
     * "schoolInfo".
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "onlineClassDetails");
      sKeys.put(2, "rtTest");
      sKeys.put(3, "schoolInfo");
      sKeys.put(4, "schoolPo");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Keys are the same tag strings getDataBinder compares against, so getLayoutId(tag) returns
     * the layout id that getDataBinder accepts for that tag.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(6);

    static {
      sKeys.put("layout/activity_online_class_attendance_details_0", R.layout.activity_online_class_attendance_details);
      sKeys.put("layout/display_final_po_form_0", R.layout.display_final_po_form);
      sKeys.put("layout/fragment_edit_school_info_0", R.layout.fragment_edit_school_info);
      sKeys.put("layout/fragment_po_payment_details_0", R.layout.fragment_po_payment_details);
      sKeys.put("layout/fragment_po_school_info_0", R.layout.fragment_po_school_info);
      sKeys.put("layout/fragment_school_info_0", R.layout.fragment_school_info);
    }
  }
}
