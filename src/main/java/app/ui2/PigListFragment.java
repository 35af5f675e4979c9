/*
 * Before the superclass's onCreate runs, installs a FeedingBagAdapter with hasLoadMore set, unless
 * an adapter is already present.
 */
package app.ui2;

import android.os.Bundle;

import adapter.FeedingBagAdapter;

public final class PigListFragment extends PenListFragment {
    @Override
    public final void onCreate(Bundle bundle) {
        if (getAdapter() == null) {
            FeedingBagAdapter feedingBagAdapter = new FeedingBagAdapter(requireActivity(), null, 0);
            feedingBagAdapter.hasLoadMore = true;
            setAdapter2(feedingBagAdapter);
        }
        super.onCreate(bundle);
    }
}
