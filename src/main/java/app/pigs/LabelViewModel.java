package app.pigs;

/**
 * Stores two labels
 */
public final class LabelViewModel extends androidx.lifecycle.c0_2 {
    public final androidx.lifecycle.K_2 secondLabelData = new androidx.lifecycle.K_2();
    public final androidx.lifecycle.K_2 firstLabelData = new androidx.lifecycle.K_2();

    /**
     * Sets both labels, the first before the second. The second parameter fills the second label.
     */
    public final void setLabels(CharSequence pigCount, CharSequence totalCount) {
        firstLabelData.k(pigCount);
        secondLabelData.k(totalCount);
    }

    public final void setFirstLabel(CharSequence count) {
        firstLabelData.i(count);
    }

    public final void setSecondLabel(CharSequence total) {
        secondLabelData.i(total);
    }
}
