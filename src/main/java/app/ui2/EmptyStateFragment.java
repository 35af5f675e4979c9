/*
 * Provides an instruction screen that sets fixed texts on one view and on the status line, and
 * builds its presenter with a reference weight of 1000.
 */
package app.ui2;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.farm.util.JsonHelpers;
import app.weight.filter.WeightModule;

public class EmptyStateFragment extends InstructionFragment {
    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        ((TextView) view.findViewById(2131297247)).setText(2131887082);
    }

    @Override
    public final boolean updateStatusText(TextView textView) {
        textView.setText(2131887085);
        return true;
    }

    @Override
    public final WeightModule createPresenter() {
        WeightModule presenter = new WeightModule(this, this);
        Integer valueOf = Integer.valueOf(1000);
        // Refreshes only when the weight actually changes; a presenter already holding 1000 is
        // returned without a refresh.
        if (!JsonHelpers.equalsNullSafe(presenter.referenceWeight, valueOf)) {
            presenter.referenceWeight = valueOf;
            presenter.refresh();
        }
        return presenter;
    }
}
