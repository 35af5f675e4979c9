package adapter;

import androidx.lifecycle.MutableLiveData;

/**
 * What one row of the weaning summary shows: the sow, her pen, her sow card cycle and the number
 * of suckling piglets she still has. The row's holder posts them for each cursor row it binds.
 */
public final class WeaningSummaryRowState {
    public final MutableLiveData pig = new MutableLiveData(null);
    public final MutableLiveData pen = new MutableLiveData(null);
    public final MutableLiveData sowCardCycle = new MutableLiveData(null);
    public final MutableLiveData remainingSucklingPiglets = new MutableLiveData(null);
}
