package app.ui;

/**
 * Marks the activity that hosts ApiActionStatusDialog: the dialog's buttons reach their activity
 * through this type.
 */
public interface ApiActionHost {
}
