/*
 * Callback for reporting a chosen id and a pen change coming from an RfidPenSelectionFragment.
 */
package app.ui2;

public interface CullingCallback {
    void onIdSelected(long id);

    void onItemChanged(RfidPenSelectionFragment fragment, long penId);
}
