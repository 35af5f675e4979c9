/*
 * Shows a scanned pig together with a colour group. onCreate loads the pig whose id is in the
 * arguments into the detail view model and observes the group view model's assignedGroup.
 * onCreateView binds the layout to that pig and to the group named by the "ColorId" argument,
 * falling back to the gray group, and wires the two buttons. onResume reloads the pig,
 * applyColorTint paints a fading background from the selected group's text colour, and getCallback
 * hands back the parent scan fragment.
 */
package app.ui2;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.farm.util.JsonHelpers;
import app.helpers.AppHelper;
import app.pig2.DatabaseTables;
import app.pigs.PigDetailViewModel;
import app.pigs.PigGroupViewModel2;
import app.ui.ClickDispatcher;
import app.ui.MultiFunctionLambda;
import app.ui.ObserverWrapper;
import app.ui.ViewModelOwnerSupplier;
import app.ui.binding.ButtonBaseBinding;
import app.ui.binding.PassportCardBinding3;
import app.ui4.PigColorGroup;
import eu.renrinex.android.fragment.PigColorGroupScanFragment;
import kotlin.jvm.internal.Intrinsics;
import androidx.databinding.DataBindingUtil;
import kotlin.jvm.internal.Reflection;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.LazyKt;
import eu.renrinex.android.R;

public final class PigColorFragment extends androidx.fragment.app.Fragment {
    /**
     * Assigned in onCreateView. applyColorTint throws the uninitialized-property error if it runs
     * before then.
     */
    public ButtonBaseBinding binding;
    public final kotlin.Lazy pigViewModel;
    /**
     * Resolved lazily, so the group view model is created only when onCreate or onCreateView first
     * calls getValue.
     */
    public final kotlin.Lazy colorViewModel = androidx.fragment.app.FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(PigGroupViewModel2.class), new ViewModelOwnerProducer(this, 0), new ViewModelOwnerProducer(this, 1), new ViewModelOwnerProducer(this, 2));

    public PigColorFragment() {
        ViewModelOwnerProducer viewModelOwnerProducer = new ViewModelOwnerProducer(this, 3);
        Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelOwnerSupplier(19, viewModelOwnerProducer));
        // The owner is resolved once, lazily and without synchronization (NONE mode). All three
        // producers for the detail view model read that same ownerLazy.
        this.pigViewModel = androidx.fragment.app.FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(PigDetailViewModel.class), new ViewModelOwnerLookup(ownerLazy, 2), new ViewModelOwnerLookup(ownerLazy, 3), new MultiFunctionLambda(this, 16, ownerLazy));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Stays 0 when the fragment has no arguments, and getLong also gives 0 for a missing key,
        // so the pig lookup then runs with id 0.
        long pigId = 0;
        BaseBundle baseBundle = getArguments();
        if (baseBundle != null) {
            pigId = baseBundle.getLong("nl.leeo.extra.PIG_ID");
        }
        ((PigDetailViewModel) this.pigViewModel.getValue()).setPig((app.model.Pig) DatabaseTables.PIGS.findById(pigId));
        androidx.lifecycle.LiveData assignedGroup = ((PigGroupViewModel2) this.colorViewModel.getValue()).assignedGroup;
        final ColorSelectAction colorSelectAction = new ColorSelectAction(pigId, this);
        // The observer is tied to the fragment's lifecycle rather than the view's, so it stays
        // registered across view recreation until the fragment is destroyed.
        assignedGroup.observe(this, new ObserverWrapper(14, colorSelectAction));
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The result is used as ButtonBaseBinding here and cast to PassportCardBinding3 below, so
        // the generated binding for this layout must be both types.
        ButtonBaseBinding viewBinding = (ButtonBaseBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_pig_color_groups_scanned_pig, container, false);
        // With the view's lifecycle owner, bound LiveData stops updating once the view is
        // destroyed.
        viewBinding.setLifecycleOwner(getViewLifecycleOwner());
        PigDetailViewModel pigDetailViewModel = (PigDetailViewModel) this.pigViewModel.getValue();
        PassportCardBinding3 bindingImpl = (PassportCardBinding3) viewBinding;
        bindingImpl.setViewModel(pigDetailViewModel);
        BaseBundle baseBundle = getArguments();
        String string = baseBundle != null ? baseBundle.getString("ColorId") : null;
        // With no ColorId argument the gray group is used. A named colour that matches no group is
        // handled as an error just below.
        PigColorGroup groupByName = string != null ? ((PigGroupViewModel2) this.colorViewModel.getValue()).findGroupByName(string) : ((PigGroupViewModel2) this.colorViewModel.getValue()).grayGroup;
        if (string != null && groupByName == null) {
            // For example, a ColorId of "purple" with no matching group throws "Invalid color:
            // purple".
            throw new IllegalStateException("Invalid color: ".concat(string).toString());
        }
        viewBinding.setItem(groupByName);
        viewBinding.primaryButton.setOnClickListener(new DispatchingClickListener(this, viewBinding, 26));
        viewBinding.secondaryButton.setOnClickListener(new ClickDispatcher(this, 18, viewBinding));
        this.binding = viewBinding;
        View root = viewBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @Override
    public final void onResume() {
        // The pig is reloaded on every resume, so the card shows current data each time the screen
        // returns to the front.
        super.onResume();
        ((PigDetailViewModel) this.pigViewModel.getValue()).reload();
    }

    public final void applyColorTint() {
        // Does nothing unless the fragment is resumed and a group is selected.
        if (isResumed()) {
            ButtonBaseBinding buttonBaseBinding = this.binding;
            if (buttonBaseBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            PigColorGroup pigColorGroup = buttonBaseBinding.selectedItem;
            if (pigColorGroup != null) {
                int textColor = pigColorGroup.getTextColor(requireContext());
                ButtonBaseBinding buttonBaseBinding2 = this.binding;
                if (buttonBaseBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The gradient runs from the group's text colour with alpha 204 to the same colour
                // with alpha 0.
                int startColor = JsonHelpers.withAlpha(textColor, 204);
                int endColor = JsonHelpers.withAlpha(textColor, 0);
                AppHelper.setGradientBackground(buttonBaseBinding2.container, startColor, endColor, 0);
                return;
            }
        }
    }

    public final PigColorGroupScanFragment getCallback() {
        androidx.fragment.app.Fragment fragment = getParentFragment();
        // Only a direct parent of this type counts. Any other parent, or none, makes this throw
        // "No callback".
        PigColorGroupScanFragment pigColorGroupScanFragment = fragment instanceof PigColorGroupScanFragment ? (PigColorGroupScanFragment) fragment : null;
        if (pigColorGroupScanFragment != null) {
            return pigColorGroupScanFragment;
        }
        throw new IllegalStateException("No callback");
    }
}
