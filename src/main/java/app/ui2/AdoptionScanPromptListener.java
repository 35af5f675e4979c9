package app.ui2;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentOnAttachListener;

import app.pig2.DatabaseTables;
import eu.renrinex.android.R;
import eu.renrinex.android.fragment.FarrowingAdoptionFragment;

/**
 * Gives the adoption screen's scan child its prompt when it is attached: the prompt depends on whether any farrowing
 * pen exists at all. (The app's role of the merged ChildFragmentCallback, kind 0.)
 */
public final class AdoptionScanPromptListener implements FragmentOnAttachListener {
    public final FarrowingAdoptionFragment fragment;

    public AdoptionScanPromptListener(FarrowingAdoptionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAttachFragment(FragmentManager fragmentManager, Fragment child) {
        if (child instanceof BarcodeCallback) {
            if (DatabaseTables.PENS.ofType("farrowing").query().exists()) {
                ((BarcodeCallback) child).setPrompt(fragment.getText(R.string.child_case_0));
            } else {
                ((BarcodeCallback) child).setPrompt(fragment.getText(R.string.child));
            }
        }
    }
}
