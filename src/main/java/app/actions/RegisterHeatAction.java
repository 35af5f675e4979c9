/*
 * Implements the heat-registration action over a HeatBreedingRecord holding remark, inHeat and
 * breeding values. It offers weaned females joined with their inseminations, rejects dead or male
 * pigs, shows a data-bound summary view and returns a PigDetailFragment4 as its spec fragment. On
 * validate it stores a local heat entity, records an ApiAction with a JSON payload queued against
 * the pig and, when breeding is set, also marks the pig as a breeding pig.
 */
package app.actions;

import app.api.action.ApiActions;


import app.db.Model;
import app.db.ModelFinder;
import app.db.QueryBuilder;
import app.db.SqlFilter;

import app.farm.HeatBreedingRecord;
import app.farm.JsonRecord;
import app.farm.util.JsonHelpers;
import app.farm.util.StringUtils;



import app.model.ApiAction;
import app.model.ApiToken;
import app.model.EntityKind;
import app.model.Pig;

import app.pig2.DatabaseTables;
import app.pig2.PigQuery2;

import app.sync.action.CreatePigHeatAction;
import app.sync.action.SyncAction;

import app.ui.binding.TableBinding2;

import app.ui2.PigDetailFragment4;

import app.ui4.PenReminderKind;

import app.validation.ActionRecorder;
import app.validation.ValidationError;
import app.validation.ValidationErrors;

import androidx.lifecycle.e0_2;

import io.sentry.android.core.SentryLogcatAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import eu.renrinex.android.PigSelection;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONObject;
import androidx.databinding.DataBindingUtil;
import eu.renrinex.android.R;

public final class RegisterHeatAction implements ActionDefinition {

    @Override
    public final String getType() {
        return "RegisterHeatAction";
    }

    @Override
    public final int getPriority() {
        return 0;
    }

    @Override
    public final CharSequence getTitle(Context context) {
        return context.getString(2131887759);
    }

    @Override
    public final String getLabelFor(PigSelection entity, JsonRecord actionRecord) {
        HeatBreedingRecord action = (HeatBreedingRecord) actionRecord;
        // The label is fixed whatever the selection or record.
        return "Pig";
    }

    @Override
    public final JsonRecord newEntity() {
        return new HeatBreedingRecord();
    }

    @Override
    public final ActionRecorder createRecorder() {
        return new SharedErrorRegistry();
    }

    @Override
    public final void applySelection(PigSelection entity, JsonRecord actionRecord) {}

    @Override
    public final View createView(LayoutInflater inflater, FrameLayout container, JsonRecord entity) {
        HeatBreedingRecord action = (HeatBreedingRecord) entity;
        int fieldId = TableBinding2.FIELD_ID;
        // attachToParent is false, so the container only supplies layout parameters and the caller
        // adds the returned root.
        TableBinding2 binding =
                (TableBinding2) DataBindingUtil.inflate(inflater, R.layout.action_summary_register_heat, container, false);
        binding.bindModel(0, action);
        binding.tableModel = action;
        // The dirty bit is set while holding the binding's monitor, then the change is announced
        // and executeBindings applies it at once instead of on a later frame.
        synchronized (binding) {
            binding.dirtyFlags |= 1L;
        }
        binding.notifyPropertyChanged(33);
        binding.executeBindings();
        return binding.getRoot();
    }

    @Override
    public final void bindEntity(JsonRecord entity) {
        HeatBreedingRecord action = (HeatBreedingRecord) entity;
    }

    @Override
    public final androidx.fragment.app.Fragment createSpec() {
        return new PigDetailFragment4();
    }

    @Override
    public final PigQuery2 applyFilter(PigQuery2 query, JsonRecord action) {
        HeatBreedingRecord record = (HeatBreedingRecord) action;
        // The record is ignored, so every heat registration uses the same insemination query.
        return buildInseminationQuery(query);
    }

    @Override
    public final ValidationError validateNew(Context context, Pig entity, JsonRecord actionRecord) {
        HeatBreedingRecord it = (HeatBreedingRecord) actionRecord;
        // Only eligibility is checked here; nothing is saved or queued, unlike validate.
        return checkPigEligibility(entity);
    }

