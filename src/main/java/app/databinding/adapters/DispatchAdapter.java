package app.databinding.adapters;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import app.farm.DeathReport;
import app.model.Pig;
import app.pigs.LabelViewModel;
import app.pigs.PendingTransportViewModel;
import app.ui4.ObservationType;
import app.ui4.BooleanCallback;
import app.ui4.ErrorCallback;
import eu.renrinex.android.R;
import eu.renrinex.android.widget.DateView;

import java.util.Date;
import java.util.List;

/**
 * Callbacks of the birth, weaning, observation and transport screens, built with (owner, kind, value);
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
        switch (this.kind) {
            case 6: {
                // Whether a pen carries an RFID tag: as on the birth preparation screen, the reader hint shows
                // unless the tags are known to be missing.
                LabelViewModel labels = (LabelViewModel) this.value;
                labels.setFirstLabel(null);
                labels.setSecondLabel(((Fragment) this.owner).getText(Boolean.FALSE.equals(changed)
                        ? R.string.message_setup_incomplete : R.string.message_use_reader));
                return;
            }
            default:
                throw new IllegalArgumentException("Unknown state kind " + this.kind);
        }
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        switch (this.kind) {
            case 5:
                // Each observation page's tab is titled with its observation type.
                tab.setText(observationTypeTitle(((ObservationType) ((List) this.owner).get(position)).value));
                return;
            default:
                throw new IllegalArgumentException("Unknown tab kind " + this.kind);
        }
    }

    private static int observationTypeTitle(String type) {
        switch (type) {
            case "short_list":
                return R.string.observation_type_short_list;
            case "disease":
                return R.string.observation_type_disease;
            case "trauma":
                return R.string.observation_type_trauma;
            case "defect":
                return R.string.observation_type_defect;
            case "other":
                return R.string.observation_type_other;
            default:
                return R.string.observation_type_all;
        }
    }

    @Override
    public final void onError(Exception exc) {
        switch (this.kind) {
            case 7: {
                // The withdrawal periods could not be looked up: loading ends and the reason is shown. Runs on
                // the loader's thread, so the values are posted.
                PendingTransportViewModel entriesViewModel = (PendingTransportViewModel) this.value;
                entriesViewModel.errorMessage.postValue(exc.getLocalizedMessage());
                entriesViewModel.loading.postValue(Boolean.FALSE);
                return;
            }
            default:
                throw new IllegalArgumentException("Unknown error kind " + this.kind);
        }
    }
}
