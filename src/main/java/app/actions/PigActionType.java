/*
 * Implements one pig action per instance, chosen by index: 0 abort, 1 addNote, 2 cull, 3
 * drugAdministration, 4 finishAffliction, 5 insemination, 6 markAsBreedingPig, 7 neuter, 8
 * performTreatment, 9 pregnancyCheck, 10 treatObservation, 11 registerObservation, and any other
 * value reportDeath, as getType spells out. Each overridden method except bindEntity switches on
 * that index, so one index needs a matching branch in all of them. newEntity creates the form
 * record that createView, applySelection, applyFilter and validate cast back to a per-index class.
 * validateNew checks one pig without writing anything. validate saves local rows and then queues
 * ApiAction records, linked to them with dependOn calls, for later sync.
 */
package app.actions;

import app.api.action.ApiActions;

import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.pig2.EntityQuery;
import app.db.ErrorMap;
import app.db.FieldRules;
import app.db.Model;
import app.db.ModelFinder;
import app.db.QueryBuilder;
import app.db.SqlFilter;
import app.db.ValidationException;

import app.farm.AfflictionRecord;
import app.farm.JsonRecord;
import app.farm.CullPigsObservation;
import app.farm.CullRemarkObservation;
import app.farm.DeathReport;
import app.farm.DrugEntryForm;
import app.farm.DrugUsageRecord;
import app.farm.InseminationRecord;
import app.farm.MessageRecord;
import app.farm.NeuterRecord;
import app.farm.ObservationRecord;
import app.farm.PenMoveRecord;
import app.farm.PregnancyRecord;
import app.farm.TreatmentObservation;
import app.farm.TreatmentStep;
import app.farm.WeightEntry;

import app.ui2.PigCardFragment;
import app.ui2.EntityTypeSelectionFragment;
import app.ui2.FinishAfflictionFragment;
import app.ui2.InseminationFragment;
import app.ui2.SexCountFragment;
import app.ui2.PigStatusFragment;

import app.farm.util.JsonHelpers;



import app.model.ApiAction;
import app.model.ApiToken;
import app.model.CustomerLocationEjaculate;
import app.model.DrugAdministration;
import app.model.Insemination;
import app.model.Note;
import app.model.Observation;
import app.model.ObservationProcess;
import app.model.Pen;
import app.model.Pig;
import app.model.PigCulling;
import app.model.PigGroup;
import app.model.PigObservation;
import app.model.PigTreatment;
import app.model.SowCardCycle;
import app.model.SyncedEntity;
import app.model.Treatment;
import app.model.WeightRecord;

import app.pens.PenSupport;


import app.validation.ActionRecorder;
import app.validation.ValidationError;
import app.results.ActionResults;

import app.core.UserSession;

import app.sync.action.SyncAction;
import app.sync.action.WeightSync;

import app.pig2.DatabaseTables;
import app.pig2.PigQuery;
import app.pig2.PigQuery2;
import app.pig2.PigQueries;

import app.farm.util.StringUtils;

import app.ui.binding.AbortActionBinding;
import app.ui.binding.AddNoteActionBinding;
import app.ui.binding.CullActionBinding;
import app.ui.binding.DrugAdministrationActionBinding;
import app.ui.binding.DrugAdministrationActionBindingImpl;
import app.ui.binding.FinishAfflictionActionBinding;
import app.ui.binding.InseminationActionBinding;
import app.ui.binding.MarkAsBreedingPigActionBinding;
import app.ui.binding.NeuterActionBinding;
import app.ui.binding.PerformTreatmentActionBinding;
import app.ui.binding.PerformTreatmentActionBindingImpl;
import app.ui.binding.PregnancyCheckActionBinding;
import app.ui.binding.RegisterObservationActionBinding;
import app.ui.binding.ReportDeathActionBinding;
import app.ui.binding.TreatObservationActionBinding;
import app.ui.binding.TreatObservationActionBindingImpl;

import app.ui4.PenReminderKind;


import android.content.ContentValues;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.e0_2;

import eu.renrinex.android.PigSelection;
import eu.renrinex.android.fragment.PerformActionSelectObservationFragment;
import eu.renrinex.android.fragment.PerformDrugAdministrationFragment;

import io.sentry.android.core.SentryLogcatAdapter;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.json.JSONObject;
import androidx.databinding.DataBindingUtil;
import eu.renrinex.android.R;

/**
 * Holds no state besides index; the same index is read by every switch below, and any value
 * outside 0 to 11 falls to the default branch of each switch, since no range check is made.
 */
public final class PigActionType implements ActionDefinition {
    /**
     * Set once by the constructor, without any range check.
     */
    public final int index;

    public PigActionType(int index) {
        this.index = index;
    }

    private final void prepareAbortSelection(PigSelection selection, JsonRecord data) {}

    private final void prepareAddNoteSelection(PigSelection selection, JsonRecord data) {}

    private final void prepareCullSelection(PigSelection selection, JsonRecord data) {}

    private final void prepareDrugAdministrationSelection(PigSelection selection, JsonRecord data) {}

    private final void prepareAfflictionSelection(PigSelection selection, JsonRecord data) {}

    private final void prepareInseminationSelection(PigSelection selection, JsonRecord data) {}

    private final void prepareBreedingSelection(PigSelection selection, JsonRecord data) {}

    private final void prepareNeuterSelection(PigSelection selection, JsonRecord data) {}

    private final void prepareTreatmentSelection(PigSelection selection, JsonRecord data) {}

    private final void preparePregnancyCheckSelection(PigSelection selection, JsonRecord data) {}

    /**
     * Runs treatObservation for one pig: resolves the chosen observation, reuses the pig's
     * matching unfinished PigObservation or creates one, optionally switches to or starts a
     * PigTreatment, records one DrugAdministration per drug entry, then finishes the treatment and
     * possibly the observation. Returns SAVE_FAILED when input is unusable or a save fails, and
     * null otherwise; rows saved before a failure stay saved. data must be a TreatmentObservation,
     * as newEntity returns for index 10.
     */
    private final ValidationError treatObservation(Context context, Model entity, JsonRecord data) {
        TreatmentObservation treat = (TreatmentObservation) data;
        ObservableField observationIdField = treat.observationId;
        // The id is unboxed only when set; an unset id leaves observation null and makes this a
        // free-text observation described by the remark alone.
        Number observationIdValue = (Long) observationIdField.get();
        Observation observation;
        if (observationIdValue != null) {
            long observationId = observationIdValue.longValue();
            observation = (Observation) DatabaseTables.EMPTY_TABLE.find(observationId);
        } else {
            observation = null;
        }
        boolean startTreatment;
        // A treatment can only start for a resolved observation; with free text, startTreatment
        // stays false even when the form asks for it, so no PigTreatment is created further down.
        if (treat.startTreatment.get() && observation != null) {
            startTreatment = true;
        } else {
            startTreatment = false;
        }
        Long treatmentId = treat.treatmentId.get();
        String remark = treat.remark.get();
        ValidationError saveFailed = ActionResults.SAVE_FAILED;
        // Two inputs are rejected before anything is written: an id that was given but found no
        // observation, and a missing observation with a null or blank remark. Example:
        // observationId null and remark "  " returns SAVE_FAILED; observationId null and remark
        // "limping" goes on.
        if (observation == null && (observationIdField.get() != null || remark == null || StringUtils.isBlank(remark))) {
            return saveFailed;
        }
        // One timestamp serves createdAt and any finishedAt set in this call, so a snapshot
        // observation is created and finished at the same instant.
        Date date = JsonHelpers.clock.now();
        PigQuery pigObservations = DatabaseTables.PIG_OBSERVATIONS;
        // Looks for an open PigObservation of this pig for the same observation, or without one
        // the same remark; when found it is reused and no new createPigEvent is queued, so
        // repeating the action does not open duplicates.
        QueryBuilder unfinished = pigObservations.unfinished();
        SqlFilter pigFilter = new SqlFilter("pigId");
        pigFilter.equalToValue(entity.getId());
        SqlFilter observationFilter;
        if (observation == null) {
            observationFilter = e0_2.h("remark", remark);
        } else {
            observationFilter = new SqlFilter("observationId");
            observationFilter.equalToValue(observation.getId());
        }
        PigObservation pigObservation = (PigObservation) pigObservations.first(
                unfinished.having(new SqlFilter[]{pigFilter, observationFilter}));
        if (pigObservation == null) {
            pigObservation = new PigObservation();
            pigObservation.setSyncId(null);
            pigObservation.put(date, "createdAt");
            pigObservation.setObservationId(observation != null ? observation.getId() : null);
            pigObservation.put(entity.getId().longValue(), "pigId");
            // A started treatment, or any duration type other than snapshot, leaves finishedAt
            // null, which keeps the row visible to unfinished() on the next call.
            Date finishedAt;
            // snapshot observations without a treatment are finished right away
            if (!startTreatment && Objects.equals(observation != null ? observation.getDurationType() : null, "snapshot")) {
                finishedAt = date;
            } else {
                finishedAt = null;
            }
            pigObservation.put(finishedAt, "finishedAt");
            pigObservation.put(remark, "remark");
            // On a failed save the error map is logged and the method returns before any ApiAction
            // is queued for this observation.
            ErrorMap errors = pigObservation.trySave(false, true);
            if (errors != null) {
                SentryLogcatAdapter.e("treatObservation", "Saving pigObservation failed", new ValidationException(errors).fillInStackTrace());
                return saveFailed;
            }
            // Only a newly created observation is announced; a reused one was queued when it was
            // first created.
            ApiActions.createPigEvent(context, pigObservation);
        }
        PigTreatment pigTreatment;
        // Treatment handling needs both startTreatment and a treatmentId; without either,
        // pigTreatment stays null and drug entries are recorded against the observation only.
        if (startTreatment && treatmentId != null) {
            ModelFinder activeTreatments = pigObservation.treatments().active();
            pigTreatment = (PigTreatment) activeTreatments.first(activeTreatments);
            // An active treatment for a different treatmentId is finished, and its finish queued,
            // before the new one is created. Example: active treatment 3 with form treatmentId 5
            // finishes 3 and creates 5; an active treatment 5 would be kept as is.
            if (pigTreatment != null && ((Long) pigTreatment.get("treatmentId")).longValue() != treatmentId.longValue()) {
                pigTreatment.change(JsonHelpers.clock.now(), "finishedAt");
                ApiActions.finishPigTreatment(context, pigTreatment);
                pigTreatment = null;
            }
            if (pigTreatment == null) {
                pigTreatment = new PigTreatment();
                pigTreatment.put(date, "createdAt");
                pigTreatment.put(pigObservation.getId(), "pigObservationId");
                pigTreatment.put(treatmentId, "treatmentId");
                pigTreatment.put(entity.getId().longValue(), "pigId");
                // The new PigTreatment is tied to the observation through pigObservationId; a
                // failed save returns SAVE_FAILED, leaving the observation and any earlier finish
                // in place.
                ErrorMap errors = pigTreatment.trySave(false, false);
                if (errors != null) {
                    SentryLogcatAdapter.e("treatObservation", "Saving pigTreatment failed", new ValidationException(errors).fillInStackTrace());
                    return saveFailed;
                }
                ApiActions.createPigTreatment(context, pigTreatment);
            }
        } else {
            pigTreatment = null;
        }
        // finish starts from the form value but is forced true below when the chosen step matches
        // the last step.
        boolean finish = treat.finish.get();
        Long stepId;
        if (pigTreatment != null) {
            // A Treatment holding only its _id is enough for the steps() queries; it is not loaded
            // or saved here.
            Treatment treatment = new Treatment();
            treatment.put(treatmentId, "_id");
            stepId = treat.treatmentStepId.get();
            // Without a chosen step, the first row returned by steps() is used.
            if (stepId == null) {
                stepId = treatment.steps().firstLongOf("treatmentSteps", "_id");
            }
            // reaching the last step finishes the treatment
            if (!finish && Objects.equals(stepId, treatment.steps().orderBy(null, "position", 2, false).firstLongOf("treatmentSteps", "_id"))) {
                finish = true;
            }
        } else {
            stepId = null;
        }
        // Each drug entry becomes its own DrugAdministration carrying pig, observation, treatment
        // (or null) and step; insert() is used instead of trySave, so no ErrorMap is checked and
        // the loop never stops early.
        Iterator iterator = treat.drugEntries.iterator();
        while (iterator.hasNext()) {
            DrugAdministration drugAdministration = ((DrugEntryForm) iterator.next()).createDrugAdministration();
            drugAdministration.put(entity.getId().longValue(), "pigId");
            drugAdministration.put(pigObservation.getId(), "pigObservationId");
            drugAdministration.put(pigTreatment != null ? pigTreatment.getId() : null, "pigTreatmentId");
            drugAdministration.put(stepId, "treatmentStepId");
            drugAdministration.insert();
            ApiActions.createDrugAdministration(context, drugAdministration);
        }
        // Finishing ends the treatment, then the observation only if it is still open and its
        // duration type is "finite"; snapshot rows were finished at creation and other types stay
        // open. Every path past the input checks returns null, meaning success.
        if (pigTreatment != null && finish) {
            pigTreatment.change(date, "finishedAt");
            ApiActions.finishPigTreatment(context, pigTreatment);
            if ((Date) pigObservation.get("finishedAt") != null) {
                return null;
            }
            if (Objects.equals(observation != null ? observation.getDurationType() : null, "finite")) {
                pigObservation.change(date, "finishedAt");
                ApiActions.finishPigObservation(context, pigObservation);
                return null;
            }
        }
        return null;
    }

