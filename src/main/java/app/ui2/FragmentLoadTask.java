/*
 * Runs an event sync load for a fragment and mirrors its progress in the fragment's status area.
 * onPreExecute shows the progress text and starts the progress animation. onPostExecute stops the
 * animation and shows either a notes-unavailable message with the content, or an error with a
 * retry action. The fragment is held weakly, so a task that outlives it skips the view updates.
 */
package app.ui2;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import app.databinding.adapters.ViewUtils;
import app.icons2.Icons;
import app.ui4.EventSyncLoader;
import eu.renrinex.android.R;

import java.lang.ref.WeakReference;

public final class FragmentLoadTask extends EventSyncLoader {
    public final WeakReference fragmentRef;

    public FragmentLoadTask(BelongsToFragment2 fragment) {
        super(fragment.requireContext(), fragment.belongsTo, 1);
        // The weak reference lets the fragment be collected while the load runs; both callbacks
        // check for null and for a detached context before touching views.
        this.fragmentRef = new WeakReference(fragment);
    }

    @Override
    public final void onPostExecute(Object obj) {
        super.onPostExecute(obj);
        BelongsToFragment2 fragment = (BelongsToFragment2) this.fragmentRef.get();
        if (fragment == null || fragment.getContext() == null) {
            return;
        }
        fragment.setStatusText(R.string.description_feature_status_new);
        fragment.updateViews();
        TextView textView = (TextView) fragment.statusView;
        // Only the notesResult object counts as the notes case, compared by identity; any other
        // result, null included, takes the failure branch with retry.
        if (obj == EventSyncLoader.notesResult) {
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            textView.setText(R.string.description_historical_notes_unavailable);
            fragment.setContentVisible(true);
        } else {
            ViewUtils.setTintedDrawable(textView, R.color.error, textView, Icons.X, null);
            textView.setText(R.string.description_event_sync_failed);
            fragment.setLoading(false);
            fragment.showRetry(true, fragment.getRetryListener());
        }
        View view = fragment.getView();
        if (view != null) {
            if (obj == EventSyncLoader.notesResult) {
                // 8 is View.GONE; the status progress is hidden only in the notes case, while the
                // main progress view is re-enabled in both cases.
                view.findViewById(R.id.progress_status).setVisibility(8);
            }
            View progressView = view.findViewById(R.id.progress);
            progressView.setEnabled(true);
            progressView.clearAnimation();
        }
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
        BelongsToFragment2 fragment = (BelongsToFragment2) this.fragmentRef.get();
        if (fragment == null || fragment.getContext() == null) {
            return;
        }
        fragment.setStatusText(R.string.description_event_sync_progress);
        fragment.setLoading(true);
        View view = fragment.getView();
        if (view != null) {
            View progressView = view.findViewById(R.id.progress);
            progressView.setEnabled(false);
            progressView.startAnimation(AnimationUtils.loadAnimation(progressView.getContext(), R.anim.progress_loading_animation));
        }
    }
}
