package app.pigs;

/**
 * Stores two labels
 */
public final class LabelViewModel extends androidx.lifecycle.ViewModel {
    public final androidx.lifecycle.MutableLiveData secondLabelData = new androidx.lifecycle.MutableLiveData();
    public final androidx.lifecycle.MutableLiveData firstLabelData = new androidx.lifecycle.MutableLiveData();
    // The labels under the names the bindings read: the first label is the title, the second the subtitle or summary.
    public final androidx.lifecycle.MutableLiveData firstLabel = firstLabelData;
    public final androidx.lifecycle.MutableLiveData secondLabel = secondLabelData;
    public final androidx.lifecycle.MutableLiveData title = firstLabelData;
    public final androidx.lifecycle.MutableLiveData subtitle = secondLabelData;
    public final androidx.lifecycle.MutableLiveData summary = secondLabelData;
    public final androidx.lifecycle.MutableLiveData first = firstLabelData;
    public final androidx.lifecycle.MutableLiveData second = secondLabelData;
    public final androidx.lifecycle.MutableLiveData label = firstLabelData;
    public final androidx.lifecycle.MutableLiveData text = firstLabelData;
    public final androidx.lifecycle.MutableLiveData date = secondLabelData;
    /** The second label (the status text) under the name the code assignment screen watches to animate its changes. */
    public final androidx.lifecycle.MutableLiveData labels = secondLabelData;
    /** The two labels under the names the weaning screen's detail row reads (value, then note). */
    public final androidx.lifecycle.MutableLiveData valueText = firstLabelData;
    public final androidx.lifecycle.MutableLiveData noteText = secondLabelData;

    /**
     * Sets both labels, the first before the second. The second parameter fills the second label.
     */
    public final void setLabels(CharSequence pigCount, CharSequence totalCount) {
        firstLabelData.setValue(pigCount);
        secondLabelData.setValue(totalCount);
    }

    /** The title (first label) and the message (second label) under the names the barn layout prompts use. */
    public final void setTitle(CharSequence title) {
        setFirstLabel(title);
    }

    public final void setMessage(CharSequence message) {
        setSecondLabel(message);
    }

    public final void setFirstLabel(CharSequence count) {
        firstLabelData.postValue(count);
    }

    public final void setSecondLabel(CharSequence total) {
        secondLabelData.postValue(total);
    }
}
