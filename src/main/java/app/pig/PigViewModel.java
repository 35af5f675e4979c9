/*
 * Carries the launcher's entity over to the category choice dialog.
 */
package app.pig;

import app.model.SyncedEntity;

import androidx.lifecycle.ViewModel;

public class PigViewModel extends ViewModel {
    public SyncedEntity pig;
}
