package ui;

import app.ui.PigDetailFragment;

/**
 * Pig detail screen shown in a FragmentReadyListener's container; the host is told through
 * onDataChanged when the pig's data changed.
 */
public class TaskDetailFragment extends PigDetailFragment {
}
