/*
 * Merged data-binding mapper whose constructor adds the app's mapper, so lookups go through it.
 */
package androidx.databinding;

/**
 * The mapper DataBindingUtil builds. It adds the app's mapper, which brings in its own
 * dependencies through collectDependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.welrozo.android.activity.DataBinderMapperImpl());
  }
}
