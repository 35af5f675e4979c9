package io.sentry;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import java.util.TimerTask;

import app.pigs.VolumeViewModel;

/**
 * The volume poll of {@link VolumeViewModel} (an app class under this package name): scheduled by
 * LifecycleHandler every 100 ms while the view is resumed, it takes up volume changes made outside
 * the screen, such as with the hardware keys.
 */
public final class n_2 extends TimerTask {

    private final LifecycleOwner owner;
    private final VolumeViewModel viewModel;

    public n_2(LifecycleOwner owner, VolumeViewModel viewModel) {
        this.owner = owner;
        this.viewModel = viewModel;
    }

    @Override
    public void run() {
        if (owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            viewModel.pollVolume();
        }
    }
}
