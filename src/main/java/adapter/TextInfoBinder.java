/*
 * Binds a cursor row to an event item. The row is loaded into a reused room reader, whose name
 * becomes the title, and into a view model the binding observes.
 */
package adapter;

import app.ui.binding.BaseEventItemBinding;
import app.pigs.ParentViewModel;

import android.database.Cursor;

public final class TextInfoBinder extends CursorViewHolder {

    public final app.model.Room attributeReader = new app.model.Room();
    public final ParentViewModel sampleReader = new ParentViewModel();

    public TextInfoBinder(BaseEventItemBinding binding) {
        super(binding);
        // Attached once here; later binds only update this same view model with each row.
        binding.setViewModel(sampleReader);
    }

    @Override
    public void bindCursor(Cursor cursor, long id, int position) {
        this.attributeReader.loadFromCursor(cursor);
        sampleReader.update(cursor);
        ((BaseEventItemBinding) this.binding).setTitle(this.attributeReader.getName());
    }

}
