/*
 * Handles a long click for one of three fragment kinds, chosen by index, and in each case asks
 * that fragment's DeviceSyncViewModel to retry or update. The stored SyncAwareFragment is cast to
 * PenListFragment, RfidReaderFragment or RfidPenSelectionFragment according to index, so a
 * mismatched pair throws ClassCastException.
 */
package app.ui2;

import android.view.View;

import app.weight.filter.RfidReaderController;
import app.pigs.DeviceSyncViewModel;

public final class ScanTagLongClickListener implements View.OnLongClickListener {
    public final int index;
    public final SyncAwareFragment fragment;

    public ScanTagLongClickListener(SyncAwareFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final boolean onLongClick(View v) {
        DeviceSyncViewModel l1;
        switch (index) {
            case 0: {
                RfidReaderController module = ((PenListFragment) fragment).scanTagModule;
                // An unset scanTagModule throws UninitializedPropertyAccessException; the throw
                // null after it is never reached.
                if (module == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("scanTagModule");
                    throw null;
                }
                DeviceSyncViewModel viewModel = module.viewModel;
                // checkNotNull throws a NullPointerException when no view model is present; the
                // other two cases check the same way.
                kotlin.jvm.internal.Intrinsics.checkNotNull(viewModel);
                DeviceSyncViewModel.retryOrUpdate(viewModel);
                // Returning true consumes the long click in every case.
                return true;
            }
            case 1:
                l1 = ((RfidReaderFragment) fragment).readerController.viewModel;
                kotlin.jvm.internal.Intrinsics.checkNotNull(l1);

                DeviceSyncViewModel.retryOrUpdate(l1);
                return true;
            default:
                l1 = ((RfidPenSelectionFragment) fragment).selectionHelper.viewModel;
                kotlin.jvm.internal.Intrinsics.checkNotNull(l1);

                DeviceSyncViewModel.retryOrUpdate(l1);
                return true;
        }
    }
}
