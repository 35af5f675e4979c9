/*
 * Handles a click by opening the move-pig screen of the FarrowingAdoptionFragment for the Pig
 * captured at construction; every mode value leads to the same call.
 */
package app.ui2;

import android.view.View;

import app.model.Pig;
import eu.renrinex.android.fragment.FarrowingAdoptionFragment;

public final class FarrowingAdoptionClickListener implements View.OnClickListener {
    public final int mode;
    public final FarrowingAdoptionFragment fragment;
    /**
     * The pig passed on is this captured one, not anything read from the clicked view.
     */
    public final Pig pig;

    public FarrowingAdoptionClickListener(FarrowingAdoptionFragment farrowingAdoptionFragment, Pig pig, int i) {
        this.mode = i;
        this.fragment = farrowingAdoptionFragment;
        this.pig = pig;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                this.fragment.openMovePigScreen(this.pig);
                return;
            }
            default: {
                this.fragment.openMovePigScreen(this.pig);
                return;
            }
        }
    }
}
