package app.ui;

/**
 * Marks the activity that hosts PigDistributionDialog: the dialog reaches its activity through
 * this type.
 */
public interface PigDistributionActivity {
}
