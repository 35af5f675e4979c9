/*
 * Empty marker type; the sync progress dialog casts its activity to it on dismissal.
 */
package app.ui;

public interface SyncDialogHost {
}
