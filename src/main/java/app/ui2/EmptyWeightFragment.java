/*
 * Lets the user record a scale's empty weight. On creation, the empty weight from the arguments
 * goes to the weight module, and the view shows the earlier value when there is one. Two reset
 * buttons get theme-tinted icons and FeedRegistrationClickListener variants 0 and 1. Scale
 * callbacks then drive the buttons: onScaleStateChanged shows them for a single reader status and
 * shows another view otherwise, while onWeightChanged2 enables them only for a stable positive
 * weight while no stableWeight is held. A settings menu item opens ScaleSettingsActivity.
 */
package app.ui2;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import app.icons2.FontAwesomeIcon;
import app.icons2.IconDrawable;
import app.icons2.Icons;
import app.model.WeightRecord;
import app.ui4.PenReminderKind;
import app.farm.util.JsonHelpers;
import androidx.core.content.ContextCompat;
import eu.renrinex.android.ScaleSettingsActivity;
import scale.reader.ScaleReader;
import app.databinding.adapters.ViewUtils;
import app.weight.filter.WeightModule;
import eu.renrinex.android.R;

@Deprecated
public class EmptyWeightFragment extends InstructionFragment {
    /**
     * While non-null, both reset buttons stay disabled. onWeightChanged2 clears it once a reading
     * falls below 80 percent of it: with 5000 held, 3999 clears it (below 4000), while 4000 keeps
     * it.
     */
    public Integer stableWeight;
    /** The weight module that reads the scale for this screen. */
    public final WeightModule scale = this.weightModule;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without this, onCreateOptionsMenu would not be called for this fragment.
        setHasOptionsMenu(true);
        // Missing arguments give 0, and Bundle.getInt also returns 0 when the key is absent, so
        // the module always gets a value.
        Integer emptyWeight = (getArguments() != null) ? getArguments().getInt("nl.leeo.extra.EmptyWeight") : 0;
        scale.setEmptyWeight(emptyWeight);
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Only the settings item is found after inflating; its icon is tinted with the menu colour
        // and sized from a dimension resource.
        inflater.inflate(2131623948, menu);

        MenuItem itemSettings = menu.findItem(2131297535);
        Context context = requireContext();
        FontAwesomeIcon settingsIcon = Icons.settings;
        IconDrawable settingsDrawable = androidx.lifecycle.e0_2.r(settingsIcon, "metadata", context, settingsIcon);
        settingsDrawable.color(ContextCompat.getColor(context, R.color.base_create_options_menu));
        settingsDrawable.sizePx(context.getResources().getDimensionPixelSize(2131165369));
        itemSettings.setIcon(settingsDrawable);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(2131493096, container, false);

        TextView previousEmptyWeight = (TextView) v.findViewById(2131297033);
        // Zero, including a missing argument, hides the previous-weight line instead of showing a
        // zero weight.
        if (((getArguments() != null) ? getArguments().getInt("nl.leeo.extra.EmptyWeight") : 0) == 0) {
            previousEmptyWeight.setVisibility(View.GONE);
        } else {
            // The weight is formatted in imperial units only when the session's unit of
            // measurement equals "imperial".
            previousEmptyWeight.setText(getString(R.string.feeder_info, WeightRecord.formatWeight(getActivity(), ((getArguments() != null) ? getArguments().getInt("nl.leeo.extra.EmptyWeight") : 0), JsonHelpers.areEqual(PenReminderKind.session.getUnitOfMeasurement(getActivity()), "imperial"), 10000)));
        }

