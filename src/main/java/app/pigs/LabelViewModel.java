package app.pigs;

/**
 * Stores two labels
 */
public final class LabelViewModel extends androidx.lifecycle.ViewModel {
    public final androidx.lifecycle.MutableLiveData secondLabelData = new androidx.lifecycle.MutableLiveData();
    public final androidx.lifecycle.MutableLiveData firstLabelData = new androidx.lifecycle.MutableLiveData();

    /**
     * Sets both labels, the first before the second. The second parameter fills the second label.
     */
    public final void setLabels(CharSequence pigCount, CharSequence totalCount) {
        firstLabelData.setValue(pigCount);
        secondLabelData.setValue(totalCount);
    }

    public final void setFirstLabel(CharSequence count) {
        firstLabelData.postValue(count);
    }

    public final void setSecondLabel(CharSequence total) {
        secondLabelData.postValue(total);
    }
}
