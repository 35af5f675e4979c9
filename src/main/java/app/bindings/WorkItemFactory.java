/*
 * Picks the work-list class for an action type and hands it the location id, null when no location
 * is given. For the reproduction types it also passes one config source from the settings cache
 * and a fixed integer. The Context overload builds a new settings cache and reads the session's
 * current location before delegating, and forActionType simply forwards to it.
 */
package app.bindings;

import android.content.Context;

import app.livestock.ActionType;
import app.livestock.PrecautionaryTreatment;
import app.livestock.ReproductionPlannable;
import app.livestock.ReproductionWorkList;
import app.livestock.SurveyWorkItem;
import app.livestock.TreatmentWorkList;
import app.livestock.WorkItem;
import app.model.CustomerLocation;
import app.ui4.CustomerConfigCache;
import app.ui4.PenReminderKind;

/**
 * Creates the work list of an action type: its rows are limited to the given customer location (none: all), and the
 * reproduction lists read their lead times from the customer configuration's work-list settings.
 */
public final class WorkItemFactory {

    private WorkItemFactory() {
    }

    /**
     * Only the reproduction cases read settings. For example, PregnancyChecks at a location with
     * id 7 gives ReproductionWorkList(settings.pregnancyCheckWorkList, 7L, 2). A type missing from
     * the switch throws IllegalArgumentException, and a null type throws NullPointerException at
     * the switch.
     */
    public static WorkItem create(ActionType type, CustomerConfigCache settings, CustomerLocation location) {
        Long locationId = location == null ? null : location.getId();
        switch (type) {
            case ActiveTreatments:
                return new TreatmentWorkList(locationId);
            case PrecautionaryTreatments:
                return new PrecautionaryTreatment(locationId);
            case Insemination:
                return new ReproductionPlannable(settings.configStore, locationId, 1);
            case RepeatInsemination:
                return new ReproductionWorkList(settings.repeatInseminationWorkList, locationId, 3);
            case PregnancyChecks:
                return new ReproductionWorkList(settings.pregnancyCheckWorkList, locationId, 2);
            case MoveToFarrowing:
                return new ReproductionWorkList(settings.moveToFarrowingWorkList, locationId, 1);
            case Farrowing:
                return new ReproductionWorkList(settings.farrowingWorkList, locationId, 0);
            case Weaning:
                return new ReproductionWorkList(settings.weaningWorkList, locationId, 4);
            case HeatRegistration:
                return new ReproductionPlannable(settings.heatRegistrationWorkList, locationId, 0);
            case SurveyForms:
                // Survey forms ignore both the location and the settings.
                return new SurveyWorkItem(0, null);
            default:
                throw new IllegalArgumentException("Unknown work list type: " + type);
        }
    }

    /** The work list of type for the signed-in user's current location. */
    public static WorkItem create(Context context, ActionType type) {
        // Each call creates a fresh CustomerConfigCache rather than reusing one.
        return create(type, new CustomerConfigCache(context), PenReminderKind.session.getCurrentLocation(context));
    }

    public static WorkItem forActionType(Context context, ActionType type) {
        return create(context, type);
    }
}
