/*
 * Shows a dialog backed by two lazily created view models and a data-bound layout. onCreate sets
 * the theme, copies the counts model's current countA into the filter model's pigs, then registers
 * callbacks on the filter's selection list and on countA. onCreateDialog builds the window and
 * onCreateView inflates the content.
 */
package app.ui;

import app.pigs.FilterViewModel;
import app.pigs.SowCountsViewModel;
import app.ui.binding.TextHeaderBinding;

import androidx.fragment.app.FragmentViewModelLazyKt;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import kotlin.jvm.internal.Intrinsics;
import androidx.databinding.DataBindingUtil;
import kotlin.jvm.internal.Reflection;
import eu.renrinex.android.R;

public final class HostFragment extends androidx.appcompat.app.AppCompatDialogFragment {
    /**
     * createViewModelLazy takes producers for the store, the creation extras and the factory, in
     * that order. The model is built on the first getValue, which happens in onCreate.
     */
    public final kotlin.Lazy primaryViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(FilterViewModel.class), new ViewModelProducer(this, 0), new ViewModelProducer(this, 1), new ViewModelProducer(this, 2));
    public final kotlin.Lazy secondaryViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(SowCountsViewModel.class), new ViewModelProducer(this, 3), new ViewModelProducer(this, 4), new ViewModelProducer(this, 5));

    @Override
    public final void onCreate(Bundle bundle) {
        // Set before the dialog exists, so onCreateDialog builds it with this theme.
        setStyle(STYLE_NORMAL, R.style.Theme_App_Dialog);
        super.onCreate(bundle);
        ((FilterViewModel) this.primaryViewModel.getValue()).pigs.setValue(((SowCountsViewModel) this.secondaryViewModel.getValue()).countA.getValue());
        ((FilterViewModel) this.primaryViewModel.getValue()).selection.addOnListChangedCallback(new MultiCaseListener(0, this));
        androidx.lifecycle.LiveData f_2 = ((SowCountsViewModel) this.secondaryViewModel.getValue()).countA;
        FragmentCallback fragmentCallback = new FragmentCallback(2, this);
        // The fragment, not its view, is the owner because no view exists yet in onCreate. Updates
        // stop once the fragment is destroyed.
        f_2.observe(this, new ObserverWrapper(3, fragmentCallback));
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        int defaultIndex = TextHeaderBinding.defaultIndex;
        // attachToParent is false because the dialog fragment attaches the returned root itself.
        TextHeaderBinding textHeaderBinding = (TextHeaderBinding) DataBindingUtil.inflate(layoutInflater, R.layout.dialog_select_observation, viewGroup, false);
        // Bound LiveData follows the view's lifecycle, so binding updates stop after the view is
        // destroyed.
        textHeaderBinding.setLifecycleOwner(getViewLifecycleOwner());
        View view = textHeaderBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(view, "getRoot(...)");
        return view;
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        Dialog onCreateDialog = super.onCreateDialog(bundle);
        Window window = onCreateDialog.getWindow();
        // getWindow can return null, and then the feature request is skipped.
        if (window != null) {
            window.requestFeature(1);
        }
        return onCreateDialog;
    }
}
