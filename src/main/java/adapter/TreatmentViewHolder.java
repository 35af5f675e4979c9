package adapter;

import android.view.View;

/**
 * Holder for the treatment header row. It keeps only the root view.
 */
public final class TreatmentViewHolder extends o1.i0_2 {
    public TreatmentViewHolder(View v) {
        super(v);
    }
}
