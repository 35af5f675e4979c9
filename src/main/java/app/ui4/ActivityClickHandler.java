/*
 * Routes clicks from many screens through one View.OnClickListener. The int kind chosen at
 * construction picks a branch, and that branch casts target to the screen, adapter or holder type
 * it expects. A kind and target that do not match fail with ClassCastException at click time, not
 * at construction. Branches start another activity, finish with a result, move through the
 * Navigation graph hosted in the navhost container, or show a dialog fragment. Both fields are
 * final, so nothing carries over from one click to the next. Any kind without a numbered case
 * falls to the default branch.
 */
package app.ui4;

import androidx.navigation.Navigation;
import app.ui2.CallbackAdapter;
import app.ui2.CustomerLocationSearchFragment;
import app.ui2.EditGroupDirections;
import app.ui2.PigGroupSearchFragment;
import app.ui2.SyncAwareFragment;

import app.cache.holder.DialogUtils;
import app.screen.BaseCardActivity;
import app.model.TreatmentStep;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import androidx.core.os.BundleKt;
import kotlin.Pair;
import app.util.ListUtils;
import androidx.recyclerview.selection.Selection;
import androidx.recyclerview.selection.SelectionTracker;
import app.ui.BaseDialogFragment;
import app.ui.LifecycleCallback;
import app.ui.PigDetailFragment;
import app.ui.PigDetailFragment2;
import app.ui.TreatmentPlanFragment;
import app.db.SqlFilter;
import app.pig2.DatabaseTables;
import app.core.UserSession;
import app.api.PigRecord;
import adapter.ItemHolder;
import adapter.MultiTypeAdapter2;
import adapter.PigColorGroupAdapter;
import adapter.TreatmentDetailsAdapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import eu.renrinex.android.LinkSlaughterTagsActivity;
import eu.renrinex.android.PerformActionActivity;
import eu.renrinex.android.PigConflictListActivity;
import eu.renrinex.android.PigGroupListActivity;
import eu.renrinex.android.RFIDReaderActivity;
import eu.renrinex.android.RoundUpActivity;
import eu.renrinex.android.SelectCustomerLocationActivity;
import eu.renrinex.android.SelectObservationActivity;
import eu.renrinex.android.SignUpActivity;
import eu.renrinex.android.activity.AddWeightsActivity;
import eu.renrinex.android.activity.AssignCodesActivity;
import eu.renrinex.android.activity.BirthActivity;
import eu.renrinex.android.activity.TransportActivity;
import eu.renrinex.android.fragment.TransportWithdrawalPeriodViolationsFragment;
import eu.renrinex.android.R;


public final class ActivityClickHandler implements View.OnClickListener {

    /**
     * Typed as Object because the class it must be depends on kind. Kinds 0 to 14 each name their
     * own class in the switch, and any other value expects a PigColorGroupAdapter.
     */
    public final Object target;
    public final int kind;

