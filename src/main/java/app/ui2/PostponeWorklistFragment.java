/*
 * Shows one pig and lets the user postpone a worklist action for it with a reason, a remark and a
 * number of days. The action type and pig id come from fragment arguments, and a missing one
 * throws IllegalStateException. postponeWorklist saves a postponement record. When the save
 * changed it, the method queues a pending API action carrying the record as JSON. Inside a work
 * list activity it then leaves the screen and starts a sync if online.
 */
package app.ui2;

import app.ui4.PenReminderKind;
import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;

import eu.renrinex.android.R;
import eu.renrinex.android.WorkListActivity;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

import app.bindings.PostponeReasons;
import app.data.ModelLookup;
import app.farm.util.JsonHelpers;
import app.farm.util.StringUtils;
import app.livestock.ActionType;
import app.livestock.PostponeReason;
import app.model.ApiAction;
import app.model.ApiToken;
import app.model.Pig;
import app.model.EntityKind;
import app.pig2.DatabaseTables;
import app.ui.binding.ManualWeightBinding;
import app.ui4.BindingHelpers;
import app.widget.ReasonAdapter;

public class PostponeWorklistFragment extends SyncAwareFragment {
    public ManualWeightBinding binding;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = (ManualWeightBinding) DataBindingUtil.inflate(inflater, R.layout.manual_weight, container, false);
        View row = binding.getRoot().findViewById(R.id.itemRow);
        BindingHelpers.applyWidthLayout(getContext(), row);
        // Binds the row to the pig looked up by the id in the arguments.
        BindingHelpers.bindPig(getContext(), binding.getRoot().findViewById(R.id.itemRow), (Pig) DatabaseTables.PIGS.findById(getPigId()));
        row.setOnClickListener(new PigActionClickListener2(this, 0));

        Context context = requireContext();
        Bundle args = getArguments();
        if (args == null || !args.containsKey("nl.leeo.extra.ACTION_TYPE")) {
            throw new IllegalStateException("nl.leeo.extra.ACTION_TYPE is not configured in arguments");
        }
        ActionType actionType = (ActionType) args.getSerializable("nl.leeo.extra.ACTION_TYPE");
        PostponeReasons reasons = PostponeReasons.forActionType(context, actionType);
        List<PostponeReason> reasonList = reasons.getReasons();
        // Without reasons for this action type, the hint and the reason spinner are hidden.
        if (reasonList == null) {
            binding.hintView.setVisibility(View.GONE);
            binding.unitSpinner.setVisibility(View.GONE);
        } else {
            // Appends the fixed other reason to the list that getReasons returned, so that list
            // must be modifiable.
            reasonList.add(PostponeReason.other);

            ReasonAdapter adapter = new ReasonAdapter(requireContext(), reasonList);
            binding.unitSpinner.setAdapter(adapter);
        }

        // Limits this input to two characters, so typed digits give at most 99.
        binding.unitGroup.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});

        binding.actionButton.setOnClickListener(new PigActionClickListener2(this, 1));
        return binding.getRoot();
    }

    public final long getPigId() {
        Bundle args = getArguments();
        if (args == null || !args.containsKey("nl.leeo.extra.PIG_ID")) {
            throw new IllegalStateException("nl.leeo.extra.PIG_ID is not configured in arguments");
        }
        return args.getLong("nl.leeo.extra.PIG_ID");
    }

    public final void postponeWorklist(PostponeReason reason, int days) {
        Date delayUntil = JsonHelpers.futureDate(days, Calendar.DAY_OF_YEAR);

        EntityKind postponement = new EntityKind(5);
        // EntityKind.set takes the value first and the key second.
        postponement.set(reason.key, "reason");
        ManualWeightBinding binding = this.binding;
        // A blank or absent note is stored as null.
        postponement.set(binding == null ? null : StringUtils.trimToNull(binding.noteInput.getText().toString()), "remark");
        Bundle args = getArguments();
        if (args == null || !args.containsKey("nl.leeo.extra.ACTION_TYPE")) {
            throw new IllegalStateException("nl.leeo.extra.ACTION_TYPE is not configured in arguments");
        }
        postponement.set(((ActionType) args.getSerializable("nl.leeo.extra.ACTION_TYPE")).key, "worklistType");
        postponement.set(delayUntil, "delayUntil");
        // getPigId reads the arguments again and throws if the pig id is missing.
        postponement.set(getPigId(), "pigId");

        // Nothing is sent and the screen stays open when the save reports no change.
        if (postponement.saveIfChanged()) {
            Context context = getContext();
            ApiToken token = PenReminderKind.session.getCurrentToken(context);
            Pig pig = (Pig) ModelLookup.find(DatabaseTables.PIGS, (Long) postponement.get("pigId"));
            // request body: {"worklist_postponement": {...}}
            JSONObject postponementJson = new JSONObject();
            JsonHelpers.putDate(postponementJson, "delay_until", (Date) postponement.get("delayUntil"));
            JsonHelpers.put(postponementJson, "pig_id", pig.getSyncId());
            JsonHelpers.put(postponementJson, "reason", (String) postponement.get("reason"));
            JsonHelpers.put(postponementJson, "remark", (String) postponement.get("remark"));
            JsonHelpers.put(postponementJson, "worklist_type", (String) postponement.get("worklistType"));
            // created_at is read from the postponement's createdAt field as it stands after the
            // save.
            JsonHelpers.putDate(postponementJson, "created_at", (Date) postponement.get("createdAt"));
            JSONObject body = new JSONObject();
            JsonHelpers.put(body, "worklist_postponement", postponementJson);
            ApiAction action = androidx.lifecycle.e0_2.f("type", "leeo/v2/postponeWorklist", token);
            action.set(body.toString(), "data");
            // The action is stored as pending with the JSON body. It is then linked to the pig as
            // subject and to the postponement.
            action.setStatus("pending");
            action.saveOrThrow();
            action.addSubject(pig, null);
            action.linkEntity(postponement, null);
            // The screen closes and a sync starts only when the host is a work list activity.
            if (getActivity() instanceof WorkListActivity) {
                WorkListActivity activity = (WorkListActivity) getActivity();
                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                // Goes back to the previous back-stack entry when there is one and the work list
                // still has pigs. Otherwise the activity finishes.
                if (fragmentManager.getBackStackEntryCount() > 0 && activity.getWorkList().pigs().exists()) {
                    fragmentManager.popBackStack();
                } else {
                    activity.finish();
                }
                activity.startSyncIfOnline(false);
            }
        }
    }

    /** postponeWorklist under the name the reason dialog calls. */
    public final void postpone(PostponeReason reason, int days) {
        postponeWorklist(reason, days);
    }
}
