/*
 * Holder that only wraps a view, used for the treatment header row.
 */
package adapter;

import android.view.View;

public final class TreatmentViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public TreatmentViewHolder(View v) {
        super(v);
    }
}
