/*
 * Dialog for weighing one pig, identified by the PIG_ID argument. onCreate stores the pig in a
 * PigEventViewModel scoped to this fragment before calling super. onCreateView binds that model to
 * the layout and wires the two buttons to ButtonClickListener kinds 0 and 1. Those listeners call
 * back into getPigId and getWeighingFragment to act on the host list. onCreateDialog requests a
 * window feature before the dialog is shown.
 */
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
import androidx.databinding.DataBindingUtil;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import eu.renrinex.android.R;

public class WeighingFragment extends BaseDialogFragment {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The style is set before super.onCreate, which is where DialogFragment reads it.
        setStyle(STYLE_NORMAL, R.style.Theme_App_Dialog);
        androidx.lifecycle.ViewModelStore store = getViewModelStore();
        androidx.lifecycle.ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
        androidx.lifecycle.ViewModelProvider provider = androidx.lifecycle.e0_2.m(factory, "factory", store, factory, getDefaultViewModelCreationExtras());
        KClass kClass = Reflection.getOrCreateKotlinClass(PigEventViewModel.class);
        String name = kClass.getQualifiedName();
        if (name == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        ((PigEventViewModel) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(name), kClass))
                .setPig(DatabaseTables.PIGS.findById(getPigId()));
        // The view model is prepared before super.onCreate. getPigId throws IllegalStateException
        // if the dialog was created without a pig id.
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final ChartDetailBinding2 b = (ChartDetailBinding2) DataBindingUtil.inflate(inflater, R.layout.dialog_pig_weight, container, false);
        b.setLifecycleOwner(getViewLifecycleOwner());
        androidx.lifecycle.ViewModelStore store = getViewModelStore();
        androidx.lifecycle.ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
        androidx.lifecycle.ViewModelProvider provider = androidx.lifecycle.e0_2.m(factory, "factory", store, factory, getDefaultViewModelCreationExtras());
        KClass kClass = Reflection.getOrCreateKotlinClass(PigEventViewModel.class);
        String name = kClass.getQualifiedName();
        if (name == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        PigEventViewModel pigEventViewModel = (PigEventViewModel) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(name), kClass);
        // The generated binding is cast to set its viewModel field directly rather than through a
        // setter.
        StatsChartBinding b1 = (StatsChartBinding) b;
        b1.viewModel = pigEventViewModel;
        // Marks the view model binding dirty so the next rebind picks it up.
        synchronized (b1) {
            b1.dirtyFlags = 0x10L | b1.dirtyFlags;
        }
        b1.notifyPropertyChanged(209);
        // After the change notification, invalidateAll makes every binding expression re-evaluate
        // on the next pass.
        b1.invalidateAll();
        // Secondary button kind 0 undoes the weight and refreshes the list; primary button kind 1
        // opens the ear-tag locate dialog.
        b.secondaryButton.setOnClickListener(new ButtonClickListener(this, 0));
        b.primaryButton.setOnClickListener(new ButtonClickListener(this, 1));
        return b.getRoot();
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog d = super.onCreateDialog(savedInstanceState);
        // getWindow may be null, so the feature is requested only when the dialog has a window.
        if (d.getWindow() != null) {
            d.getWindow().requestFeature(1);
        }
        return d;
    }

    /**
     * Looks for the host list first as the target fragment, then as the parent fragment, and falls
     * back to the activity. Callers null-check the result before use.
     */
    public final WeighingPigListFragment getWeighingFragment() {
        if (getTargetFragment() instanceof WeighingPigListFragment) {
            return (WeighingPigListFragment) getTargetFragment();
        }

        if (getParentFragment() instanceof WeighingPigListFragment) {
            return (WeighingPigListFragment) getParentFragment();
        }

        return (WeighingPigListFragment) (Object) getActivity();
    }

    /**
     * Every pig lookup in this dialog and in its button listeners goes through here. Missing
     * arguments, or arguments without the key, throw IllegalStateException instead of returning a
     * default id.
     */
    public final long getPigId() {
        BaseBundle args = getArguments();
        if (args == null || !args.containsKey("nl.leeo.extra.PIG_ID")) {
            throw new IllegalStateException("nl.leeo.extra.PIG_ID is not configured in arguments");
        } else {
            return args.getLong("nl.leeo.extra.PIG_ID");
        }
    }
}
