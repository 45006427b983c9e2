/*
 * Data-binding mapper that maps no layouts: both getDataBinder overloads return null and
 * getLayoutId returns 0, so its only work is turning BR ids into names through a static table held
 * in a nested class.
 */
package com.prilerio.eval;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Mapper of this module. It has no data-binding layouts of its own, so it only names the BR ids.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // No layout is handled here.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // 0 means the tag is not a layout of this module.
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // An id outside 0 to 4 returns null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Nested holder, so the static block fills the table once, the first time convertBrIdToString
   * reads it.
   */
  private static class InnerBrLookup {
    /**
     * Keys run from 0 to 4, with 0 reserved for "_all". They follow BR.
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
}