        ImageButton resetButton = (ImageButton) v.findViewById(2131296357);
        Context resetContext = requireContext();
        FontAwesomeIcon resetIcon = Icons.reset;
        IconDrawable resetDrawable = androidx.lifecycle.e0_2.r(resetIcon, "metadata", resetContext, resetIcon);
        resetDrawable.sizePx(resetContext.getResources().getDimensionPixelSize(2131165373));
        TypedValue resetColor = new TypedValue();
        // Resolves the theme's colorOnPrimary with references followed; a theme without it throws,
        // failing view creation, with the attribute id in hex in the message.
        if (!resetContext.getTheme().resolveAttribute(com.google.android.material.R.attr.colorOnPrimary, resetColor, true)) {
            throw new Resources.NotFoundException(ViewUtils.concat("Resource attr ID #0x", Integer.toHexString(com.google.android.material.R.attr.colorOnPrimary)));
        }
        resetDrawable.color(ContextCompat.getColor(resetContext, resetColor.resourceId));
        resetButton.setImageDrawable(resetDrawable);
        // Variant 0 goes to this button and variant 1 to the running-total button below; the same
        // listener class is used for both.
        resetButton.setOnClickListener(new FeedRegistrationClickListener(this, 0));

        ImageButton resetRunningTotalButton = (ImageButton) v.findViewById(2131298674);
        Context resetTotalContext = requireContext();
        FontAwesomeIcon resetTotalIcon = Icons.resetTotal;
        IconDrawable resetTotalDrawable = androidx.lifecycle.e0_2.r(resetTotalIcon, "metadata", resetTotalContext, resetTotalIcon);
        resetTotalDrawable.sizePx(resetTotalContext.getResources().getDimensionPixelSize(2131165373));
        TypedValue resetTotalColor = new TypedValue();
        if (!resetTotalContext.getTheme().resolveAttribute(com.google.android.material.R.attr.colorOnPrimary, resetTotalColor, true)) {
            throw new Resources.NotFoundException(ViewUtils.concat("Resource attr ID #0x", Integer.toHexString(com.google.android.material.R.attr.colorOnPrimary)));
        }
        resetTotalDrawable.color(ContextCompat.getColor(resetTotalContext, resetTotalColor.resourceId));
        resetRunningTotalButton.setImageDrawable(resetTotalDrawable);
        resetRunningTotalButton.setOnClickListener(new FeedRegistrationClickListener(this, 1));

        return v;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Any other item returns false, so it is not consumed here.
        if (item.getItemId() == 2131297535) {
            Intent intent = new Intent(getActivity(), ScaleSettingsActivity.class);
            startActivity(intent);
            return true;
        }

        return false;
    }

    @Override
    public final void onWeightChanged2(int max, int weight, boolean stable, boolean balanced) {
        if (stableWeight != null) {
            if (weight < (0.8 * stableWeight)) {
                stableWeight = null;
            }
        }

        View root = getView();

        // The stableWeight check above still runs when there is no view, so the threshold tracking
        // continues even before the view exists.
        if (root == null) {
            return;
        }

        View resetButton = root.findViewById(2131296357);
        View resetRunningTotalButton = root.findViewById(2131298674);

        // E.g. stable and 250 with no held weight enables both; 0, an unstable reading, or any
        // held stableWeight disables them.
        resetButton.setEnabled((stableWeight == null) && (weight > 0) && stable);
        resetRunningTotalButton.setEnabled((stableWeight == null) && (weight > 0) && stable);

    }
        @Override
    public final void onScaleStateChanged(ScaleReader reader) {
        View root = getView();

        if (root == null) {
            return;
        }

        View resetButton = root.findViewById(2131296357);
        View resetRunningTotalButton = root.findViewById(2131298674);
        // Only the exact status 512 shows the buttons, and it does not enable them; that is left
        // to onWeightChanged2. Any other status hides and disables them and shows the alternate
        // view.
        if (reader.state.status == 512) {
            resetButton.setVisibility(View.VISIBLE);
            resetRunningTotalButton.setVisibility(View.VISIBLE);
            root.findViewById(2131298247).setVisibility(View.GONE);
        } else {
            resetButton.setVisibility(View.GONE);
            resetButton.setEnabled(false);

            resetRunningTotalButton.setVisibility(View.GONE);
            resetRunningTotalButton.setEnabled(false);

            root.findViewById(2131298247).setVisibility(View.VISIBLE);
        }
    }
}
