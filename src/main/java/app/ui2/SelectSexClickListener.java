/*
 * Routes clicks on the sex selection screen by case index: 0 saves male, 1 saves female and 2
 * calls saveSex with nothing. Any other index first leaves active mode when the view model reports
 * it, then hands the actionButton id and the NavController to a helper.
 */
package app.ui2;

import android.view.View;

import eu.renrinex.android.R;
import eu.renrinex.android.fragment.SelectSexFragment;

public final class SelectSexClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final SelectSexFragment fragment;

    public SelectSexClickListener(SelectSexFragment selectSexFragment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = selectSexFragment;
    }

    public final void onClick(View view) {
        switch (this.caseIndex) {
            case 0:
                this.fragment.saveSex("male", null, null);
                return;
            case 1:
                this.fragment.saveSex("female", null, null);
                return;
            case 2:
                this.fragment.saveSex(null, null, null);
                return;
            default: {
                SelectSexFragment selectSexFragment = this.fragment;
                // setActive(false) runs only while the view model says the screen is active, and
                // always before the navigation helper call.
                if (selectSexFragment.viewModel.isActive()) {
                    selectSexFragment.setActive(false);
                }
                androidx.lifecycle.e0_2.s(R.id.actionButton, androidx.navigation.fragment.FragmentKt.findNavController(selectSexFragment));
                return;
            }
        }
    }
}
