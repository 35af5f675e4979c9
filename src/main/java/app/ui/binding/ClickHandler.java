/*
 * Routes clicks from many unrelated views through one listener. The kind passed at construction
 * picks a branch of onClick, and that branch casts target to the one type it works on, so a kind
 * paired with a target of another type throws ClassCastException. The branches cover
 * navigation-menu selection, the in-app update flow, opening settings and agreement screens,
 * deleting transport pigs, starting sync, submitting a support ticket, dialog button dispatch,
 * building a pig distribution and saving a renamed pig group. Any kind outside 0 to 18 falls to
 * the default branch, which treats target as a Toolbar.
 */
package app.ui.binding;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.F_2;
import androidx.lifecycle.e0_2;
import androidx.preference.Preference;

import com.google.android.material.datepicker.q_2;
import com.google.android.material.internal.NavigationMenuItemView;

import io.sentry.android.core.H_2;

import actionmode.Dismissible;
import app.api.action.ApiActions;
import appupdate.UpdateInfo;
import app.bindings.AppUpdateHolder;
import app.cache.holder.DrugAdministrationManager;
import app.cache.holder.MultiTypeHolder;
import app.databinding.adapters.DispatchTask;
import app.db.DatabaseManager;
import app.db.DatabaseSession;
import app.db.ErrorMap;
import app.db.QueryBuilder;
import app.db.SqlFilter;
import app.farm.util.EmailPatterns;
import app.farm.util.JsonHelpers;
import app.farm.util.StringUtils;
import app.helpers.AppHelper;
import app.host.Fragment;
import app.model.ApiAction;
import app.model.ApiToken;
import app.model.Pen;
import app.model.PigDistribution;
import app.model.PigGroup;
import app.model.Transport;
import app.pig2.DatabaseTables;
import app.pigs.DefaultUpdateStarter;
import app.pigs.PlayCoreInstallListener;
import app.pigs.PlayCoreUpdateStarter;
import app.pigs.SessionViewModel;
import app.pigs.TextFormatViewModel;
import app.sync.action.PigGroupUpdateAction;
import app.text.NavigationPresenter;
import app.text.PresenterCallback;
import app.ui.ApiActionStatusDialog;
import app.ui.holder.IntentResultListener;
import app.ui2.ActivityHost;
import app.ui2.BucketFragment;
import app.ui2.ConnectScaleReaderFragment;
import app.ui2.FeedRegistrationHost;
import app.ui2.NameEntryFragment;
import app.ui2.ReceiveTransportSearchFragment;
import app.ui2.SendSupportTicketTask;
import app.ui2.SyncAwareFragment;
import app.ui4.PenReminderKind;
import app.ui4.SingleUseValue;
import bottomsheet.BottomSheetDialog;
import compat.CompatActivity;
import compat.DialogMessenger;
import menuitem.MenuEntry;
import observable.ActionQueue;
import observable.ObservableCollection;
import support2.SupportTicketCallback;
import support2.SupportTicketFragment;
import ticket.SupportTicket;
import toolbar.ToolbarMenuState;
import eu.renrinex.android.ApiActionListActivity;
import eu.renrinex.android.CreateDistributionActivity;
import eu.renrinex.android.CreateDistributionGroupsActivity;
import eu.renrinex.android.OldFeedRegistrationActivity;
import eu.renrinex.android.PigGroupEditActivity;
import eu.renrinex.android.R;
import eu.renrinex.android.activity.EulaActivity;
import eu.renrinex.android.fragment.DistributionEditFragment;
import eu.renrinex.android.fragment.NaturalInseminationFragment;
import eu.renrinex.android.synchronization.SyncWorker;

import java.util.HashMap;

import org.json.JSONObject;

public final class ClickHandler implements View.OnClickListener {
    /**
     * Fixed at construction; it selects which switch branch handles every click on this listener.
     */
    public final int kind;
    /**
     * This is the object the chosen branch casts and acts on. The one-argument constructor leaves
     * it null, so it has to be assigned before the first click, or the branch dereferences null.
     */
    public Object target;

