/*
 * Waits for the weighing choice in the feed registration flow, then moves to the bucket step with
 * NextBucketAction. Manual weighing sets feedingStatus to "manual". A started reading stores the
 * active scale reader in pendingFeeder and sets "digital". Both paths set isLocked to true, and
 * the screen cannot be skipped.
 */
package eu.renrinex.android.fragment;

import kotlin.Lazy;

import app.ui2.ActivityViewModelLookup;
import app.ui2.NextBucketAction;
import app.ui2.ScaleReaderFragment;

import androidx.fragment.app.FragmentViewModelLazyKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import scale.reader.ScaleManager;
import scale.reader.ScaleReader;

import app.pigs.FeederViewModel;

public final class FeedRegistrationPrepareScaleFragment extends ScaleReaderFragment {
    public final Lazy viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(FeederViewModel.class),
            new ActivityViewModelLookup(this, 0), new ActivityViewModelLookup(this, 1),
            new ActivityViewModelLookup(this, 2));

    @Override
    public final boolean isSkippable() {
        return false;
    }

    @Override
    public final void onManualWeightingEnabled() {
        ((FeederViewModel) this.viewModel.getValue()).isLocked = true;
        ((FeederViewModel) this.viewModel.getValue()).feedingStatus.setValue("manual");
        navigate(new NextBucketAction());
    }

    @Override
    public final void onReadingStarted() {
        // The stored scale is replaced only when Intrinsics.a reports it differs from the current one.
        FeederViewModel viewModel = (FeederViewModel) this.viewModel.getValue();
        ScaleReader scale = ScaleManager.getActiveReader(requireContext());
        // areEqual also accepts null on either side, so a null reader with nothing stored leaves
        // pendingFeeder unchanged. isLocked is set to true afterwards whether or not the reader
        // changed.
        if (!Intrinsics.areEqual(viewModel.pendingFeeder, scale)) {
            viewModel.pendingFeeder = scale;
            viewModel.isLocked = true;
        }
        ((FeederViewModel) this.viewModel.getValue()).isLocked = true;
        ((FeederViewModel) this.viewModel.getValue()).feedingStatus.setValue("digital");
        navigate(new NextBucketAction());
    }

    @Override
    public final void onSkipRequested() {
    }
}
