/*
 * Runs a pig move against a context held only weakly: it reads the selected pig ids, passes them
 * to the subclass's movePigs, and then runs exactly one of the two callbacks, onFailure if the
 * move threw and onSuccess otherwise.
 */
package app.ui2;

import android.content.Context;

import app.farm.util.JsonHelpers;
import eu.renrinex.android.PigSelection;

import java.lang.ref.WeakReference;

import kotlin.collections.ArraysKt;
import io.sentry.android.core.SentryLogcatAdapter;

public abstract class BalanceMoveTask implements Runnable {
    public final PigSelection selection;
    public final Runnable onSuccess;
    public final Runnable onFailure;
    /**
     * Held weakly so a pending task does not keep the context alive; once it has been collected,
     * run does nothing and neither callback fires.
     */
    public final WeakReference contextRef;

    public BalanceMoveTask(Context context, PigSelection pigSelection, Runnable runnable, Runnable runnable2) {
        this.selection = pigSelection;
        this.onSuccess = runnable;
        this.onFailure = runnable2;
        this.contextRef = new WeakReference(context);
    }

    @Override
    public final void run() {
        Context context = (Context) this.contextRef.get();
        if (context != null) {
            // The id query and array conversion sit outside the try, so exceptions from them reach
            // the caller instead of onFailure.
            long[] v5 = ArraysKt.toLongArray(this.selection.queryPigIds());
            try {
                movePigs(context, v5);
            } catch (Exception e7) {
                SentryLogcatAdapter.e("BalanceMove", "Moving pigs failed", e7);
                JsonHelpers.reportException(e7, false);
                this.onFailure.run();
                // The return keeps onSuccess from also running after a failed move has been
                // logged, reported and handed to onFailure.
                return;
            }
            this.onSuccess.run();
        }
    }

    public abstract void movePigs(Context context, long[] jArr);
}
