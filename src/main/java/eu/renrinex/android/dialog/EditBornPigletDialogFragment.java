/*
 * Full-screen dialog for editing a newly registered piglet. It hosts observation and weighing
 * child fragments in one content container and stores their results. Edits go one of two ways.
 * While the birth api action is still unconfirmed, they are written into that action's JSON
 * payload. Otherwise they are sent as sync updates or new records against the stored pig and
 * weight rows, and the earlier actions are flagged. The pig id, optional api action id, weight
 * entry method and group weight are read from the navigation arguments each time they are needed.
 * Both onResult callbacks pop the back-stack entry that the matching show method tagged.
 */
package eu.renrinex.android.dialog;

import app.sync.action.PigBirthAction;

import app.api.action.ApiActions;

import app.core.UserSession;

import app.ui4.PenReminderKind;
import app.ui4.BaseActivity;

import app.db.FieldRules;
import app.db.Model;
import app.db.ModelFinder;
import app.db.QueryBuilder;
import app.db.SqlFilter;

import app.icons2.Icons;

import app.model.ApiAction;
import app.model.ApiToken;
import app.model.Pig;
import app.model.PigObservation;
import app.model.WeightRecord;

import app.ui2.DialogActionListener;
import app.ui2.ManualTagDialogFragment;
import app.ui2.ObservationsFragment;
import app.ui2.PigObservationsFragment;
import app.ui2.ResultListener;
import app.ui2.SelectionResultListener;

import app.model.state.PigsSummaryVM;
import app.model.state.PigGroupSummaryTask;

import app.farm.sync.FieldChanges;
import app.farm.sync.PigRecord;
import app.farm.sync.PigRelationSync;
import sync.WeightChanges;

import app.pig2.EntityQuery;
import app.pig2.DatabaseTables;
import app.pig2.PigQuery2;
import app.pig2.RecordQuery;

import app.ui.BaseDialogFragment;
import app.ui.EditBornPigletDialogFragmentArgs;
import ui.FragmentHost;

import app.farm.util.JsonHelpers;

import app.pigs.WeightViewModel;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;

import androidx.lifecycle.e0_2;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import com.google.android.material.datepicker.d_2;

import eu.renrinex.android.R;
import eu.renrinex.android.activity.BirthActivity;

