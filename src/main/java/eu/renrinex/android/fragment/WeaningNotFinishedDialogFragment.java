/*
 * Dialog for a weaning that is not finished. It counts the unweaned pigs left in the current
 * weaning selection, shows that count, and shows the pig itself when only one remains. The
 * tertiary and secondary buttons are always wired, and the secondary listener gets the same
 * unweaned-pig query. The primary button is wired only when the weaning view model reports a
 * selected pen.
 */
package eu.renrinex.android.fragment;

import app.ui.binding.DetailBinding;

import app.ui.BaseDialogFragment;

import kotlin.Lazy;

import app.ui2.ActionClickListener4;
import app.ui2.WeaningDialogClickListener;
import app.ui2.WeaningViewModelProvider;

import app.model.Pig;

import androidx.fragment.app.FragmentViewModelLazyKt;

import app.pig2.PigQuery2;



import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.pigs.WeaningViewModel;
import androidx.databinding.DataBindingUtil;

public final class WeaningNotFinishedDialogFragment extends BaseDialogFragment
{
    public final Lazy weaningViewModel;

    @Override
    public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        int sDefaultFlags = DetailBinding.DEFAULT_FLAGS;
        final DetailBinding detailBinding = (DetailBinding)DataBindingUtil.inflate(layoutInflater, 2131493010, viewGroup, false);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(detailBinding, "inflate(...)");
        detailBinding.setLifecycleOwner(this.getViewLifecycleOwner());
        // The query is built once per view. The count, the single-pig lookup and the secondary
        // button's listener all share it.
        final PigQuery2 dataSource = ((WeaningViewModel)this.weaningViewModel.getValue()).getSelection().getModel().whereNotWeaned();
        final int count = dataSource.count(null);
        detailBinding.setPigCount(count);
        // Example: a count of 1 sets that pig as the detail. A count of 0 or 3 sets no detail.
        if (count == 1) {
            detailBinding.setDetail((Pig)dataSource.findFirst(dataSource));
        }
        // hasSelectedPen must be exactly true. Null counts as false, which hides the primary
        // action and leaves its button without a listener.
        final boolean a = kotlin.jvm.internal.Intrinsics.areEqual(((WeaningViewModel)this.weaningViewModel.getValue()).hasSelectedPen.getValue(), true);
        detailBinding.setVisibleFlag(a);
        detailBinding.tertiaryButton.setOnClickListener(new WeaningDialogClickListener(this, 0));
        if (a) {
            detailBinding.primaryButton.setOnClickListener(new WeaningDialogClickListener(this, 1));
        }
        detailBinding.secondaryButton.setOnClickListener(new ActionClickListener4(this, 2, dataSource));
        final View t = detailBinding.getRoot();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(t, "getRoot(...)");
        return t;
    }

    public WeaningNotFinishedDialogFragment() {
        this.weaningViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(WeaningViewModel.class), new WeaningViewModelProvider(this, 0), new WeaningViewModelProvider(this, 1), new WeaningViewModelProvider(this, 2));
    }
}
