package eu.renrinex.android.fragment;

import C.h;

import app.ui2.ActivityViewModelLookup;
import app.ui2.NextBucketAction;
import app.ui2.ScaleReaderFragment;

import N2.w6_2;

import S5.i_2;
import S5.q_2;

import scale.reader.ScaleManager;
import scale.reader.ScaleReader;

import app.pigs.FeederViewModel;

/**
 * Scale preparation step. It cannot be skipped, and a skip request does nothing. Both outcomes
 * lock the view model, set feedingStatus and go on to the next bucket step.
 */
public final class FeedRegistrationPrepareScaleFragment extends ScaleReaderFragment {
    public final h viewModel = w6_2.a(this, q_2.a(FeederViewModel.class),
            new ActivityViewModelLookup(this, 0), new ActivityViewModelLookup(this, 1),
            new ActivityViewModelLookup(this, 2));

    @Override
    public final boolean isSkippable() {
        return false;
    }

    /**
     * Manual weighing is recorded as feedingStatus "manual".
     */
    @Override
    public final void onManualWeightingEnabled() {
        ((FeederViewModel) this.viewModel.getValue()).isLocked = true;
        ((FeederViewModel) this.viewModel.getValue()).feedingStatus.k("manual");
        navigate(new NextBucketAction());
    }

    @Override
    public final void onReadingStarted() {
        // The stored scale is replaced only when i_2.a reports it differs from the current one.
        FeederViewModel viewModel = (FeederViewModel) this.viewModel.getValue();
        ScaleReader scale = ScaleManager.get(Z0());
        if (!i_2.a(viewModel.scale, scale)) {
            viewModel.scale = scale;
            viewModel.isLocked = true;
        }
        ((FeederViewModel) this.viewModel.getValue()).isLocked = true;
        ((FeederViewModel) this.viewModel.getValue()).feedingStatus.k("digital");
        navigate(new NextBucketAction());
    }

    @Override
    public final void onSkipRequested() {
    }
}
