package app.form;

import androidx.databinding.ObservableField;

import app.db.Model;
import app.db.ModelFinder;

/**
 * The record a form's id field picks, e.g. the drug of a drug entry's drugId: read from its table on
 * each get, and notifying its observers whenever the id changes.
 */
public final class ValuePicker<T extends Model> extends ObservableField<T> {
    public final ObservableField<Long> id;
    public final ModelFinder table;

    public ValuePicker(ObservableField<Long> id, ModelFinder table) {
        super(id);
        this.id = id;
        this.table = table;
    }

    /** The picked record, or null while no id is set or no row has that id. */
    @Override
    @SuppressWarnings("unchecked")
    public T get() {
        Long value = id.get();
        return value == null ? null : (T) table.find(value);
    }

    public T getValue() {
        return get();
    }

    /** get under the name the insemination screen calls. */
    public T resolve() {
        return get();
    }

    /** get under the name the drug entry labels call. */
    public T getSelected() {
        return get();
    }
}
