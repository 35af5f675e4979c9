/*
 * Runs an EventSyncLoader for a BelongsToFragment and switches that fragment between a loading
 * look and a finished look. onPreExecute shows the loading text, turns on refreshing, and disables
 * and animates one button. onPostExecute resets the empty view and then goes down one of two
 * paths, chosen by the result object. Both callbacks first make sure the fragment still exists and
 * still has a context.
 */
package app.ui2;

import eu.renrinex.android.R;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import app.databinding.adapters.ViewUtils;
import app.icons2.Icons;
import app.ui4.EventSyncLoader;

import java.lang.ref.WeakReference;

public final class FragmentLoadingTask extends EventSyncLoader {
    /**
     * The fragment is held weakly, so a pending task does not keep a discarded fragment reachable.
     * get() can therefore return null by the time a callback runs.
     */
    public final WeakReference fragmentRef;

    public FragmentLoadingTask(BelongsToFragment belongsToFragment) {
        // Context and belongsTo are read once here. requireContext throws if the fragment is not
        // attached when the task is built.
        super(belongsToFragment.requireContext(), belongsToFragment.belongsTo, 0);
        this.fragmentRef = new WeakReference(belongsToFragment);
    }

    @Override
    public final void onPostExecute(Object obj) {
        super.onPostExecute(obj);
        BelongsToFragment belongsToFragment = (BelongsToFragment) this.fragmentRef.get();
        if (belongsToFragment != null && belongsToFragment.getContext() != null) {
            belongsToFragment.setEmptyText(2131887228);
            belongsToFragment.resetEmptyView();
            TextView textView = (TextView) belongsToFragment.emptyView;
            // This is an identity comparison with the shared eventsResult object, not equals. On a
            // match the icon is cleared and the loader restarted. Any other result, null included,
            // gets the error icon, stops refreshing and shows the list.
            if (obj == EventSyncLoader.eventsResult) {
                textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                textView.setText(2131886916);
                belongsToFragment.restartLoader(true);
            } else {
                ViewUtils.setColoredIcon(textView, 2131099788, textView, Icons.ERROR, null);
                textView.setText(2131887088);
                belongsToFragment.setRefreshing(false);
                belongsToFragment.setListShown(true, belongsToFragment.shouldAnimate());
            }
            View view = belongsToFragment.getView();
            if (view != null) {
                if (obj == EventSyncLoader.eventsResult) {
                    // The extra view is hidden only on the eventsResult path. Visibility 8 is
                    // View.GONE.
                    view.findViewById(2131298652).setVisibility(8);
                }
                // This is the same button that onPreExecute disabled and animated. It is
                // re-enabled on both result paths.
                view = view.findViewById(2131298092);
                view.setEnabled(true);
                view.clearAnimation();
            }
        }
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
        BelongsToFragment belongsToFragment = (BelongsToFragment) this.fragmentRef.get();
        if (belongsToFragment != null && belongsToFragment.getContext() != null) {
            belongsToFragment.setEmptyText(2131887089);
            belongsToFragment.setRefreshing(true);
            View view = belongsToFragment.getView();
            if (view != null) {
                // Disabled while the load runs. onPostExecute re-enables it and clears the
                // animation.
                view = view.findViewById(2131298092);
                view.setEnabled(false);
                view.startAnimation(AnimationUtils.loadAnimation(view.getContext(), R.anim.progress_loading_animation));
            }
        }
    }
}
