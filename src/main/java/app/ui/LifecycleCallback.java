/*
 * Lifecycle observer whose kind selects one of eight behaviours, each tied to the type of target
 * it casts. Kinds 0 to 3 act on stop, for a dialog builder's scale controller and three pig list
 * fragments. Kind 4 starts a load for an entity item on resume, kind 6 dismisses a ProgressDialog
 * on pause, and kind 5 and the default both keep a LogoutTask's progress dialog tied to the
 * current activity. Events a kind does not handle fall through to the interface's empty defaults.
 * Kinds 1 to 4 and 6 remove themselves after acting, so they run once, while kinds 0, 5 and the
 * default stay registered and repeat.
 */
package app.ui;

import android.app.ProgressDialog;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import eu.renrinex.android.R;
import eu.renrinex.android.fragment.PerformActionPigListFragment;
import eu.renrinex.android.fragment.TransportPigListFragment;
import eu.renrinex.android.fragment.TransportWithdrawalPeriodViolationsFragment;

import app.item.EntityItem;
import app.item.LoadCallback;
import app.model.state.TransportPigViewModel;
import app.pigs.PendingTransportViewModel;
import app.ui4.EventSyncLoader;
import app.ui4.LogoutTask;
import app.cache.holder.EarTagIssueDialogBuilder;
import app.weight.filter.ScaleController;
import kotlin.jvm.internal.Reflection;

import java.lang.ref.WeakReference;
import java.util.List;

public final class LifecycleCallback implements DefaultLifecycleObserver {
    /**
     * The target is cast on each event to the type its kind expects, so a wrong pairing fails with
     * a ClassCastException only when that event fires.
     */
    public final Object target;
    public final int kind;

