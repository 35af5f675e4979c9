/*
 * Base screen for one pig. It loads the pig named by its id argument into PigDetailViewModel and
 * inflates a header plus seven buttons. Each of the eight clicks goes to PigActionClickListener
 * with its own index. Subclasses must override onPrimaryAction and onSecondaryAction before these
 * are called, since the defaults throw, and may show the fourth button through showActionButton.
 * onActivityResult turns three request codes into SelectionListener calls on the activity or a
 * view model reload.
 */
package app.ui2;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.button.MaterialButton;

import app.ui.binding.ButtonPanelBinding;
import app.ui.binding.ButtonPanelBinding2;
import app.bindings.CompoundDrawableHelper;
import app.pig2.DatabaseTables;
import app.icons2.FontAwesomeIcon;
import app.pigs.PigDetailViewModel;
import app.widget.ScrollIndicator;
import androidx.databinding.DataBindingUtil;
import kotlin.jvm.internal.Reflection;
import eu.renrinex.android.R;

public class PigDetailFragment extends SyncAwareFragment {
    /**
     * Null until onCreateView runs; showActionButton depends on it.
     */
    public ButtonPanelBinding binding;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        PigDetailViewModel pigDetailViewModel = (PigDetailViewModel) getViewModelProvider().get(Reflection.getOrCreateKotlinClass(PigDetailViewModel.class));
        // The pig is looked up on each view creation from the required id argument; the same view
        // model lookup is repeated for the reload in onActivityResult.
        pigDetailViewModel.setEntity(DatabaseTables.PIGS.find(getRequiredLongArgument("nl.leeo.extra.PIG_ID")));
        (this.binding = (ButtonPanelBinding) DataBindingUtil.inflate(layoutInflater, R.layout.fragment_perform_action_pig_dashboard, viewGroup, false)).setLifecycleOwner(getViewLifecycleOwner());
        // The inflated binding must also be a ButtonPanelBinding2 for the view model to be set.
        ButtonPanelBinding2 buttonPanelBinding2 = (ButtonPanelBinding2) this.binding;
        buttonPanelBinding2.setViewModel(pigDetailViewModel);
        ButtonPanelBinding buttonPanelBinding = this.binding;
        buttonPanelBinding.header.setLifecycleOwner(getViewLifecycleOwner());
        // Indices do not follow button names: the header is 0, fourthButton 1, seventhButton 2,
        // thirdButton 3, secondButton 4, fifthButton 5, sixthButton 6 and firstButton 7.
        buttonPanelBinding.header.getRoot().setOnClickListener(new PigActionClickListener(this, 0));
        buttonPanelBinding.fourthButton.setOnClickListener(new PigActionClickListener(this, 1));
        buttonPanelBinding.seventhButton.setOnClickListener(new PigActionClickListener(this, 2));
        buttonPanelBinding.thirdButton.setOnClickListener(new PigActionClickListener(this, 3));
        buttonPanelBinding.secondButton.setOnClickListener(new PigActionClickListener(this, 4));
        buttonPanelBinding.fifthButton.setOnClickListener(new PigActionClickListener(this, 5));
        buttonPanelBinding.sixthButton.setOnClickListener(new PigActionClickListener(this, 6));
        buttonPanelBinding.firstButton.setOnClickListener(new PigActionClickListener(this, 7));
        ButtonPanelBinding buttonPanelBinding3 = this.binding;
        new ScrollIndicator(buttonPanelBinding3.scrollContainer, buttonPanelBinding3.divider).attach();
        return this.binding.getRoot();
    }

    public final void showActionButton(CharSequence charSequence, FontAwesomeIcon fontAwesomeIcon) {
        ButtonPanelBinding buttonPanelBinding = this.binding;
        if (buttonPanelBinding != null) {
            // Makes the fourth button visible (0 is View.VISIBLE) with the given label and an icon
            // sized by the button_icon_size dimension.
            MaterialButton materialButton = buttonPanelBinding.fourthButton;
            materialButton.setVisibility(0);
            materialButton.setText(charSequence);
            CompoundDrawableHelper.setButtonIcon(materialButton, fontAwesomeIcon, getResources().getDimension(R.dimen.button_icon_size));
            return;
        }
        throw new IllegalStateException("Binding is not created yet, wait until onCreateView has finished");
    }

    /**
     * The default throws, so a subclass without an override fails on the first call.
     */
    public void onPrimaryAction() {
        throw new IllegalStateException("This method should be overridden");
    }

    public void onSecondaryAction() {
        throw new IllegalStateException("This method should be overridden");
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only OK results act. Other results for 1001, 1002 and 1003 are dropped without reaching
        // super, while unknown request codes go to the superclass.
        switch (requestCode) {
            case 1001:
                // -1 is Activity.RESULT_OK. The object from requireActivity() must implement SelectionListener,
                // or the cast throws.
                if (resultCode == -1) {
                    ((SelectionListener) requireActivity()).onSelected(this, getRequiredLongArgument("nl.leeo.extra.PIG_ID"));
                }
                // falls through: a confirmed selection is also dismissed
            case 1003:
                if (resultCode == -1) {
                    ((SelectionListener) requireActivity()).onDismiss();
                }
                break;
            case 1002:
                if (resultCode == -1) {
                    ((PigDetailViewModel) getViewModelProvider().get(Reflection.getOrCreateKotlinClass(PigDetailViewModel.class))).reload();
                    return;
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, intent);
                return;
        }
    }

    /** The id argument under key (getRequiredLongArgument). */
    public final Long getArgument(String key) {
        return getRequiredLongArgument(key);
    }
}
