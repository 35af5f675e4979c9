package app.ui2;

import android.content.Intent;
import android.view.View;

import app.model.SyncedEntity;
import app.pig.SafetyPlusLauncher;

import eu.renrinex.android.HealthInfoActivity;
import eu.renrinex.android.PerformActionActivity;
import eu.renrinex.android.PigSelection;
import eu.renrinex.android.R;

/**
 * Click listener shared by several screens; action picks the screen and the types of the three
 * captured values. Each screen adds its constructor and its case (action 5: the save button of the
 * health info screen).
 */
public final class ActionClickListener6 implements View.OnClickListener {
    public final Object first;
    public final Object second;
    public final Object third;
    public final int action;

    /**
     * Action 5: with a SafetyPlus launcher the treatment is registered on the SafetyPlus site,
     * otherwise an affliction is registered for the shown pig, pen or pig group.
     */
    public ActionClickListener6(HealthInfoActivity activity, SafetyPlusLauncher launcher, SyncedEntity entity, int action) {
        this.first = activity;
        this.second = launcher;
        this.third = entity;
        this.action = action;
    }

    /**
     * Action 1: the death observation button of the pig action panel. The observations offered
     * are those of the death type checked in the radio group (euthanized or natural).
     */
    public ActionClickListener6(PigActionPanel panel, android.widget.RadioGroup deathTypes, app.pigs.SowCountsViewModel counts, int action) {
        this.first = panel;
        this.second = deathTypes;
        this.third = counts;
        this.action = action;
    }

    /**
     * Action 2: the sent-at date of the transport screen. A click switches between the friendly
     * date with time and the plain date with time.
     */
    public ActionClickListener6(TransportFragment fragment, android.widget.TextView sentAt, java.util.Date date, int action) {
        this.first = fragment;
        this.second = sentAt;
        this.third = date;
        this.action = action;
    }

    /**
     * Action 0: the expandable row of the assign codes prepare screen. The boolean holds whether
     * the row is open; a click flips it and shows or hides the row's detail part.
     */
    public ActionClickListener6(app.ui.binding.AbstractFormBinding2 binding, kotlin.jvm.internal.Ref.BooleanRef expanded, eu.renrinex.android.fragment.AssignCodesPrepareFragment fragment, int action) {
        this.first = binding;
        this.second = expanded;
        this.third = fragment;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0: {
                app.ui.binding.AbstractFormBinding2 binding = (app.ui.binding.AbstractFormBinding2) first;
                kotlin.jvm.internal.Ref.BooleanRef expanded = (kotlin.jvm.internal.Ref.BooleanRef) second;
                expanded.element = !expanded.element;
                binding.toolbarLayout.setVisibility(expanded.element ? View.VISIBLE : View.GONE);
                return;
            }
            case 1: {
                PigActionPanel panel = (PigActionPanel) first;
                int checked = ((android.widget.RadioGroup) second).getCheckedRadioButtonId();
                ((app.pigs.SowCountsViewModel) third).requestKey.setValue(checked == R.id.radioButton273 ? "reportDeathEuthanize" : "reportDeathNatural");
                new app.ui.HostFragment().show(panel.host.getChildFragmentManager(), "SelectObservation");
                return;
            }
            case 2: {
                TransportFragment fragment = (TransportFragment) first;
                android.widget.TextView sentAt = (android.widget.TextView) second;
                String friendly = app.databinding.text.DateFormatter.formatDateAdaptive(fragment.getActivity(), (java.util.Date) third, true);
                boolean showsFriendly = friendly.contentEquals(sentAt.getText());
                sentAt.setText(app.databinding.text.DateFormatter.formatDateAdaptive(fragment.getActivity(), (java.util.Date) third, !showsFriendly));
                return;
            }
            case 5: {
                HealthInfoActivity activity = (HealthInfoActivity) first;
                SafetyPlusLauncher launcher = (SafetyPlusLauncher) second;
                if (launcher != null) {
                    launcher.launchSafetyPlus(activity);
                    return;
                }
                Intent intent = new Intent(activity, PerformActionActivity.class);
                intent.putExtra("nl.leeo.extra.PIG_SELECTION", PigSelection.ofEntities((SyncedEntity) third));
                intent.putExtra("nl.leeo.extra.ACTION", "afflictions");
                activity.startActivity(intent);
                return;
            }
        }
    }
}
