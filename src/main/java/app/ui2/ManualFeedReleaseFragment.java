package app.ui2;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.weight.filter.WeightModule;
import app.weight.filter.WeightRangeFilterFragment;
import eu.renrinex.android.R;

public class ManualFeedReleaseFragment extends FeedReleaseFragment {
    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        // The help text is set after the super call, so it replaces any text set there.
        super.onViewCreated(view, bundle);
        ((TextView) view.findViewById(R.id.helpTextView)).setText(R.string.manual_feed_release_hint);
    }

    @Override
    public final WeightModule v1() {
        return new WeightRangeFilterFragment(this, this);
    }

    /**
     * Always puts the feed-limit label on the given view and returns true.
     */
    @Override
    public final boolean q(TextView textView) {
        textView.setText(R.string.manual_feed_release_set_feed_limit);
        return true;
    }
}
