/*
 * Publishes whether a pen is at or above its capacity, tracking a running pig total that
 * adjustCount changes by a delta and then writes with setValue, so it must be called on the main
 * thread.
 */
package app.pigs;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import app.model.Pen;
import app.ui.ObserverWrapper;
import app.ui4.MultiActionLambda;

public final class WeaningCountLiveData extends MediatorLiveData<Boolean>
{
    public final MutableLiveData<Pen> source;
    public Integer total;
    
    // -- Constructors --------------------------------------------------------
    
    public WeaningCountLiveData(final MutableLiveData<Pen> source) {
        this.source = source;
        final MultiActionLambda handler = new MultiActionLambda(15, this);
        addSource(source, new ObserverWrapper(26, handler));
    }
    
    // -- Public methods ------------------------------------------------------
    
    public final void adjustCount(final int n) {
        final Pen pen = this.source.getValue();
        if (pen == null) return;
        
        final Integer capacity = pen.getCapacity();
        if (capacity != null) {
            Integer total = this.total;
            // The first adjustment seeds the total from the pen's pig count: capacity 10, 9 pigs
            // and adjustCount(1) give 10, so the value becomes true.
            if (total == null) {
                total = pen.getPigs().count(null);
                this.total = total;
            }
            this.total = total.intValue() + n;
        }
        final Integer current = this.total;
        Boolean full;
        // A pen without a capacity is never reported full.
        if (capacity != null && current != null) {
            full = Boolean.valueOf(current.intValue() >= capacity.intValue());
        }
        else {
            full = Boolean.FALSE;
        }
        this.setValue(full);
    }
}
