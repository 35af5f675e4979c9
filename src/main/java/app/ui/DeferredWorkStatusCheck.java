package app.ui;

import androidx.work.WorkInfo;

import eu.renrinex.android.fragment.PerformableActionWorkerFragment;

import java.util.List;

/**
 * Checks the work status of the action worker screen later (posted with a delay), once its
 * progress bar has been shown full.
 */
public final class DeferredWorkStatusCheck implements Runnable {
    private final PerformableActionWorkerFragment fragment;
    private final List<WorkInfo> workInfos;

    public DeferredWorkStatusCheck(PerformableActionWorkerFragment fragment, List<WorkInfo> workInfos) {
        this.fragment = fragment;
        this.workInfos = workInfos;
    }

    @Override
    public void run() {
        fragment.checkWorkStatus(workInfos);
    }
}
