/*
 * Chooses how a pig's weight will be entered and which screen follows. A started reading sets the
 * entry type to digital and routes by the state of the active scale reader. Skip and manual entry
 * set the type to "none" or "manual" and go straight to manual pig scanning.
 */
package eu.renrinex.android.fragment;


import app.ui2.ScaleReaderFragment;
import app.ui2.WeighScaleViewModelProvider;
import app.ui2.ScanPigManuallyDirections;


import scale.reader.ScaleManager;
import scale.reader.ScaleReader;

import app.pigs.WeightViewModel;
import eu.renrinex.android.R;

public final class WeighPigPrepareScaleFragment extends ScaleReaderFragment {
    public final kotlin.Lazy scaleViewModel;

    public WeighPigPrepareScaleFragment() {
        this.scaleViewModel = androidx.fragment.app.FragmentViewModelLazyKt.createViewModelLazy(this, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(WeightViewModel.class), new WeighScaleViewModelProvider(this, 0), new WeighScaleViewModelProvider(this, 1), new WeighScaleViewModelProvider(this, 2));
    }

    @Override
    public final boolean isSkippable() {
        return false;
    }

    @Override
    public final void onReadingStarted() {
        ((WeightViewModel) scaleViewModel.getValue()).setEntryType("digital");
        ((WeightViewModel) scaleViewModel.getValue()).isDefaultType = true;
        ScaleReader activeReader = ScaleManager.getActiveReader(requireContext());
        if (activeReader != null) {
            Boolean enabled = activeReader.getDevice().useRfidReader;
            // useRfidReader is a nullable Boolean, and null counts as off. A connected reader with
            // RFID on goes to action7d5. Otherwise a paired device goes to action949 even when it
            // is not connected, and with no active reader the manual scan directions are used.
            if (enabled != null && enabled && activeReader.isConnected()) {
                navigate(new androidx.navigation.ActionOnlyNavDirections(R.id.action7d5));
                return;
            }
        }
        if (activeReader != null && activeReader.getDevice().isPaired()) {
            navigate(new androidx.navigation.ActionOnlyNavDirections(R.id.action949));
            return;
        }
        navigate(new ScanPigManuallyDirections());
    }

    @Override
    public final void onSkipRequested() {
        ((WeightViewModel) scaleViewModel.getValue()).setEntryType("none");
        navigate(new ScanPigManuallyDirections());
    }

    @Override
    public final void onManualWeightingEnabled() {
        ((WeightViewModel) scaleViewModel.getValue()).setEntryType("manual");
        navigate(new ScanPigManuallyDirections());
    }
}