import java.util.ArrayList;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public class EditBornPigletDialogFragment extends BaseDialogFragment implements ResultListener, SelectionResultListener {
	/**
	 * Two paths. While the birth action is unconfirmed, only the breed registry code and sex are
	 * patched into its payload. Otherwise only a sex change is sent as a sync update and the birth
	 * action is flagged corrected. The pig itself is saved last on both paths.
	 */
	public final void saveBornPig(Pig borrowedPig) {
		Long apiActionId = EditBornPigletDialogFragmentArgs.fromBundle(requireArguments()).getApiActionId();
		ApiAction apiAction = apiActionId == null ? null : (ApiAction) DatabaseTables.API_ACTIONS.find(apiActionId);
		
		// A missing action id, or an action whose status is not unconfirmed, takes the sync path
		// below.
		if (apiAction != null && JsonHelpers.equalsNullSafe(apiAction.getStatus(), "unconfirmed")) { // Unconfirmed

			// The status string and isUnconfirmed() must agree before the payload is touched.
			if (!apiAction.isUnconfirmed())
				throw new IllegalStateException("Cannot edit a confirmed api action");

			JSONObject data;
			JSONObject pig;
			// A payload that fails to parse, or has no pig object, is rethrown unchecked before
			// anything has been written.
			try {
				data = apiAction.getData();
				pig = data.getJSONObject("pig");
			} catch (JSONException e) {
				throw new RuntimeException("Could not parse action data", e);
			}
				
			// Other edited fields are not copied into the payload; they reach only the local pig
			// row saved at the end.
			JsonHelpers.putValue(pig, "breed_registry_code", borrowedPig.getBreedRegistryCode());
			JsonHelpers.putValue(pig, "sex", borrowedPig.getSex());
			e0_2.w(data, apiAction, "data");
			
		} else {
			// Only the sex key is picked up from the pig's change map. A change to breed registry
			// code alone therefore leaves changes empty and sends nothing.
			FieldChanges changes = new PigRecord(0);
			
			for (String key : (Set<String>) borrowedPig.changes.keySet()) {
				if (key.equals("sex")) {
					String sex = borrowedPig.getSex();
					changes.values.put("sex", sex);
				}
			}
			
			if (changes.hasChanges()) {
				// Builds a query that matches the single pigs row with this id. PigRelationSync
				// sends the update against it using the session's current token.
				QueryBuilder query = new QueryBuilder();
				SqlFilter idRule = new SqlFilter("pigs", "_id");
				idRule.equalTo(borrowedPig.getId());
				SqlFilter[] rules = {idRule};
				ArrayList parameters = (ArrayList) query.whereArgs;
				QueryBuilder.appendFilters(query.whereClause, parameters, rules, true);
				FieldRules filter = ModelFinder.select(query, "pigs");
				PigQuery2 pigs = new PigQuery2(filter, 0);
				new PigRelationSync("pig", pigs, 5).sendUpdate(PenReminderKind.session.getCurrentToken(requireContext()), changes);
				
				// After sending, the api action named in the arguments is flagged corrected with a
				// row update rather than by loading the model.
				ContentValues values = new ContentValues();
				values.put("corrected", true);
				QueryBuilder apiActions = DatabaseTables.API_ACTIONS;
				SqlFilter apiActionRule = new SqlFilter("apiActions", "_id");
				apiActionRule.equalTo(EditBornPigletDialogFragmentArgs.fromBundle(requireArguments()).getApiActionId());
				apiActions.having(new SqlFilter[]{apiActionRule}).updateRows(values);
			}
		}
		
		// Runs on both paths, so local pig edits are stored even when nothing was sent.
		borrowedPig.saveIfChanged();
	}

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The style is set before super.onCreate so the full-screen theme is in place before the
        // dialog is built.
        setStyle(STYLE_NORMAL, R.style.Theme_Leeo_FullScreenDialog);
        super.onCreate(savedInstanceState);
    }

    @Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.dialog_edit_born_piglet, container, false);
	}
    
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Adds the observations fragment only on first creation. After recreation the child
        // fragment manager restores the existing one, and adding again would stack a duplicate.
        if (getChildFragmentManager().findFragmentById(R.id.contentView) == null) {
            Bundle contentViewArguments = new Bundle();
            contentViewArguments.putLong("nl.leeo.extra.PIG_ID", EditBornPigletDialogFragmentArgs.fromBundle(requireArguments()).getPigId());

            Fragment contentView = new PigObservationsFragment();
            contentView.setArguments(contentViewArguments);
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.add(R.id.contentView, contentView, null);
            transaction.commit();
        }
    }

	@Override
	public final void onResult(int requestId, Pig borrowedPig, String entryType) {
		// Flag 1 is POP_BACK_STACK_INCLUSIVE, so the "WeighPig" entry pushed by showWeighPigDialog
		// is removed along with anything above it.
		getChildFragmentManager().popBackStack("WeighPig", 1);
		
		Long apiActionId = EditBornPigletDialogFragmentArgs.fromBundle(requireArguments()).getApiActionId();
		ApiAction apiAction = apiActionId == null ? null : (ApiAction) DatabaseTables.API_ACTIONS.find(apiActionId);
		
		WeightRecord weight = borrowedPig.getBirthEvent();
		
		// With no existing birth weight, a new record is linked to the pig by id and typed as
		// birth.
		if (weight == null) {
			weight = new WeightRecord();
			weight.setAttribute(borrowedPig.getId(), "pigId");
			weight.setAttribute("birth", "type");
		}
		
		weight.setWeight(requestId);
		weight.setEntryType(entryType);
		
		// The weighing date resets to the start of today for new records and digital entries. A
		// manual edit of an existing record keeps its original date.
		if (weight.isNew() || "digital".equals(weight.getEntryType())) {
			weight.setAttribute(JsonHelpers.startOfToday(), "weighedOn");
		}
		
		// Nothing is written when the value and entry type match what is stored.
		if (weight.hasChanges()) {
			if (apiAction != null && JsonHelpers.equalsNullSafe(apiAction.getStatus(), "unconfirmed")) {
				PigBirthAction.addWeighingData(apiAction, weight);
			} else if (weight.isNew()) {
				weight.saveOrThrow();
				ApiActions.createWeight(requireContext(), weight, true);
			} else {
				if (!weight.isPersisted())
					throw new IllegalArgumentException("Weight must be persisted");
				if (!weight.hasChanges())
					throw new IllegalArgumentException("Weight must have changes");

				EntityQuery apiActions = DatabaseTables.API_ACTIONS;
				// Most recent createWeight action for this weight. It is null when the weight came
				// in with the birth action, and then the birth action id is flagged instead.
				Model lastWeightAction = apiActions.lastActionFor(weight, "leeo/v2/createWeight");
				Long birthActionId = EditBornPigletDialogFragmentArgs.fromBundle(requireArguments()).getApiActionId();
				
				QueryBuilder query = new QueryBuilder();
				SqlFilter idRule = new SqlFilter("weights", "_id");
				idRule.equalTo(weight.getId());
				SqlFilter[] rules = {idRule};
				ArrayList parameters = (ArrayList) query.whereArgs;
				QueryBuilder.appendFilters(query.whereClause, parameters, rules, true);
				FieldRules filter = ModelFinder.select(query, "weights");
				RecordQuery weights = new RecordQuery(filter, 11);
				
				PigRelationSync pigWeightSync = new PigRelationSync("weight", weights, 7);
				
				// An update is sent only when the entry type is unchanged and manual. Example:
				// manual to manual with a new value sends an update. Manual to digital, or an
				// unchanged digital entry, takes the create branch.
				boolean sendUpdate = weight.changes.keySet().contains("entryType") ? false : "manual".equals(weight.getEntryType());
				UserSession tokenStore = PenReminderKind.session;
				
				if (sendUpdate) {
					FieldChanges changes = new WeightChanges(0);
					Integer weightValue = weight.getWeight();
					changes.values.put("weight", weightValue);
					pigWeightSync.sendUpdate(tokenStore.getCurrentToken(requireContext()), changes);
					
					// Marks whichever earlier action produced this weight as corrected.
					if (lastWeightAction != null)
						lastWeightAction.saveAttribute(true, "corrected");
					else if (birthActionId != null) {
						ContentValues values = new ContentValues();
						values.put("corrected", true);
						SqlFilter apiActionRule = new SqlFilter("apiActions", "_id");
						apiActionRule.equalTo(birthActionId);
						apiActions.having(new SqlFilter[]{apiActionRule}).updateRows(values);
					}
					
				} else {
					ApiToken apiToken = tokenStore.getCurrentToken(requireContext());
					// A record is created through the sync layer with null changes. Its id is
					// stored on the earlier createWeight action as undo_api_action_id.
					Model newWeightRecord = pigWeightSync.create(apiToken, null);
					
					if (lastWeightAction != null)
						lastWeightAction.saveAttribute(newWeightRecord.getId(), "undo_api_action_id");
					else if (birthActionId != null) {
						ContentValues values = new ContentValues();
						values.put("corrected", true);
						SqlFilter apiActionRule = new SqlFilter("apiActions", "_id");
						apiActionRule.equalTo(birthActionId);
						apiActions.having(new SqlFilter[]{apiActionRule}).updateRows(values);
					}
					
					// The sync identifiers and local id are cleared before saving, so the record
					// is stored as a new weight and queued with its own createWeight action.
					weight.setAttribute(null, "syncId");
					weight.setAttribute(null, "syncVersion");
					weight.clearAttributes("_id");
					weight.saveOrThrow();
					
					ApiActions.createWeight(requireContext(), weight, true);
				}

			}

			// Saves whatever the chosen branch did not save itself, such as the payload and update
			// paths.
			weight.saveIfChanged();
		}
	}

	@Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Touches outside the dialog do not close it. Feature 1 is Window.FEATURE_NO_TITLE and
        // must be requested before content is set.
        dialog.setCanceledOnTouchOutside(false);
        if (dialog.getWindow() != null)
            dialog.getWindow().requestFeature(1);
        return dialog;
    }

	@Override
    public final void onResult(ObservationsFragment fragment, PigObservation pigEvent) {
        Pig pig = (Pig) DatabaseTables.PIGS.find(pigEvent.getPigId());
        pigEvent.setCreatedAt(pig.getCreatedAt());
        pigEvent.saveOrThrow();

        ApiActions.createPigEvent(getContext(), pigEvent);

		getChildFragmentManager().popBackStack("RegisterObservation", 1);
    }

	/**
	 * Returns the first candidate that is a FragmentHost, falling back to getActivity().
	 */
	public final FragmentHost getFragmentHost() {
		if (getTargetFragment() instanceof FragmentHost)
			return (FragmentHost) getTargetFragment();
		else if (getParentFragment() instanceof FragmentHost)
			return (FragmentHost) getParentFragment();
		else
			return (FragmentHost) getActivity();
	}

	/**
	 * The host is cast to BirthActivity, so any other host type throws ClassCastException. A
	 * PigGroupSummaryTask then reloads the group summary on the view model's shared executor.
	 * Pending api actions trigger syncIfNeeded.
	 */
	public final void saveAndClose() {
		EditBornPigletDialogFragmentArgs.fromBundle(requireArguments()).getApiActionId();
		FragmentHost host = getFragmentHost();
		if (host != null) {
			BaseActivity activity = (BirthActivity) host;
			dismiss();

			PigsSummaryVM summaryModel = (PigsSummaryVM) activity.getViewModel(PigsSummaryVM.class);
			PigGroupSummaryTask loadTask = new PigGroupSummaryTask(summaryModel, summaryModel.group);
			PigsSummaryVM.executor.submit(loadTask);
		}

        if (DatabaseTables.API_ACTIONS.pendingActions().exists())
            syncIfNeeded();
			
		dismiss();
	}

	/**
	 * Dismisses this dialog. If the pig exists and is not deleted, it shows a confirmation on the
	 * BirthActivity host built from the undo strings. The positive action goes to a
	 * DialogActionListener carrying the pig and the api action id.
	 */
	public final void showDatePicker() {
		FragmentHost host = getFragmentHost();

		if (host == null)
			return;

		Pig pig = (Pig) DatabaseTables.PIGS.find(EditBornPigletDialogFragmentArgs.fromBundle(requireArguments()).getPigId());
		if (pig != null) {
			Long apiActionId = EditBornPigletDialogFragmentArgs.fromBundle(requireArguments()).getApiActionId();
			BirthActivity activity = (BirthActivity) host;
			dismiss();
			// The undo confirmation is offered only when isDeleted() is false for the pig.
			if (!pig.isDeleted()) {
				d_2 dialog = new d_2(activity, 2131100881);
				dialog.F(pig.getStyledName(), Icons.CALENDAR, true);
				dialog.v(R.string.dialog_edit_pig_undo_pig_message_description);
				dialog.y(R.string.action_cancel, Icons.CANCEL, null);
				dialog.s(DialogInterface.BUTTON_POSITIVE, R.string.action_undo_action, R.color.green_500, Icons.CHECK, new DialogActionListener(activity, pig, apiActionId, 22));
				dialog.G();
			}
		}
		
		dismiss();
	}

	/**
	 * Replaces the content with an ObservationsFragment for the same pig under the
	 * "RegisterObservation" tag. The observation onResult later pops that tag.
	 */
	public final void showRegisterObservation() {
		Bundle contentViewArguments = new Bundle();
        contentViewArguments.putLong("nl.leeo.extra.PIG_ID", EditBornPigletDialogFragmentArgs.fromBundle(requireArguments()).getPigId());

		Fragment contentView = new ObservationsFragment();
		contentView.setArguments(contentViewArguments);
		replaceFragment(R.id.contentView, contentView, "RegisterObservation", 6);
	}

	/**
	 * Gets WeightViewModel from this fragment's own store and primes it for editing. It receives
	 * the pig, the entry method from the arguments, and the group weight as remaining weight. The
	 * content is then replaced with ManualTagDialogFragment under the "WeighPig" tag.
	 */
	public final void showWeighPigDialog(Pig borrowedPig) {
		EditBornPigletDialogFragmentArgs args = EditBornPigletDialogFragmentArgs.fromBundle(requireArguments());
		ViewModelStore viewModelStore = getViewModelStore();
		ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
		androidx.lifecycle.ViewModelProvider provider = e0_2.m(factory, "factory", viewModelStore, factory, getDefaultViewModelCreationExtras());
		KClass viewModelClass = Reflection.getOrCreateKotlinClass(WeightViewModel.class);
		String canonicalName = viewModelClass.getQualifiedName();
		// Local and anonymous classes have no qualified name, so no key could be built.
		if (canonicalName == null)
			throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
		// The key matches ViewModelProvider's default key, so any default lookup of
		// WeightViewModel in this store returns the same instance.
		WeightViewModel weightViewModel = (WeightViewModel) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(canonicalName), viewModelClass);
		weightViewModel.isEditing = true;
		weightViewModel.setPig(borrowedPig);
		weightViewModel.setEntryType(args.getWeightEntryMethod());
		Integer groupWeight = args.getGroupWeight();
		weightViewModel.remainingWeight.setValue(groupWeight);

		Bundle bundle = new Bundle();
		bundle.putBoolean("nl.leeo.extra.USE_FRAGMENT_VIEW_MODAL", true);
		bundle.putBoolean("nl.leeo.extra.CANCELABLE", true);

		Fragment manualTagDialogFragment = new ManualTagDialogFragment();
		manualTagDialogFragment.setArguments(bundle);

		replaceFragment(R.id.contentView, manualTagDialogFragment, "WeighPig", 6);
	}
}
