package app.ui2;

import android.view.View;
import android.widget.AdapterView;

import app.farm.MessageRecord;

/**
 * The entity type spinner of the note form (kind 3): the chosen type is stored on the note.
 */
public final class ItemSelectedHandler implements AdapterView.OnItemSelectedListener {
    public final int kind;
    public final Object target;

    public ItemSelectedHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        EntityTypeSelectionFragment fragment = (EntityTypeSelectionFragment) target;
        ((MessageRecord) fragment.getViewModel()).notableType.set(fragment.entityTypeAdapter.getItem(position));
    }

    /** An emptied spinner keeps the type last chosen; the fragment refills it with the offered types. */
    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
