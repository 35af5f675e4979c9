/*
 * Shows a feeder's empty weight on a weighing screen and switches two views according to the
 * connected scale's state. The feeder comes from the FEEDER_ID argument and is looked up in the
 * FEEDERS table every time getFeederId runs. Its empty weight is printed in onCreateView and
 * handed to the weight module on each resume. An options menu item with a tinted icon opens the
 * scale settings screen.
 */
package app.ui2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import app.db.ModelFinder;
import app.icons2.FontAwesomeIcon;
import app.icons2.IconDrawable;
import app.icons2.Icons;
import app.farm.util.JsonHelpers;
import app.model.FeederRecord;
import app.model.WeightRecord;
import app.pig2.DatabaseTables;
import app.ui4.PenReminderKind;

import eu.renrinex.android.ScaleSettingsActivity;

import scale.reader.ScaleReader;
import app.weight.filter.WeightModule;
import eu.renrinex.android.R;

@Deprecated
public class FeederInfoFragment
extends InstructionFragment {
    /** The weight module, under the names the feeder balance screen reads it by (register state and amount). */
    public final WeightModule weightSelection = this.weightModule;
    /**
     * Both aliases hold whatever weightModule referred to once the superclass constructor
     * finished, because field initializers run then. A later reassignment of weightModule would
     * not reach them.
     */
    public final WeightModule viewModel = this.weightModule;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Without this call, onCreateOptionsMenu and onOptionsItemSelected are not invoked for
        // this fragment.
        this.setHasOptionsMenu(true);
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(2131623948, menu);
        MenuItem menuItem = menu.findItem(2131297535);
        Context context = this.requireContext();
        FontAwesomeIcon fontAwesomeIcon = Icons.METADATA;
        IconDrawable iconDrawable = androidx.lifecycle.e0_2.r(fontAwesomeIcon, "metadata", context, fontAwesomeIcon);
        // Tinted from a color state list so the icon follows the item's states, then sized in
        // pixels from a dimension resource.
        iconDrawable.applyTintList(androidx.core.content.ContextCompat.getColorStateList(context, R.color.base_create_options_menu));
        iconDrawable.setSize(context.getResources().getDimensionPixelSize(2131165369));
        menuItem.setIcon(iconDrawable);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(2131493091, viewGroup, false);
        TextView textView = (TextView) view.findViewById(2131297033);
        // getFeederId yields the feeder's empty weight, or null when no record matches. Null hides
        // the text view, since visibility 8 is View.GONE.
        Integer emptyWeight = this.getFeederId();
        if (emptyWeight == null) {
            textView.setVisibility(8);
        } else {
            // The weight is formatted in imperial units only when the session's unit system equals
            // "imperial"; any other value, including null, gives the non-imperial format.
            textView.setText(this.getString(R.string.feeder_info, WeightRecord.formatWeight(this.getActivity(), emptyWeight, JsonHelpers.equalsNullSafe(PenReminderKind.session.getUnitSystem(this.requireContext()), "imperial"), 10000)));
        }
        SwitchCompat switchCompat = (SwitchCompat) view.findViewById(2131297106);
        // The switch starts checked and hidden; onScaleStateChanged shows it when the scale
        // reports flags 512.
        switchCompat.setChecked(true);
        switchCompat.setVisibility(8);
        return view;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // Only the settings item is handled. Returning false for any other item lets the activity
        // or other fragments handle it.
        if (menuItem.getItemId() != 2131297535) {
            return false;
        }
        this.startActivity(new Intent(this.getActivity(), ScaleSettingsActivity.class));
        return true;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Read again on every resume, so the weight module gets the feeder's current empty weight,
        // or null once the record is gone.
        this.weightModule.setEmptyWeight(this.getFeederId());
    }

    @Override
    public final void onScaleStateChanged(ScaleReader scaleReader) {
        View view = this.getView();
        if (view == null) {
            return;
        }
        View view2 = view.findViewById(2131298247);
        View view3 = view.findViewById(2131297106);
        // The test is equality, not a bit test. Only flags exactly 512 shows the switch and hides
        // the other view; 513, any other value or a null reader does the reverse.
        if (scaleReader != null && scaleReader.state.flags == 512) {
            view2.setVisibility(8);
            view3.setVisibility(0);
            return;
        }
        view2.setVisibility(0);
        view3.setVisibility(8);
    }

    /** Returns the empty weight of the feeder given in the arguments, or null if the feeder is unknown. */
    public final Integer getFeederId() {
        ModelFinder modelFinder = DatabaseTables.FEEDERS;
        Bundle bundle = getArguments();
        // A missing argument is treated as a setup error and throws at once, while an unknown id
        // only yields null.
        if (bundle == null || !bundle.containsKey("nl.leeo.extra.FEEDER_ID")) throw new IllegalStateException("Extras.FEEDER_ID is not configured");
        FeederRecord feederRecord = (FeederRecord) modelFinder.findById(bundle.getLong("nl.leeo.extra.FEEDER_ID"));
        if (feederRecord != null) return feederRecord.getEmptyWeight();
        return null;
    }
}
