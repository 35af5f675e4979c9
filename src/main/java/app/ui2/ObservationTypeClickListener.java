/*
 * Forwards a fixed observation-type string to PigCycleFragment.onPigIdSelected when clicked. The
 * string is chosen by kind: 0 insemination, 1 litter, 2 adoptions, 3 weaning.
 */
package app.ui2;

import android.view.View;

public final class ObservationTypeClickListener implements View.OnClickListener {
    public final int kind;
    public final PigCycleFragment fragment;

    public ObservationTypeClickListener(PigCycleFragment pigCycleFragment, int kind) {
        this.kind = kind;
        this.fragment = pigCycleFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The clicked view is ignored; only kind decides the string.
        switch (this.kind) {
            case 0:
                this.fragment.onPigIdSelected("insemination");
                return;
            case 1:
                this.fragment.onPigIdSelected("litter");
                return;
            case 2:
                this.fragment.onPigIdSelected("adoptions");
                return;
            case 3:
                this.fragment.onPigIdSelected("weaning");
                return;
            // Any kind other than 0 to 3, negative values included, selects life.
            default:
                this.fragment.onPigIdSelected("life");
                return;
        }
    }
}
