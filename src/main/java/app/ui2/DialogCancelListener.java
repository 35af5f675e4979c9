/*
 * Maps a dialog's cancel event to one of sixteen reactions, chosen by caseIndex, on a target
 * object that may be a fragment, activity, task, runnable or callback. The target is stored
 * untyped and only cast inside onCancel, so the pair given to the constructor must agree. Most
 * cases resume scanning, re-enable a footer, cancel a task or navigate up.
 */
package app.ui2;

import android.content.DialogInterface;

import app.ui.binding.RoundUpListBinding;
import app.ui4.LogoutTask;
import app.ui4.SelectionCallback;
import app.databinding.text.FragmentScope;
import eu.renrinex.android.DistributePigsActivity;
import eu.renrinex.android.DistributionListActivity;
import eu.renrinex.android.PigGroupListActivity;
import eu.renrinex.android.ReceiveTransportActivity;
import eu.renrinex.android.RoundUpListActivity;
import eu.renrinex.android.TransportListActivity;
import eu.renrinex.android.WeaningActivityOld;
import eu.renrinex.android.fragment.ChangePigIdentifierFragment;
import eu.renrinex.android.fragment.FarrowingAdoptionFragment;
import eu.renrinex.android.fragment.PerformDrugAdministrationFragment;
import eu.renrinex.android.fragment.PigColorGroupEditFragment;
import eu.renrinex.android.fragment.PigColorGroupScanFragment;
import eu.renrinex.android.fragment.ScanTagFragment;


public final class DialogCancelListener
        implements
        DialogInterface.OnCancelListener {
    /**
     * Its runtime type must match what the chosen case casts it to. A mismatch surfaces as a
     * ClassCastException only when the dialog is cancelled, not at construction.
     */
    public final Object target;
    public final int caseIndex;

    /**
     * The index comes first and the target second here, the reverse of the listeners that take a
     * fragment.
     */
    public DialogCancelListener(int caseIndex, Object target) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        switch (caseIndex) {
            case 0:
                ChangePigIdentifierFragment fragment = (ChangePigIdentifierFragment) target;
                fragment.getScanTagFragment().resumeScanning();

                break;
            case 1:
                FarrowingAdoptionFragment fragment1 = (FarrowingAdoptionFragment) target;
                // Restarts the reader only when the fragment is still attached and has a scan
                // fragment. Otherwise the cancel does nothing.
                if(fragment1.isAdded()){
                    BarcodeCallback scannerCallback = fragment1.getScanTagFragment();
                    if (scannerCallback != null)
                    {
                        scannerCallback.startReader();
                    }
                }

                break;
            case 2:
                PerformDrugAdministrationFragment fragment2 = (PerformDrugAdministrationFragment) target;
                // Unlike the resume cases, this one turns scanning off for the fragment on cancel.
                fragment2.setScanEnabled(false);
                break;
            case 3:
                PigColorGroupEditFragment fragment3 = (PigColorGroupEditFragment) target;
                      // Cases 3 and 4 leave the current destination of the fragment's navigation
                      // controller when the dialog is cancelled.
                      FragmentScope.findController(fragment3).navigateUp();
                      break;
            case 4:
                PigColorGroupScanFragment fragment4 = (PigColorGroupScanFragment) target;
                FragmentScope.findController(fragment4).navigateUp();
                break;
            case 5:
                PigGroupSelectionFragment fragment5 = (PigGroupSelectionFragment) target;
                fragment5.onSelectModeEnter();
                break;
            case 6:
                Runnable r6 = (Runnable) target;
                // Runs whatever action the creator supplied, letting one case serve any caller.
                r6.run();
                break;
            case 7:
                PigLookupTask task7 = (PigLookupTask) target;
                // Cases 7 and 10 pass true to cancel for their tasks.
                task7.cancel(true);
                break;
            case 8:
                DistributePigsActivity activity7 = (DistributePigsActivity) target;
                activity7.finish();
                break;
            case 9:
                DistributionListActivity activity9 = (DistributionListActivity) target;
                // Cases 9, 11, 13 and 14 re-enable the host activity's footer view, which the
                // dialog's owner is expected to have disabled.
                activity9.binding.footerView.setEnabled(true);
                break;
            case 10:
                LogoutTask t10 = (LogoutTask) target;
                t10.cancel(true);
                break;
            case 11:
                PigGroupListActivity activity11 = (PigGroupListActivity) target;
                activity11.binding.footerView.setEnabled(true);
                break;
            case 12:
                ScanTagFragment target12 = (ScanTagFragment) this.target;
                target12.resumeScanning();
                break;
            case 13:
                RoundUpListActivity activity13 = (RoundUpListActivity) target;
                RoundUpListBinding binding13 = activity13.binding;
                // A null binding here means the property was never initialised. The Kotlin helper
                // always throws, so the following throw null is never reached and only ends the
                // branch.
                if (binding13 == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding13.footerView.setEnabled(true);
                break;
            case  14:
                TransportListActivity activity14 = (TransportListActivity) target;
                activity14.binding.footerView.setEnabled(true);
                break;

            // Handles index 15 and any other value not listed above, including negatives.
            default:
                final String[] penTypes15 = WeaningActivityOld.penTypes;
                SelectionCallback controller15 = (SelectionCallback) target;
                controller15.onReset();
                break;
        }
    }
}
