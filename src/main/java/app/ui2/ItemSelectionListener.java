/*
 * Callback that receives the chosen id together with the PigSearchFragment it was picked in.
 */
package app.ui2;

public interface ItemSelectionListener {
    void onSelected(PigSearchFragment fragment, long id);
}
