/*
 * Walks a ContractRecord slot by slot, yielding keys, a MapEntryView per slot, or values, chosen
 * by the kind passed in. The record's modCount is captured at construction and checked in next()
 * and remove(). remove() raises the captured count by 32 before asking the record to delete the
 * last returned key.
 */
package app.databinding.text;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

public final class CollectionIterator implements Iterator {
    public final ContractRecord collection;
    public int expectedModCount;
    public final int kind;
    public int lastReturned;
    public int nextIndex;
    public final ContractRecord trackedCollection;

    public CollectionIterator(ContractRecord contractRecord, int i) {
        this.kind = i;
        this.collection = contractRecord;
        this.trackedCollection = contractRecord;
        this.expectedModCount = contractRecord.modCount;
        // A nextIndex of -1 marks the end, so an empty record starts exhausted and hasNext() is
        // false at once.
        this.nextIndex = contractRecord.isEmpty() ? -1 : 0;
        this.lastReturned = -1;
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        return this.nextIndex >= 0;
    }

    @Override // java.util.Iterator
    public final Object next() {
        ContractRecord contractRecord = this.collection;
        ContractRecord contractRecord2 = this.trackedCollection;
        if (contractRecord2.modCount != this.expectedModCount) {
            throw new ConcurrentModificationException();
        }
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        int i = this.nextIndex;
        this.lastReturned = i;
        int i2 = this.kind;
        // kind 0: keys, 1: entries, otherwise values
        Object mapEntryView = i2 != 0 ? i2 != 1 ? contractRecord.valueArray()[i] : new MapEntryView(contractRecord, i) : contractRecord.keys()[i];
        int i3 = this.nextIndex + 1;
        // Past the last slot the index drops to -1. With size 3, returning index 2 gives 3, which
        // is not below 3, so iteration ends.
        this.nextIndex = i3 < contractRecord2.size ? i3 : -1;
        return mapEntryView;
    }

    @Override // java.util.Iterator
    public final void remove() {
        ContractRecord contractRecord = this.trackedCollection;
        if (contractRecord.modCount != this.expectedModCount) {
            throw new ConcurrentModificationException();
        }
        // lastReturned is -1 until next() runs and is reset after each removal, so remove() works
        // at most once per next().
        ResultSink.check("no calls to next() since the last call to remove()", this.lastReturned >= 0);
        this.expectedModCount += 32;
        contractRecord.remove(contractRecord.keys()[this.lastReturned]);
        this.nextIndex--;
        this.lastReturned = -1;
    }
}
