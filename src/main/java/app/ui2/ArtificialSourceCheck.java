/*
 * Derived observable flag that is true when the record's type is "artificial" or a boar id is set,
 * re-evaluated whenever any observable passed to the constructor changes.
 */
package app.ui2;

import app.farm.InseminationRecord;
import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableField;

public final class ArtificialSourceCheck extends ObservableField {
    public final InseminationRecord record;

    public ArtificialSourceCheck(BaseObservable[] observableArr, InseminationRecord inseminationRecord) {
        super(observableArr);
        this.record = inseminationRecord;
    }

    @Override
    public final Object get() {
        InseminationRecord inseminationRecord = this.record;
        // Comparing against the literal means a null type value yields false instead of throwing.
        return "artificial".equals(inseminationRecord.type.get()) || inseminationRecord.boarId.get() != null;
    }
}