    @Override
    public final ValidationError validate(Context context, Model pig, JsonRecord actionRecord) {
        HeatBreedingRecord action = (HeatBreedingRecord) actionRecord;
        // Eligibility comes first, so a dead or male pig returns its error before any entity is
        // written.
        ValidationError error = checkPigEligibility(pig);
        if (error != null) {
            return error;
        } else if (pig instanceof Pig) {
            EntityKind entity = new EntityKind(3);
            entity.setValue(pig.getId(), "pigId");
            entity.setValue((String) action.remark.get(), "remark");
            entity.setValue(action.inHeat.get(), "inHeat");
            // A null result is the success path; any other result aborts with INVALID_RECORD and
            // nothing is sent.
            Object newRecord = entity.save(false, false);
            if (newRecord == null) {
                HashMap handlers = ApiActions.actionHandlers;
                ApiToken token = PenReminderKind.session.getApiToken(context);
                int type = CreatePigHeatAction.TYPE;
                // The pig is reloaded by the saved pigId so that its pig id value can go into the
                // payload.
                Pig storedPig = (Pig) SyncAction.loadEntity(DatabaseTables.PIGS, (Long) entity.getValue("pigId"));
                JSONObject action2 = new JSONObject();
                JsonHelpers.putDateTime2(action2, "created_at", (Date) entity.getValue("createdAt"));
                JsonHelpers.putValue(action2, "pig_id", storedPig.getPigId());
                // A blank remark is left out of the payload instead of being sent.
                if (!StringUtils.isBlank((String) entity.getValue("remark"))) {
                    JsonHelpers.putValue(action2, "remark", (String) entity.getValue("remark"));
                }
                Boolean inHeat = (Boolean) entity.getValue("inHeat");
                // unboxed so that a missing value fails here
                inHeat.booleanValue();
                JsonHelpers.putValue(action2, "in_heat", inHeat);
                JsonHelpers.putDateTime2(action2, "created_at", (Date) entity.getValue("createdAt"));
                JSONObject data2 = new JSONObject();
                // The heat fields are nested under a pig_heat key in the data object stored on the
                // ApiAction.
                JsonHelpers.putValue(data2, "pig_heat", action2);
                ApiAction apiAction = e0_2.f("type", "leeo/v2/createPigHeat", token);
                apiAction.setValue(data2.toString(), "data");
                // The action is saved first, then linked to the heat entity and queued against the
                // stored pig.
                apiAction.saveOrThrow();
                apiAction.addRelation(entity, (String) null);
                apiAction.queueForEntity(storedPig, (String) null);
                // Only when breeding is set is the pig flagged as breedingPig and the breeding API
                // action created, dated with the heat entity's createdAt and with no pens.
                if (action.breeding.get()) {
                    pig.saveAttribute(Boolean.TRUE, "breedingPig");
                    ApiActions.markAsBreedingPig(context, (Pig) pig, (Date) entity.getValue("createdAt"), (app.model.Pen) null, (app.model.Pen) null);
                }
                return null;
            } else {
                return ValidationErrors.INVALID_RECORD;
            }
        } else {
            return ValidationErrors.UNSUPPORTED_ENTITY;
        }
    }

    /** Weaned females, left-joined with their inseminations. */
    public static PigQuery2 buildInseminationQuery(PigQuery2 query) {
        // The left join keeps a weaned female even when she has no insemination, pairing pigs._id
        // with inseminations.sowId.
        QueryBuilder joined = query
                .whereWeaned()
                .whereFemale()
                .leftJoin("inseminations", "sowId", "pigs", "_id");
        // An extra filter on inseminations.sowId is appended to the where clause together with its
        // arguments, then the builder is scoped to the pigs table and wrapped as a new PigQuery2.
        SqlFilter[] filters = {e0_2.z("inseminations", "sowId")};
        QueryBuilder selectQuery = joined;
        ArrayList args = (ArrayList) selectQuery.whereArgs;
        QueryBuilder.appendFilters(selectQuery.whereClause, args, filters, true);
        QueryBuilder result = ModelFinder.forTable(selectQuery, "pigs");
        return new PigQuery2(result, 0);
    }

    public static ValidationError checkPigEligibility(Model entity) {
        if (entity instanceof Pig) {
            Pig pig = (Pig) entity;
            // Death is checked before sex, so a dead male yields PIG_DEAD.
            return pig.isDead() ? ValidationErrors.PIG_DEAD :
                    pig.isMale() ? ValidationErrors.PIG_MALE :
                            null;
        } else {
            // Any non-Pig model is logged with its class name and rejected rather than cast.
            SentryLogcatAdapter.e(StringUtils.logTag(24, "RegisterHeatAction"), "entity is not an instance of Pig (actual: " + entity.getClass().getName() + ")");
            return ValidationErrors.UNSUPPORTED_ENTITY;
        }
    }
}
