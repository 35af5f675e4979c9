/*
 * Handles clicks on the fat thickness screen, with kind choosing the button. Kind 0 toggles the
 * pig search list. Other kinds save the left and right values from the thickness picker into the
 * pig's fat thickness record and keep one matching create action in step. That action is either an
 * existing unconfirmed one that gets edited or a new one queued for the pig. The click then tints
 * a view and either syncs and finishes or returns to tag scanning. When the picker is not the
 * current fragment, it syncs if a create action is pending and finishes.
 */
package app.ui4;

import android.view.View;
import android.widget.NumberPicker;

import androidx.fragment.app.Fragment;

import app.api.action.ApiActions;
import androidx.loader.app.LoaderManager;
import app.db.SqlFilter;
import app.farm.util.JsonHelpers;
import app.helpers.AppHelper;
import app.model.ApiAction;
import app.model.ApiToken;
import app.model.FatThickness;
import app.model.Pig;
import app.pig2.DatabaseTables;
import app.pig2.EntityQuery;
import app.sync.action.SyncAction;
import app.ui2.PigSearchFragment;
import app.ui2.ThicknessPickerDialogFragment;

import eu.renrinex.android.FatThicknessActivity;
import eu.renrinex.android.fragment.ScanTagFragment;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;
import eu.renrinex.android.R;

public final class FatThicknessClickListener implements View.OnClickListener {
    public final int kind;
    public final FatThicknessActivity activity;

