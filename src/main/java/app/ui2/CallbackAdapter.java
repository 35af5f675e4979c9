package app.ui2;

import androidx.activity.result.ActivityResultCallback;

import app.farm.DrugEntryForm;
import app.pigs.PendingTransportViewModel;
import app.ui.holder.IntentResultListener;
import app.ui4.BooleanCallback;
import app.ui4.SuccessCallback;
import eu.renrinex.android.fragment.ScanTagFragment;
import eu.renrinex.android.fragment.TransportWithdrawalPeriodFragment;
import eu.renrinex.android.fragment.VaccinationSetupDrugsFragment;

import java.util.List;

/**
 * Callbacks of lists, launchers and loaders, built with (kind, owner); the kind selects what a
 * callback does. Some kinds only carry their owner to the code that reads them: kind 4 is the
 * pen list's context menu listener (PenContextMenuListener reads owner), kinds 22 and 23 hand
 * their value to ObservableCallback.
 */
public final class CallbackAdapter implements ActivityResultCallback, SuccessCallback, BooleanCallback, adapter.ValueListener, IntentResultListener {
    public final int kind;
    public final Object owner;
    public final Object value;

    public CallbackAdapter(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
        this.value = owner;
    }

    @Override
    public final void onActivityResult(Object result) {
        switch (this.kind) {
            case 6:
                // A camera scan is handled as a scanned barcode; a cancelled scan gives no text.
                if (result != null) {
                    ((ScanTagFragment) this.owner).onBarcodeScanned((String) result);
                }
                return;
            case 3:
                // The pig group chosen in the picker (its id) becomes the picklist's group; nothing chosen keeps the form.
                if (result != null) {
                    ((eu.renrinex.android.fragment.RoundUpNewPicklistFragment) this.owner).getRoundUpViewModel().setEntity(app.pig2.DatabaseTables.PIG_GROUPS.findById((Long) result));
                }
                return;
            case 5: {
                // Bluetooth connect permission: the status card shows the new state.
                ScaleConnectionFragment fragment = (ScaleConnectionFragment) this.owner;
                android.view.View view = fragment.getView();
                if (view != null) {
                    fragment.updateStatusView(view);
                }
                return;
            }
            case 11:
                // As on the camera-less path, the scanned drug barcode goes to the first matching
                // or empty entry.
                if (result != null) {
                    ((VaccinationSetupDrugsFragment) this.owner).assignTag(null, (String) result);
                }
                return;
            default:
                throw new IllegalArgumentException("Unknown result kind " + this.kind);
        }
    }

    @Override
    public final void onSuccess2(Object result) {
        switch (this.kind) {
            case 8: {
                // Runs on the loader's thread, so the values are posted; the step then goes on with them.
                TransportWithdrawalPeriodFragment fragment = (TransportWithdrawalPeriodFragment) this.owner;
                PendingTransportViewModel entriesViewModel = fragment.getWithdrawalViewModel();
                entriesViewModel.entries.postValue((List) result);
                entriesViewModel.loading.postValue(Boolean.FALSE);
                new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> {
                    if (fragment.isAdded()) {
                        fragment.goToNextStep(entriesViewModel);
                    }
                });
                return;
            }
            default:
                throw new IllegalArgumentException("Unknown success kind " + this.kind);
        }
    }

    @Override
    public final void onResult(Boolean value) {
        switch (this.kind) {
            case 2:
                // Whether any pen has an RFID tag decides if the scan results are offered, as
                // when the tagged-pen loader finishes.
                ((RfidPenSelectionFragment) this.owner).setResultsVisible(value);
                return;
            default:
                throw new IllegalArgumentException("Unknown state kind " + this.kind);
        }
    }

    /**
     * A row click of a cursor list; data is the row's id. Kind 1: a pig of the pen on the recover
     * lost ear tag screen is chosen, as when the pen holds just that pig: the pen is cleared and
     * the pig goes on to OnPigSelectedDirections2.
     */
    @Override
    public final void onValueChanged(int position, Object data) {
        switch (this.kind) {
            case 1: {
                eu.renrinex.android.fragment.RecoverLostEarTagFragment fragment = (eu.renrinex.android.fragment.RecoverLostEarTagFragment) this.owner;
                if (data == null) {
                    return;
                }
                androidx.navigation.NavController controller = androidx.navigation.fragment.FragmentKt.findNavController(fragment);
                ((androidx.lifecycle.MutableLiveData) fragment.getScanViewModel().pigLiveData).setValue(null);
                controller.popBackStack(eu.renrinex.android.R.id.recoverLostEarTag, true);
                controller.navigate(new OnPigSelectedDirections2((Long) data));
                return;
            }
            default:
                throw new IllegalArgumentException("Unknown value kind " + this.kind);
        }
    }

    /** Kind 7: the sync status card of the sent transports opens the failed API actions from this fragment. */
    @Override
    public final void onIntent(android.content.Intent intent) {
        switch (this.kind) {
            case 7:
                ((androidx.fragment.app.Fragment) this.owner).startActivity(intent);
                return;
            default:
                throw new IllegalArgumentException("Unknown intent kind " + this.kind);
        }
    }

    /** Kind 10: a drug row of the vaccination progress opens the drugs' setup, where the session's drugs are set. */
    public final void onValueChanged(int position, DrugEntryForm item) {
        switch (this.kind) {
            case 10:
                androidx.navigation.fragment.FragmentKt.findNavController((androidx.fragment.app.Fragment) this.owner)
                        .navigate(eu.renrinex.android.R.id.vaccinationSetupDrugsFragment);
                return;
            default:
                throw new IllegalArgumentException("Unknown value kind " + this.kind);
        }
    }
}
