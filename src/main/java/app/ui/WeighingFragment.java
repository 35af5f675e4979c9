package app.ui;

import android.app.Dialog;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.pig2.DatabaseTables;
import app.pigs.PigEventViewModel;
import app.ui.binding.ChartDetailBinding2;
import app.ui.binding.StatsChartBinding;

import eu.renrinex.android.fragment.WeighingPigListFragment;

/**
 * Dialog for one weighed pig. It needs nl.leeo.extra.PIG_ID in its arguments and offers undo and
 * locate buttons.
 */
public class WeighingFragment extends BaseDialogFragment {
    @Override
    public final void E0(Bundle savedInstanceState) {
        // E0 runs before G0, so the pig is already on the view model when G0 fetches the same
        // instance by its default key.
        o1(2131951940);
        androidx.lifecycle.h0_2 store = U();
        androidx.lifecycle.f0_2 factory = G();
        R1.i_2 provider = androidx.lifecycle.e0_2.m(factory, "factory", store, factory, H());
        S5.e kClass = S5.q_2.a(PigEventViewModel.class);
        String name = kClass.b();
        if (name == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        ((PigEventViewModel) provider.n(kClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(name)))
                .setPig(DatabaseTables.PIGS.findById(getPigId()));
        super.E0(savedInstanceState);
    }

    @Override
    public final View G0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final ChartDetailBinding2 b = (ChartDetailBinding2) N0.g_2.c(inflater, 2131492995, container, false);
        b.U(q0());
        androidx.lifecycle.h0_2 store = U();
        androidx.lifecycle.f0_2 factory = G();
        R1.i_2 provider = androidx.lifecycle.e0_2.m(factory, "factory", store, factory, H());
        S5.e kClass = S5.q_2.a(PigEventViewModel.class);
        String name = kClass.b();
        if (name == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        PigEventViewModel pigEventViewModel = (PigEventViewModel) provider.n(kClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(name));
        StatsChartBinding b1 = (StatsChartBinding) b;
        b1.viewModel = pigEventViewModel;
        // Marks the view model binding dirty so the next rebind picks it up.
        synchronized (b1) {
            // The flag is OR-ed in so pending dirty bits from other properties are kept.
            b1.dirtyFlags = 0x10L | b1.dirtyFlags;
        }
        b1.notifyPropertyChanged(209);
        b1.Q();
        b.secondaryButton.setOnClickListener(new ButtonClickListener(this, 0));
        b.primaryButton.setOnClickListener(new ButtonClickListener(this, 1));
        return b.T;
    }

    @Override
    public final Dialog m1(Bundle savedInstanceState) {
        Dialog d = super.m1(savedInstanceState);
        if (d.getWindow() != null) {
            // Feature 1 is Window.FEATURE_NO_TITLE, which must be requested before any content is
            // added, so it happens right after the dialog is created.
            d.getWindow().requestFeature(1);
        }
        return d;
    }

    /**
     * Tries o0(true), then l0, then g0. The last cast throws if g0 is a different non-null type,
     * and yields null if g0 is null; callers check for null.
     */
    public final WeighingPigListFragment getWeighingFragment() {
        if (o0(true) instanceof WeighingPigListFragment) {
            return (WeighingPigListFragment) o0(true);
        }

        if (this.l0 instanceof WeighingPigListFragment) {
            return (WeighingPigListFragment) this.l0;
        }

        return (WeighingPigListFragment) (Object) g0();
    }

    /**
     * Throws IllegalStateException when the arguments or the key are missing; no default id is
     * used.
     */
    public final long getPigId() {
        BaseBundle args = this.V;
        if (args == null || !args.containsKey("nl.leeo.extra.PIG_ID")) {
            throw new IllegalStateException("nl.leeo.extra.PIG_ID is not configured in arguments");
        } else {
            return args.getLong("nl.leeo.extra.PIG_ID");
        }
    }
}