    /**
     * Records registerObservation for one pig: a non-Pig gets UNSUPPORTED_ENTITY, a chosen
     * observation already open for the pig is left alone with a null result, and otherwise a new
     * PigObservation is saved and announced with createPigEvent. Free-text entries with no
     * observation id skip the duplicate check, so each call adds a row.
     */
    private final ValidationError registerObservation(Context context, Model entity, JsonRecord data) {
        ObservationRecord record = (ObservationRecord) data;
        if (!(entity instanceof Pig)) {
            return ActionResults.UNSUPPORTED_ENTITY;
        }
        Number observationIdValue = (Long) record.observationId.get();
        Observation observation;
        if (observationIdValue != null) {
            long observationId = observationIdValue.longValue();
            observation = (Observation) DatabaseTables.EMPTY_TABLE.find(observationId);
        } else {
            observation = null;
        }
        if (observation != null) {
            PigQuery unfinished = DatabaseTables.PIG_OBSERVATIONS.unfinished();
            QueryBuilder query = unfinished.forPig(entity.getId().longValue());
            long observationId = observation.getId().longValue();
            SqlFilter observationFilter = new SqlFilter("pigObservations", "observationId");
            observationFilter.equalToValue(observationId);
            FieldRules selected = ModelFinder.select(query.having(new SqlFilter[]{observationFilter}), "pigObservations");
            // the observation is already open for this pig
            if (new PigQuery(selected, 12).exists()) {
                return null;
            }
        }
        // The remark is stored for both chosen and free-text observations.
        PigObservation pigObservation = new PigObservation();
        pigObservation.put(entity.getId().longValue(), "pigId");
        pigObservation.setObservationId(observation != null ? observation.getId() : null);
        pigObservation.put((String) record.remark.get(), "remark");
        // Snapshot observations are created already finished unless keepActive is exactly TRUE;
        // null counts as false. Example: snapshot with keepActive null sets createdAt and
        // finishedAt to now, while keepActive TRUE leaves both unset here.
        if (Objects.equals(observation != null ? observation.getDurationType() : null, "snapshot")
                && !Objects.equals(record.keepActive.get(), Boolean.TRUE)) {
            Date date = JsonHelpers.clock.now();
            pigObservation.put(date, "createdAt");
            pigObservation.put(date, "finishedAt");
        }
        // A failed save is logged with its errors and returns SAVE_FAILED before the event is
        // queued.
        ErrorMap errors = pigObservation.trySave(false, false);
        if (errors != null) {
            SentryLogcatAdapter.e("PerformAction", "Could not save observation:\n" + errors);
            return ActionResults.SAVE_FAILED;
        }
        ApiActions.createPigEvent(context, pigObservation);
        return null;
    }

    /**
     * Shared pre-check used both by validateNew and by validate for index 3: a Pig that is not
     * removed passes with null, a removed Pig gets PIG_REMOVED, and any other entity is logged and
     * gets UNSUPPORTED_ENTITY.
     */
    public static ValidationError checkDrugAdministration(Model entity) {
        if (entity instanceof Pig) {
            if (((Pig) entity).isRemoved()) {
                return ActionResults.PIG_REMOVED;
            }
            return null;
        }
        SentryLogcatAdapter.e(StringUtils.logTag(24, "drugAdministration"),
                "entity is not an instance of Pig (actual: " + entity.getClass().getName() + ")");
        return ActionResults.UNSUPPORTED_ENTITY;
    }

    /**
     * Notes accept pigs, pens and pig groups; the same check runs in validateNew and before a note
     * is saved in validate, and getLabelFor chooses among these same three kinds.
     */
    public static ValidationError checkNote(Model entity) {
        if (!(entity instanceof Pig) && !(entity instanceof Pen) && !(entity instanceof PigGroup)) {
            SentryLogcatAdapter.e("addNote",
                    "entity is not an instance of Pig, Pen, or PigGroup (actual: " + entity.getClass().getName() + ")");
            return ActionResults.UNSUPPORTED_ENTITY;
        }
        return null;
    }

    /**
     * Checks run in the order removed, inactive, not weaned, so a removed unweaned pig reports
     * PIG_REMOVED rather than ERROR_3. Passing pigs are weaned, active and present, which fits the
     * weaned-female list applyFilter builds for index 5.
     */
    public static ValidationError checkInsemination(Model entity) {
        if (entity instanceof Pig) {
            Pig pig = (Pig) entity;
            if (pig.isRemoved()) {
                return ActionResults.PIG_REMOVED;
            }
            if (pig.isInactive()) {
                return ActionResults.PIG_INACTIVE;
            }
            if (!pig.isWeaned()) {
                return ErrorDescriptorRegistry.ERROR_3;
            }
            return null;
        }
        SentryLogcatAdapter.e("insemination", "entity is not an instance of Pig (actual: " + entity.getClass().getName() + ")");
        return ActionResults.UNSUPPORTED_ENTITY;
    }

    /**
     * Unlike the other checks, inactive pigs pass here. A non-Pig entity returns
     * UNSUPPORTED_ENTITY without the SentryLogcatAdapter call.
     */
    public static ValidationError checkBreedingMark(Model entity) {
        // Order decides the reported error: removed first, then not weaned (ERROR_4), then already
        // a breeding pig (ALREADY_DONE).
        if (entity instanceof Pig) {
            Pig pig = (Pig) entity;
            if (pig.isRemoved()) {
                return ActionResults.PIG_REMOVED;
            }
            if (!pig.isWeaned()) {
                return ErrorDescriptorRegistry.ERROR_4;
            }
            if (pig.isBreedingPig()) {
                return ActionResults.ALREADY_DONE;
            }
            return null;
        }
        return ActionResults.UNSUPPORTED_ENTITY;
    }

    /**
     * A pregnancy check needs a current insemination with no litter, not aborted, and dated on or
     * after the cutoff from JsonHelpers.pastDate(115, 6); applyFilter for index 9 uses the same
     * cutoff, so pigs it lists pass this date test.
     */
    public static ValidationError checkPregnancyCheck(Model entity) {
        if (entity instanceof Pig) {
            Pig pig = (Pig) entity;
            if (pig.isRemoved()) {
                return ActionResults.PIG_REMOVED;
            }
            if (pig.isInactive()) {
                return ActionResults.PIG_INACTIVE;
            }
            Insemination insemination = pig.getCurrentInsemination();
            // ERROR_8 covers both a missing insemination and one older than the cutoff, because
            // both fall through to this value.
            ValidationError noInsemination = ErrorDescriptorRegistry.ERROR_8;
            if (insemination != null) {
                if (insemination.hasLitter()) {
                    return ErrorDescriptorRegistry.ERROR_10;
                }
                if (insemination.isAborted()) {
                    return ErrorDescriptorRegistry.ERROR_9;
                }
                // before() is negated, so an insemination exactly at the cutoff still passes.
                if (!insemination.getInseminatedOn().before(JsonHelpers.pastDate(115, 6))) {
                    return null;
                }
            }
            return noInsemination;
        }
        SentryLogcatAdapter.e("pregnancyCheck", "entity is not an instance of Pig (actual: " + entity.getClass().getName() + ")");
        return ActionResults.UNSUPPORTED_ENTITY;
    }

    /**
     * Each summary view below inflates its own layout without attaching it to the FrameLayout,
     * sets the cast form record as the binding model and returns the root; the record class must
     * be the one newEntity returns for the same index, or the cast throws ClassCastException.
     */
    private final View createAbortView(LayoutInflater inflater, FrameLayout layout, JsonRecord data) {
        CullRemarkObservation abort = (CullRemarkObservation) data;
        AbortActionBinding binding = (AbortActionBinding) DataBindingUtil.inflate(inflater, R.layout.action_summary_abort, layout, false);
        binding.setModel(abort);
        return binding.getRoot();
    }

    private final View createAddNoteView(LayoutInflater inflater, FrameLayout layout, JsonRecord data) {
        MessageRecord message = (MessageRecord) data;
        AddNoteActionBinding binding = (AddNoteActionBinding) DataBindingUtil.inflate(inflater, R.layout.action_summary_add_note, layout, false);
        binding.setModel(message);
        return binding.getRoot();
    }

    private final View createCullView(LayoutInflater inflater, FrameLayout layout, JsonRecord data) {
        CullPigsObservation cull = (CullPigsObservation) data;
        CullActionBinding binding = (CullActionBinding) DataBindingUtil.inflate(inflater, R.layout.action_summary_cull, layout, false);
        binding.setModel(cull);
        return binding.getRoot();
    }

    /**
     * Instead of a setter, the model is put on the generated implementation by hand: drugs is
     * registered in observable slot 0 so its changes rebind the view, the field is set, dirty bit
     * 1 is raised while holding the binding's lock, then a property change and a rebind are
     * requested.
     */
    private final View createDrugAdministrationView(LayoutInflater inflater, FrameLayout layout, JsonRecord data) {
        DrugUsageRecord drugs = (DrugUsageRecord) data;
        ViewDataBinding binding = (DrugAdministrationActionBinding) DataBindingUtil.inflate(inflater, R.layout.action_summary_drug_administration, layout, false);
        DrugAdministrationActionBindingImpl impl = (DrugAdministrationActionBindingImpl) binding;
        impl.updateRegistration(0, drugs);
        impl.model = drugs;
        synchronized (impl) {
            impl.dirtyFlags |= 1L;
        }
        impl.notifyPropertyChanged(33);
        impl.requestRebind();
        return binding.getRoot();
    }

    private final View createFinishAfflictionView(LayoutInflater inflater, FrameLayout layout, JsonRecord data) {
        AfflictionRecord affliction = (AfflictionRecord) data;
        FinishAfflictionActionBinding binding = (FinishAfflictionActionBinding) DataBindingUtil.inflate(inflater, R.layout.action_summary_finish_affliction, layout, false);
        binding.setModel(affliction);
        View view = binding.getRoot();
        return view;
    }

    private final View createInseminationView(LayoutInflater inflater, FrameLayout layout, JsonRecord data) {
        InseminationRecord insemination = (InseminationRecord) data;
        InseminationActionBinding binding = (InseminationActionBinding) DataBindingUtil.inflate(inflater, R.layout.action_summary_insemination, layout, false);
        binding.setModel(insemination);
        return binding.getRoot();
    }

    private final View createMarkAsBreedingPigView(LayoutInflater inflater, FrameLayout layout, JsonRecord data) {
        PenMoveRecord breeding = (PenMoveRecord) data;
        MarkAsBreedingPigActionBinding binding = (MarkAsBreedingPigActionBinding) DataBindingUtil.inflate(inflater, R.layout.action_summary_mark_breeding_pigs, layout, false);
        binding.setModel(breeding);
        return binding.getRoot();
    }

    private final View createNeuterView(LayoutInflater inflater, FrameLayout layout, JsonRecord data) {
        NeuterRecord neuter = (NeuterRecord) data;
        NeuterActionBinding binding = (NeuterActionBinding) DataBindingUtil.inflate(inflater, R.layout.action_summary_neuter, layout, false);
        binding.setModel(neuter);
        return binding.getRoot();
    }

    /**
     * Same manual binding steps as the drug administration view, with the TreatmentStep registered
     * in slot 0 and dirty bit 1.
     */
    private final View createPerformTreatmentView(LayoutInflater inflater, FrameLayout layout, JsonRecord data) {
        TreatmentStep treatment = (TreatmentStep) data;
        ViewDataBinding binding = (PerformTreatmentActionBinding) DataBindingUtil.inflate(inflater, R.layout.action_summary_perform_treatment, layout, false);
        PerformTreatmentActionBindingImpl impl = (PerformTreatmentActionBindingImpl) binding;
        impl.updateRegistration(0, treatment);
        impl.model = treatment;
        synchronized (impl) {
            impl.dirtyFlags |= 1L;
        }
        impl.notifyPropertyChanged(33);
        impl.requestRebind();
        return binding.getRoot();
    }