    public LifecycleCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onCreate(owner);
    }

    @Override
    public void onStart(final @NonNull LifecycleOwner owner) {
        switch (kind) {
            case 0: {
                DefaultLifecycleObserver.super.onStart(owner);
                return;
            }
            case 1: {
                DefaultLifecycleObserver.super.onStart(owner);
                return;
            }
            case 2: {
                DefaultLifecycleObserver.super.onStart(owner);
                return;
            }
            case 3: {
                DefaultLifecycleObserver.super.onStart(owner);
                return;
            }
            case 4: {
                DefaultLifecycleObserver.super.onStart(owner);
                return;
            }
            case 5: {
                LogoutTask task = (LogoutTask) this.target;
                // The dialog is recreated only while the task still reports it as showing and the
                // owner is an activity. The weak reference lets the task reach the new activity
                // without keeping it from being collected.
                if (task.dialogShowing && owner instanceof AppCompatActivity) {
                    AppCompatActivity activity = (AppCompatActivity) owner;
                    task.activityRef = new WeakReference<>(activity);
                    task.progressDialog = ProgressDialog.show(
                            activity, null, activity.getText(R.string.logout_message)
                    );
                }
                return;
            }
            case 6: {
                DefaultLifecycleObserver.super.onStart(owner);
                return;
            }
            default: {
                // This matches kind 5, except that the task builds the dialog itself instead of
                // using the fixed logout message.
                LogoutTask task = (LogoutTask) this.target;
                if (task.dialogShowing && owner instanceof AppCompatActivity) {
                    AppCompatActivity activity = (AppCompatActivity) owner;
                    task.activityRef = new WeakReference<>(activity);
                    task.progressDialog = task.showProgressDialog(activity);
                }
                return;
            }
        }
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        switch (kind) {
            case 0: {
                DefaultLifecycleObserver.super.onResume(owner);
                return;
            }
            case 1: {
                DefaultLifecycleObserver.super.onResume(owner);
                return;
            }
            case 2: {
                DefaultLifecycleObserver.super.onResume(owner);
                return;
            }
            case 3: {
                DefaultLifecycleObserver.super.onResume(owner);
                return;
            }
            case 4: {
                EntityItem viewHolder = (EntityItem) this.target;
                // The loader is built from the item's owner and entity, and the LoadCallback hands
                // the result back to the same item.
                EventSyncLoader task = new EventSyncLoader(
                        viewHolder.owner,
                        viewHolder.entity, 0
                );
                task.callback = new LoadCallback(viewHolder);
                task.execute();
                // The observer is removed right after the first resume, so the load runs once even
                // if the owner resumes again.
                owner.getLifecycle().removeObserver(this);
                return;
            }
            case 5: {
                DefaultLifecycleObserver.super.onResume(owner);
                return;
            }
            case 6: {
                DefaultLifecycleObserver.super.onResume(owner);
                return;
            }
            default: {
                DefaultLifecycleObserver.super.onResume(owner);
                return;
            }
        }
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        switch (kind) {
            case 0: {
                DefaultLifecycleObserver.super.onPause(owner);
                return;
            }
            case 1: {
                DefaultLifecycleObserver.super.onPause(owner);
                return;
            }
            case 2: {
                DefaultLifecycleObserver.super.onPause(owner);
                return;
            }
            case 3: {
                DefaultLifecycleObserver.super.onPause(owner);
                return;
            }
            case 4: {
                DefaultLifecycleObserver.super.onPause(owner);
                return;
            }
            case 5: {
                DefaultLifecycleObserver.super.onPause(owner);
                return;
            }
            case 6: {
                // The observer is removed before dismissing, so the dialog is closed on the first
                // pause only.
                owner.getLifecycle().removeObserver(this);
                ((ProgressDialog) this.target).dismiss();
                return;
            }
            default: {
                DefaultLifecycleObserver.super.onPause(owner);
                return;
            }
        }
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        switch (kind) {
            case 0: {
                ((EarTagIssueDialogBuilder) this.target).scaleController.reset();
                return;
            }
            case 1: {
                PerformActionPigListFragment fragmentView = (PerformActionPigListFragment) this.target;
                // The timer is stopped only while the fragment is still attached, but the observer
                // is removed either way.
                if (fragmentView.isAdded()) {
                    fragmentView.timer.stop();
                }
                owner.getLifecycle().removeObserver(this);
                return;
            }
            case 2: {
                TransportPigListFragment fragmentView = (TransportPigListFragment) this.target;

                fragmentView.setRefreshing(false);
                // The refreshing indicator is cleared in both cases, while the view model refresh
                // is skipped when the fragment reports being on the tailboard.
                if (!fragmentView.isOnTailboard()) {
                    ((TransportPigViewModel)fragmentView.getViewModelProvider().get(
                            Reflection.getOrCreateKotlinClass(TransportPigViewModel.class))
                    ).refresh();
                }
                if (fragmentView.isAdded()) {
                    fragmentView.timer.stop();
                }
                owner.getLifecycle().removeObserver(this);
                return;
            }
            case 3: {
                TransportWithdrawalPeriodViolationsFragment fragmentView =
                        (TransportWithdrawalPeriodViolationsFragment) this.target;

                List pendingTransports = null;

                // A pig selection takes precedence: pending transports are filtered by it. Only
                // without a selection are they filtered by the TransportPigViewModel's current
                // transport.
                if (fragmentView.getPigSelection() != null) {
                    pendingTransports = ((PendingTransportViewModel) (
                            fragmentView.getViewModelProvider().get(
                                    Reflection.getOrCreateKotlinClass(PendingTransportViewModel.class)))
                    ).filterBySelection(
                            fragmentView.getPigSelection()
                    );
                } else {
                    pendingTransports = ((PendingTransportViewModel) (
                            fragmentView.getViewModelProvider().get(
                                    Reflection.getOrCreateKotlinClass(PendingTransportViewModel.class)))
                    ).filterByTag(
                            ((TransportPigViewModel) (
                                    fragmentView.getViewModelProvider().get(
                                            Reflection.getOrCreateKotlinClass(TransportPigViewModel.class)))
                            ).transport
                    );
                }

                // The adapter receives the list even when it is null. A null or empty list means
                // there are no violations, so the flow proceeds straight away.
                fragmentView.violationsAdapter.setItems(pendingTransports);
                if (pendingTransports == null || pendingTransports.isEmpty()) {
                    fragmentView.proceedWithViolations();
                }

                ((TransportPigViewModel) (
                        fragmentView.getViewModelProvider().get(
                                Reflection.getOrCreateKotlinClass(TransportPigViewModel.class)))).refresh();
                // The observer is removed so this check runs for a single stop.
                owner.getLifecycle().removeObserver(this);
                return;
            }
            case 4: {
                DefaultLifecycleObserver.super.onStop(owner);
                return;
            }
            case 5: {
                LogoutTask task = (LogoutTask) this.target;

                // Kind 5 dismisses the dialog but leaves dialogShowing set, so the next onStart
                // shows it again on the new activity.
                if (task.progressDialog != null) {
                    task.progressDialog.dismiss();
                    task.progressDialog = null;
                }
                return;
            }
            case 6: {
                DefaultLifecycleObserver.super.onStop(owner);
                return;
            }
            default: {
                LogoutTask task = (LogoutTask) this.target;

                if (task.progressDialog != null) {
                    // Any RuntimeException from dismiss is swallowed so that the fields below are
                    // still cleared.
                    try {
                        task.progressDialog.dismiss();
                    } catch (RuntimeException e) {
                        // Ignore
                    }
                    task.progressDialog = null;
                    // Unlike kind 5, this clears the flag, so a later onStart does not recreate
                    // the dialog.
                    task.dialogShowing = false;
                }
                return;
            }
        }
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onDestroy(owner);
    }
}
