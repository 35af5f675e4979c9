/*
 * A LiveData count that PenListViewModel keeps current by recomputing it whenever one of its
 * sources changes. The constructor registers sources by mode. Mode 1 observes selectedLive and
 * rejectedLive and holds their sum. Mode 0 also observes the session and holds the picklist's
 * target quantity minus both counts. Each source is wrapped in an ObserverWrapper around a trigger
 * object whose invoke calls recalculate, so every source change re-reads all values from the view
 * model rather than using the changed value alone.
 */
package app.model.state;

import app.model.Picklist;

import app.ui2.ObserverWrapper;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import kotlin.jvm.functions.Function1;

public final class RemainingCounter extends MediatorLiveData {
    public final int mode;
    /**
     * The view model whose LiveData fields are observed and read. It must be constructed with the
     * view model's LiveData fields already set.
     */
    public final PenListViewModel viewModel;

    public RemainingCounter(PenListViewModel viewModel, int mode) {
        this.mode = mode;
        this.viewModel = viewModel;

        switch (mode) {
            case 1: {
                // Sum of the selected and rejected counts
                MutableLiveData selected = viewModel.selectedLive;
                Function1 fn0 = new CountRefreshTrigger(this);
                // The trigger reruns recalculate, which sums these two sources.
                addSource(selected, new ObserverWrapper(20, fn0));
                Function1 fn1 = new CountRefreshTrigger(this);
                addSource(viewModel.rejectedLive, new ObserverWrapper(20, fn1));
                return;
            }
            default: {
                // Target quantity minus the selected and rejected counts
                MutableLiveData session = viewModel.session;
                Function1 fn0 = new SummaryRefreshTrigger(this);
                // Unlike mode 1, the session is observed too, because the result depends on its
                // target quantity.
                addSource(session, new ObserverWrapper(20, fn0));
                Function1 fn1 = new SummaryRefreshTrigger(this);
                addSource(viewModel.selectedLive, new ObserverWrapper(20, fn1));
                Function1 fn2 = new SummaryRefreshTrigger(this);
                addSource(viewModel.rejectedLive, new ObserverWrapper(20, fn2));
                return;
            }
        }
    }

    public final void recalculate() {
        PenListViewModel viewModel = this.viewModel;

        switch (mode) {
            case 0: {
                Integer targetQuantity = null;
                Picklist session = (Picklist) viewModel.session.getValue();
                if (session != null) {
                    targetQuantity = session.getTargetQuantity();
                }
                Integer selected = (Integer) viewModel.selectedLive.getValue();
                Integer rejected = (Integer) viewModel.rejectedLive.getValue();

                // Null until the session, its target and both counts are all set. Example: target
                // 20, selected 5 and rejected 3 give 12. Integer subtraction can go below zero.
                Integer result = (targetQuantity != null && selected != null && rejected != null)
                        ? Integer.valueOf(targetQuantity - selected - rejected)
                        : null;

                // setValue, not postValue, because MediatorLiveData delivers source changes on the
                // main thread.
                setValue(result);
                return;
            }
            default: {
                Integer selected = (Integer) viewModel.selectedLive.getValue();
                Integer rejected = (Integer) viewModel.rejectedLive.getValue();

                // Example: selected 5 and rejected 3 give 8. The result is null if either count is
                // unset.
                Integer result = (selected != null && rejected != null)
                        ? Integer.valueOf(rejected + selected)
                        : null;

                setValue(result);
                return;
            }
        }
    }
}