    private final View createPregnancyCheckView(LayoutInflater inflater, FrameLayout layout, JsonRecord data) {
        PregnancyRecord pregnancy = (PregnancyRecord) data;
        PregnancyCheckActionBinding binding = (PregnancyCheckActionBinding) DataBindingUtil.inflate(inflater, R.layout.action_summary_pregnancy_check, layout, false);
        binding.setModel(pregnancy);
        return binding.getRoot();
    }

    private final View createTreatObservationView(LayoutInflater inflater, FrameLayout layout, JsonRecord data) {
        TreatmentObservation treat = (TreatmentObservation) data;
        ViewDataBinding binding = (TreatObservationActionBinding) DataBindingUtil.inflate(inflater, R.layout.action_summary_affliction, layout, false);
        TreatObservationActionBindingImpl impl = (TreatObservationActionBindingImpl) binding;
        // Here the record goes into observable slot 1 with dirty bit 2, unlike slot 0 and bit 1 in
        // the two other hand-bound views; slot and bit belong to this particular binding class.
        impl.updateRegistration(1, treat);
        impl.model = treat;
        synchronized (impl) {
            impl.dirtyFlags |= 2L;
        }
        impl.notifyPropertyChanged(33);
        impl.requestRebind();
        View view = binding.getRoot();
        return view;
    }

    private final View createRegisterObservationView(LayoutInflater inflater, FrameLayout layout, JsonRecord data) {
        ObservationRecord record = (ObservationRecord) data;
        RegisterObservationActionBinding binding = (RegisterObservationActionBinding) DataBindingUtil.inflate(inflater, R.layout.action_summary_anomaly, layout, false);
        binding.setModel(record);
        View view = binding.getRoot();
        return view;
    }

    private final void prepareTreatObservationSelection(PigSelection selection, JsonRecord data) {}

    private final void prepareObservationSelection(PigSelection selection, JsonRecord data) {}

    /**
     * Dispatches to the summary view for this index; the default branch builds the death report
     * view inline.
     */
    @Override
    public final View createView(LayoutInflater inflater, FrameLayout layout, JsonRecord data) {
        switch (index) {
            case 0:
                return createAbortView(inflater, layout, data);
            case 1:
                return createAddNoteView(inflater, layout, data);
            case 2:
                return createCullView(inflater, layout, data);
            case 3:
                return createDrugAdministrationView(inflater, layout, data);
            case 4:
                return createFinishAfflictionView(inflater, layout, data);
            case 5:
                return createInseminationView(inflater, layout, data);
            case 6:
                return createMarkAsBreedingPigView(inflater, layout, data);
            case 7:
                return createNeuterView(inflater, layout, data);
            case 8:
                return createPerformTreatmentView(inflater, layout, data);
            case 9:
                return createPregnancyCheckView(inflater, layout, data);
            case 10:
                return createTreatObservationView(inflater, layout, data);
            case 11:
                return createRegisterObservationView(inflater, layout, data);
            default:
                {
                    DeathReport death = (DeathReport) data;
                    ReportDeathActionBinding binding = (ReportDeathActionBinding) DataBindingUtil.inflate(inflater, R.layout.action_summary_death_report, layout, false);
                    binding.setDeathType(death.deathType.get());
                    Long observationId = death.observationId.get();
                    // The observation is looked up only when the report names one; otherwise none
                    // is set on the binding.
                    if (observationId != null) {
                        binding.setObservation((Observation) DatabaseTables.EMPTY_TABLE.find(observationId));
                    }
                    return binding.getRoot();
                }
        }
    }

    @Override
    public final void bindEntity(JsonRecord data) {
        // no action binds extra data
    }

    /**
     * Returns the text resource for this index; any index outside 0 to 11 gets the last one.
     */
    @Override
    public final CharSequence getTitle(Context context) {
        switch (index) {
            case 0:
                return context.getText(2131886107);
            case 1:
                return context.getText(2131886127);
            case 2:
                return context.getText(2131887740);
            case 3:
                return context.getText(2131886820);
            case 4:
                return context.getText(2131887075);
            case 5:
                return context.getText(2131887176);
            case 6:
                return context.getText(2131887308);
            case 7:
                return context.getText(2131887439);
            case 8:
                return context.getText(2131888621);
            case 9:
                return context.getText(2131887979);
            case 10:
                return context.getText(2131888045);
            case 11:
                return context.getText(2131888049);
            default:
                return context.getText(2131888071);
        }
    }

    /**
     * Creates the empty form record for this index; createView, applySelection, applyFilter and
     * validate cast data back to exactly this class, so a different class there would throw
     * ClassCastException.
     */
    @Override
    public final JsonRecord newEntity() {
        switch (index) {
            case 0:
                return new CullRemarkObservation();
            case 1:
                return new MessageRecord();
            case 2:
                return new CullPigsObservation();
            case 3:
                return new DrugUsageRecord();
            case 4:
                return new AfflictionRecord();
            case 5:
                return new InseminationRecord();
            case 6:
                return new PenMoveRecord();
            case 7:
                return new NeuterRecord();
            case 8:
                return new TreatmentStep();
            case 9:
                return new PregnancyRecord();
            case 10:
                return new TreatmentObservation();
            case 11:
                return new ObservationRecord();
            default:
                return new DeathReport();
        }
    }

    /**
     * Indexes 2, 6, 8, 10 and the default return fixed non-zero constants and all others return 0;
     * none of the values is computed from anything in this class.
     */
    @Override
    public final int getPriority() {
        switch (index) {
            case 0:
                return 0;
            case 1:
                return 0;
            case 2:
                return 2131689480;
            case 3:
                return 0;
            case 4:
                return 0;
            case 5:
                return 0;
            case 6:
                return 2131689485;
            case 7:
                return 0;
            case 8:
                return 2131689493;
            case 9:
                return 0;
            case 10:
                return 2131689503;
            case 11:
                return 0;
            default:
                return 2131689495;
        }
    }

    /**
     * Only drugAdministration (index 3) prefills its form from the selected pigs; every other
     * index returns without touching data.
     */
    @Override
    public final void applySelection(PigSelection selection, JsonRecord data) {
        switch (index) {
            case 3:
                {
                    DrugUsageRecord drugs = (DrugUsageRecord) data;
                    QueryBuilder drugAdministrations = DatabaseTables.DRUG_ADMINISTRATIONS;
                    SqlFilter pigFilter = new SqlFilter("drugAdministrations", "pigId");
                    // Restricts to administrations of the selected pigs by feeding the selection's
                    // pig ids in as a subquery.
                    pigFilter.inSubquery(selection.getModel().addTableColumns("pigs", false, new String[]{"_id"}));
                    SqlFilter createdFilter = new SqlFilter("createdAt");
                    // Only administrations newer than the JsonHelpers.pastDate(21, 5) cutoff and
                    // not tied to a treatment count, which matches the stand-alone rows validate
                    // writes for index 3 with pigTreatmentId null.
                    createdFilter.greaterThanTimestamp(JsonHelpers.pastDate(21, 5));
                    SqlFilter treatmentFilter = new SqlFilter("pigTreatmentId");
                    treatmentFilter.isNull();
                    QueryBuilder recent = drugAdministrations.having(new SqlFilter[]{pigFilter, createdFilter, treatmentFilter}).distinct();
                    Long[] drugIds = recent.pluckLongsOf("drugAdministrations", "drugId");
                    // preselect the drug when all selected pigs recently got the same one
                    if (drugIds.length == 1) {
                        drugs.getEntry(0).setDrugId(drugIds[0]);
                        // The quantity is prefilled only when there is also exactly one distinct
                        // non-null quantity. Example: all pigs got drug 4, some at 2.0 and some at
                        // 2.5, so drug 4 is preselected and the quantity is left as it was.
                        Double[] quantities = recent.pluckQuantities();
                        if (quantities.length == 1 && quantities[0] != null) {
                            drugs.getEntry(0).setQuantity(quantities[0].floatValue());
                        }
                    }
                    break;
                }
            default:
                return;
        }
    }

