package app.ui2;

/**
 * Callback for choosing a pig by id from a PigDetailFragment, or for closing without a choice.
 */
public interface SelectionListener {
    void onDismiss();

    void onSelected(PigDetailFragment pigDetailFragment, long id);
}
