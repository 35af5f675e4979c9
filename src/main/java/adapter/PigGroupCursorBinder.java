/*
 * Binds one cursor row into a pig collection card: both readers load the row, the title comes from
 * the pen reader, the enabled state from the adapter's selected ids, and the note color from
 * comparing capacity with the row's total count. The group reader is handed to the binding once,
 * so each later reload of that same object shows up in the card.
 */
package adapter;

import app.model.Pen;
import app.pigs.ParentViewModel;
import app.ui.binding.BaseEventItemBinding;
import app.ui.binding.CardItemBinding7;

import android.database.Cursor;

import java.util.HashSet;

public final class PigGroupCursorBinder extends CursorBindingViewHolder {
    public final SelectionCursorAdapter adapter;

    public final Pen pigReader = new Pen();
    public final ParentViewModel groupReader = new ParentViewModel();

    public PigGroupCursorBinder(SelectionCursorAdapter adapter, BaseEventItemBinding binding) {
        super(binding);
        this.adapter = adapter;
        binding.setParentViewModel(this.groupReader);
    }

    @Override
    public final void bindCursor(Cursor cursor, long id, int position) {
        BaseEventItemBinding binding = (BaseEventItemBinding)this.binding;
        this.pigReader.loadFromCursor(cursor);
        this.groupReader.applyCursor(cursor);
        SelectionCursorAdapter owner = this.adapter;
        if (owner.selectionEnabled) {
            // With selection on, the title is built with the adapter's context; otherwise the
            // plain name is used.
            binding.setTitle(this.pigReader.getTitle(owner.context));
        } else {
            binding.setTitle(this.pigReader.getName());
        }

        HashSet selectedIds = this.adapter.selectedIds;
        // With no selected id set the enabled state is left as it is; with one, the row is enabled
        // only if its id is in it.
        if (selectedIds != null) {
            boolean contains = selectedIds.contains(this.pigReader.getId());
            CardItemBinding7 itemBinding = (CardItemBinding7) binding;
            itemBinding.setEnabled(contains);
        }

        // Over capacity, such as capacity 20 with a total count of 25, takes the first color; a
        // null capacity or a total at or below capacity takes the second. A cursor without the
        // total count column throws.
        if (this.pigReader.getCapacity() != null && ((Number)this.pigReader.getCapacity()).intValue() < cursor.getInt(cursor.getColumnIndexOrThrow("pigGroupInfo_totalCount"))) {
            binding.noteText.setTextColor(this.adapter.context.getResources().getColor(2131099793));
            return;
        }
        binding.noteText.setTextColor(this.adapter.context.getResources().getColor(2131100971));
    }
}
