/*
 * Shows a sow's breeding status, both through LiveData filled from a female Pig and through a
 * static binder that writes two TextViews directly. bindPigStatus derives the status from the last
 * insemination: nursing or weaned after farrowing, aborted, or the insemination outcome. Each
 * status has a day-count line whose colour turns to a warning past set day counts. The two wrapper
 * methods only forward to bindPigStatus. setEntity passes only female Pigs to the superclass and
 * reports anything else as an exception.
 */
package app.pigs;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;

import androidx.core.content.ContextCompat;
import app.db.Model;
import app.db.SqlFilter;
import eu.renrinex.android.R;
import app.sync.SyncState;
import app.model.Insemination;
import app.model.Pen;
import app.model.Pig;
import app.model.SowCardCycle;
import stats.PigStats;
import app.pig2.DatabaseTables;
import app.ui4.LiveDataHub;
import app.farm.util.JsonHelpers;

import java.util.Date;

public class PigStatusBinding extends PigDetailViewModel {

    /**
     * Posted with the pig's last insemination in populate.
     */
    public final MutableLiveData lastEvent2 = new MutableLiveData();
    /**
     * Posted with getSowParity in populate.
     */
    public final MutableLiveData expectedEvent = new MutableLiveData();
    // The names the pig info card reads: the identifier icon with the styled name, as the count
    // summary card shows them, and the parity for its cycle line.
    public final MutableLiveData statusIcon = errorMessage;
    public final MutableLiveData statusText = pigIdentifier;
    public final MutableLiveData quantity = expectedEvent;

    @Override
    public final void populate(Pig entity) {
        super.populate(entity);
        // postValue lets populate run off the main thread, so observers see these values
        // asynchronously.
        expectedEvent.postValue(entity.getSowParity());
        lastEvent2.postValue(entity.getLastInsemination());
    }

    @Override
    public void setEntity(Model entity) {
        // Entities that are not Pigs, or are male, are never passed to the superclass; they are
        // only reported through JsonHelpers.reportException.
        if (entity instanceof Pig && ((Pig) entity).isFemale()) {
            super.setEntity(entity);
        } else {
            JsonHelpers.reportException(new Throwable("Entity has to be a female pig"), true);
        }
    }

    /** bindPigStatus, under the name the pig card binding calls. */
    public static void bindStatus(ViewGroup root, Pig pig, Insemination lastEvent, Pen currentPen) {
        bindPigStatus(root, pig, lastEvent, currentPen);
    }

    /** bindPigStatus, under the name the pig info card binding calls. */
    public static void setPigStatusForBindings(ViewGroup root, Pig pig, Insemination lastEvent, Pen currentPen) {
        bindPigStatus(root, pig, lastEvent, currentPen);
    }

