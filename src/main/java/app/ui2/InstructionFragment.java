/*
 * Hosts a weighing screen and hands the live weight handling to a WeightModule created once per
 * fragment. The fragment forwards its lifecycle to that module: restoring and saving state,
 * setting up the view, and receiving readings only between onResume and onPause. The fragment
 * itself supplies the scrollable layout with its indicator and the instruction text taken from its
 * arguments.
 */
package app.ui2;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import app.weight.filter.WeighingCallbacks;
import app.weight.filter.WeightModule;
import app.widget.ScrollIndicator;
import eu.renrinex.android.R;
import scale.reader.ScaleReader;

public class InstructionFragment extends SyncAwareFragment implements WeighingCallbacks {
    /**
     * createPresenter is an overridable hook called during field initialization. A subclass
     * override therefore runs before that subclass's own fields are assigned.
     */
    public final WeightModule presenter = createPresenter();
    /** presenter under the name the feed weighing screens read. */
    public final WeightModule weightModule = presenter;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.presenter.restoreState(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(2131493109, viewGroup, false);
        ScrollView scrollView = (ScrollView) inflate.findViewById(R.id.scrollContainer);
        new ScrollIndicator(scrollView, inflate.findViewById(R.id.divider)).attach();
        return inflate;
    }

    public WeightModule createPresenter() {
        return new WeightModule(this, this);
    }

    @Override
    public void onScaleStateChanged(ScaleReader scaleReader) {
    }

    @Override
    public final void onPause() {
        // Receiving stops before super.onPause and starts after super.onResume, so readings arrive
        // only while the fragment is resumed.
        this.presenter.stopReceiving();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.presenter.startReceiving();
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        this.presenter.saveState(bundle);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        this.presenter.setupView(view, bundle);
    }

    @Override
    public void onWeightChanged2(int weight, int unit, boolean stable, boolean valid) {
    }

    @Override
    public boolean updateStatusText(TextView textView) {
        BaseBundle baseBundle = getArguments();
        if (baseBundle == null || !baseBundle.containsKey("InstructionText")) {
            return false;
        }
        Object obj = baseBundle.get("InstructionText");
        if (obj instanceof Integer) {
            textView.setText(((Integer) obj).intValue());
            return true;
        }
        if (!(obj instanceof CharSequence)) {
            return true;
        }
        textView.setText((CharSequence) obj);
        return true;
    }
}