    /**
     * Performs the action on one entity and returns null on success or a ValidationError. The
     * three locals are reused as the running result in several branches, so notPig or saveFailed
     * may end up holding null or an unrelated error. Local rows are saved before ApiAction records
     * are queued, and a failed save returns early while keeping what was already written.
     */
    @Override
    public final ValidationError validate(Context context, Model entity, JsonRecord data) {
        ValidationError incomplete = ActionResults.INCOMPLETE;
        ValidationError notPig = ActionResults.UNSUPPORTED_ENTITY;
        ValidationError saveFailed = ActionResults.SAVE_FAILED;
        switch (index) {
            case 0:
                {
                    CullRemarkObservation abort = (CullRemarkObservation) data;
                    // Abort only checks that a pig has a current insemination; removed and
                    // inactive pigs are turned away by validateNew for index 0, not here. No
                    // insemination gives ERROR_0 and a non-Pig keeps UNSUPPORTED_ENTITY.
                    if (entity instanceof Pig) {
                        Insemination insemination = ((Pig) entity).getCurrentInsemination();
                        if (insemination == null) {
                            notPig = ErrorDescriptorRegistry.ERROR_0;
                        } else {
                            // An already aborted insemination is left unchanged and still counts
                            // as success, so repeating the action queues nothing new.
                            if (!insemination.isAborted()) {
                                insemination.put(JsonHelpers.clock.now(), "abortedAt");
                                insemination.put((String) abort.remark.get(), "abortionRemark");
                                if (insemination.trySave(false, true) != null) {
                                    return saveFailed;
                                }
                                ApiActions.updateInseminationAbortion(context, insemination);
                            }
                            notPig = null;
                        }
                    }
                    return notPig;
                }
            case 1:
                {
                    // addNote: an entity that fails checkNote returns that error; a blank message
                    // is logged and returns SAVE_FAILED, as does a failed note save, because
                    // saveFailed is cleared only once the sync action is fully wired.
                    MessageRecord message = (MessageRecord) data;
                    ValidationError check = checkNote(entity);
                    if (check != null) {
                        saveFailed = check;
                    } else {
                        String text = message.message.get();
                        if (StringUtils.isBlank(text)) {
                            SentryLogcatAdapter.e("addNote", "Message is blank");
                        } else {
                            Note note = new Note();
                            note.setNotable((SyncedEntity) entity);
                            note.put(text, "message");
                            note.put(message.important.get(), "important");
                            if (note.trySave(false, false) == null) {
                                com.google.android.gms.common.GoogleSignatureVerifier.getInstance(context);
                                ApiToken token = PenReminderKind.session.getApiToken(context);
                                String notableType = (String) note.get("notableType");
                                SyncedEntity notable;
                                String typeName;
                                // notableType is whatever setNotable stored; the group spelling
                                // "pigGroup" is sent as "PigGroup" in notable_type, and an unknown
                                // type throws IllegalStateException after the note is already
                                // saved.
                                switch (notableType) {
                                    case "pigGroup":
                                        notable = SyncAction.loadEntity(DatabaseTables.PIG_GROUPS, (Long) note.get("notableId"));
                                        typeName = "PigGroup";
                                        break;
                                    case "Pen":
                                        notable = SyncAction.loadEntity(DatabaseTables.PENS, (Long) note.get("notableId"));
                                        typeName = "Pen";
                                        break;
                                    case "Pig":
                                        notable = SyncAction.loadEntity(DatabaseTables.PIGS, (Long) note.get("notableId"));
                                        typeName = "Pig";
                                        break;
                                    default:
                                        {
                                            String error = app.databinding.adapters.ViewUtils.concat(new StringBuilder("Notable '"),
                                                    (String) note.get("notableType"), "' not implemented");
                                            throw new IllegalStateException(error);
                                        }
                                }
                                // Payload shape is {"note": {notable_type, notable_id, message,
                                // important, created_at}}, with notable_id taken from the
                                // notable's syncId.
                                JSONObject object = new JSONObject();
                                JsonHelpers.put(object, "notable_type", typeName);
                                JsonHelpers.put(object, "notable_id", notable.getSyncId());
                                JsonHelpers.put(object, "message", (String) note.get("message"));
                                Boolean important = (Boolean) note.get("important");
                                JsonHelpers.put(object, "important", important);
                                JsonHelpers.putTimestamp(object, "created_at", (Date) note.get("createdAt"));
                                JSONObject object1 = new JSONObject();
                                JsonHelpers.put(object1, "note", object);
                                ApiAction action = e0_2.f("type", "leeo/v2/createNote", token);
                                action.put(object1.toString(), "data");
                                action.insert();
                                action.dependOn(note, null);
                                // The action depends on the note and on its notable: a Pig through
                                // dependOnPig on notable_id, a PigGroup on its createPigGroup
                                // action, and anything else, such as a Pen, through plain
                                // dependOn. In that last case an entity without syncId is
                                // reported, the dependency is still added, and the branch returns
                                // null directly.
                                if (notable instanceof Pig) {
                                    action.dependOnPig((Pig) notable, "notable_id");
                                } else {
                                    if (!(notable instanceof PigGroup)) {
                                        if (notable.getSyncId() == null) {
                                            String error = "Depending on " + notable.getTypeName() + " is not implemented!";
                                            JsonHelpers.reportError(new IllegalStateException(error).fillInStackTrace(), true);
                                        }
                                        action.dependOn(notable, null);
                                        return null;
                                    }
                                    action.dependOnAction("leeo/v2/createPigGroup", notable, "notable_id");
                                }
                                saveFailed = null;
                            }
                        }
                    }
                    return saveFailed;
                }
            case 2:
                {
                    // cull: a culling that already exists for this pig and reason turns the whole
                    // branch into a no-op that still returns null, so repeating the action neither
                    // saves nor queues anything.
                    CullPigsObservation cull = (CullPigsObservation) data;
                    if (entity instanceof Pig) {
                        QueryBuilder cullings = DatabaseTables.PIG_CULLINGS;
                        SqlFilter pigFilter = new SqlFilter("pigId");
                        pigFilter.equalToValue(entity.getId());
                        SqlFilter reasonFilter = new SqlFilter("reasonId");
                        reasonFilter.equalTo(cull.reason.get());
                        if (!cullings.having(new SqlFilter[]{pigFilter, reasonFilter}).exists()) {
                            PigCulling culling = new PigCulling();
                            Long pigId = entity.getId();
                            culling.put(pigId, "pigId");
                            culling.put(StringUtils.nullIfBlank(cull.remark.get()), "comment");
                            culling.put((Date) cull.culledOn.get(), "culledOn");
                            Long reasonId = cull.reason.get();
                            // Reason 0 is treated like no reason and stored as null.
                            if (reasonId != null && reasonId.longValue() != 0L) {
                                culling.put(reasonId, "reasonId");
                            } else {
                                culling.put(null, "reasonId");
                            }
                            // A failed culling save returns before the pig is moved or removed.
                            if (culling.trySave(false, false) != null) {
                                return saveFailed;
                            }
                            boolean removeFromFarm = cull.removeFromFarm.get();
                            boolean move = cull.move.get();
                            Long penId = cull.penId.get();
                            Long previousPenId;
                            // Three outcomes: removeFromFarm clears room and location and sets
                            // removedAt to the culling's createdAt; move with a pen sets room and
                            // pen; otherwise the pig stays put. previousPenId keeps the old pen
                            // only in the first two cases, for the from dependency below.
                            // saveOrThrow is not caught, so a failure there leaves the culling
                            // saved and propagates.
                            if (removeFromFarm) {
                                Pig pig = (Pig) entity;
                                previousPenId = pig.getPenId();
                                pig.setRoomId(null);
                                pig.put((Date) culling.get("createdAt"), "removedAt");
                                PenSupport.updateLocation(pig, null, null);
                                pig.saveOrThrow();
                            } else if (move && penId != null) {
                                Pig pig = (Pig) entity;
                                previousPenId = pig.getPenId();
                                // A Pen with only its _id set supplies the room id of the target
                                // pen.
                                Pen pen = new Pen();
                                pen.put(penId, "_id");
                                pig.setRoomId(pen.getRoomId());
                                pig.setPenId(penId);
                                pig.saveOrThrow();
                            } else {
                                previousPenId = null;
                            }
                            ApiToken token = PenReminderKind.session.getApiToken(context);
                            WeightEntry weight = cull.weight.get();
                            // Weight is recorded only with registerWeight set and an entry
                            // present; it takes the culling's createdAt and is weighed now, and a
                            // failed weight save only skips its request without failing the cull.
                            if (cull.registerWeight.get() && weight != null) {
                                WeightRecord weightRecord = new WeightRecord();
                                Long weighedPigId = entity.getId();
                                weightRecord.put(weighedPigId, "pigId");
                                weightRecord.setWeight(weight.weight);
                                weightRecord.put(weight.entryType, "entryType");
                                weightRecord.put("normal", "type");
                                weightRecord.put((Date) culling.get("createdAt"), "createdAt");
                                weightRecord.put(JsonHelpers.clock.now(), "weighedOn");
                                if (weightRecord.trySave(false, false) == null) {
                                    WeightSync.createWeightRequest(token, weightRecord, true);
                                }
                            }
                            // targetPenId is null when the pig leaves the farm and otherwise the
                            // form's penId, whether or not move was set.
                            Long targetPenId;
                            if (removeFromFarm) {
                                targetPenId = null;
                            } else {
                                targetPenId = penId;
                            }
                            if (!removeFromFarm && penId == null) {
                                previousPenId = null;
                            }
                            JSONObject object = new JSONObject();
                            JsonHelpers.putTimestamp(object, "registered_at", JsonHelpers.clock.now());
                            JsonHelpers.putDate(object, "culled_on", (Date) culling.get("culledOn"));
                            // Reason id resolution: no reason sends JSON null; an observation row
                            // with a syncId sends reason_id; otherwise the cullReasons row whose
                            // ReplacementObservationId equals the local reason id supplies
                            // cull_reason_id instead.
                            if ((Long) culling.get("reasonId") == null) {
                                JsonHelpers.put(object, "reason_id", JSONObject.NULL);
                            } else {
                                QueryBuilder observations = DatabaseTables.EMPTY_TABLE;
                                SqlFilter idFilter = new SqlFilter("_id");
                                idFilter.equalToValue((Long) culling.get("reasonId"));
                                String syncId = observations.having(new SqlFilter[]{idFilter}).firstString("syncId");
                                if (syncId != null) {
                                    JsonHelpers.put(object, "reason_id", syncId);
                                } else {
                                    QueryBuilder cullReasons = e0_2.l("cullReasons");
                                    SqlFilter replacementFilter = new SqlFilter("cullReasons", "ReplacementObservationId");
                                    replacementFilter.equalToValue((Long) culling.get("reasonId"));
                                    SqlFilter[] filters = {replacementFilter};
                                    ArrayList arguments = (ArrayList) cullReasons.whereArgs;
                                    // appendFilters writes the filter into the builder's own
                                    // whereClause and whereArgs, and its result is not used, so
                                    // the following firstStringOf runs with that filter in place.
                                    QueryBuilder.appendFilters((StringBuilder) cullReasons.whereClause, arguments, filters, true);
                                    JsonHelpers.put(object, "cull_reason_id", cullReasons.firstStringOf("cullReasons", "syncId"));
                                }
                            }
                            JsonHelpers.put(object, "comment", (String) culling.get("comment"));
                            // Removal sends remove_from_customer true; otherwise a target pen
                            // sends moved_to_id as that pen's syncId, and with neither the payload
                            // carries no location field.
                            if (removeFromFarm) {
                                JsonHelpers.put(object, "remove_from_customer", Boolean.TRUE);
                            } else if (targetPenId != null) {
                                JsonHelpers.put(object, "moved_to_id",
                                        DatabaseTables.PENS.having(new SqlFilter[]{e0_2.g(targetPenId, "pens", "_id")}).firstStringOf("pens", "syncId"));
                            }
                            JSONObject object1 = new JSONObject();
                            JsonHelpers.put(object1, "pig", object);
                            ApiAction action = e0_2.f("type", "leeo/v2/createPigCulling", token);
                            e0_2.w(object1, action, "data");
                            action.dependOnPig((Pig) SyncAction.loadEntity(DatabaseTables.PIGS, (Long) culling.get("pigId")), null);
                            action.dependOn(culling, null);
                            // Pen dependencies are added when the pig is removed, or when both a
                            // previous and a target pen are known, since && binds before ||.
                            // Example: removed from pen 12 adds "from" pen 12 and no "to"; penId 8
                            // without move leaves previousPenId null, so no pen dependency is
                            // added.
                            if (previousPenId != null && targetPenId != null || removeFromFarm) {
                                if (previousPenId != null) {
                                    action.dependOn(SyncAction.loadEntity(DatabaseTables.PENS, previousPenId), "from");
                                }
                                if (targetPenId != null) {
                                    action.dependOn(SyncAction.loadEntity(DatabaseTables.PENS, targetPenId), "to");
                                }
                            }
                        }
                        // Reached also when the culling already existed, so a duplicate cull
                        // reports success.
                        notPig = null;
                    }
                    return notPig;
                }
            case 3:
                {
                    // drugAdministration: after checkDrugAdministration, each entry is saved as a
                    // stand-alone row with pigObservationId and pigTreatmentId null; a failed save
                    // logs and returns SAVE_FAILED, while entries saved before it stay saved and
                    // queued.
                    DrugUsageRecord drugs = (DrugUsageRecord) data;
                    ValidationError check = checkDrugAdministration(entity);
                    if (check != null) {
                        notPig = check;
                    } else if (entity instanceof Pig) {
                        Iterator iterator = drugs.drugEntries.iterator();
                        while (iterator.hasNext()) {
                            DrugAdministration drugAdministration = ((DrugEntryForm) iterator.next()).createDrugAdministration();
                            Long pigId = entity.getId();
                            drugAdministration.put(pigId, "pigId");
                            drugAdministration.put(null, "pigObservationId");
                            drugAdministration.put(null, "pigTreatmentId");
                            ErrorMap errors = drugAdministration.trySave(false, false);
                            if (errors != null) {
                                SentryLogcatAdapter.e("PerformAction", "Could not save drugAdministration:\n" + errors);
                                return saveFailed;
                            }
                            ApiActions.createDrugAdministration(context, drugAdministration);
                        }
                        return null;
                    }
                    return notPig;
                }
            case 4:
                {
                    // finishAffliction: a null form throws IllegalArgumentException. Every
                    // unfinished observation of the pig is finished, or only those for the chosen
                    // observation when observationId is set; the entity is not type-checked, only
                    // its id is used.
                    AfflictionRecord affliction = (AfflictionRecord) data;
                    if (affliction == null) {
                        throw new IllegalArgumentException("Failed requirement.");
                    }
                    Long observationId = affliction.observationId.get();
                    String remark = affliction.remark.get();
                    Date date = JsonHelpers.clock.now();
                    ContentValues values = new ContentValues();
                    // The finishedAt value is built once, so every row finished in this call
                    // shares the same timestamp.
                    JsonHelpers.putContentTimestamp(values, "finishedAt", date);
                    PigQuery pigObservations = DatabaseTables.PIG_OBSERVATIONS;
                    QueryBuilder query = pigObservations.forPig(entity.getId().longValue()).unfinished();
                    if (observationId != null) {
                        SqlFilter observationFilter = new SqlFilter("observationId");
                        observationFilter.equalToValue(observationId);
                        query = query.having(new SqlFilter[]{observationFilter});
                    }
                    try {
                        FieldRules selected = ModelFinder.select(query, "pigObservations");
                        // FinishObservationCallback gets the timestamp, remark, prepared values
                        // and context and is passed to PigQueries.forEachNew with the matching
                        // rows; normal completion gives null.
                        PigQueries.forEachNew(new PigQuery(selected, 12), new FinishObservationCallback(date, remark, values, context));
                        saveFailed = null;
                    } catch (ValidationException e) {
                        // a failed save keeps the save-failed result
                    }
                    return saveFailed;
                }
            case 5:
                {
                    // insemination: checkInsemination runs first and its error is returned as is;
                    // a missing date, a date after the start of today, a null type or a failed
                    // save all end in SAVE_FAILED, and an unknown type in INCOMPLETE.
                    InseminationRecord record = (InseminationRecord) data;
                    if (entity instanceof Pig) {
                        notPig = checkInsemination(entity);
                        if (notPig == null) {
                            Date date = record.inseminatedOn.get();
                            // The bound includes the start of today. Example: today at 00:00
                            // passes, tomorrow at 00:00 is rejected.
                            if (date != null && !date.after(JsonHelpers.startOfToday())) {
                                Insemination insemination = new Insemination();
                                insemination.put(entity.getId(), "sowId");
                                insemination.put(date, "inseminatedOn");
                                String type = record.type.get();
                                if (type != null) {
                                    if (!type.equals("artificial")) {
                                        if (!type.equals("natural")) {
                                            String error = "Insemination type not implemented: ".concat(type);
                                            JsonHelpers.reportError(new IllegalStateException(error).fillInStackTrace(), true);
                                            return incomplete;
                                        }
                                        // Natural service clears every AI field and takes the
                                        // semen breed from the boar pig's breedId.
                                        insemination.put("natural", "type");
                                        insemination.put(null, "semenBarcode");
                                        insemination.put(null, "boarEjaculateId");
                                        insemination.put(null, "aiBoarId");
                                        insemination.put(null, "aiBoarCode");
                                        Long boarId = record.boarId.get();
                                        insemination.put(boarId, "boarId");
                                        insemination.put(DatabaseTables.PIGS.having(new SqlFilter[]{e0_2.g(boarId, "pigs", "_id")}).firstLongOf("pigs", "breedId"),
                                                "semenBreedId");
                                    } else {
                                        // Artificial insemination resolves the semen breed in
                                        // priority order: a chosen ejaculate (breed of its AI boar
                                        // through the join), then a chosen AI boar, then a
                                        // free-typed code with the breed taken from the form.
                                        insemination.put("artificial", "type");
                                        insemination.put(null, "boarId");
                                        Long ejaculateId = record.boarEjaculateId.get();
                                        if (ejaculateId != null) {
                                            insemination.put(ejaculateId, "boarEjaculateId");
                                            insemination.put(null, "aiBoarId");
                                            insemination.put(null, "aiBoarCode");
                                            FieldRules joined = DatabaseTables.BOAR_EJACULATES.innerJoin("aiBoars", "_id", "boarEjaculates", "aiBoarId");
                                            SqlFilter[] filters = {e0_2.g(ejaculateId, "boarEjaculates", "_id")};
                                            QueryBuilder joinedQuery = (QueryBuilder) joined;
                                            ArrayList arguments = (ArrayList) joinedQuery.whereArgs;
                                            QueryBuilder.appendFilters((StringBuilder) joinedQuery.whereClause, arguments, filters, true);
                                            insemination.put(joinedQuery.firstLongOf("aiBoars", "breedId"), "semenBreedId");
                                        } else {
                                            Long aiBoarId = record.aiBoarId.get();
                                            insemination.put(aiBoarId, "aiBoarId");
                                            insemination.put(null, "boarEjaculateId");
                                            if (aiBoarId != null) {
                                                insemination.put(DatabaseTables.AI_BOARS.having(new SqlFilter[]{e0_2.g(aiBoarId, "aiBoars", "_id")})
                                                        .firstLongOf("aiBoars", "breedId"), "semenBreedId");
                                                insemination.put(null, "aiBoarCode");
                                            } else {
                                                insemination.put((String) record.aiBoarCode.get(), "aiBoarCode");
                                                insemination.put((Long) record.semenBreedId.get(), "semenBreedId");
                                            }
                                        }
                                        // The barcode is stored in each artificial case, whichever
                                        // source set the breed.
                                        insemination.put((String) record.semenBarcode.get(), "semenBarcode");
                                    }
                                    // Only a saved insemination is synced; on failure the errors
                                    // are logged and control falls through to the SAVE_FAILED
                                    // result.
                                    ErrorMap errors = insemination.trySave(false, false);
                                    if (errors == null) {
                                        com.google.android.gms.common.GoogleSignatureVerifier.getInstance(context);
                                        UserSession session = PenReminderKind.session;
                                        ApiToken token = session.getApiToken(context);
                                        PigQuery2 pigs = DatabaseTables.PIGS;
                                        Pig sow = (Pig) SyncAction.loadEntity(pigs, insemination.getSowId());
                                        SyncedEntity boar;
                                        // The boar dependency is a boar pig for natural service,
                                        // an AI boar when one was chosen, and none for ejaculates
                                        // or free-typed codes.
                                        if ((Long) insemination.get("boarId") != null) {
                                            boar = SyncAction.loadEntity(pigs, (Long) insemination.get("boarId"));
                                        } else if ((Long) insemination.get("aiBoarId") != null) {
                                            boar = SyncAction.loadEntity(DatabaseTables.AI_BOARS, (Long) insemination.get("aiBoarId"));
                                        } else {
                                            boar = null;
                                        }
                                        // Breed and ejaculate are sent by syncId looked up from
                                        // their local ids; either is null when there is no
                                        // matching row.
                                        String semenBreedSyncId = DatabaseTables.BREEDS.whereSql("_id=?", new Object[]{insemination.getSemenBreedId()}).firstString("syncId");
                                        String ejaculateSyncId = DatabaseTables.BOAR_EJACULATES.whereSql("_id=?", new Object[]{(Long) insemination.get("boarEjaculateId")})
                                                .firstString("syncId");
                                        app.api.InseminationRecord json = new app.api.InseminationRecord();
                                        json.sowId = sow.getSyncId();
                                        json.boarId = boar == null ? null : boar.getSyncId();
                                        json.breedId = semenBreedSyncId;
                                        json.ejaculateId = ejaculateSyncId;
                                        json.semenBarcode = insemination.getSemenBarcode();
                                        json.inseminatedOn = insemination.getInseminatedOn();
                                        json.createdAt = (Date) insemination.get("createdAt");
                                        json.type = (String) insemination.get("type");
                                        json.aiBoarCode = (String) insemination.get("aiBoarCode");
                                        JSONObject object = json.toJson();
                                        JSONObject object1 = new JSONObject();
                                        JsonHelpers.put(object1, "insemination", object);
                                        // The action is inserted before its dependencies are
                                        // attached: the insemination itself, the sow on sow_id,
                                        // then a boar pig on boar_id or an AI boar through plain
                                        // dependOn.
                                        ApiAction action = e0_2.f("type", "leeo/v2/createInsemination", token);
                                        action.put(object1.toString(), "data");
                                        action.insert();
                                        action.dependOn(insemination, null);
                                        action.dependOnPig(sow, "sow_id");
                                        if (boar instanceof Pig) {
                                            action.dependOnPig((Pig) boar, "boar_id");
                                        } else if (boar != null) {
                                            action.dependOn(boar, null);
                                        }
                                        // Updates the sow card for the cycle this insemination
                                        // belongs to. The labelled block lets a sow with unknown
                                        // cycle skip it via break while the method still returns
                                        // null.
                                        Pig inseminatedSow = insemination.getSow();
                                        sowCycle: {
                                            if (inseminatedSow != null) {
                                                int cycle;
                                                // The cycle number is the sow's cycle plus one; a
                                                // sow without cycle and without any litter starts at
                                                // 1. Example: getCycle() of 2 updates the card for
                                                // cycle 3.
                                                if (inseminatedSow.getCycle() != null) {
                                                    cycle = inseminatedSow.getCycle().intValue() + 1;
                                                } else {
                                                    QueryBuilder inseminations = inseminatedSow.inseminations();
                                                    SqlFilter bornFilter = new SqlFilter("litterBornOn");
                                                    bornFilter.negated = true;
                                                    bornFilter.isNull();
                                                    // a sow without cycle but with a litter has an unknown cycle
                                                    if (inseminations.having(new SqlFilter[]{bornFilter}).exists()) {
                                                        break sowCycle;
                                                    }
                                                    cycle = 1;
                                                }
                                                // The card row for that pig and cycle is reused or
                                                // created with inseminationCount 0, and a null count
                                                // on an existing row is reset to 0 so the increment
                                                // below starts from a number.
                                                PigQuery sowCardCycles = DatabaseTables.SOW_CARD_CYCLES;
                                                ModelFinder cycleFinder = sowCardCycles.ofPig(inseminatedSow.getId()).forCycle(cycle);
                                                SowCardCycle sowCardCycle = (SowCardCycle) cycleFinder.first(cycleFinder);
                                                if (sowCardCycle == null) {
                                                    sowCardCycle = new SowCardCycle();
                                                    Long sowId = inseminatedSow.getId();
                                                    sowCardCycle.put(sowId, "pigId");
                                                    sowCardCycle.put(cycle, "cycle");
                                                    sowCardCycle.put(0, "inseminationCount");
                                                }
                                                if ((Integer) sowCardCycle.get("inseminationCount") == null) {
                                                    sowCardCycle.put(0, "inseminationCount");
                                                }
                                                sowCardCycle.increment(1, "inseminationCount");
                                                sowCardCycle.put(insemination.getInseminatedOn(), "lastInseminatedOn");
                                                if (insemination.getSemenBreed() != null) {
                                                    sowCardCycle.put(insemination.getSemenBreed().getSyncId(), "lastInseminationBreedSyncId");
                                                    sowCardCycle.put(insemination.getSemenBreed().getName(), "lastInseminationBreedName");
                                                } else {
                                                    sowCardCycle.put(null, "lastInseminationBreedSyncId");
                                                    sowCardCycle.put(null, "lastInseminationBreedName");
                                                }
                                                // sowInseminationWeight is overwritten only when the
                                                // card has a sow weight; saveOrThrow is not caught,
                                                // so a failure propagates after the insemination and
                                                // its action were stored.
                                                if (sowCardCycle.getSowWeight() != null) {
                                                    sowCardCycle.put(sowCardCycle.getSowWeight(), "sowInseminationWeight");
                                                }
                                                sowCardCycle.saveOrThrow();
                                            }
                                        }
                                        // Only ejaculate inseminations consume stock, taken from
                                        // the row of the user's current customer location for that
                                        // ejaculate.
                                        if ((Long) insemination.get("boarEjaculateId") != null) {
                                            EntityQuery ejaculates = DatabaseTables.CUSTOMER_LOCATION_EJACULATES;
                                            QueryBuilder byLocation = ejaculates.ejaculatesByLocation(session.getCustomerLocationId(context));
                                            Long ejaculateId = (Long) insemination.get("boarEjaculateId");
                                            FieldRules selected = ModelFinder.select(byLocation.having(new SqlFilter[]{e0_2.g(ejaculateId, "customerLocationEjaculates",
                                                    "boarEjaculateId")}), "customerLocationEjaculates");
                                            ModelFinder stockFinder = new EntityQuery(selected, 10);
                                            Model stock = (CustomerLocationEjaculate) stockFinder.first(stockFinder);
                                            // one ejaculate from the location's stock is used
                                            if (stock != null && stock.isPersisted() && ((Integer) stock.get("quantity")).intValue() > 0) {
                                                // The UPDATE itself also requires quantity > 0, so
                                                // the stock cannot drop below zero even if the
                                                // loaded value is out of date; the quantity is then
                                                // reloaded into the model.
                                                SqlFilter idFilter = new SqlFilter("customerLocationEjaculates", "_id");
                                                idFilter.equalToValue(stock.getId());
                                                SqlFilter quantityFilter = new SqlFilter("customerLocationEjaculates", "quantity");
                                                quantityFilter.greaterThanNumber(0);
                                                ejaculates.having(new SqlFilter[]{idFilter, quantityFilter}).updateRaw("quantity = quantity - 1");
                                                stock.reload("quantity");
                                            }
                                        }
                                        return null;
                                    }
                                    SentryLogcatAdapter.e("insemination", "Saving insemination failed", new ValidationException(errors).fillInStackTrace());
                                }
                            }
                            notPig = saveFailed;
                        }
                    }
                    return notPig;
                }
            case 6:
                {
                    // markAsBreedingPig: checkBreedingMark must pass; the pig is flagged as
                    // breeding pig and, when a pen is given, moved to it. previousPen is read only
                    // when moving.
                    PenMoveRecord breeding = (PenMoveRecord) data;
                    ValidationError check = checkBreedingMark(entity);
                    if (check != null) {
                        saveFailed = check;
                    } else {
                        Pig pig = (Pig) entity;
                        pig.setBreedingPig(true);
                        Long penId = breeding.penId.get();
                        Pen pen;
                        if (penId == null) {
                            pen = null;
                        } else {
                            pen = (Pen) DatabaseTables.PENS.find(penId);
                        }
                        Pen previousPen = pen == null ? null : pig.getPen();
                        if (pen != null) {
                            // A pen whose stage for this pig is not cancelable returns ERROR_5
                            // before saving; breedingPig is already set on the in-memory pig at
                            // that point but is not saved.
                            if (!PenReminderKind.resolvePenStage(pen, pig).isCancelable()) {
                                return ErrorDescriptorRegistry.ERROR_5;
                            }
                            pig.setRoomId(pen.getRoomId());
                            pig.setPenId(penId);
                        }
                        // A failed save returns SAVE_FAILED without logging; on success the sync
                        // call gets the current time plus the old and new pen, both null when not
                        // moving.
                        if (pig.trySave(false, false) == null) {
                            ApiActions.markAsBreedingPig(context, pig, JsonHelpers.clock.now(), previousPen, pen);
                            saveFailed = null;
                        }
                    }
                    return saveFailed;
                }
            case 7:
                {
                    // neuter: a pig that is already neutered while skipNeutered is set is left
                    // alone and still returns null.
                    NeuterRecord neuter = (NeuterRecord) data;
                    if (entity instanceof Pig) {
                        boolean fullNeuter = neuter.fullNeuter.get();
                        Pig pig = (Pig) entity;
                        if (!neuter.skipNeutered.get() || !pig.isNeutered()) {
                            // Full neuter sets neuteredAt only once and, unless
                            // includePartiallyNeutered is set, not on a partially neutered pig.
                            // Example: partiallyNeuteredAt set and includePartiallyNeutered false
                            // changes nothing and returns null.
                            if (fullNeuter) {
                                if ((Date) pig.get("neuteredAt") == null
                                        && (neuter.includePartiallyNeutered.get() || (Date) pig.get("partiallyNeuteredAt") == null)) {
                                    pig.put(JsonHelpers.clock.now(), "neuteredAt");
                                }
                            } else {
                                // A partial neuter on an already neutered pig is refused with
                                // ERROR_7; otherwise partiallyNeuteredAt is set once and kept on
                                // repeats.
                                if (pig.isNeutered()) {
                                    return ErrorDescriptorRegistry.ERROR_7;
                                }
                                if ((Date) pig.get("partiallyNeuteredAt") == null) {
                                    pig.put(JsonHelpers.clock.now(), "partiallyNeuteredAt");
                                }
                            }
                            // Saving and syncing happen only when a date was set, so a repeat
                            // queues no second neuterPig action.
                            if (pig.hasChanges()) {
                                ErrorMap errors = pig.trySave(false, false);
                                if (errors != null) {
                                    SentryLogcatAdapter.e("neuter", "Saving pig failed", new ValidationException(errors).fillInStackTrace());
                                    return saveFailed;
                                }
                                com.google.android.gms.common.GoogleSignatureVerifier.getInstance(context);
                                ApiToken token = PenReminderKind.session.getApiToken(context);
                                JSONObject object = new JSONObject();
                                JSONObject object1 = new JSONObject();
                                boolean full;
                                // full reflects neuteredAt after the change and neutered_at sends
                                // the matching date; for a pig with both dates the full date is
                                // sent.
                                if ((Date) pig.get("neuteredAt") != null) {
                                    full = true;
                                } else {
                                    full = false;
                                }
                                JsonHelpers.putTimestamp(object1, "neutered_at",
                                        full ? (Date) pig.get("neuteredAt") : (Date) pig.get("partiallyNeuteredAt"));
                                JsonHelpers.put(object1, "full_neuter", full);
                                JsonHelpers.put(object, "pig", object1);
                                // The neuterPig action is built field by field: type, token and
                                // JSON data are set, the row is inserted, then the pig dependency
                                // is added.
                                ApiAction action = new ApiAction();
                                action.put("leeo/v2/neuterPig", "type");
                                action.setToken(token);
                                action.put(object.toString(), "data");
                                action.insert();
                                action.dependOnPig(pig, null);
                            }
                        }
                        notPig = null;
                    }
                    return notPig;
                }
            case 8:
                {
                    // performTreatment: a non-Pig keeps UNSUPPORTED_ENTITY and skips everything; a
                    // missing treatmentId returns INCOMPLETE.
                    TreatmentStep treatment = (TreatmentStep) data;
                    if (entity instanceof Pig) {
                        notPig = null;
                    }
                    if (notPig == null) {
                        Long treatmentId = treatment.treatmentId.get();
                        if (treatmentId == null) {
                            notPig = incomplete;
                        } else {
                            PigQuery pigTreatments = DatabaseTables.PIG_TREATMENTS;
                            QueryBuilder active = pigTreatments.active();
                            SqlFilter pigFilter = new SqlFilter("pigId");
                            pigFilter.equalToValue(entity.getId());
                            SqlFilter treatmentFilter = new SqlFilter("treatmentId");
                            treatmentFilter.equalToValue(treatmentId);
                            // An active treatment of this kind on the pig is reused; otherwise a
                            // new one without observation is saved and announced, and created
                            // records which case applied.
                            PigTreatment pigTreatment = (PigTreatment) pigTreatments.first(active.having(new SqlFilter[]{pigFilter, treatmentFilter}));
                            boolean created = pigTreatment == null;
                            if (pigTreatment == null) {
                                pigTreatment = new PigTreatment();
                                pigTreatment.put(treatmentId, "treatmentId");
                                pigTreatment.put(null, "pigObservationId");
                                Long pigId = entity.getId();
                                pigTreatment.put(pigId, "pigId");
                                ErrorMap errors = pigTreatment.trySave(false, false);
                                if (errors != null) {
                                    SentryLogcatAdapter.e("performTreatment", "Saving treatment failed",
                                            new ValidationException(errors).fillInStackTrace());
                                    return saveFailed;
                                }
                                ApiActions.createPigTreatment(context, pigTreatment);
                            }
                            Treatment definition = new Treatment();
                            definition.put(treatmentId, "_id");
                            // The step defaults to the first row of steps(), as in
                            // treatObservation.
                            Long stepId = treatment.stepId.get();
                            if (stepId == null) {
                                stepId = definition.steps().firstLongOf("treatmentSteps", "_id");
                            }
                            // Drug entries are inserted without error checks and tied to the
                            // treatment's own pigObservationId, which is set when the treatment
                            // was started from treatObservation.
                            Iterator iterator = treatment.drugEntries.iterator();
                            while (iterator.hasNext()) {
                                DrugAdministration drugAdministration = ((DrugEntryForm) iterator.next()).createDrugAdministration();
                                Long pigId = entity.getId();
                                drugAdministration.put(pigId, "pigId");
                                drugAdministration.put(pigTreatment.getPigObservationId(), "pigObservationId");
                                drugAdministration.put(pigTreatment.getId(), "pigTreatmentId");
                                drugAdministration.put(stepId, "treatmentStepId");
                                drugAdministration.insert();
                                ApiActions.createDrugAdministration(context, drugAdministration);
                            }
                            // The treatment finishes on the finish flag or when the step equals
                            // the last step. One created in this call gets finishedAt equal to its
                            // createdAt as read back after saving; a reused one gets the current
                            // time.
                            if (treatment.finish.get() || Objects.equals(stepId, definition.steps().orderBy(null, "position", 2, false).firstLongOf("treatmentSteps", "_id"))) {
                                pigTreatment.change(created ? (Date) pigTreatment.get("createdAt") : JsonHelpers.clock.now(), "finishedAt");
                                ApiActions.finishPigTreatment(context, pigTreatment);
                                Long pigObservationId = pigTreatment.getPigObservationId();
                                PigObservation pigObservation;
                                if (pigObservationId != null) {
                                    pigObservation = (PigObservation) DatabaseTables.PIG_OBSERVATIONS.find(pigObservationId);
                                } else {
                                    pigObservation = null;
                                }
                                // A linked observation that is still open is finished with the
                                // treatment's finishedAt whatever its duration type, unlike
                                // treatObservation, which finishes only finite ones.
                                if (pigObservation != null && (Date) pigObservation.get("finishedAt") == null) {
                                    pigObservation.change((Date) pigTreatment.get("finishedAt"), "finishedAt");
                                    ApiActions.finishPigObservation(context, pigObservation);
                                }
                            }
                            notPig = null;
                        }
                    }
                    return notPig;
                }
            case 9:
                {
                    // pregnancyCheck: checkPregnancyCheck must pass. successful must be set, and a
                    // negative result also needs a status; otherwise INCOMPLETE. Example:
                    // successful false with status null is incomplete.
                    PregnancyRecord pregnancy = (PregnancyRecord) data;
                    ValidationError result = checkPregnancyCheck(entity);
                    if (result == null) {
                        Boolean successful = pregnancy.successful.get();
                        String status = pregnancy.unsuccessfulStatus.get();
                        if (successful != null && (successful || status != null)) {
                            if (entity instanceof Pig) {
                                Insemination insemination = ((Pig) entity).getCurrentInsemination();
                                if (insemination == null) {
                                    result = ErrorDescriptorRegistry.ERROR_8;
                                } else {
                                    boolean isSuccessful = successful;
                                    ObservableField remark = pregnancy.remark;
                                    // A negative result with status "aborted" marks the
                                    // insemination aborted with the remark; one that is already
                                    // aborted is left as is and returns null.
                                    if (!isSuccessful && "aborted".equals(status)) {
                                        if (insemination.isAborted()) {
                                            return null;
                                        }
                                        insemination.put(JsonHelpers.clock.now(), "abortedAt");
                                        insemination.put((String) remark.get(), "abortionRemark");
                                        ErrorMap errors = insemination.trySave(false, true);
                                        if (errors == null) {
                                            ApiActions.updateInseminationAbortion(context, insemination);
                                            return null;
                                        }
                                        SentryLogcatAdapter.e("pregnancyCheck", "Saving insemination failed",
                                                new ValidationException(errors).fillInStackTrace());
                                    } else {
                                        // Nothing is written when the stored result already
                                        // matches: same successful value and, for a negative
                                        // result, the same status and remark, both compared
                                        // against null for a positive one.
                                        if (insemination.getSuccessful() != null && insemination.getSuccessful() == successful
                                                && JsonHelpers.equal((String) insemination.get("unsuccessfulStatus"), successful.booleanValue() ? null : status)
                                                && JsonHelpers.equal((String) insemination.get("unsuccessfulRemark"), successful.booleanValue() ? null : (String) remark.get())) {
                                            return null;
                                        }
                                        // A positive result clears status and remark, so values
                                        // from an earlier negative check do not remain.
                                        insemination.put(successful, "successful");
                                        insemination.put(successful.booleanValue() ? null : status, "unsuccessfulStatus");
                                        insemination.put(!successful.booleanValue() ? (String) remark.get() : null, "unsuccessfulRemark");
                                        ErrorMap errors = insemination.trySave(false, true);
                                        if (errors == null) {
                                            ApiToken token = PenReminderKind.session.getApiToken(context);
                                            JSONObject object = new JSONObject();
                                            JsonHelpers.put(object, "successful", insemination.getSuccessful());
                                            JsonHelpers.putTimestamp(object, "pregnancy_checked_at", JsonHelpers.clock.now());
                                            if (!insemination.getSuccessful()) {
                                                JsonHelpers.put(object, "unsuccessful_status",
                                                        (String) insemination.get("unsuccessfulStatus"));
                                                JsonHelpers.put(object, "unsuccessful_remark",
                                                        (String) insemination.get("unsuccessfulRemark"));
                                            }
                                            JSONObject object1 = new JSONObject();
                                            JsonHelpers.put(object1, "insemination", object);
                                            // The update depends on the insemination's
                                            // createInsemination action; the unsuccessful fields
                                            // are sent only for a negative result.
                                            ApiAction action = e0_2.f("type", "leeo/v2/updateInseminationPregnancy", token);
                                            e0_2.w(object1, action, "data");
                                            action.dependOnAction("leeo/v2/createInsemination", insemination, null);
                                            return null;
                                        }
                                        SentryLogcatAdapter.e("pregnancyCheck", "Saving insemination failed",
                                                new ValidationException(errors).fillInStackTrace());
                                    }
                                    // Both failed saves above are logged and end here with
                                    // SAVE_FAILED.
                                    result = saveFailed;
                                }
                            } else {
                                SentryLogcatAdapter.e("pregnancyCheck",
                                        "entity is not an instance of Pig (actual: " + entity.getClass().getName() + ")");
                                result = notPig;
                            }
                        } else {
                            result = incomplete;
                        }
                    }
                    return result;
                }
            // treatObservation and registerObservation live in their own methods above.
            case 10:
                return treatObservation(context, entity, data);
            case 11:
                return registerObservation(context, entity, data);
            default:
                {
                    // reportDeath: a non-Pig gets UNSUPPORTED_ENTITY and a missing death type gets
                    // INCOMPLETE.
                    DeathReport death = (DeathReport) data;
                    if (entity instanceof Pig) {
                        Pig pig = (Pig) entity;
                        String deathType = death.deathType.get();
                        if (deathType == null) {
                            saveFailed = incomplete;
                        } else {
                            // An already removed pig is not reported again: with the same death
                            // type the branch succeeds without changes, with a different one it
                            // returns ALREADY_DONE.
                            if (pig.isRemoved()) {
                                if (!JsonHelpers.equal(pig.getDeathType(), deathType)) {
                                    return ActionResults.ALREADY_DONE;
                                }
                            } else {
                                Date date = JsonHelpers.clock.now();
                                // The pen is captured before setPen(null), so it can still serve
                                // as a dependency and as the farrowing pen for the dropout count.
                                Pen pen = pig.getPen();
                                pig.setPen(null);
                                pig.put(deathType, "deathType");
                                pig.put(date, "deathReportedAt");
                                pig.put((Date) death.diedOn.get(), "diedOn");
                                pig.put((Long) death.observationId.get(), "deathObservationId");
                                pig.put((String) death.remark.get(), "deathRemark");
                                // removedAt and deathReportedAt share one timestamp; the pig also
                                // leaves its group, and its location is updated only after a
                                // successful save.
                                pig.put(date, "removedAt");
                                pig.setPigGroup(null);
                                ErrorMap errors = pig.trySave(false, false);
                                if (errors != null) {
                                    JsonHelpers.reportError(new ValidationException(errors).fillInStackTrace(), true);
                                    return saveFailed;
                                }
                                PenSupport.updateLocation(pig, null, null);
                                ApiToken token = PenReminderKind.session.getApiToken(context);
                                WeightEntry weight = death.weight.get();
                                // Weight is recorded as in cull, except that createdAt and
                                // weighedOn are both the report time.
                                if (death.registerWeight.get() && weight != null) {
                                    WeightRecord weightRecord = new WeightRecord();
                                    Long pigId = entity.getId();
                                    weightRecord.put(pigId, "pigId");
                                    weightRecord.setWeight(weight.weight);
                                    weightRecord.put(weight.entryType, "entryType");
                                    weightRecord.put("normal", "type");
                                    weightRecord.put(date, "createdAt");
                                    weightRecord.put(date, "weighedOn");
                                    if (weightRecord.trySave(false, false) == null) {
                                        WeightSync.createWeightRequest(token, weightRecord, true);
                                    }
                                }
                                JSONObject object = new JSONObject();
                                JsonHelpers.put(object, "death_type", pig.getDeathType());
                                JsonHelpers.putTimestamp(object, "death_reported_at", pig.getDeathReportedAt());
                                JsonHelpers.putDate(object, "died_on", pig.getDiedOn());
                                // A slaughter sends slaughter_number; every other type sends
                                // death_observation_id or, for an observation without syncId,
                                // death_cause_id from the deathCauses row replacing it, plus
                                // death_remark.
                                if (JsonHelpers.equal(pig.getDeathType(), "slaughter")) {
                                    JsonHelpers.put(object, "slaughter_number", (String) pig.get("slaughterNumber"));
                                } else {
                                    if (pig.getDeathObservationId() == null) {
                                        JsonHelpers.put(object, "death_observation_id", JSONObject.NULL);
                                    } else {
                                        String syncId = DatabaseTables.EMPTY_TABLE.whereSql("_id=?", new Object[]{pig.getDeathObservationId()}).firstString("syncId");
                                        if (syncId != null) {
                                            JsonHelpers.put(object, "death_observation_id", syncId);
                                        } else {
                                            QueryBuilder deathCauses = e0_2.l("deathCauses");
                                            SqlFilter replacementFilter = new SqlFilter("deathCauses", "ReplacementObservationId");
                                            replacementFilter.equalToValue(pig.getDeathObservationId());
                                            SqlFilter[] filters = {replacementFilter};
                                            ArrayList arguments = (ArrayList) deathCauses.whereArgs;
                                            QueryBuilder.appendFilters((StringBuilder) deathCauses.whereClause, arguments, filters, true);
                                            JsonHelpers.put(object, "death_cause_id", deathCauses.firstStringOf("deathCauses", "syncId"));
                                        }
                                    }
                                    JsonHelpers.put(object, "death_remark", (String) pig.get("deathRemark"));
                                }
                                JSONObject object1 = new JSONObject();
                                JsonHelpers.put(object1, "pig", object);
                                // The action depends on the pig and, when it had one, on its
                                // former pen.
                                ApiAction action = e0_2.f("type", "leeo/v2/reportDeath", token);
                                action.put(object1.toString(), "data");
                                action.insert();
                                action.dependOnPig(pig, null);
                                if (pen != null) {
                                    action.dependOn(pen, null);
                                }
                                if (!pig.isWeaned() && !pig.isWeaned()) {
                                    Long sowId;
                                    // A mother is looked up only when the pig was in a farrowing
                                    // pen, as the first sow there that is not removed; otherwise
                                    // sowId stays null and no card changes.
                                    if (pen != null && "farrowing".equals(pen.getPenType())) {
                                        sowId = pen.pigs().whereNotRemoved().sows().firstLongOf("pigs", "_id");
                                    } else {
                                        sowId = null;
                                    }
                                    // an unweaned piglet that dies counts as a dropout on its sow's latest cycle
                                    if (sowId != null) {
                                        QueryBuilder cycles = DatabaseTables.SOW_CARD_CYCLES.ofPig(sowId).orderBy("sowCardCycles", "cycle", 2, false);
                                        cycles.selectTable("sowCardCycles");
                                        ModelFinder cycleFinder = new PigQuery(cycles, 16);
                                        SowCardCycle sowCardCycle = (SowCardCycle) cycleFinder.first(cycleFinder);
                                        if (sowCardCycle != null) {
                                            // The sow's card is the first row of its cycles
                                            // ordered by cycle; a null dropout count is reset to 0
                                            // before the increment, and saveOrThrow is not caught.
                                            if ((Integer) sowCardCycle.get("unweanedDropoutCount") == null) {
                                                sowCardCycle.put(0, "unweanedDropoutCount");
                                            }
                                            sowCardCycle.increment(1, "unweanedDropoutCount");
                                            sowCardCycle.saveOrThrow();
                                        }
                                    }
                                }
                            }
                            saveFailed = null;
                        }
                    } else {
                        saveFailed = notPig;
                    }
                    return saveFailed;
                }
        }
    }

