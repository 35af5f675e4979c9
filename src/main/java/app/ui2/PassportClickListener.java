/*
 * Click listener on a pig passport that opens a parent pig. Variant 0 reads the view model's
 * current father value, and any other variant reads the mother value. A non-null pig is handed to
 * the fragment's openPig.
 */
package app.ui2;

import android.view.View;

import app.model.Pig;
import app.pigs.PigDetailViewModel;

public final class PassportClickListener implements View.OnClickListener {
    public final int variant;
    public final PigPassportFragment fragment;
    public final PigDetailViewModel viewModel;

    public PassportClickListener(PigPassportFragment pigPassportFragment, PigDetailViewModel pigDetailViewModel, int variant) {
        this.variant = variant;
        this.fragment = pigPassportFragment;
        this.viewModel = pigDetailViewModel;
    }

    @Override
    public final void onClick(View view) {
        switch (this.variant) {
            case 0:
                PigPassportFragment pigPassportFragment = this.fragment;
                // getClass() only forces a NullPointerException when the fragment is null, before
                // the view model is read.
                pigPassportFragment.getClass();
                Pig pig = (Pig) this.viewModel.fatherPig.getValue();
                // A null current value makes the click do nothing, with no message shown.
                if (pig != null) {
                    pigPassportFragment.openPig(pig);
                    return;
                }
                return;
            default:
                PigPassportFragment pigPassportFragment2 = this.fragment;
                pigPassportFragment2.getClass();
                Pig pig2 = this.viewModel.motherPig.getValue();
                if (pig2 != null) {
                    pigPassportFragment2.openPig(pig2);
                    return;
                }
                return;
        }
    }
}
