/*
 * Checks six data-binding layouts against the app's DataBinderMapperImpl. The first test inflates
 * each layout through DataBindingUtil. It expects the generated BindingImpl class, the same
 * binding back from the root view, and the layout id from the mapper for the tag
 * "layout/<name>_0". The second test expects getDataBinder to refuse a root whose tag names
 * another layout and to return null for a layout without a binding. It also checks the BR id
 * names, both directly and through DataBindingUtil.
 */
package com.welrozo.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prilerio.eval.BR;
import com.welrozo.android.activity.databinding.ActivityOnlineClassAttendanceDetailsBindingImpl;
import com.welrozo.android.activity.databinding.DisplayFinalPoFormBindingImpl;
import com.welrozo.android.activity.databinding.FragmentEditSchoolInfoBindingImpl;
import com.welrozo.android.activity.databinding.FragmentPoPaymentDetailsBindingImpl;
import com.welrozo.android.activity.databinding.FragmentPoSchoolInfoBindingImpl;
import com.welrozo.android.activity.databinding.FragmentSchoolInfoBindingImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's data-binding mapper, directly and as registered in androidx.databinding.DataBinderMapperImpl. */
@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperImplTest {

    /**
     * LAYOUTS, NAMES and BINDINGS are read at the same index, so an entry added to one array must
     * go at the same position in the other two.
     */
    private static final int[] LAYOUTS = {
            R.layout.activity_online_class_attendance_details, R.layout.display_final_po_form,
            R.layout.fragment_edit_school_info, R.layout.fragment_po_payment_details,
            R.layout.fragment_po_school_info, R.layout.fragment_school_info};
    private static final String[] NAMES = {
            "activity_online_class_attendance_details", "display_final_po_form", "fragment_edit_school_info",
            "fragment_po_payment_details", "fragment_po_school_info", "fragment_school_info"};
    private static final Class<?>[] BINDINGS = {
            ActivityOnlineClassAttendanceDetailsBindingImpl.class, DisplayFinalPoFormBindingImpl.class,
            FragmentEditSchoolInfoBindingImpl.class, FragmentPoPaymentDetailsBindingImpl.class,
            FragmentPoSchoolInfoBindingImpl.class, FragmentSchoolInfoBindingImpl.class};

    /**
     * Wrapping the application in AppTheme lets layouts that use theme attributes inflate.
     */
    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
    private final DataBinderMapperImpl mapper = new DataBinderMapperImpl();

    @Test
    public void eachLayoutInflatesToItsBindingClassThroughTheRegisteredMapper() {
        for (int i = 0; i < LAYOUTS.length; i++) {
            // The FrameLayout parent, with attachToParent false, supplies layout params without
            // the view being added to it.
            ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), LAYOUTS[i],
                    new FrameLayout(context), false);
            assertEquals(NAMES[i], BINDINGS[i], binding.getClass());
            assertSame(NAMES[i], binding, DataBindingUtil.getBinding(binding.getRoot()));
            assertEquals(LAYOUTS[i], mapper.getLayoutId("layout/" + NAMES[i] + "_0"));
        }
    }

    @Test
    public void wrongTagThrowsAndUnknownLayoutOrKeyGivesNothing() {
        for (int i = 0; i < LAYOUTS.length; i++) {
            View root = LayoutInflater.from(context).inflate(LAYOUTS[i], null, false);
            // (i + 1) % NAMES.length takes the next name and wraps the last layout round to the
            // first, so every root carries a tag that belongs to a different layout.
            root.setTag("layout/" + NAMES[(i + 1) % NAMES.length] + "_0");
            try {
                mapper.getDataBinder(null, root, LAYOUTS[i]);
                fail(NAMES[i] + ": a root with another layout's tag must be refused");
            } catch (IllegalArgumentException expected) {
            }
        }
        View plain = LayoutInflater.from(context).inflate(R.layout.toolbar, null, false);
        // toolbar is a layout without data binding, so the mapper has neither a binder for it nor
        // an id for its tag.
        assertNull(mapper.getDataBinder(null, plain, R.layout.toolbar));
        assertEquals(0, mapper.getLayoutId("layout/toolbar_0"));
        // A null tag gives 0 rather than an exception.
        assertEquals(0, mapper.getLayoutId(null));

        assertEquals("onlineClassDetails", mapper.convertBrIdToString(BR.onlineClassDetails));
        assertEquals("schoolPo", mapper.convertBrIdToString(BR.schoolPo));
        assertEquals("onlineClassDetails", DataBindingUtil.convertBrIdToString(BR.onlineClassDetails));
        // 99 is used as an id outside the generated BR constants, and no name exists for it.
        assertNull(mapper.convertBrIdToString(99));
    }
}
