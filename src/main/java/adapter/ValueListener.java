package adapter;

/**
 * Interface definition for a callback to be invoked when a value is changed.
 */
public interface ValueListener {

    /**
     * Called when a value has changed.
     *
     * @param adapterPosition the position of the item whose data was changed
     * @param data the new data of the item
     */
    void onValueChanged(int adapterPosition, Object data);

}
