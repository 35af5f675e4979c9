package app.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.model.Pig;
import app.pig2.DatabaseTables;
import app.records.InseminationRecord;

import callbacks.PigSelectionListener;

/**
 * Opens the manual pig search dialog for a fragment and delivers its result (the chosen pig, or
 * the bare result) to the fragment as a PigSelectionListener2.
 */
public final class ManualPigSearch {

    private ManualPigSearch() {
    }

    /**
     * The fragment must also be a PigSelectionListener2, or the cast throws. Nothing is registered
     * once its lifecycle is DESTROYED.
     */
    public static void registerResultListener(Fragment fragment) {
        PigSelectionListener2 listener = (PigSelectionListener2) fragment;
        FragmentManager fragmentManager = fragment.getParentFragmentManager();
        // A listener registered before under the same key is replaced.
        fragmentManager.setFragmentResultListener("ManualPigSearchDialog", fragment, new InseminationRecord(5, listener));
    }

    /**
     * Like registerResultListener, for a fragment that is a PigSelectionListener: the chosen pig
     * goes to onPigChosen, a result without a pig to onSelectionCancelled.
     */
    public static void registerPigSearchListener(Fragment fragment) {
        PigSelectionListener listener = (PigSelectionListener) fragment;
        fragment.getParentFragmentManager().setFragmentResultListener("ManualPigSearchDialog", fragment, (requestKey, result) -> {
            Pig pig = result.containsKey("nl.leeo.extra.PIG_ID")
                    ? (Pig) DatabaseTables.PIGS.findById(result.getLong("nl.leeo.extra.PIG_ID"))
                    : null;
            if (pig != null) {
                listener.onPigChosen(pig, result);
            } else {
                listener.onSelectionCancelled(result);
            }
        });
    }

    public static void showManualPigSearchDialog(Fragment fragment, Bundle arguments, int flags) {
        // Bit 0x2 discards the bundle, so the dialog gets no arguments and the default request
        // key.
        if ((flags & 0x2) != 0) {
            arguments = null;
        }
        FragmentManager fragmentManager = fragment.getParentFragmentManager();
        // The request key is "RequestKey" from the bundle, or the dialog name when there is no
        // bundle or no such entry.
        String requestKey = "ManualPigSearchDialog";
        if (arguments != null) {
            requestKey = arguments.getString("RequestKey");
            if (requestKey == null) {
                requestKey = "ManualPigSearchDialog";
            }
        }
        // A result already stored under the request key is cleared before showing. The dialog tag
        // stays fixed whatever the key is.
        fragmentManager.clearFragmentResult(requestKey);
        ManualPigSearchDialog dialog = new ManualPigSearchDialog();
        if (arguments != null) {
            dialog.setArguments(arguments);
        }
        dialog.show(fragmentManager, "ManualPigSearchDialog");
    }
}
