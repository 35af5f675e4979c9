/*
 * Routes a check change on a checkbox or switch to one of four screen actions, chosen by kind.
 * Kind 0 updates parity visibility on the pig entry form. Kinds 1 and 2 add or remove a pig group
 * or breed in a view model list as the box is ticked or cleared. Any other kind keeps two buttons
 * mutually exclusive on a group selection screen. The fragment and target fields are cast to the
 * types each kind expects, so a mismatched pair fails with ClassCastException on the first change.
 */
package app.ui2;

import android.widget.CompoundButton;

import app.model.Breed;
import app.model.PigGroup;
import app.pigs.PigGroupSyncViewModel;
import app.pigs.WeightUnitViewModel;
import app.ui.binding.PigEntryFormBinding;
import app.ui.binding.SettingsFormBinding;

import eu.renrinex.android.fragment.PigColorGroupEditFragment;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Picks the branch in onCheckedChanged: 0, 1, 2, or any other value for the default branch.
     */
    public final int kind;
    public final androidx.fragment.app.Fragment fragment;
    /**
     * Its type depends on kind: PigEntryFormBinding for 0, PigGroup for 1, Breed for 2, and the
     * paired CompoundButton otherwise.
     */
    public final Object target;

    public CheckedChangeListener(androidx.fragment.app.Fragment fragment, Object target, int i) {
        this.kind = i;
        this.fragment = fragment;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        switch (this.kind) {
            case 0:
                // Passes both the first radio button's state and z, the new state of the button
                // this listener is on, so the fragment decides visibility from the two together.
                PigRegistrationFragment.updateParityVisibility(((PigRegistrationFragment) this.fragment).getView(), ((PigEntryFormBinding) this.target).firstRadio.isChecked(), z);
                return;
            case 1: {
                PigColorGroupEditFragment pigColorGroupEditFragment = (PigColorGroupEditFragment) this.fragment;
                PigGroup pigGroup = (PigGroup) this.target;
                if (z) {
                    SettingsFormBinding settingsFormBinding = pigColorGroupEditFragment.binding;
                    // binding is a lateinit property, so reading it before it is set throws
                    // UninitializedPropertyAccessException, and the throw after that call is never
                    // reached.
                    if (settingsFormBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    WeightUnitViewModel weightUnitViewModel = settingsFormBinding.viewModel;
                    // A binding with no view model attached ignores the change.
                    if (weightUnitViewModel != null) {
                        Intrinsics.checkNotNull(pigGroup);
                        ObservableList observableList = weightUnitViewModel.historyB;
                        // The contains check keeps historyB free of duplicates when the same group
                        // is ticked twice.
                        if (!observableList.contains(pigGroup)) {
                            observableList.add(pigGroup);
                        }
                    }
                } else {
                    SettingsFormBinding settingsFormBinding = pigColorGroupEditFragment.binding;
                    if (settingsFormBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    WeightUnitViewModel weightUnitViewModel = settingsFormBinding.viewModel;
                    if (weightUnitViewModel != null) {
                        Intrinsics.checkNotNull(pigGroup);
                        // Removing a group that was never added leaves the list unchanged.
                        weightUnitViewModel.historyB.remove(pigGroup);
                    }
                }
                return;
            }
            case 2: {
                PigColorGroupEditFragment pigColorGroupEditFragment = (PigColorGroupEditFragment) this.fragment;
                Breed breed = (Breed) this.target;
                if (z) {
                    SettingsFormBinding settingsFormBinding = pigColorGroupEditFragment.binding;
                    if (settingsFormBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    WeightUnitViewModel weightUnitViewModel = settingsFormBinding.viewModel;
                    if (weightUnitViewModel != null) {
                        // Fails with an exception if the breed is null, before the list is
                        // touched.
                        Intrinsics.checkNotNullParameter(breed, "breed");
                        ObservableList observableList = weightUnitViewModel.historyA;
                        // Same no-duplicate rule as kind 1, applied to breeds in historyA.
                        if (!observableList.contains(breed)) {
                            observableList.add(breed);
                        }
                    }
                } else {
                    SettingsFormBinding settingsFormBinding = pigColorGroupEditFragment.binding;
                    if (settingsFormBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    WeightUnitViewModel weightUnitViewModel = settingsFormBinding.viewModel;
                    if (weightUnitViewModel != null) {
                        Intrinsics.checkNotNullParameter(breed, "breed");
                        weightUnitViewModel.historyA.remove(breed);
                    }
                }
                return;
            }
            default: {
                PigGroupSelectionFragment selectionFragment = (PigGroupSelectionFragment) this.fragment;
                // While updatingChecks is true, every change is ignored, so no mode is applied and
                // nothing is flushed.
                if (!selectionFragment.updatingChecks) {
                    CompoundButton otherButton = (CompoundButton) this.target;
                    if (z) {
                        // Ticking this button clears the paired one first and then applies mode 1.
                        // If the paired button carries a default-kind listener pointing back here,
                        // its unchecked callback sees this button checked and does nothing.
                        if (otherButton.isChecked()) {
                            otherButton.setChecked(false);
                        }
                        selectionFragment.applyMode(null, 1);
                        return;
                    }
                    // Clearing this button acts only when the paired one is also clear:
                    // flushIfScheduled is called with false on the PigGroupSyncViewModel, then
                    // mode -1 is applied. Clearing it while the other stays checked does nothing.
                    if (!otherButton.isChecked()) {
                        ((PigGroupSyncViewModel) selectionFragment.getViewModelProvider().get(Reflection.getOrCreateKotlinClass(PigGroupSyncViewModel.class))).flushIfScheduled(selectionFragment.requireContext(), false);
                        selectionFragment.applyMode(null, -1);
                        return;
                    }
                    return;
                }
                return;
            }
        }
    }
}
