/*
 * Pig detail screen hosted in AllocateTransportActivity, offering two actions for the pig named by
 * the PIG_ID argument. Each action reloads the pig from the PIGS table. When the pig is missing,
 * the activity returns to its pig list. Otherwise the primary action allocates the pig and the
 * secondary action opens a confirmation step that carries the pig.
 */
package app.ui2;

import android.os.Bundle;
import android.view.View;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.datepicker.d_2;

import eu.renrinex.android.AllocateTransportActivity;

import app.bindings.CompoundDrawableHelper;
import app.icons2.FontAwesomeIcon;
import app.icons2.Icons;
import app.model.Pig;
import app.pig2.DatabaseTables;
import app.ui.binding.ButtonPanelBinding;
import app.ui4.AllocateTransportRunnable;
import eu.renrinex.android.R;

public class AllocateTransportFragment
    extends PigDetailFragment
{
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // The primary button goes through the parent's helper; the secondary button is configured
        // by hand on the binding below.
        showActionButton(getString(2131887360), Icons.PRIMARY_ACTION_ICON);

        CharSequence secondaryText = getString(2131888056);
        FontAwesomeIcon secondaryIcon = Icons.SECONDARY_ACTION_ICON;
        ButtonPanelBinding panelBinding = binding;
        // binding is only set once onCreateView has finished, which onViewCreated normally
        // follows.
        if (panelBinding == null) {
            throw new IllegalStateException("Binding is not created yet, wait until onCreateView has finished");
        }
        MaterialButton secondaryButton = panelBinding.secondaryButton;
        // 0 is View.VISIBLE; the icon size comes from a dimension resource.
        secondaryButton.setVisibility(0);
        secondaryButton.setText(secondaryText);
        CompoundDrawableHelper.setIcon(secondaryButton, secondaryIcon, getResources().getDimension(2131165371));
    }

    @Override
    public final void onPrimaryAction() {
        // The activity must be an AllocateTransportActivity; otherwise
        // these casts throw.
        AllocateTransportActivity host = (AllocateTransportActivity) requireActivity();
        long pigId = getRequiredLongArgument("nl.leeo.extra.PIG_ID");

        AllocateTransportActivity activity = (AllocateTransportActivity) host;
        Pig pig = (Pig) DatabaseTables.PIGS.findById(pigId);
        // A pig that no longer exists sends the user back to the list instead of attempting an
        // allocation.
        if (pig == null) {
            activity.showPigList();
            activity.addPigFragment();
            return;
        }
        // The pig and an AllocateTransportRunnable built with the activity and index 0 are handed
        // to allocatePig.
        activity.allocatePig(pig, new AllocateTransportRunnable(activity, 0));
    }

    @Override
    public final void onSecondaryAction() {
        AllocateTransportActivity host = (AllocateTransportActivity) requireActivity();
        long pigId = getRequiredLongArgument("nl.leeo.extra.PIG_ID");

        AllocateTransportActivity activity = (AllocateTransportActivity) host;
        Pig pig = (Pig) DatabaseTables.PIGS.findById(pigId);
        if (pig == null) {
            activity.showPigList();
            activity.addPigFragment();
            return;
        }
        // Reached only with a non-null pig, which the ConfirmActionListener (index 6) passed to
        // d_2 holds together with the activity.
        d_2 d = new d_2(activity, 2131099788);
        d.D(R.string.allocate_transport_secondary_action, d.f_3);
        d.v(2131888058);
        d.y(2131886614, null, null);
        d.s(-1, 2131888056, 0, Icons.SECONDARY_ACTION_ICON,
            new ConfirmActionListener(activity, 6, pig));
        d.G();
    }
}