    /**
     * The type names follow the same index order as every other switch, with reportDeath as the
     * default.
     */
    @Override
    public final String getType() {
        switch (index) {
            case 0:
                return "abort";
            case 1:
                return "addNote";
            case 2:
                return "cull";
            case 3:
                return "drugAdministration";
            case 4:
                return "finishAffliction";
            case 5:
                return "insemination";
            case 6:
                return "markAsBreedingPig";
            case 7:
                return "neuter";
            case 8:
                return "performTreatment";
            case 9:
                return "pregnancyCheck";
            case 10:
                return "treatObservation";
            case 11:
                return "registerObservation";
            default:
                return "reportDeath";
        }
    }

    /**
     * Only addNote returns anything other than "Pig": the kind of entity a note will be attached
     * to.
     */
    @Override
    public final String getLabelFor(PigSelection selection, JsonRecord data) {
        switch (index) {
            case 1:
                {
                    MessageRecord message = (MessageRecord) data;
                    String notableType;
                    if (message == null) {
                        notableType = null;
                    } else {
                        notableType = message.notableType.get();
                    }
                    // Without an explicit type in the form, the selection decides: exactly one
                    // entity type "pigGroup" gives "pigGroup"; a single "Pen" or "room", or
                    // exactly those two together, gives "Pen"; anything else, or an empty or null
                    // selection, gives "Pig". Example: ["Pen", "room"] gives "Pen", ["Pig", "Pen"]
                    // gives "Pig".
                    if (notableType == null) {
                        if (selection != null && !selection.isEmpty()) {
                            List<String> entityTypes = selection.getEntityTypes();
                            if (entityTypes.size() == 1) {
                                notableType = "pigGroup";
                                if (entityTypes.contains("pigGroup")) {
                                    return notableType;
                                }
                            }
                            if (entityTypes.size() == 1 && (entityTypes.contains("Pen") || entityTypes.contains("room"))
                                    || entityTypes.size() == 2 && entityTypes.contains("Pen")
                                    && entityTypes.contains("room")) {
                                return "Pen";
                            }
                        }
                        notableType = "Pig";
                    }
                    return notableType;
                }
            default:
                return "Pig";
        }
    }

