package ui;

/**
 * Host of a detail fragment: told when the fragment is ready and when its data changed.
 */
public interface FragmentReadyListener {
    void onFragmentReady();

    void onDataChanged(TaskDetailFragment fragment, long pigId);
}
