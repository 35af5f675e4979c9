/*
 * Inflates the options layout and wires the feed-types and destinations entries to one
 * FeedTypeClickListener class, told apart by kind 0 and kind 1.
 */
package app.ui2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import eu.renrinex.android.R;

public class OptionsFragment extends SyncAwareFragment {
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View viewInflate = layoutInflater.inflate(2131493097, viewGroup, false);
        viewInflate.findViewById(R.id.config_feed_types).setOnClickListener(new FeedTypeClickListener(this, 0));
        viewInflate.findViewById(R.id.config_destinations).setOnClickListener(new FeedTypeClickListener(this, 1));
        return viewInflate;
    }
}
