package screens;

import android.content.Context;
import android.database.Cursor;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import adapter.CardCursorViewHolder;
import adapter.PigCursorAdapter;
import eu.renrinex.android.R;

/**
 * The pig cards of a vaccination session's pig list. With showVaccinationState, each card also
 * shows whether the pig was vaccinated in the session (the list's isVaccinated column): vaccinated
 * pigs get the vaccination colour.
 */
public final class VaccinationPigAdapter extends PigCursorAdapter {
    public boolean showVaccinationState;

    public VaccinationPigAdapter(Context context, Cursor cursor) {
        super(context, cursor);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder viewHolder, Cursor cursor, long id, int position) {
        super.bindItem(viewHolder, cursor, id, position);
        if (!showVaccinationState || !(viewHolder instanceof CardCursorViewHolder)) {
            return;
        }
        CardCursorViewHolder holder = (CardCursorViewHolder) viewHolder;
        int column = cursor.getColumnIndex("isVaccinated");
        if (column >= 0 && !cursor.isNull(column)) {
            holder.binding12.card.setCardBackgroundColor(ContextCompat.getColor(holder.binding12.card.getContext(), R.color.vaccination));
        } else if (holder.selected == null) {
            // A recycled card of a vaccinated pig gets the plain card colour back.
            holder.binding12.card.setCardBackgroundColor(ContextCompat.getColor(holder.binding12.card.getContext(), R.color.pig_color_group_collect_weight_card_color));
        }
    }
}
