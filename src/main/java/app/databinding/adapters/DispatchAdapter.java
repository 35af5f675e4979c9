package app.databinding.adapters;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import app.farm.DeathReport;
import app.model.Pig;
import app.ui4.BooleanCallback;
import app.ui4.ErrorCallback;
import eu.renrinex.android.widget.DateView;

import java.util.Date;

/**
 * Callbacks of the birth, observation and transport screens, built with (owner, kind, value);
 * the kind selects what a callback does.
 */
public final class DispatchAdapter implements BooleanCallback, DateView.OnDateChangeListener,
        TabLayoutMediator.TabConfigurationStrategy, ErrorCallback {
    public final Object owner;
    public final int kind;
    public final Object value;

    public DispatchAdapter(Object owner, int kind, Object value) {
        this.owner = owner;
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final void onDateChanged(DateView view, Date date) {
        switch (this.kind) {
            case 4:
                // The death report and the piglet always take the same death date.
                ((DeathReport) this.owner).diedOn.set(date);
                ((Pig) this.value).setValue(date, Pig.ATTR_DIED_ON);
                return;
            default:
                throw new IllegalArgumentException("Unknown date kind " + this.kind);
        }
    }

    @Override
    public final void onResult(Boolean changed) {
        throw new IllegalArgumentException("Unknown state kind " + this.kind);
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        throw new IllegalArgumentException("Unknown tab kind " + this.kind);
    }

    @Override
    public final void onError(Exception exc) {
        throw new IllegalArgumentException("Unknown error kind " + this.kind);
    }
}