    /**
     * Actions 0, 4, 5, 6, 7 and 9 get an ErrorDescriptorRegistry with their own ordinal. All others share
     * a SharedErrorRegistry.
     */
    @Override
    public final ActionRecorder createRecorder() {
        switch (index) {
            case 0:
                return new ErrorDescriptorRegistry(0);
            case 1:
                return new SharedErrorRegistry();
            case 2:
                return new SharedErrorRegistry();
            case 3:
                return new SharedErrorRegistry();
            case 4:
                return new ErrorDescriptorRegistry(1);
            case 5:
                return new ErrorDescriptorRegistry(2);
            case 6:
                return new ErrorDescriptorRegistry(3);
            case 7:
                return new ErrorDescriptorRegistry(4);
            case 8:
                return new SharedErrorRegistry();
            case 9:
                return new ErrorDescriptorRegistry(5);
            case 10:
                return new SharedErrorRegistry();
            case 11:
                return new SharedErrorRegistry();
            default:
                return new SharedErrorRegistry();
        }
    }

    /**
     * Pre-check of a single pig before the action runs; null means it may proceed. Unlike
     * validate, nothing is written here.
     */
    @Override
    public final ValidationError validateNew(Context context, Pig pig, JsonRecord data) {
        ValidationError notPig = ActionResults.UNSUPPORTED_ENTITY;
        switch (index) {
            // abort: removed, then inactive, then insemination state. No current insemination
            // gives ERROR_0, a litter ERROR_1, and an insemination before the
            // JsonHelpers.pastDate(129, 6) cutoff ERROR_0 again; otherwise null. applyFilter for
            // index 0 lists the same window.
            case 0:
                {
                    if ((pig instanceof Pig)) {
                        if (pig.isRemoved()) {
                            notPig = ActionResults.PIG_REMOVED;
                        } else if (pig.isInactive()) {
                            notPig = ActionResults.PIG_INACTIVE;
                        } else {
                            Insemination insemination = pig.getCurrentInsemination();
                            notPig = ErrorDescriptorRegistry.ERROR_0;
                            if (insemination != null) {
                                if (insemination.hasLitter()) {
                                    notPig = ErrorDescriptorRegistry.ERROR_1;
                                } else if (!insemination.getInseminatedOn().before(JsonHelpers.pastDate(129, 6))) {
                                    notPig = null;
                                }
                            }
                        }
                    }
                    return notPig;
                }
            case 1:
                return checkNote(pig);
            case 2:
                // cull and performTreatment accept any pig; their checks happen in validate.
                return (pig instanceof Pig) ? null : notPig;
            case 3:
                return checkDrugAdministration(pig);
            case 4:
                {
                    if ((pig instanceof Pig)) {
                        QueryBuilder afflictions = DatabaseTables.PIG_OBSERVATIONS.unfinished().afflictions();
                        SqlFilter pigFilter = new SqlFilter("pigObservations", "pigId");
                        pigFilter.equalToValue(pig.getId());
                        if (!afflictions.having(new SqlFilter[]{pigFilter}).exists()) {
                            notPig = ErrorDescriptorRegistry.ERROR_2;
                        } else {
                            notPig = null;
                        }
                    }
                    return notPig;
                }
            case 5:
                return checkInsemination(pig);
            case 6:
                return checkBreedingMark(pig);
            case 7:
                {
                    // Only a fully neutered pig is refused with ERROR_6; a partially neutered one
                    // passes, and validate decides per neuter mode.
                    if ((pig instanceof Pig)) {
                        if ((Date) pig.get("neuteredAt") != null) {
                            notPig = ErrorDescriptorRegistry.ERROR_6;
                        } else {
                            notPig = null;
                        }
                    }
                    return notPig;
                }
            case 8:
                return (pig instanceof Pig) ? null : notPig;
            case 9:
                return checkPregnancyCheck(pig);
            // treatObservation and registerObservation accept anything here; their checks run in
            // validate.
            case 10:
                return null;
            case 11:
                return null;
            default:
                {
                    // reportDeath refuses a removed pig with ALREADY_DONE; a non-Pig is logged and
                    // keeps UNSUPPORTED_ENTITY.
                    if ((pig instanceof Pig)) {
                        if (!pig.isRemoved()) {
                            notPig = null;
                        } else {
                            notPig = ActionResults.ALREADY_DONE;
                        }
                    } else {
                        SentryLogcatAdapter.e("reportDeath",
                                "entity is not an instance of Pig (actual: " + pig.getClass().getName() + ")");
                    }
                    return notPig;
                }
        }
    }

