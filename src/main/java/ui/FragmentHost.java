package ui;

/**
 * The activity (or a parent or target fragment) that hosts the piglet edit dialog; the dialog
 * looks it up to reach the birth registration it belongs to.
 */
public interface FragmentHost {
}
