/*
 * Inflates the generated binding of the attendance layout under the app theme. It checks that each
 * bound field is the same view object the root's id lookup finds. It also checks that the
 * onlineClassDetails variable accepts the view model, while a variable the layout does not declare
 * is refused and leaves the stored value unchanged.
 */
package com.welrozo.android.activity.databinding;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import com.prilerio.eval.BR;
import com.welrozo.android.activity.R;
import com.welrozo.android.activity.RTInjection;
import com.welrozo.android.viewmodel.OnlineClassAttendanceViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The attendance screen's binding, inflated through the app-wide data-binding mapper. */
@RunWith(RobolectricTestRunner.class)
public class ActivityOnlineClassAttendanceDetailsBindingTest {

    @Test
    public void inflateBindsTheLayoutsViewsAndTheViewModelVariable() {
        // The wrapper applies AppTheme, so the layout is inflated with the app's theme attributes.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        ActivityOnlineClassAttendanceDetailsBinding binding =
                ActivityOnlineClassAttendanceDetailsBinding.inflate(LayoutInflater.from(context));
        View root = binding.getRoot();
        // getBinding on the root returns this binding only if inflate tagged the root with it.
        assertSame(binding, DataBindingUtil.getBinding(root));
        assertSame(root.findViewById(R.id.board_spinnar), binding.boardSpinnar);
        assertSame(root.findViewById(R.id.class_spinnar), binding.classSpinnar);
        assertSame(root.findViewById(R.id.divSpinnar), binding.divSpinnar);
        assertSame(root.findViewById(R.id.expandableList), binding.expandableList);
        assertSame(root.findViewById(R.id.progressBar), binding.progressBar);
        assertSame(root.findViewById(R.id.submit), binding.submit);
        assertSame(root.findViewById(R.id.txt_date), binding.txtDate);
        // The toolbar is an included layout, so its field is a nested binding whose root is the
        // toolbar view.
        assertSame(root.findViewById(R.id.toolbar), binding.toolbar.getRoot());

        // Builds the view model through RTInjection's factory in a fresh store, with no activity
        // involved.
        OnlineClassAttendanceViewModel viewModel = new ViewModelProvider(new ViewModelStore(),
                RTInjection.provideViewModelFactory(context)).get(OnlineClassAttendanceViewModel.class);
        assertTrue(binding.setVariable(BR.onlineClassDetails, viewModel));
        assertSame(viewModel, binding.getOnlineClassDetails());
        // setVariable returns false for a variable id the layout does not use, and the
        // onlineClassDetails value set before stays in place.
        assertFalse(binding.setVariable(BR.schoolInfo, viewModel));
        assertSame(viewModel, binding.getOnlineClassDetails());
    }
}
