/*
 * Routes a checked toggle button to one of three screens, chosen by kind. Kind 0 switches a pig
 * selection fragment between list mode and an RFID scanner overlay. Kind 1 sets a neuter record's
 * neutered flag. Any other kind switches a transport recipient fragment between its list and its
 * form. Uncheck events do nothing in every branch, but the default branch checks its target for
 * null before it tests the event.
 */
package app.ui2;

import android.os.Bundle;

import com.google.android.material.button.MaterialButtonToggleGroup;
import eu.renrinex.android.PigSelection;
import eu.renrinex.android.R;
import eu.renrinex.android.fragment.TransportRecipientFragment;
import app.farm.NeuterRecord;

import androidx.databinding.ObservableBoolean;

public final class MenuChoiceListener implements MaterialButtonToggleGroup.OnButtonCheckedListener {

    public final int kind;

    public final Object target;


    public MenuChoiceListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onButtonChecked(MaterialButtonToggleGroup group, int i, boolean z) {
        switch (this.kind) {
            case 0:
                // Only the check event acts, so the uncheck of the previously selected button does
                // not trigger a second switch.
                if (z) {
                    BasePigSelectionFragment basePigSelectionFragment = (BasePigSelectionFragment) this.target;
                    if (i != R.id.menu_pig_selection_mode_list) {
                        if (i == R.id.menu_pig_selection_mode_rfid) {
                            androidx.fragment.app.Fragment pigScannerFragment = new RfidReaderFragment();

                            var args = new Bundle();
                            args.putInt("nl.leeo.extra.CHOICE_MODE", 2);
                            PigSelection pigSelection = basePigSelectionFragment.getPigSelection();
                            if (pigSelection != null) {
                                args.putParcelable("nl.leeo.extra.PIG_SELECTION", pigSelection);
                            }

                            pigScannerFragment.setArguments(args);

                            basePigSelectionFragment.showTopBarOverlay(R.id.action_scan_pig, pigScannerFragment, null, 5);
                        }
                    } else {
                        BasePigSelectionFragment.showSelectionList(basePigSelectionFragment);
                    }
                }

                break;
            case 1:
                if (z) {
                    ObservableBoolean neutered = ((NeuterRecord) this.target).neutered;
                    // Any other button id leaves the flag unchanged.
                    if (i == R.id.action_neuter_yes) {
                        neutered.set(true);
                    } else if (i == R.id.action_neuter_no) {
                        neutered.set(false);
                    }
                }
                break;
            default:
                TransportRecipientFragment recipientFragment = (TransportRecipientFragment) this.target;
                // This check runs before the checked test, so a null target throws even on uncheck
                // events.
                kotlin.jvm.internal.Intrinsics.checkNotNull(recipientFragment);
                if (z) {
                    if (i == R.id.menu_recipient_mode_list) {
                        recipientFragment.showRecipientList();
                    } else if (i == R.id.menu_recipient_mode_edit) {
                        recipientFragment.showRecipientForm();
                    }
                }
                break;
        }
    }

}
