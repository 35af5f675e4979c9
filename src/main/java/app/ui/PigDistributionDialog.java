/*
 * Dialog for placing one pig during pig distribution. It shows the pig and its group or pen,
 * offers assign, change and remove buttons, and watches a reader controller so that scanning the
 * pig's code or the pen's tag confirms the placement. The pig and group survive recreation: their
 * ids are saved and then reloaded from the tables in onCreate. movePigToPen stamps the move, keeps
 * group membership in step and queues a sync action. It then either finishes the host activity
 * when no pigs remain, or refreshes progress, may start a sync and resets the reader fragment.
 */
package app.ui;

import app.bluetooth.BluetoothHelper;
import app.cache.holder.AnalyticsLogger;
import app.cache.holder.DialogUtils;
import app.databinding.text.WeightSensorUtils;
import app.db.QueryBuilder;
import app.db.SqlFilter;
import app.farm.util.JsonHelpers;
import app.farm.util.StringUtils;
import app.helpers.AppHelper;
import app.icons2.IconDrawable;
import app.icons2.Icons;
import app.model.ApiAction;
import app.model.ApiToken;
import app.model.Pen;
import app.model.Pig;
import app.model.PigDistribution;
import app.model.PigDistributionGroup;
import app.model.PigDistributionPig;
import app.pig2.DatabaseTables;
import app.sync.action.MovePigDistributionPigsAction;
import app.sync.action.SyncAction;
import app.api.action.ApiActions;
import app.ui2.RfidReaderFragment;
import app.ui4.PenReminderKind;
import app.weight.filter.RfidReaderController;
import app.weight.filter.ScanCallback;
import eu.renrinex.android.DistributePigsActivity;
import eu.renrinex.android.R;
import eu.renrinex.android.synchronization.SyncWorker;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.e0_2;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Set;

import org.json.JSONObject;

