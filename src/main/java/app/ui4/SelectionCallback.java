package app.ui4;

import app.model.Pig;

/**
 * Notified when a pig is selected or deselected, and when the selection is reset.
 */
public interface SelectionCallback {
    
    /**
     * One method covers both directions; isSelected tells selection from deselection.
     */
    void onPigSelected(Pig pig, boolean isSelected);

    /** onPigSelected under the name the confirmation dialog's listener calls. */
    default void onSelected(Pig pig, boolean isSelected) {
        onPigSelected(pig, isSelected);
    }
    
    void onReset();
}