    /**
     * Returns the input fragment for actions that have one; cull, markAsBreedingPig,
     * performTreatment, treatObservation and the default return null.
     */
    @Override
    public final androidx.fragment.app.Fragment createSpec() {
        switch (index) {
            case 0:
                return new PigCardFragment();
            case 1:
                return new EntityTypeSelectionFragment();
            case 2:
                return null;
            case 3:
                return new PerformDrugAdministrationFragment();
            case 4:
                return new FinishAfflictionFragment();
            case 5:
                return new InseminationFragment();
            case 6:
                return null;
            case 7:
                return new SexCountFragment();
            case 8:
                return null;
            case 9:
                return new PigStatusFragment();
            case 10:
                return null;
            case 11:
                return new PerformActionSelectObservationFragment();
            default:
                return null;
        }
    }

    /**
     * Narrows the candidate pig query for this index using the form record. query starts as an
     * alias of filtered and is re-pointed whenever filtered is replaced, so conditions added
     * through query later in a branch go onto the query that is returned.
     */
    @Override
    public final PigQuery2 applyFilter(PigQuery2 pigs, JsonRecord data) {
        PigQuery2 filtered = pigs;
        QueryBuilder query = filtered;
        ObservationProcess actionSetting = null;
        Long treatmentId = null;
        switch (index) {
            case 0:
                {
                    // abort lists sows whose last insemination lies between the
                    // JsonHelpers.pastDate(129, 6) cutoff and the start of today, has no litter,
                    // and is further filtered on abortedAt; the window matches validateNew for
                    // index 0.
                    FieldRules joined = pigs.joinQuery(DatabaseTables.INSEMINATIONS.lastInseminations(), "inseminations", "sowId", "pigs", "_id");
                    SqlFilter dateFilter = new SqlFilter("inseminations", "inseminatedOn");
                    dateFilter.between(JsonHelpers.pastDate(129, 6), JsonHelpers.startOfToday());
                    SqlFilter litterFilter = new SqlFilter("inseminations", "litterBornOn");
                    litterFilter.isNull();
                    SqlFilter[] filters = {dateFilter, litterFilter, e0_2.z("inseminations", "abortedAt")};
                    QueryBuilder joinedQuery = (QueryBuilder) joined;
                    ArrayList arguments = (ArrayList) joinedQuery.whereArgs;
                    QueryBuilder.appendFilters((StringBuilder) joinedQuery.whereClause, arguments, filters, true);
                    FieldRules selected = ModelFinder.select(joinedQuery, "pigs");
                    return new PigQuery2(selected, 0);
                }
            case 1:
                return pigs;
            case 2:
                return pigs;
            case 3:
                // Drug administration lists only pigs that pass whereAlive; notes and culls use
                // the list unchanged.
                return pigs.whereAlive();
            case 4:
                {
                    // A pig qualifies when an unfinished observation of its own exists, restricted
                    // to the chosen observation when the form names one; the correlated filter
                    // ties pigObservations.pigId to pigs._id.
                    AfflictionRecord affliction = (AfflictionRecord) data;
                    QueryBuilder observations = DatabaseTables.PIG_OBSERVATIONS.unfinished().where(new SqlFilter[]{e0_2.j("pigObservations", "pigId", "pigs", "_id")});
                    if (affliction != null) {
                        Long observationId = affliction.observationId.get();
                        if (observationId != null) {
                            SqlFilter[] filters = {e0_2.g(observationId, "pigObservations", "observationId")};
                            ArrayList arguments = (ArrayList) observations.whereArgs;
                            QueryBuilder.appendFilters((StringBuilder) observations.whereClause, arguments, filters, true);
                        }
                    }
                    FieldRules selected = ModelFinder.select(pigs.having(new SqlFilter[]{SqlFilter.exists(observations)}), "pigs");
                    return new PigQuery2(selected, 0);
                }
            case 5:
                {
                    // The weaned condition is applied together with the sex filter, so only
                    // weaned females are listed.
                    SqlFilter sexFilter = e0_2.h("sex", "female");
                    SqlFilter weanedFilter = new SqlFilter("isWeaned");
                    weanedFilter.equalToValue(Boolean.TRUE);
                    FieldRules selected = ModelFinder.select(pigs.having(new SqlFilter[]{sexFilter, weanedFilter}), "pigs");
                    return new PigQuery2(selected, 0);
                }
            case 6:
                {
                    // Breeding candidates are pigs not removed and not yet marked as breeding
                    // pigs, the two states checkBreedingMark refuses.
                    QueryBuilder current = pigs.whereNotRemoved();
                    SqlFilter breedingFilter = new SqlFilter("pigs", "breedingPig");
                    breedingFilter.equalToValue(Boolean.FALSE);
                    FieldRules selected = ModelFinder.select(current.having(new SqlFilter[]{breedingFilter}), "pigs");
                    return new PigQuery2(selected, 0);
                }
            case 7:
                {
                    NeuterRecord neuter = (NeuterRecord) data;
                    // Only males are listed when there is no form, when neutered pigs are skipped,
                    // or for a full neuter; a partial neuter with skipNeutered off keeps all
                    // sexes. Example: partial neuter with skipNeutered false lists females too.
                    if (neuter == null || neuter.skipNeutered.get() || neuter.fullNeuter.get()) {
                        query = pigs.whereMale();
                    }
                    // A partial neuter adds a condition on partiallyNeuteredAt, and every case
                    // adds one on neuteredAt, before the pigs table is selected.
                    FieldRules selected = ModelFinder.select((neuter != null && !neuter.fullNeuter.get() ? query.having(new SqlFilter[]{e0_2.z("pigs", "partiallyNeuteredAt")})
                            : query).having(e0_2.z("pigs", "neuteredAt")), "pigs");
                    return new PigQuery2(selected, 0);
                }
            case 8:
                {
                    TreatmentStep treatment = (TreatmentStep) data;
                    if (treatment != null) {
                        treatmentId = treatment.treatmentId.get();
                    }
                    // With no treatment chosen the list is returned unchanged. Otherwise the
                    // treatment's stage flags become pen types, and none set means no stage
                    // restriction. Example: farrowing and nursery true gives
                    // whereStage("farrowing", "nursery").
                    if (treatmentId != null) {
                        Model definition = (Treatment) DatabaseTables.TREATMENTS.find(treatmentId);
                        ArrayList<String> penTypes = new ArrayList<>();
                        if ((Boolean) definition.get("farrowing")) {
                            penTypes.add("farrowing");
                        }
                        if ((Boolean) definition.get("nursery")) {
                            penTypes.add("nursery");
                        }
                        if ((Boolean) definition.get("finisher")) {
                            penTypes.add("finisher");
                        }
                        if ((Boolean) definition.get("breeding")) {
                            penTypes.add("breeding");
                        }
                        if (penTypes.size() > 0) {
                            filtered = pigs.whereStage(penTypes.toArray(new String[0]));
                            query = filtered;
                        }
                        // Pigs that already have an active treatment of this kind with createdAt
                        // not before the form's startTime are excluded, so pigs treated during
                        // this run drop out of the list.
                        QueryBuilder active = DatabaseTables.PIG_TREATMENTS.active();
                        SqlFilter treatmentFilter = e0_2.g(treatmentId, "pigTreatments", "treatmentId");
                        SqlFilter pigFilter = e0_2.j("pigTreatments", "pigId", "pigs", "_id");
                        SqlFilter startFilter = new SqlFilter("pigTreatments", "createdAt");
                        startFilter.notBefore(treatment.startTime);
                        query.having(new SqlFilter[]{SqlFilter.notExists(active.having(new SqlFilter[]{treatmentFilter, pigFilter, startFilter}))});
                    }
                    return filtered;
                }
            case 9:
                {
                    FieldRules joined = pigs.joinQuery(DatabaseTables.INSEMINATIONS.lastInseminations(), "inseminations", "sowId", "pigs", "_id");
                    SqlFilter dateFilter = new SqlFilter("inseminations", "inseminatedOn");
                    dateFilter.between(JsonHelpers.pastDate(115, 6), JsonHelpers.startOfToday());
                    SqlFilter litterFilter = new SqlFilter("inseminations", "litterBornOn");
                    litterFilter.isNull();
                    SqlFilter[] filters = {dateFilter, litterFilter, e0_2.z("inseminations", "abortedAt")};
                    QueryBuilder joinedQuery = (QueryBuilder) joined;
                    ArrayList arguments = (ArrayList) joinedQuery.whereArgs;
                    QueryBuilder.appendFilters((StringBuilder) joinedQuery.whereClause, arguments, filters, true);
                    FieldRules selected = ModelFinder.select(joinedQuery, "pigs");
                    return new PigQuery2(selected, 0);
                }
            case 10:
                {
                    TreatmentObservation treat = (TreatmentObservation) data;
                    Long observationId = treat.observationId.get();
                    if (observationId != null) {
                        // The observation's treatAfflictions process setting can limit the list to
                        // one sex; no setting, or a setting with null sex, leaves all sexes.
                        ModelFinder settings = ((Observation) DatabaseTables.EMPTY_TABLE.find(observationId)).getObservationProcesses().withObservationProcessType("treatAfflictions");
                        Model setting = (ObservationProcess) settings.first(settings);
                        if ((setting != null ? (String) setting.get("sex") : null) != null) {
                            SqlFilter sexFilter = new SqlFilter("pigs", "sex");
                            sexFilter.equalToValue((String) setting.get("sex"));
                            FieldRules selected = ModelFinder.select(pigs.having(new SqlFilter[]{sexFilter}), "pigs");
                            filtered = new PigQuery2(selected, 0);
                            query = filtered;
                        }
                        // exclude pigs already handled since the action started
                        if (treat.startTreatment.get()) {
                            FieldRules joined = DatabaseTables.PIG_TREATMENTS.active().innerJoin("pigObservations", "_id", "pigTreatments", "pigObservationId");
                            SqlFilter observationFilter = e0_2.g(observationId, "pigObservations", "observationId");
                            SqlFilter pigFilter = e0_2.j("pigObservations", "pigId", "pigs", "_id");
                            SqlFilter startFilter = new SqlFilter("pigTreatments", "createdAt");
                            startFilter.notBefore(treat.startTime);
                            SqlFilter[] filters = {observationFilter, pigFilter, startFilter};
                            QueryBuilder joinedQuery = (QueryBuilder) joined;
                            ArrayList arguments = (ArrayList) joinedQuery.whereArgs;
                            QueryBuilder.appendFilters((StringBuilder) joinedQuery.whereClause, arguments, filters, true);
                            query.having(new SqlFilter[]{SqlFilter.notExists(joinedQuery)});
                        } else {
                            // Without a treatment start, pigs with an unfinished observation of
                            // this kind created not before startTime are excluded instead.
                            QueryBuilder unfinished = DatabaseTables.PIG_OBSERVATIONS.unfinished();
                            SqlFilter observationFilter = e0_2.g(observationId, "pigObservations", "observationId");
                            SqlFilter pigFilter = e0_2.j("pigObservations", "pigId", "pigs", "_id");
                            SqlFilter startFilter = new SqlFilter("pigObservations", "createdAt");
                            startFilter.notBefore(treat.startTime);
                            query.having(new SqlFilter[]{SqlFilter.notExists(unfinished.having(new SqlFilter[]{observationFilter, pigFilter, startFilter}))});
                        }
                    }
                    return filtered;
                }
            case 11:
                return pigs;
            default:
                {
                    // reportDeath reads the process setting named after the death type:
                    // reportDeathEuthanize when the type equals "euthanized" ignoring case,
                    // reportDeathNatural otherwise, including for a null form.
                    DeathReport death = (DeathReport) data;
                    String action = kotlin.text.StringsKt.equals(death == null ? null : death.deathType.get(), "euthanized", true)
                            ? "reportDeathEuthanize" : "reportDeathNatural";
                    Long observationId;
                    if (death == null) {
                        observationId = null;
                    } else {
                        observationId = death.observationId.get();
                    }
                    Observation observation;
                    if (observationId == null) {
                        observation = null;
                    } else {
                        observation = (Observation) DatabaseTables.EMPTY_TABLE.find(observationId);
                    }
                    // Without a chosen observation or a matching setting, the pig list is returned
                    // unchanged.
                    if (observation != null) {
                        ModelFinder settings = observation.getObservationProcesses().withObservationProcessType(action);
                        actionSetting = (ObservationProcess) settings.first(settings);
                    }
                    Model setting = actionSetting;
                    if (setting != null) {
                        if ((String) setting.get("sex") != null) {
                            SqlFilter sexFilter = new SqlFilter("pigs", "sex");
                            sexFilter.equalToValue((String) setting.get("sex"));
                            FieldRules selected = ModelFinder.select(pigs.having(new SqlFilter[]{sexFilter}), "pigs");
                            filtered = new PigQuery2(selected, 0);
                            query = filtered;
                        }
                        // Stage flags map to pen types under other names: suckling to farrowing
                        // and rearing to finisher, while nursery and breeding keep theirs; an
                        // empty list adds no stage restriction.
                        ArrayList<String> penTypes = new ArrayList<>();
                        Boolean suckling = (Boolean) setting.get("suckling");
                        if (suckling) {
                            penTypes.add("farrowing");
                        }
                        Boolean nursery = (Boolean) setting.get("nursery");
                        if (nursery) {
                            penTypes.add("nursery");
                        }
                        Boolean rearing = (Boolean) setting.get("rearing");
                        if (rearing) {
                            penTypes.add("finisher");
                        }
                        Boolean breeding = (Boolean) setting.get("breeding");
                        if (breeding) {
                            penTypes.add("breeding");
                        }
                        if (!penTypes.isEmpty()) {
                            filtered = filtered.whereStage(penTypes.toArray(new String[0]));
                            query = filtered;
                        }
                    }
                    return filtered;
                }
        }
    }
}
