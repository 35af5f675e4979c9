/*
 * Shows a pig card row whose card background follows the selected flag from the base holder: one
 * color when selected, another when deselected, and the current color left as is when the flag is
 * null. The cursor bind and the icon update apply the same rule, so the card color stays in step
 * with the selection icon.
 */
package adapter;

import app.ui.binding.CardItemBinding5;
import app.ui.binding.PigItemBaseBinding;

import android.database.Cursor;
import eu.renrinex.android.R;

public final class CardCursorViewHolder extends PigSelectionAdapter {
    public final CardItemBinding5 binding12;
    /** The row's own action, if any; the search list clears it (PigSearchAdapter). */
    public android.view.View.OnClickListener actionListener;

    public CardCursorViewHolder(CardItemBinding5 binding12, boolean animate) {
        // The base holder works on the inner content binding, while the card's root becomes the
        // item view.
        super(binding12.contentBinding, binding12.getRoot(), animate);
        this.binding12 = binding12;
    }

    @Override
    public final void bindCursor(Cursor cursor, long id, int position) {
        super.bindCursor(cursor, id, position);
        // Uses the field as it stands after the base bind; the tagged adapter sets it before
        // binding.
        if (this.selected != null) {
            if (this.selected) {
                binding12.card.setCardBackgroundColor(androidx.core.content.ContextCompat.getColor(binding12.card.getContext(), R.color.count_summary_apply_text_color));
            } else {
                binding12.card.setCardBackgroundColor(androidx.core.content.ContextCompat.getColor(binding12.card.getContext(), R.color.pig_color_group_collect_weight_card_color));

            }
        }
    }

    @Override
    public final void updateIcon(PigItemBaseBinding binding, Boolean selected) {
        super.updateIcon(binding, selected);
        // Uses the passed flag rather than the field, so a caller can recolor with a value it has
        // not stored.
        if (selected != null) {
            if (selected) {
                binding12.card.setCardBackgroundColor(androidx.core.content.ContextCompat.getColor(binding12.card.getContext(), R.color.count_summary_apply_text_color));
            } else {
                binding12.card.setCardBackgroundColor(androidx.core.content.ContextCompat.getColor(binding12.card.getContext(), R.color.pig_color_group_collect_weight_card_color));

            }
        }
    }
}