public class PigDistributionDialog extends BaseDialogFragment implements ScanCallback {
    /**
     * updateViews returns early while this is null. movePigToPen, onReaderError and
     * onActivityResult read it without a check.
     */
    public Pig pig;
    /**
     * The distribution group holding the pig; it may be null. With no group, no group label or
     * remove button is shown, and movePigToPen does nothing.
     */
    public PigDistributionGroup group;
    /**
     * The controller is built with this dialog as its callback. Its observable state drives the
     * status line through updateStatus.
     */
    public final RfidReaderController viewModel = new RfidReaderController(this, this);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the pig and group from the same keys that onSaveInstanceState writes. A missing
        // key leaves that field as it was.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("PigId")) {
                pig = (Pig) DatabaseTables.PIGS.findById(savedInstanceState.getLong("PigId"));
            }
            if (savedInstanceState.containsKey("GroupId")) {
                group = (PigDistributionGroup) DatabaseTables.PIG_DISTRIBUTION_GROUPS.findById(savedInstanceState.getLong("GroupId"));
            }
        }

        // The observer is tied to this fragment's lifecycle, so it stops receiving reader states
        // once the fragment is destroyed.
        viewModel.state.observe(this, new SwitchingObserver(0, this));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.pig_distribution_dialog, container, false);

        TextView titleView = view.findViewById(R.id.nameView);
        Context context = this.requireContext();
        // The title carries a metadata icon, scaled to the smallest icon dimension before it is
        // attached.
        IconDrawable drawable = e0_2.r(Icons.METADATA, "metadata", context, Icons.METADATA);
        drawable.setSize(context.getResources().getDimensionPixelSize(R.dimen.icon_size_smallest));
        titleView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        // The integer tells the shared listener class which action to run. Kinds 2 and 3 are used
        // for the assign button in updateViews.
        view.findViewById(R.id.applyToGroupButton).setOnClickListener(new PenClickListener(this, 0));
        view.findViewById(R.id.removeFromPenButton).setOnClickListener(new PenClickListener(this, 1));

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        // Filling happens here rather than in onCreateView because updateViews reads getView(),
        // which is still null until onCreateView has returned.
        updateViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        // If the group already has a pen, the reader switches to the mode from the weight-sensor
        // settings. Otherwise it is simply started.
        if (group != null && group.getPenId() != null) {
            viewModel.setMode(WeightSensorUtils.getReaderMode(getContext()));
        } else {
            viewModel.start();
        }
        // The reader may not have emitted a state yet. Integer.MIN_VALUE then matches neither 3
        // nor 4, so the status line is hidden.
        Integer state = (Integer) viewModel.state.getValue();
        updateStatus(state != null ? state.intValue() : Integer.MIN_VALUE);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (pig != null) {
            outState.putLong("PigId", pig.getId());
        }
        if (group != null) {
            outState.putLong("GroupId", group.getId());
        }
    }

    public final void updateViews() {
        final View view = getView();
        if (view == null || pig == null) {
            return;
        }

        TextView nameView = view.findViewById(R.id.nameView);
        TextView groupNameView = view.findViewById(R.id.groupNameView);
        Button assignPenButton = view.findViewById(R.id.assignPenButton);
        Button removeFromPenButton = view.findViewById(R.id.removeFromPenButton);

        nameView.setText(pig.getStyledName());

        // The group label has four cases. It is empty with no group, or with a group that has
        // neither a name nor a pen. It shows the pen name alone when the name is empty, and the
        // bold name when there is no pen. Otherwise it is "name - pen" with the pen in bold, e.g.
        // Batch A - <b>Pen 3</b>.
        if (group == null || (StringUtils.isEmpty(group.getDisplayName()) && group.getPen() == null)) {
            groupNameView.setText(null);
        } else {
            if (StringUtils.isEmpty(group.getDisplayName())) {
                groupNameView.setText(group.getPen().getName());
            } else {
                if (group.getPen() == null) {
                    groupNameView.setText(Html.fromHtml("<b>" + group.getDisplayName() + "</b>"));
                } else {
                    groupNameView.setText(Html.fromHtml(group.getDisplayName() + " - " + "<b>" + group.getPen().getName() + "</b>"));
                }
            }
        }

        // Without a pen, the button shows the plain assign text and remove is hidden. With a pen,
        // the text names the pen (e.g. "Pen 3") and remove is shown. Listener kinds 2 and 3 let
        // the listener tell these cases apart.
        if (group == null || group.getPen() == null) {
            assignPenButton.setText(R.string.mobile_pig_assign_pen);
            removeFromPenButton.setVisibility(View.GONE);
            assignPenButton.setOnClickListener(new PenClickListener(this, 2));
        } else {
            assignPenButton.setText(getString(R.string.mobile_pig_assign_pen_with_name, group.getPen().getName()));
            removeFromPenButton.setVisibility(View.VISIBLE);
            assignPenButton.setOnClickListener(new PenClickListener(this, 3));
        }
    }

    /**
     * A null penId keeps the pig in its current group's pig group, while a non-null id targets the
     * group bound to that pen. Nothing happens without a group or an attached activity.
     */
    public final void movePigToPen(Long penId) {
        if (group != null) {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                // The pig's entry in this group is found by pigId and stamped with the clock's
                // current time. That stamp is later sent as moved_at.
                PigDistributionPig distributionPig = (PigDistributionPig) group.getPigs().findBy(pig.getId(), "pigId");
                Date movedAt = JsonHelpers.clock.now();
                distributionPig.saveAttribute(movedAt, "movedAt");

                Long pigGroupId = null;
                // Picks the target pig group. With null, it uses this group's. With a pen id, it
                // uses the group already bound to that pen. If no group is bound and this group
                // has no pen yet, this group is bound to the pen (its cached pen is cleared) and
                // its own pig group is used. If no group is bound and this group already has a
                // pen, no membership is touched.
                if (penId == null) {
                    pigGroupId = (Long) group.getValue("pigGroupId");
                } else {
                    PigDistributionGroup penDistributionGroup = (PigDistributionGroup) ((PigDistribution) group.distribution.get()).getGroups().findBy(penId, "penId");
                    if (penDistributionGroup != null) {
                        pigGroupId = (Long) penDistributionGroup.getValue("pigGroupId");
                    } else if (group.getPenId() == null) {
                        group.pen.reset();
                        group.putAttribute(penId, "penId");
                        pigGroupId = (Long) group.getValue("pigGroupId");
                    }
                }
                // Adds the pig only when no PigGroupPigs row with that groupId and pigId exists,
                // so repeated moves do not create duplicate memberships.
                if (pigGroupId != null) {
                    QueryBuilder query = e0_2.l("PigGroupPigs");
                    SqlFilter filter1 = new SqlFilter("groupId");
                    filter1.equalToValue(pigGroupId);

                    SqlFilter filter2 = new SqlFilter("pigId");
                    filter2.equalTo(pig);

                    SqlFilter[] filters = {filter1, filter2};
                    ArrayList whereArgs = (ArrayList) query.whereArgs;
                    QueryBuilder.appendFilters((StringBuilder) query.whereClause, whereArgs, filters, true);

                    if (!query.exists()) {
                        AppHelper.addPigToGroup(pigGroupId, pig.getId());
                    }
                }

                Pen pen = null;
                if (penId != null) {
                    pen = (Pen) DatabaseTables.PENS.findById(penId);
                }
                PigDistribution distribution = (PigDistribution) group.distribution.get();
                HashMap attributes = ApiActions.registry;

                com.google.android.gms.common.GoogleSignatureVerifier.getInstance(activity);
                ApiToken token = PenReminderKind.session.getCurrentToken(activity);

                // The payload is {"pig": {"moved_at", "moved_to_id"}}, and moved_to_id is written
                // only when a pen was chosen. The action records a dependency on the
                // distribution's create action and is queued against the pig. It carries the pen
                // as its location when a pen was chosen.
                JSONObject json = new JSONObject();
                JsonHelpers.putDate(json, "moved_at", (Date) distributionPig.getValue("movedAt"));
                if (pen != null) {
                    JsonHelpers.putValue(json, "moved_to_id", pen.getSyncId());
                }
                JSONObject action = new JSONObject();
                JsonHelpers.putValue(action, "pig", json);

                ApiAction apiAction = e0_2.f("type", "leeo/v2/move_pig_distribution_pig", token);
                e0_2.w(action, apiAction, "data");
                apiAction.addDependency("leeo/v2/createPigDistribution", distribution, null);
                apiAction.queueForEntity((Pig) SyncAction.find(DatabaseTables.PIGS, (Long) distributionPig.getValue("pigId")), null);
                if (pen != null) {
                    apiAction.setLocation(pen, null);
                }

                // Treats the host as the distribute-pigs activity. When its query of remaining
                // pigs finds none, it shows a completion message, finishes the activity and skips
                // the progress, sync and reader steps below.
                DistributePigsActivity activity2 = (DistributePigsActivity) (PigDistributionActivity) activity;
                if (!((QueryBuilder) activity2.queryPigs(true)).exists()) {
                    DialogUtils.showMessage(activity2, R.string.all_animals_placed, Icons.COMPLETED, false);
                    activity2.finish();
                    return;
                }

                activity2.updateProgress();

                // Sync state is read from shared preferences. A stored 0 means the timestamp was
                // never written and turns into null.
                SharedPreferences prefs = activity2.getSharedPreferences("eu.renrinex.sync_state", 0);
                long timestamp = prefs.getLong("CompletedAt", 0L);
                Date completedAt = timestamp == 0 ? null : new Date(timestamp);
                long lastTimestamp = prefs.getLong("LastSuccessfulCompletionAt", 0L);
                Date lastSuccessfulCompletionAt = lastTimestamp == 0 ? null : new Date(lastTimestamp);
                Set<String> errors = prefs.getStringSet("Errors", null);

                // Only start a new synchronization when the previous one finished without errors and none is pending
                if (completedAt != null && (errors == null || errors.isEmpty()) && !SyncWorker.hasPendingSync(activity2)) {
                    activity2.enqueueSynchronization();
                }

                // If there is a content fragment, it goes back to showing progress and its reader
                // is reset. onCancel does the same without a move.
                RfidReaderFragment fragment = (RfidReaderFragment) activity2.findContentFragment();
                if (fragment != null) {
                    fragment.setProgressShown(true);
                    fragment.resetReader();
                }
            }
        }
    }

    /**
     * State 3 shows the scanning message and state 4 the unavailable message. Any other value,
     * including MIN_VALUE from onResume, hides the line.
     */
    public final void updateStatus(int state) {
        final View view = getView();
        if (view == null) {
            return;
        }
        TextView textView = view.findViewById(R.id.statusView);
        if (state == 3) {
            textView.setText(R.string.mobile_rfid_reader_scanning);
            textView.setVisibility(View.VISIBLE);
        } else if (state == 4) {
            textView.setText(R.string.mobile_rfid_reader_unavailable);
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onReaderError(@NonNull RfidReaderController controller, @NonNull String code) {
        // The callback receives a scanned code string. A code that matches neither the pig's code
        // nor the RFID of the group's pen puts the reader back into its configured mode and
        // returns. A match restarts the reader and logs an analytics event. If there is a group,
        // it then copies the group's pen id onto the pig, moves it within its current group (penId
        // null) and closes the dialog.
        if (!JsonHelpers.equalsNullSafe(code, pig.getCode()) && (group == null || group.getPen() == null || !JsonHelpers.equalsNullSafe(code, group.getPen().getRfid()))) {
            controller.setMode(WeightSensorUtils.getReaderMode(getContext()));
            return;
        }
        controller.start();
        AnalyticsLogger.log(1);
        if (group != null) {
            pig.saveAttribute(group.getPenId(), "penId");
            movePigToPen(null);
            dismiss();
        }
    }

    @Nullable
    @Override
    public final Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The no-title feature is requested here because requestFeature only works before the
        // dialog's content is set.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        // Window.FEATURE_NO_TITLE
        window.requestFeature(1);
        return dialog;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // The result for request code 1001 carries a pen id extra, and a missing extra reads as 0
        // and is ignored. A non-zero id is saved on the pig, and also on the group if the group
        // has no pen yet. The pig is then moved to that pen and the dialog closes.
        if (requestCode != 1001) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
        if (resultCode == Activity.RESULT_OK) {
            long penId = data.getLongExtra("nl.leeo.extra.PEN_ID", 0L);
            if (penId != 0) {
                pig.saveAttribute(penId, "penId");
                if (group != null && group.getPen() == null) {
                    group.saveAttribute(penId, "penId");
                }
                movePigToPen(penId);
                dismiss();
            }
        }
    }

    @Override
    public void onBluetoothDisabled() {
        BluetoothHelper.requestEnable(this, false);
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        // Cancelling without a placement still returns the reader fragment to its progress state
        // and resets its reader, matching the end of movePigToPen.
        PigDistributionActivity host = (PigDistributionActivity) getActivity();
        if (host != null) {
            RfidReaderFragment fragment = (RfidReaderFragment) ((DistributePigsActivity) host).findContentFragment();
            if (fragment != null) {
                fragment.setProgressShown(true);
                fragment.resetReader();
            }
        }
    }
}