    public ActivityClickHandler(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(final View view) {
        switch (this.kind) {
            case 0: {
                final LinkSlaughterTagsActivity self = ((LinkSlaughterTagsActivity) this.target);
                self.showConfirmDialog();
            }
            return;
            case 1: {
                final MainLoaderCallbacks callbacks = (MainLoaderCallbacks) this.target;
                // Uses the callbacks' host as the Context for the explicit intent that opens the
                // conflict list.
                final Context activity = callbacks.host;
                activity.startActivity(new Intent(activity, PigConflictListActivity.class));
            }
            return;
            case 2: {
                final PigGroupListActivity activity2 = (PigGroupListActivity) this.target;
                final Intent data = new Intent();
                final PigGroupSearchFragment listFragment = (PigGroupSearchFragment) activity2.getCurrentFragment();
                final SelectionTracker observableCollection = listFragment.selectionTracker;
                // Copies the selected group ids into a primitive array in the tracker's iteration
                // order. A null id is stored as -1, so the array length still equals the selection
                // size. For example, a selection of 4 and 9 yields {4, 9}.
                int count = 0;
                final Selection items = observableCollection.getSelection();
                final long[] array = new long[items.size()];
                for (final Long n : (Selection<Long>) items) {
                    array[count++] = ((n == null) ? -1L : n);
                }
                data.putExtra("nl.leeo.extra.PIG_GROUP_IDS", array);
                // -1 is Activity.RESULT_OK. The caller receives the ids under the group-ids extra,
                // and this activity closes.
                activity2.setResult(-1, data);
                activity2.finish();
            }
            return;
            case 3: {
                final Context activity3 = (RFIDReaderActivity) this.target;
                // Opens the system Bluetooth settings screen through its action string and expects
                // no result.
                activity3.startActivity(new Intent("android.settings.BLUETOOTH_SETTINGS"));
            }
            return;
            case 4: {
                final RoundUpActivity roundUpActivity = (RoundUpActivity) this.target;
                final NavController navController = Navigation.findNavController(roundUpActivity, R.id.navhost);
                final androidx.navigation.NavController navigator = navController;
                final NavDestination currentDestination = navigator.getCurrentDestination();
                // On the picklist form a click goes back one step. Anywhere else it first tries to
                // pop back to an earlier destination without removing that destination.
                // popBackStack returns false when that destination is not on the stack, and only
                // then is the edit picklist opened.
                if (currentDestination != null && currentDestination.getId() == R.id.roundUpPicklistForm) {
                    navController.popBackStack();
                }
                else if (!navigator.popBackStack(2131297361, false)) {
                    navController.navigate(R.id.editPicklist, null, null);
                }
            }
            return;
            case 5: {
                final SelectCustomerLocationActivity selectCustomerLocationActivity = (SelectCustomerLocationActivity) this.target;
                final CustomerLocationSearchFragment customerLocationSearchFragment = (CustomerLocationSearchFragment) selectCustomerLocationActivity.getSearchFragment();
                // Does nothing when the activity has no search fragment. Only the first id the
                // selection iterates is used, so with several selected only that one is confirmed.
                // A missing tracker or an empty selection leaves n2 null and shows an error dialog
                // instead.
                if (customerLocationSearchFragment != null) {
                    Long n2 = null;
                    final SelectionTracker selectionTracker = customerLocationSearchFragment.selectionTracker;
                    if (selectionTracker != null) {
                        final Selection items2 = selectionTracker.getSelection();
                        if (!items2.isEmpty()) {
                            n2 = (Long) items2.iterator().next();
                        }
                    }
                    if (n2 == null) {
                        DialogUtils.showError(selectCustomerLocationActivity, 2131888282);
                    } else {
                        selectCustomerLocationActivity.confirmLocation(n2);
                    }
                }
            }
            return;
            case 6: {
                final SelectObservationActivity activity4 = (SelectObservationActivity) this.target;
                // Returns the ids of the observations held in the selection view model as the
                // result, then finishes.
                activity4.setResult(-1, new Intent().putExtra("nl.leeo.extra.OBSERVATION_IDS", ListUtils.toIdList(activity4.getSelectionViewModel().selection)));
                activity4.finish();
            }
            return;
            case 7: {
                final Context activity5 = (SignUpActivity) this.target;
                try {
                    // Builds a mailto intent with a localized subject. When no installed app
                    // handles SENDTO, startActivity throws ActivityNotFoundException, and a long
                    // toast (length 1) is shown instead of crashing.
                    activity5.startActivity(new Intent("android.intent.action.SENDTO").setData(Uri.parse("mailto:info@company.example")).putExtra("android.intent.extra.SUBJECT", activity5.getString(2131888337)));
                }
                catch (ActivityNotFoundException ex) {
                    Toast.makeText(activity5, 2131888323, 1).show();
                }
            }
            return;
            case 8: {
                final BaseCardActivity baseCardActivity = (BaseCardActivity) this.target;
                // Passes the card's current pig selection to the action screen as an extra.
                baseCardActivity.startActivity(new Intent(baseCardActivity, PerformActionActivity.class).putExtra("nl.leeo.extra.PIG_SELECTION", baseCardActivity.getPigSelection()));
            }
            return;
            case 9: {
                final AddWeightsActivity addWeightsActivity = (AddWeightsActivity) this.target;
                final NavController navController2 = Navigation.findNavController(addWeightsActivity, R.id.navhost);
                final NavDestination currentDestination2 = navController2.getCurrentDestination();
                // Acts as a toggle: on that destination the click pops back, and anywhere else it
                // follows the navigation action.
                if (currentDestination2 != null && currentDestination2.getId() == R.id.idacd) {
                    navController2.popBackStack();
                }
                else {
                    navController2.navigate(R.id.action8c4, null, null);
                }
            }
            return;
            case 10: {
                final AssignCodesActivity assignCodesActivity = (AssignCodesActivity) this.target;
                final NavController navController3 = Navigation.findNavController(assignCodesActivity, R.id.navhost);
                final NavDestination currentDestination3 = navController3.getCurrentDestination();
                // The click does something only on that destination. There it navigates to edit
                // mode with an EditMode=true argument; on other destinations it is ignored.
                if (currentDestination3 != null && currentDestination3.getId() == R.id.id7d3) {
                    navController3.navigate(R.id.editMode, BundleKt.bundleOf(new Pair("EditMode", Boolean.TRUE)), null);
                }
            }
            return;
            case 11: {
                final BirthActivity birthActivity = (BirthActivity) this.target;
                final NavController navController4 = Navigation.findNavController(birthActivity, R.id.navhost);
                final NavDestination currentDestination4 = navController4.getCurrentDestination();
                if (currentDestination4 != null && currentDestination4.getId() == R.id.id490) {
                    navController4.popBackStack();
                }
                else {
                    navController4.navigate(R.id.action8b1, null, null);
                }
            }
            return;
            case 12: {
                final TransportActivity transportActivity = (TransportActivity) this.target;
                final NavController navController5 = Navigation.findNavController(transportActivity, R.id.navhost);
                final NavDestination currentDestination5 = navController5.getCurrentDestination();
                // Two destinations treat the click as back and return early, so the navigate below
                // is skipped. Every other destination, including no destination at all, follows
                // the action.
                if (currentDestination5 != null) {
                    final int id = currentDestination5.getId();
                    if (id == 2131298861 || id == 2131298746) {
                        navController5.popBackStack();
                        return;
                    }
                }
                navController5.navigate(R.id.action8d3, null, null);
            }
            return;
            case 13: {
                final ItemHolder itemHolder = (ItemHolder) this.target;
                // Position of the clicked item within its own adapter, or -1
                int n3 = itemHolder.getBindingAdapterPosition();
                final MultiTypeAdapter2 parent = itemHolder.parent;
                final CallbackAdapter listener = (CallbackAdapter) parent.listener;
                // A position of -1 means the holder is no longer bound to an item, so the click is
                // dropped, as it is when the adapter has no listener.
                if (listener != null && n3 != -1) {
                    final PigRecord pigRecord = (PigRecord) parent.getCurrentList().get(n3);
                    final UserSession instance = PenReminderKind.session;
                    final TransportWithdrawalPeriodViolationsFragment violationsFragment = (TransportWithdrawalPeriodViolationsFragment) listener.owner;
                    final Context appContext = violationsFragment.requireContext();
                    // The lookup and dialog below run only when the session reports no active user
                    // for this context.
                    if (!instance.hasActiveUser(appContext)) {
                        // Finds the local pig row by filtering PIGS on syncId equal to the
                        // record's pigId and reading its _id column. A null result shows no
                        // dialog.
                        final SqlFilter filter = new SqlFilter("syncId");
                        filter.equalToValue(pigRecord.pigId);
                        final Long scalarLong = DatabaseTables.PIGS.having(new SqlFilter[] { filter }).scalarLong("_id");
                        if (scalarLong != null) {
                            final Bundle arguments = new Bundle();
                            arguments.putLong("nl.leeo.extra.PIG_ID", (long)scalarLong);
                            BaseDialogFragment fragment;
                            // The fragment's pig selection picks the dialog class:
                            // PigDetailFragment2 when it has none, PigDetailFragment when it has
                            // one. Either one receives the local row id and a dismiss listener
                            // bound to the violations fragment.
                            if (violationsFragment.getPigSelection() == null) {
                                fragment = new PigDetailFragment2();
                            }
                            else {
                                fragment = new PigDetailFragment();
                            }
                            fragment.setArguments(arguments);
                            fragment.dismissListeners.add(new LifecycleCallback(3, violationsFragment));
                            fragment.show(violationsFragment.getFragmentManager(), null);
                        }
                    }
                }
            }
            break;
            case 14: {
                final TreatmentPlanFragment treatmentPlanFragment = new TreatmentPlanFragment();
                final Bundle arguments2 = new Bundle();
                final TreatmentDetailsAdapter treatmentDetailsAdapter = (TreatmentDetailsAdapter) this.target;
                final TreatmentStep treatment = treatmentDetailsAdapter.treatment;
                // Passes the treatment id and the step's position as arguments to the plan dialog,
                // which is shown on the host's fragment manager.
                arguments2.putLong("nl.leeo.extra.TREATMENT_ID", treatment.getTreatmentId());
                arguments2.putInt("nl.leeo.extra.POSITION", treatment.getPosition());
                treatmentPlanFragment.setArguments(arguments2);
                treatmentPlanFragment.show(treatmentDetailsAdapter.host.getFragmentManager(), null);
                break;
            }
            default: {
                // Any kind not matched above lands here and navigates the adapter's fragment with
                // the edit-group directions.
                final PigColorGroupAdapter pigColorGroupAdapter = (PigColorGroupAdapter) this.target;
                final SyncAwareFragment syncAwareFragment = pigColorGroupAdapter.fragment;
                syncAwareFragment.navigate(new EditGroupDirections());
            }
        }
    }
}