    /**
     * Fills root's status_primary_textview and status_secondary_textview, and hides root when no
     * primary text applies, for example when lastEvent is null. Colour ids left at 0 fall back to
     * the theme's primary and tertiary text colours.
     */
    public static void bindPigStatus(ViewGroup root, Pig pig, Insemination lastEvent, Pen currentPen) {
        Context context = root.getContext();
        TextView primaryText = root.findViewById(R.id.status_primary_textview);
        TextView secondaryText = root.findViewById(R.id.status_secondary_textview);
        Boolean eventsState = (Boolean) LiveDataHub.eventsState.asLiveData().getValue();
        // Uses LiveDataHub.eventsState when it holds a value, else whether more than one pen
        // exists; only the farrowing-pen check below reads it.
        boolean multiplePens = eventsState == null ? DatabaseTables.PENS.count(null) > 1 : eventsState.booleanValue();

        CharSequence primaryValue;
        CharSequence secondaryValue;
        int secondaryColor = 0;
        int primaryColor = 0;
        if (lastEvent == null) {
            primaryValue = null;
            secondaryValue = null;
        } else if (lastEvent.getFarrowedOn() != null) {
            // Takes the first SOW_CARD_CYCLES row of the pig's cycles ordered by the cycle column.
            SowCardCycle latestCycle = (SowCardCycle) DatabaseTables.SOW_CARD_CYCLES.first(pig.getSowCardCycles().orderBy(null, "cycle", 2, false));
            if (latestCycle == null) {
                // A farrowing with no stored cycle hides the card and removes the SowCardCycle
                // page token through SyncState.
                SyncState.removePageToken(context, new SowCardCycle());
                primaryValue = null;
                secondaryValue = null;
            } else {
                int daysSinceFarrowing = JsonHelpers.daysBetween(lastEvent.getFarrowedOn(), JsonHelpers.clock.now());
                // A sow counts as weaned once the cycle has a weanedOn date or more than 42 days
                // have passed since farrowing. Day 42 is still nursing, and day 43 counts as
                // weaned.
                boolean weaned = latestCycle.getWeanedOn() != null || daysSinceFarrowing > 42;
                // This override applies only to a sow in a farrowing pen, and only when
                // multiplePens is true.
                if (weaned && multiplePens && currentPen != null && JsonHelpers.equalsNullSafe(currentPen.getType(), "farrowing")) {
                    SqlFilter notWeanedFilter = new SqlFilter("isWeaned");
                    notWeanedFilter.equalToValue(Boolean.FALSE);
                    if (currentPen.getPigs().having(new SqlFilter[]{notWeanedFilter}).exists()) {
                        // The farrowing pen still holds pigs that are not weaned
                        weaned = false;
                    }
                }
                if (weaned) {
                    primaryValue = context.getText(R.string.status_weaned);
                    if (latestCycle.getWeanedOn() == null) {
                        secondaryValue = null;
                    } else {
                        int daysSinceWeaning = JsonHelpers.daysBetween(latestCycle.getWeanedOn(), JsonHelpers.clock.now());
                        // Day counts read 0 as today, 1 as yesterday, and anything else as a
                        // plural days-ago string.
                        if (daysSinceWeaning == 0) {
                            secondaryValue = context.getText(R.string.today);
                        } else if (daysSinceWeaning == 1) {
                            secondaryValue = context.getText(R.string.yesterday);
                        } else {
                            secondaryValue = context.getResources().getQuantityString(R.plurals.x_days_ago, daysSinceWeaning, daysSinceWeaning);
                        }
                        // From 56 days after weaning the secondary line uses colorTextInverse. A
                        // sow counted as weaned only by age has no weanedOn date and shows no
                        // secondary line.
                        if (daysSinceWeaning >= 56) {
                            secondaryColor = R.color.colorTextInverse;
                        }
                    }
                } else {
                    primaryValue = context.getText(R.string.status_nursing);
                    if (daysSinceFarrowing == 0) {
                        secondaryValue = context.getText(R.string.today);
                    } else if (daysSinceFarrowing == 1) {
                        secondaryValue = context.getText(R.string.yesterday);
                    } else {
                        secondaryValue = context.getResources().getQuantityString(R.plurals.x_days_ago, daysSinceFarrowing, daysSinceFarrowing);
                    }
                    // Nursing lines from day 42 use colorTextInverse, so day 42 shows nursing with
                    // that colour.
                    if (daysSinceFarrowing >= 42) {
                        secondaryColor = R.color.colorTextInverse;
                    }
                }
            }
        } else if (lastEvent.isAborted()) {
            primaryValue = context.getText(R.string.status_aborted);
            // The abort date is read from the abortedAt value, and this branch never sets a
            // warning colour.
            int daysSinceAborted = JsonHelpers.daysBetween((Date) lastEvent.getValue("abortedAt"), JsonHelpers.clock.now());
            if (daysSinceAborted == 0) {
                secondaryValue = context.getText(R.string.today);
            } else if (daysSinceAborted == 1) {
                secondaryValue = context.getText(R.string.yesterday);
            } else {
                secondaryValue = context.getResources().getQuantityString(R.plurals.x_days_ago, daysSinceAborted, daysSinceAborted);
            }
        } else {
            int daysSinceInsemination = JsonHelpers.daysBetween(lastEvent.getInseminatedOn(), JsonHelpers.clock.now());
            // isSuccessful has three states. TRUE shows pregnant with the days since insemination,
            // null shows inseminated and unconfirmed, and FALSE shows a failure text in
            // colorFailure.
            if (JsonHelpers.equalsNullSafe(lastEvent.isSuccessful(), Boolean.TRUE)) {
                primaryValue = context.getText(R.string.status_pregnant_unconfirmed);
                secondaryValue = context.getResources().getQuantityString(R.plurals.x_days_pregnant, daysSinceInsemination, daysSinceInsemination);
            } else {
                if (lastEvent.isSuccessful() == null) {
                    primaryValue = context.getText(R.string.status_inseminated_unconfirmed);
                } else {
                    // The failure text follows unsuccessfulStatus; any other status uses a plural
                    // string built from PigStats.count(pig, null).
                    if ("not_in_pig".equals((String) lastEvent.getValue("unsuccessfulStatus"))) {
                        primaryValue = context.getText(R.string.insemination_pig_not_in_pig_short);
                    } else if ("returned_to_estrus".equals((String) lastEvent.getValue("unsuccessfulStatus"))) {
                        primaryValue = context.getText(R.string.insemination_pig_not_successful_short);
                    } else {
                        int count = PigStats.count(pig, null);
                        primaryValue = context.getResources().getQuantityString(R.plurals.insemination_pig_pregnant_3_weeks, count, count);
                    }
                    primaryColor = R.color.colorFailure;
                }
                if (daysSinceInsemination == 0) {
                    secondaryValue = context.getText(R.string.today);
                } else if (daysSinceInsemination == 1) {
                    secondaryValue = context.getText(R.string.yesterday);
                } else {
                    secondaryValue = context.getResources().getQuantityString(R.plurals.x_days_ago, daysSinceInsemination, daysSinceInsemination);
                }
            }
            // Unless the insemination failed, day counts from 108 turn the secondary line
            // colorChartBad and from 122 colorTextInverse. Day 110, for example, gives
            // colorChartBad.
            if (!JsonHelpers.equalsNullSafe(lastEvent.isSuccessful(), Boolean.FALSE)) {
                if (daysSinceInsemination >= 122) {
                    secondaryColor = R.color.colorTextInverse;
                } else if (daysSinceInsemination >= 108) {
                    secondaryColor = R.color.colorChartBad;
                }
            }
        }
        // Both texts are cleared when hidden, so a reused view shows no earlier status.
        if (primaryValue == null) {
            root.setVisibility(View.GONE);
            primaryText.setText(null);
            secondaryText.setText(null);
        } else {
            root.setVisibility(View.VISIBLE);
            primaryText.setText(primaryValue);
            secondaryText.setText(secondaryValue);
        }
        if (primaryColor == 0) {
            TypedValue value = new TypedValue();
            // Resolving with true follows references, so resourceId names the colour resource that
            // getColorStateList loads.
            context.getTheme().resolveAttribute(android.R.attr.textColorPrimary, value, true);
            primaryColor = value.resourceId;
        }
        primaryText.setTextColor(ContextCompat.getColorStateList(context, primaryColor));
        if (secondaryColor == 0) {
            TypedValue value = new TypedValue();
            context.getTheme().resolveAttribute(android.R.attr.textColorTertiary, value, true);
            secondaryColor = value.resourceId;
        }
        secondaryText.setTextColor(ContextCompat.getColorStateList(context, secondaryColor));
    }
}