    public FatThicknessClickListener(FatThicknessActivity fatThicknessActivity, int kind) {
        this.kind = kind;
        this.activity = fatThicknessActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        FatThicknessActivity fatThicknessActivity = this.activity;
        switch (this.kind) {
            case 0:
                if (fatThicknessActivity.getSupportFragmentManager().findFragmentById(2131297188) instanceof PigSearchFragment) {
                    // Flag 1 is POP_BACK_STACK_INCLUSIVE, so the "PigList" entry itself is popped
                    // along with anything above it.
                    fatThicknessActivity.getSupportFragmentManager().popBackStack("PigList", 1);
                    return;
                } else {
                    // The back-stack name "PigList" must match the name popped above, or the
                    // toggle cannot close the list again.
                    fatThicknessActivity.navigateToFragment(2131297188, new PigSearchFragment(), "PigList", 4);
                    return;
                }
            default:
                Fragment currentFragment = fatThicknessActivity.getSupportFragmentManager().findFragmentById(2131297188);
                if (currentFragment instanceof ThicknessPickerDialogFragment) {
                    ThicknessPickerDialogFragment thicknessPickerDialogFragment = (ThicknessPickerDialogFragment) currentFragment;
                    // Computed before the new values are saved, so the tint chosen later reflects
                    // the state from before this click.
                    boolean zHasPendingFatThickness = FatThicknessActivity.hasPendingFatThickness(thicknessPickerDialogFragment.getPig());
                    // The pig-id intent extra decides two things below: whether the action is set
                    // to pending, and whether the activity finishes instead of returning to
                    // scanning.
                    boolean zHasExtra = fatThicknessActivity.getIntent().hasExtra("nl.leeo.extra.PIG_ID");
                    if (thicknessPickerDialogFragment.getView() != null) {
                        Pig pig = thicknessPickerDialogFragment.getPig();
                        if (pig != null) {
                            NumberPicker numberPicker = (NumberPicker) thicknessPickerDialogFragment.getView().findViewById(R.id.numberPicker);
                            NumberPicker numberPicker2 = (NumberPicker) thicknessPickerDialogFragment.getView().findViewById(R.id.numberPicker2);
                            // An existing record is reused, and its related create action is
                            // looked up so that an edit rewrites that action instead of queueing a
                            // second one. With no record, a new one is made and no action is
                            // looked up.
                            FatThickness fatThicknessQueryThickness = ThicknessPickerDialogFragment.queryThickness(pig, true);
                            ApiAction apiAction = null;
                            if (fatThicknessQueryThickness == null) {
                                fatThicknessQueryThickness = new FatThickness();
                            } else {
                                EntityQuery entityQuery = DatabaseTables.API_ACTIONS;
                                apiAction = (ApiAction) entityQuery.findFirst(entityQuery.relatedTo(fatThicknessQueryThickness).where(new SqlFilter[]{androidx.lifecycle.e0_2.i("apiActions", "type", "leeo/v2/createFatThickness")}));
                            }
                            fatThicknessQueryThickness.setValue(pig.getId(), "pigId");
                            fatThicknessQueryThickness.setValue(Integer.valueOf(numberPicker.getValue()), "leftThickness");
                            fatThicknessQueryThickness.setValue(Integer.valueOf(numberPicker2.getValue()), "rightThickness");
                            // API actions change only when the record actually changed; saving the
                            // same values goes straight to the tint and navigation.
                            if (fatThicknessQueryThickness.saveIfChanged()) {
                                if (apiAction != null) {
                                    // An existing action may be edited only while its status is
                                    // unconfirmed; any other status throws and stops the click.
                                    if (!JsonHelpers.equalsNullSafe(apiAction.getStatus(), "unconfirmed")) {
                                        throw new IllegalStateException("Cannot edit a confirmed api action");
                                    }
                                    // Only the two thickness fields inside the stored
                                    // fat_thickness object are replaced, and the whole payload is
                                    // written back to the data column. Malformed stored JSON
                                    // surfaces as a RuntimeException.
                                    try {
                                        JSONObject data = apiAction.getData();
                                        JSONObject fatThicknessData = data.getJSONObject("fat_thickness");
                                        JsonHelpers.putValue(fatThicknessData, "left_thickness", (Integer) fatThicknessQueryThickness.getValue("leftThickness"));
                                        JsonHelpers.putValue(fatThicknessData, "right_thickness", (Integer) fatThicknessQueryThickness.getValue("rightThickness"));
                                        apiAction.setValue(data.toString(), "data");
                                        apiAction.saveOrThrow();
                                        // The action is saved a second time to move it to pending
                                        // when the pig-id extra is present; without it, the action
                                        // stays unconfirmed.
                                        if (zHasExtra) {
                                            apiAction.setStatus("pending");
                                            apiAction.saveOrThrow();
                                        }
                                    } catch (JSONException e) {
                                        throw new RuntimeException("Could not parse action data", e);
                                    }
                                } else {
                                    // New payload shape: {fat_thickness: {pig_id, left_thickness,
                                    // right_thickness, created_at}}. pig_id is the pig's sync id,
                                    // not the local id held in pigId.
                                    ApiToken apiToken = PenReminderKind.session.getApiToken(thicknessPickerDialogFragment.requireContext());
                                    Pig pig2 = (Pig) SyncAction.loadEntity(DatabaseTables.PIGS, (Long) fatThicknessQueryThickness.getValue("pigId"));
                                    JSONObject jSONObject = new JSONObject();
                                    JsonHelpers.putValue(jSONObject, "pig_id", pig2.getSyncId());
                                    JsonHelpers.putValue(jSONObject, "left_thickness", (Integer) fatThicknessQueryThickness.getValue("leftThickness"));
                                    JsonHelpers.putValue(jSONObject, "right_thickness", (Integer) fatThicknessQueryThickness.getValue("rightThickness"));
                                    JsonHelpers.putValue(jSONObject, "created_at", (Date) fatThicknessQueryThickness.getValue("createdAt"));
                                    JSONObject jSONObject2 = new JSONObject();
                                    JsonHelpers.putValue(jSONObject2, "fat_thickness", jSONObject);
                                    ApiAction createdAction = androidx.lifecycle.e0_2.f("type", "leeo/v2/createFatThickness", apiToken);
                                    createdAction.setValue(jSONObject2.toString(), "data");
                                    // Without the pig-id extra the new action is marked
                                    // unconfirmed. With it, the action keeps whatever status it
                                    // was created with.
                                    if (!zHasExtra) {
                                        createdAction.setStatus("unconfirmed");
                                    }
                                    createdAction.saveOrThrow();
                                    // The action is queued for the pig and attached to the
                                    // thickness record, which is the record the edit path above
                                    // queries related actions for.
                                    createdAction.queueForEntity(pig2, null);
                                    createdAction.attachEntity(fatThicknessQueryThickness, null);
                                }
                            }
                            // The colour depends on whether a value was pending before this save,
                            // and it is applied at alpha 128 of 255.
                            AppHelper.setBackgroundAlpha(fatThicknessActivity.findViewById(2131298519), JsonHelpers.withAlpha(fatThicknessActivity.getResources().getColor(zHasPendingFatThickness ? 2131099953 : 2131100945), 128));
                            if (zHasExtra) {
                                // With the pig-id extra, the screen syncs when online and closes
                                // after one pig.
                                fatThicknessActivity.startSyncIfOnline(false);
                                fatThicknessActivity.finish();
                                return;
                            } else {
                                // Otherwise the current pig is cleared, loader 1001 is reloaded,
                                // and the tag scan fragment is shown for another pig.
                                fatThicknessActivity.pigId = null;
                                LoaderManager.getInstance(fatThicknessActivity).getLoader(1001).forceLoad();
                                fatThicknessActivity.navigateToFragment(2131297188, new ScanTagFragment(), null, 6);
                                return;
                            }
                        }
                        return;
                    }
                    return;
                }
                // A sync is started on finish only when a create fat thickness action is still
                // pending.
                if (ApiActions.hasPendingAction("leeo/v2/createFatThickness")) {
                    fatThicknessActivity.startSyncIfOnline(false);
                }
                fatThicknessActivity.finish();
                return;
        }
    }
}
