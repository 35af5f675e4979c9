/*
 * Holds a newly built ContractRecord after checking that it is empty, and throws
 * IllegalArgumentException otherwise; the field is transient, so Java serialization skips it.
 */
package app.databinding.text;

import java.io.Serializable;

public final class EmptyPersistentSet extends ReaderFactory implements Serializable {

    public final transient ContractRecord emptySet;

    public EmptyPersistentSet() {
        super(0);
        ContractRecord contractRecord = new ContractRecord();
        if (!contractRecord.isEmpty()) {
            throw new IllegalArgumentException();
        }
        this.emptySet = contractRecord;
    }
}
