package common;

import eu.renrinex.android.AllocateTransportActivity;

/**
 * Work an activity hands to runWhenResumed after a result came back; caseIndex picks what runs.
 */
public final class ResumeAction implements Runnable {
    public final Object target;
    public final int caseIndex;

    public ResumeAction(Object target, int caseIndex) {
        this.target = target;
        this.caseIndex = caseIndex;
    }

    @Override
    public void run() {
        switch (caseIndex) {
            case 1:
            default:
                // A pig reported dead from the detail screen: back to a fresh pig list and reader.
                AllocateTransportActivity activity = (AllocateTransportActivity) target;
                activity.showPigList();
                activity.addPigFragment();
        }
    }
}