    public ClickHandler(int i) {
        this.kind = i;
    }

    public ClickHandler(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Every branch ends in a return, so cases never fall through into each other.
        switch (kind) {
            case 17:
                // In branch 17, the clicked view is a navigation menu item and target is the
                // presenter that owns its menu.
                NavigationMenuItemView navigationMenuItemView = (NavigationMenuItemView) view;
                NavigationPresenter navigationPresenter = (NavigationPresenter) target;
                boolean shouldUpdate = true;
                PresenterCallback presenterCallback = navigationPresenter.adapter;
                if (presenterCallback != null) {
                    // Adapter updates are suspended while the item action runs; the flag is
                    // cleared again below whatever the outcome.
                    presenterCallback.updateSuspended = true;
                }
                MenuEntry itemData = navigationMenuItemView.getItemData();
                boolean performed = navigationPresenter.menu.performItemAction(itemData, navigationPresenter, 0);
                // Only a checkable item whose action was performed becomes the checked item and
                // triggers a menu view refresh. A null, non-checkable or unperformed item leaves
                // both the check state and the view as they were.
                if (itemData != null && itemData.isCheckable() && performed) {
                    navigationPresenter.adapter.setCheckedItem(itemData);
                } else {
                    shouldUpdate = false;
                }
                PresenterCallback currentCallback = navigationPresenter.adapter;
                if (currentCallback != null) {
                    currentCallback.updateSuspended = false;
                }
                if (shouldUpdate) {
                    navigationPresenter.updateMenuView();
                    return;
                }
                return;
            case 0:
                SessionViewModel sessionViewModel = (SessionViewModel) target;
                UpdateInfo updateInfo = (UpdateInfo) sessionViewModel.result.d();
                // In branch 0, when there is no update info yet, the click only starts a check.
                // Later clicks act on the info that check produced.
                if (updateInfo == null) {
                    Application application = sessionViewModel.getApplication();
                    PlayCoreInstallListener playCoreInstallListener = new PlayCoreInstallListener(sessionViewModel);
                    // The shared holder is created lazily on the first click that needs it and is
                    // reused afterwards.
                    if (AppUpdateHolder.instance == null) {
                        AppUpdateHolder.instance = new MultiTypeHolder(application);
                    }
                    AppUpdateHolder.instance.checkUpdate(application, playCoreInstallListener);
                    return;
                }
                int updateType = updateInfo.getUpdateType();
                F_2 busyState = sessionViewModel.busy;
                // Any update type other than 2 or 3 means there is nothing to install, so a short
                // toast is shown and busy is reset to false.
                if (updateType != 2 && updateInfo.getUpdateType() != 3) {
                    Toast.makeText(view.getContext(), R.string.bottom_app_bar_no_app_update, 0).show();
                    busyState.i(Boolean.FALSE);
                    return;
                }
                Integer installStatus = (Integer) sessionViewModel.loading.d();
                F_2 navigationEvent = sessionViewModel.navigation;
                // Install status 11 posts a PlayCoreUpdateStarter, and status 4 only resets busy.
                // A null or any other status goes on to choose an update mode.
                if (installStatus != null && installStatus.intValue() == 11) {
                    sessionViewModel.billingClient.registerListener(new PlayCoreInstallListener(sessionViewModel));
                    MultiTypeHolder updateManager = sessionViewModel.billingClient;
                    PlayCoreUpdateStarter playCoreUpdateStarter = new PlayCoreUpdateStarter(updateManager, updateInfo);
                    navigationEvent.k(new SingleUseValue(playCoreUpdateStarter));
                    return;
                } else if (installStatus != null && installStatus.intValue() == 4) {
                    busyState.i(Boolean.FALSE);
                    return;
                } else {
                    sessionViewModel.billingClient.registerListener(new PlayCoreInstallListener(sessionViewModel));
                    int updateMode;
                    // Mode 0 is preferred when allowed, then mode 1. If neither is allowed, the
                    // error is logged, busy is reset and no starter is posted.
                    if (updateInfo.isUpdateTypeAllowed(0)) {
                        updateMode = 0;
                    } else if (updateInfo.isUpdateTypeAllowed(1)) {
                        updateMode = 1;
                    } else {
                        H_2.c("AppUpdateVM", "Don't know how to start update, both flexible and immediate are not allowed");
                        busyState.i(Boolean.FALSE);
                        return;
                    }
                    MultiTypeHolder updateManager = sessionViewModel.billingClient;
                    DefaultUpdateStarter defaultUpdateStarter = new DefaultUpdateStarter(updateManager, updateInfo, updateMode);
                    navigationEvent.k(new SingleUseValue(defaultUpdateStarter));
                    return;
                }
            case 1:
                MultiTypeHolder multiTypeHolder = (MultiTypeHolder) target;
                // Branch 1 opens the system date settings through the fragment held in extra when
                // there is one, and otherwise through the activity held in kind.
                Fragment fragment = (SyncAwareFragment) multiTypeHolder.extra;
                if (fragment != null) {
                    fragment.startActivity(new Intent("android.settings.DATE_SETTINGS"));
                    return;
                }
                Intent settingsIntent = new Intent("android.settings.DATE_SETTINGS");
                ((CompatActivity) multiTypeHolder.kind).startActivity(settingsIntent);
                return;
            case 2:
                ((TextFormatViewModel) target).getClass();
                view.getContext().startActivity(new Intent(view.getContext(), EulaActivity.class), null);
                return;
            case 3:
                ((NaturalInseminationFragment) target).onFormChanged(null);
                return;
            case 4:
                DrugAdministrationManager drugAdministrationManager = (DrugAdministrationManager) target;
                drugAdministrationManager.getClass();
                // Branch 4 removes the selected pigs from a transport. The button is disabled for
                // the synchronous delete, task and dismiss below and re-enabled at the end; an
                // exception on the way leaves it disabled.
                view.setEnabled(false);
                QueryBuilder pigQuery = ((Transport) drugAdministrationManager.primaryValue).queryPigs(true);
                SqlFilter pigFilter = new SqlFilter("transportPigs", "pigId");
                // The delete is restricted to transportPigs rows whose pigId is among the queue's
                // items. It runs before the DispatchTask, so the task runs after those rows are
                // gone.
                pigFilter.in(((ObservableCollection) (ActionQueue) drugAdministrationManager.tertiaryValue).items);
                pigQuery.where(new SqlFilter[]{pigFilter}).delete();
                ((DispatchTask) drugAdministrationManager.tertiaryHolder).run();
                ((PopupWindow) drugAdministrationManager.popupValue).dismiss();
                view.setEnabled(true);
                return;
            case 5:
                ActivityHost activityHost = (ActivityHost) target;
                activityHost.getClass();
                Context context = view.getContext();
                // In branch 5, failed API actions take precedence and open their list through the
                // host's intent listener. Otherwise a sync starts only when the network is
                // available and no sync is running; without a network, a short toast is shown.
                if (DatabaseTables.apiActions.query().failed().exists()) {
                    Intent intent = new Intent(context, (Class<?>) ApiActionListActivity.class);
                    ((IntentResultListener) activityHost.intentListener).onIntent(intent);
                    return;
                } else if (JsonHelpers.isNetworkAvailable(context)) {
                    if (!SyncWorker.isRunning(context)) {
                        SyncWorker.start(context);
                        return;
                    }
                    return;
                } else {
                    Toast.makeText(context, R.string.no_network_or_sync, 0).show();
                    return;
                }
            case 6:
                View dialogView = ((ApiActionStatusDialog) target).rootView;
                if (dialogView != null) {
                    // Branch 6 hides the clicked view (GONE) and shows the status area and its
                    // progress indicator (VISIBLE); with no root view it does nothing.
                    view.setVisibility(8);
                    dialogView.findViewById(R.id.actionStatus).setVisibility(0);
                    dialogView.findViewById(R.id.actionStatusProgress).setVisibility(0);
                    TextView statusView = (TextView) dialogView.findViewById(R.id.statusMessage);
                    // The header and the message are revealed only when the message already has
                    // text; an empty message leaves them as they were.
                    if (statusView.length() > 0) {
                        dialogView.findViewById(R.id.professionalHeader).setVisibility(0);
                        statusView.setVisibility(0);
                        return;
                    }
                    return;
                }
                return;
            case 7:
                // Branch 7 requires the fragment's listener to be an OldFeedRegistrationActivity;
                // any other FeedRegistrationHost fails the cast.
                FeedRegistrationHost feedHost = (FeedRegistrationHost) ((BucketFragment) target).getListener();
                ((OldFeedRegistrationActivity) feedHost).startRegistration();
                return;
            case 8:
                ((ReceiveTransportSearchFragment) target).loadTransports();
                return;
            case 9:
                // Branch 9 disables the button before connecting, and nothing here enables it
                // again.
                view.setEnabled(false);
                ((ConnectScaleReaderFragment) target).connectScale(true);
                return;
            case 10:
                SupportTicketFragment supportTicketFragment = (SupportTicketFragment) target;
                View ticketView = supportTicketFragment.rootView;
                // Branch 10 validates and submits the support ticket form; with no root view the
                // click does nothing.
                if (ticketView != null) {
                    SupportTicketCallback supportTicketCallback = (SupportTicketCallback) supportTicketFragment.getActivity();
                    TextView nameView = (TextView) supportTicketFragment.findView(ticketView, "name");
                    TextView emailView = (TextView) supportTicketFragment.findView(ticketView, "email");
                    TextView descriptionView = (TextView) supportTicketFragment.findView(ticketView, "description");
                    String name = nameView.getText().toString();
                    String email = emailView.getText().toString();
                    // The email is checked for blank first, then against the pattern. Each failure
                    // shows its own error key and stops before anything is saved. The name is not
                    // validated and may be empty.
                    if (StringUtils.isBlank(email)) {
                        supportTicketFragment.showError("emailAddressBlank");
                        return;
                    } else if (!EmailPatterns.EMAIL.matcher(email).matches()) {
                        supportTicketFragment.showError("emailAddressInvalid");
                        return;
                    } else {
                        // Name and email are stored in private shared preferences with apply,
                        // which writes asynchronously. Then the form layout is made INVISIBLE,
                        // which keeps its space, and the view with id 16908301 is shown.
                        SharedPreferences.Editor edit = supportTicketFragment.getActivity().getSharedPreferences("nl.empoly.prefs_empoly_support", 0).edit();
                        edit.putString("Name", name);
                        edit.putString("Email", email);
                        edit.apply();
                        supportTicketFragment.findView(ticketView, "layout").setVisibility(4);
                        ticketView.findViewById(16908301).setVisibility(0);
                        supportTicketCallback.getClass();
                        SupportTicket supportTicket = new SupportTicket();
                        supportTicket.name = name;
                        supportTicket.email = email;
                        StringBuilder sb = new StringBuilder();
                        String manufacturer = Build.MANUFACTURER;
                        if (!JsonHelpers.areEqual(manufacturer, "unknown")) {
                            sb.append(manufacturer);
                        } else {
                            String brand = Build.BRAND;
                            if (!JsonHelpers.areEqual(brand, "unknown")) {
                                sb.append(brand);
                            }
                        }
                        String model = Build.MODEL;
                        if (!JsonHelpers.areEqual(model, "unknown")) {
                            if (sb.length() > 0) {
                                sb.append(' ');
                            }
                            sb.append(model);
                        }
                        String release = Build.VERSION.RELEASE;
                        supportTicket.description = descriptionView.getText().toString();
                        // The ticket carries the name, email and description typed in the form;
                        // sending is left to SendSupportTicketTask.
                        new SendSupportTicketTask(supportTicketFragment, supportTicket).execute();
                        return;
                    }
                } else {
                    return;
                }
            case 11:
                BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) target;
                // Branch 11 cancels the dialog only when it is cancelable, showing and set to
                // close on an outside touch; otherwise the click is ignored.
                if (bottomSheetDialog.cancelable && bottomSheetDialog.isShowing()) {
                    // The close-on-outside setting is read from the theme attribute once,
                    // defaulting to true, and cached behind the resolved flag. The TypedArray is
                    // recycled right after the read.
                    if (!bottomSheetDialog.closeOnTouchOutsideResolved) {
                        TypedArray obtainStyledAttributes = bottomSheetDialog.getContext().obtainStyledAttributes(new int[]{16843611});
                        bottomSheetDialog.closeOnTouchOutside = obtainStyledAttributes.getBoolean(0, true);
                        obtainStyledAttributes.recycle();
                        bottomSheetDialog.closeOnTouchOutsideResolved = true;
                    }
                    if (bottomSheetDialog.closeOnTouchOutside) {
                        bottomSheetDialog.cancel();
                        return;
                    }
                    return;
                }
                return;
            case 12:
                q_2 materialCalendar = (q_2) target;
                int selector = materialCalendar.T0;
                // Branch 12 switches T0 between 2 and 1 through m1 and announces a string on the
                // view tied to the new value; any other value of T0 is ignored.
                if (selector == 2) {
                    materialCalendar.m1(1);
                    materialCalendar.W0.announceForAccessibility(materialCalendar.m0(2131887417));
                    return;
                } else if (selector == 1) {
                    materialCalendar.m1(2);
                    materialCalendar.V0.announceForAccessibility(materialCalendar.m0(2131887418));
                    return;
                } else {
                    return;
                }
            case 13:
                DialogMessenger dialogMessenger = (DialogMessenger) target;
                Message message = null;
                Message pending;
                // Branch 13 matches the clicked view against the three buttons. Message.obtain
                // copies the stored message, because a sent Message is recycled; the copy keeps
                // the stored one usable for later clicks.
                if (view == dialogMessenger.positiveButton && (pending = dialogMessenger.positiveMessage) != null) {
                    message = Message.obtain(pending);
                } else if (view == dialogMessenger.negativeButton && (pending = dialogMessenger.negativeMessage) != null) {
                    message = Message.obtain(pending);
                } else if (view == dialogMessenger.neutralButton && (pending = dialogMessenger.neutralMessage) != null) {
                    message = Message.obtain(pending);
                }
                if (message != null) {
                    message.sendToTarget();
                }
                // Whether or not a button message was sent, message 1 carrying the dialog is
                // always sent to the handler afterwards.
                dialogMessenger.handler.obtainMessage(1, dialogMessenger.dialog).sendToTarget();
                return;
            case 14:
                ((Preference) target).u(view);
                return;
            case 15:
                CreateDistributionActivity createDistributionActivity = (CreateDistributionActivity) target;
                // Branch 15 turns the distribution form in the bottom sheet into a PigDistribution
                // and, if it validates, opens group creation. With no fragment or no form view,
                // nothing happens.
                DistributionEditFragment distributionEditFragment = (DistributionEditFragment) createDistributionActivity.getSupportFragmentManager().findFragmentById(R.id.pigDistributionEditBottomSheet);
                if (distributionEditFragment != null) {
                    PigDistribution pigDistribution = null;
                    View formView = distributionEditFragment.rootView;
                    if (formView != null) {
                        // The imperial flag decides how typed weights are scaled below.
                        boolean imperial = JsonHelpers.areEqual(PenReminderKind.session.getUnitSystem(distributionEditFragment.getActivity()), "imperial");
                        EditText nameText = (EditText) formView.findViewById(R.id.pig_distribution_name);
                        EditText groupSizeText = (EditText) formView.findViewById(R.id.pig_distribution_group_size);
                        EditText testGroupSizeText = (EditText) formView.findViewById(R.id.pig_distribution_test_group_size);
                        EditText weightThresholdText = (EditText) formView.findViewById(R.id.pig_distribution_weight_threshold);
                        EditText maxWeightVarianceText = (EditText) formView.findViewById(R.id.pig_distribution_max_weight_variance);
                        CompoundButton compoundButton = (CheckBox) formView.findViewById(R.id.pig_distribution_separate_test_group);
                        PigDistribution newDistribution = new PigDistribution();
                        newDistribution.setValue(nameText.getText().toString(), "name");
                        // Empty fields become null. Non-numeric text makes Integer.parseInt throw
                        // NumberFormatException, which is not caught here.
                        newDistribution.setValue(groupSizeText.length() > 0 ? Integer.valueOf(Integer.parseInt(groupSizeText.getText().toString())) : null, "groupSize");
                        // The customer location comes from the first source pen's location; with
                        // no source pens it is left unset.
                        if (!JsonHelpers.isEmpty(distributionEditFragment.sourcePenIds)) {
                            Long customerLocationId = (Long) ((Pen) DatabaseTables.pens.find(distributionEditFragment.sourcePenIds[0])).location().first().getValue("customer_location_id");
                            customerLocationId.longValue();
                            newDistribution.setValue(customerLocationId, "customerLocationId");
                        }
                        // Test-group values are read only when the separate-test-group box is
                        // checked; when it is unchecked, all three are set to null explicitly.
                        if (compoundButton.isChecked()) {
                            Integer maxWeightVariance = null;
                            Integer testGroupCount;
                            if (testGroupSizeText.length() > 0) {
                                testGroupCount = Integer.valueOf(Integer.parseInt(testGroupSizeText.getText().toString()));
                            } else {
                                testGroupCount = null;
                            }
                            newDistribution.setValue(testGroupCount, "testGroupCount");
                            Integer minWeight;
                            if (weightThresholdText.length() > 0) {
                                int weight = Integer.parseInt(weightThresholdText.getText().toString());
                                if (imperial) {
                                    // Imperial thresholds are multiplied by 453.59237, the grams
                                    // in a pound, and rounded; metric ones are multiplied by 1000.
                                    // For example, 10 gives 4536 in imperial (4535.9237 rounded)
                                    // or 10000 in metric.
                                    minWeight = Integer.valueOf((int) Math.round(weight * 453.59237d));
                                } else {
                                    minWeight = Integer.valueOf(weight * 1000);
                                }
                            } else {
                                minWeight = null;
                            }
                            newDistribution.setValue(minWeight, "minWeight");
                            // The variance is kept as typed in metric and scaled by 453.59237 only
                            // in imperial, so 2 becomes 907 (907.18474 rounded).
                            if (maxWeightVarianceText.length() > 0) {
                                int variance = Integer.parseInt(maxWeightVarianceText.getText().toString());
                                if (imperial) {
                                    variance = (int) Math.round(variance * 453.59237d);
                                }
                                maxWeightVariance = Integer.valueOf(variance);
                            }
                            newDistribution.setValue(maxWeightVariance, "maxWeightVariance");
                        } else {
                            newDistribution.setValue(null, "testGroupCount");
                            newDistribution.setValue(null, "minWeight");
                            newDistribution.setValue(null, "maxWeightVariance");
                        }
                        pigDistribution = newDistribution;
                    }
                    if (pigDistribution != null) {
                        pigDistribution.useGroupSize = true;
                        ErrorMap errors = pigDistribution.validate();
                        if (errors.isEmpty()) {
                            // Request code 1001 tags the result. Observation ids are sent only
                            // when a test group count was given; otherwise that extra is null.
                            createDistributionActivity.startActivityForResult(new Intent(createDistributionActivity, (Class<?>) CreateDistributionGroupsActivity.class).putExtra("nl.leeo.extra.PIG_DISTRIBUTION", pigDistribution.toJson().toString()).putExtra("nl.leeo.extra.PEN_IDS", distributionEditFragment.sourcePenIds).putExtra("nl.leeo.extra.CHOICE_MODE", 2).putExtra("nl.leeo.extra.OBSERVATION_IDS", pigDistribution.getTestGroupCount() != null ? distributionEditFragment.excludedObservationIds : null), 1001);
                            return;
                        } else {
                            // When validation fails, only the first error is shown, as a long
                            // toast.
                            Toast.makeText(createDistributionActivity, errors.first().getMessage(createDistributionActivity), 1).show();
                            return;
                        }
                    }
                    return;
                }
                return;
            case 16:
                int unusedZero = PigGroupEditActivity.unusedZero;
                PigGroupEditActivity pigGroupEditActivity = (PigGroupEditActivity) target;
                // Branch 16 saves the group returned by the name entry sheet; a null group leaves
                // the screen open and queues nothing.
                PigGroup pigGroup = ((NameEntryFragment) pigGroupEditActivity.getSupportFragmentManager().findFragmentById(R.id.bottom_sheet_fragment_container)).getOrCreateGroup();
                if (pigGroup != null) {
                    HashMap actionHandlers = ApiActions.handlers;
                    AppHelper.ensureInitialized(pigGroupEditActivity);
                    // A group that has (or will get) a sync id is queued an update, after a still
                    // pending create, instead of creating the group again.
                    if (ApiActions.ensureSyncId(pigGroup, "leeo/v2/createPigGroup")) {
                        AppHelper.ensureInitialized(pigGroupEditActivity);
                        ApiToken apiToken = PenReminderKind.session.getApiToken(pigGroupEditActivity);
                        int type = PigGroupUpdateAction.TYPE;
                        ApiAction updateAction = e0_2.f("type", "leeo/v2/updatePigGroup", apiToken);
                        DatabaseSession openSession = DatabaseManager.openSession();
                        // Saving the pending action and queueing it behind the create action
                        // happen inside one transaction. The finally block ends the transaction
                        // and releases the session even when saving throws.
                        try {
                            openSession.getDatabase().beginTransaction();
                            JSONObject jSONObject = new JSONObject();
                            // Only a changed name is sent. Renaming to A gives
                            // {"pig_group":{"name":"A"}}, while an unchanged name gives
                            // {"pig_group":{}}.
                            if (pigGroup.changedValues.containsKey("name")) {
                                JsonHelpers.putValue(jSONObject, "name", pigGroup.getName());
                            }
                            JSONObject jSONObject2 = new JSONObject();
                            JsonHelpers.putValue(jSONObject2, "pig_group", jSONObject);
                            updateAction.setValue(jSONObject2.toString(), "data");
                            updateAction.setStatus("pending");
                            updateAction.saveOrThrow();
                            updateAction.queueForDependent("leeo/v2/createPigGroup", pigGroup, null);
                            openSession.getDatabase().setTransactionSuccessful();
                        } finally {
                            openSession.endTransaction();
                            openSession.release(false);
                        }
                    } else {
                        ApiActions.createPigGroup(pigGroupEditActivity, pigGroup);
                    }
                    // Both branches hide the progress indicator and close the screen.
                    pigGroupEditActivity.setProgressVisible(false);
                    pigGroupEditActivity.finish();
                    return;
                }
                return;
            case 18:
                ((Dismissible) target).dismiss();
                return;
            default:
                // The default branch collapses the toolbar's expanded action view when there is
                // one; with no menu state or no expanded item, the click does nothing.
                ToolbarMenuState toolbarMenuState = ((Toolbar) target).E0_3;
                MenuEntry expandedItem;
                if (toolbarMenuState == null) {
                    expandedItem = null;
                } else {
                    expandedItem = toolbarMenuState.expandedItem;
                }
                if (expandedItem != null) {
                    expandedItem.collapseActionView();
                    return;
                }
                return;
        }
    }
}
