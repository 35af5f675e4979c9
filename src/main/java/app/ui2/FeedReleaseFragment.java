package app.ui2;

import android.widget.TextView;

import app.weight.filter.WeightModule;

/**
 * Base of the feed release instruction screens: an InstructionFragment whose subclasses supply the
 * weight module (v1) and the status text (q) under the names they override.
 */
public class FeedReleaseFragment extends InstructionFragment {
    @Override
    public final WeightModule createPresenter() {
        return v1();
    }

    public WeightModule v1() {
        return super.createPresenter();
    }

    @Override
    public final boolean updateStatusText(TextView textView) {
        return q(textView);
    }

    public boolean q(TextView textView) {
        return super.updateStatusText(textView);
    }
}
