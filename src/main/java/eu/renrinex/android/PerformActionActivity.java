/*
 * Hosts the perform-action navigation graph for a pig selection held in a PigSelectionViewModel.
 * On a first start, onCreate fills that selection from a parcelled PigSelection and from single
 * pig, pen or group id extras. An ACTION extra then skips the group list and starts one action
 * directly through its ButtonBinding callback. A PRIORITIZE extra instead switches the view mode
 * of one group. navigateUp and navigateBack route through the graph and ask for confirmation on
 * the end destination. dismissAndGoBack later performs the back step that the confirmation held
 * off.
 */
package eu.renrinex.android;

import app.ui.DestinationChangeHandler;
import app.ui.DialogClickHandler;

import androidx.navigation.Navigation;

import app.farm.util.JsonHelpers;

import kotlin.jvm.internal.Reflection;

import androidx.lifecycle.viewmodel.CreationExtras;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import com.google.android.material.datepicker.d_2;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;


import java.util.ArrayList;
import java.util.Objects;

import app.ui4.BaseActivity;

import app.pigs.ButtonBinding;
import app.pigs.BarnPenViewModel;
import app.pigs.ItemGroupState;
import app.pigs.PigActionViewModel;
import app.pigs.PigSelectionViewModel;
import kotlin.reflect.KClass;

public class PerformActionActivity extends BaseActivity {

    @Override
    public final boolean isHomeAsUpEnabled() {
        return true;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        initToolbar();
        initWindow();
        setTitle(R.string.title_perform_action);
        super.onCreate(savedInstanceState);
        setBindingContentView(R.layout.perform_action_activity);

        Navigation.findNavController(this, R.id.nav_host_container).addOnDestinationChangedListener(new DestinationChangeHandler(4, this));

        // Seeding happens only on a first start, so a selection the view model kept across
        // recreation is not filled again.
        if (savedInstanceState == null) {
            // Initialize pig selection
            final ViewModelStore store = getViewModelStore();
            final ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
            final CreationExtras extras = getDefaultViewModelCreationExtras();
            final androidx.lifecycle.ViewModelProvider provider = new androidx.lifecycle.ViewModelProvider(store, factory, extras);
            final KClass modelClass = Reflection.getOrCreateKotlinClass(PigSelectionViewModel.class);
            final String className = modelClass.getQualifiedName();
            if (className == null) {
                throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
            }
            // This key is the default key ViewModelProvider uses for a class. It therefore returns
            // the same PigSelectionViewModel instance that other lookups of that class in this
            // activity's store get.
            final PigSelectionViewModel selectionViewModel = (PigSelectionViewModel) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className), modelClass);
            // A parcelled PigSelection is set first. The PIG_ID, PEN_ID and PIG_GROUP_ID extras
            // are then added to whatever selection the view model holds, and each one marks the
            // selection checked.
            if (getIntent().hasExtra("nl.leeo.extra.PIG_SELECTION")) {
                final PigSelection selection = (PigSelection) getIntent().getParcelableExtra("nl.leeo.extra.PIG_SELECTION");
                if (selection != null) {
                    selectionViewModel.setSelection(selection);
                    selectionViewModel.checkedState.set(true);
                }
            }
            if (getIntent().hasExtra("nl.leeo.extra.PIG_ID")) {
                final PigSelection selection = selectionViewModel.selected.getValue();
                // Throws NullPointerException when the view model holds no selection yet.
                Objects.requireNonNull(selection);
                selection.addPigId(getRequiredLongExtra("nl.leeo.extra.PIG_ID"));
                selectionViewModel.checkedState.set(true);
            }
            if (getIntent().hasExtra("nl.leeo.extra.PEN_ID")) {
                final PigSelection selection = selectionViewModel.selected.getValue();
                Objects.requireNonNull(selection);
                selection.addPenId(getRequiredLongExtra("nl.leeo.extra.PEN_ID"));
                selectionViewModel.checkedState.set(true);
            }
            if (getIntent().hasExtra("nl.leeo.extra.PIG_GROUP_ID")) {
                final PigSelection selection = selectionViewModel.selected.getValue();
                Objects.requireNonNull(selection);
                selection.addGroupId(getRequiredLongExtra("nl.leeo.extra.PIG_GROUP_ID"));
                selectionViewModel.checkedState.set(true);
            }
        }

        // ACTION is handled only on a first start: its ButtonBinding is found by key across all
        // groups, the group list is popped, and the binding's callback is asked to start the
        // action for the current selection.
        if (savedInstanceState == null && getIntent().hasExtra("nl.leeo.extra.ACTION")) {
            String actionKey = getRequiredStringExtra("nl.leeo.extra.ACTION");
            final ViewModelStore store = getViewModelStore();
            final ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
            final CreationExtras extras = getDefaultViewModelCreationExtras();
            final androidx.lifecycle.ViewModelProvider provider = new androidx.lifecycle.ViewModelProvider(store, factory, extras);
            final KClass modelClass = Reflection.getOrCreateKotlinClass(PigActionViewModel.class);
            final String className = modelClass.getQualifiedName();
            if (className == null) {
                throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
            }
            ItemGroupState[] itemGroups = ((PigActionViewModel) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className), modelClass)).groups;
            ButtonBinding actionModel = null;
            for (ItemGroupState g : itemGroups) {
                // The break only leaves the inner loop, so when several groups hold the key, the
                // match from the last such group is kept.
                for (ButtonBinding m : (ArrayList<ButtonBinding>) g.items) {
                    if (actionKey.equals(m.key)) {
                        actionModel = m;
                        break;
                    }
                }
            }
            // An unknown key throws, so onCreate fails instead of showing the group list.
            if (actionModel == null) {
                throw new IllegalArgumentException("Action '" + actionKey + "' does not exist");
            }

            final NavController navController = Navigation.findNavController(this, R.id.nav_host_container);
            // Passing true pops PerformActionGroups itself as well, so the group list does not
            // stay under the action's screens.
            navController.popBackStack(R.id.PerformActionGroups, true);

            final ViewModelStore selectionStore = getViewModelStore();
            final ViewModelProvider.Factory selectionFactory = getDefaultViewModelProviderFactory();
            final CreationExtras selectionExtras = getDefaultViewModelCreationExtras();
            final androidx.lifecycle.ViewModelProvider selectionProvider = new androidx.lifecycle.ViewModelProvider(selectionStore, selectionFactory, selectionExtras);
            final KClass selectionModelClass = Reflection.getOrCreateKotlinClass(PigSelectionViewModel.class);
            final String selectionClassName = selectionModelClass.getQualifiedName();
            if (selectionClassName == null) {
                throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
            }
            final PigSelectionViewModel selectionViewModel = (PigSelectionViewModel) selectionProvider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(selectionClassName), selectionModelClass);
            final PigSelection pigSelection = selectionViewModel.selected.getValue();

            // A false result is only reported through JsonHelpers.reportException, and onCreate
            // carries on.
            if (!actionModel.callback.matches(this, pigSelection)) {
                JsonHelpers.reportException(
                        new IllegalStateException(
                                "Action '" + actionKey + "' could not be started for selection " +
                                        (pigSelection == null ? "null" : pigSelection.toString())),
                        true);
            }

            // If no destination is left after the pop and the callback, the activity closes.
            // Otherwise BarnPenViewModel.selectionState is set.
            if (Navigation.findNavController(this, R.id.nav_host_container).getCurrentDestination() != null) {
                ((BarnPenViewModel) getActivityViewModel(BarnPenViewModel.class)).selectionState = true;
            } else {
                // Nothing left to show for the action, so close the activity
                finish();
            }
        } else if (!getIntent().hasExtra("nl.leeo.extra.ACTION") && getIntent().hasExtra("nl.leeo.extra.PRIORITIZE")) {
            // Read only when there is no ACTION extra and, unlike ACTION, also after recreation.
            // The first group whose name equals the key gets view mode 0.
            String actionKey = getRequiredStringExtra("nl.leeo.extra.PRIORITIZE");
            final ViewModelStore store = getViewModelStore();
            final ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
            final CreationExtras extras = getDefaultViewModelCreationExtras();
            final androidx.lifecycle.ViewModelProvider provider = new androidx.lifecycle.ViewModelProvider(store, factory, extras);
            final KClass modelClass = Reflection.getOrCreateKotlinClass(PigActionViewModel.class);
            final String className = modelClass.getQualifiedName();
            if (className == null) {
                throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
            }
            ItemGroupState[] itemGroups = ((PigActionViewModel) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className), modelClass)).groups;

            for (ItemGroupState g : itemGroups) {
                if (actionKey.equals(g.name)) {
                    g.setViewMode(0);
                    break;
                }
            }
        }
    }

    /**
     * Up from an action screen goes through the graph's reject action. From PerformActionGroups,
     * or with no current destination, the default up handling runs.
     */
    @Override
    public final void navigateUp() {
        final NavController navController = Navigation.findNavController(this, R.id.nav_host_container);
        final NavDestination visibleDestination = navController.getCurrentDestination();
        if (visibleDestination != null) {
            final int destinationId = visibleDestination.getId();
            if (destinationId != R.id.PerformActionGroups) {
                // On the end destination the builder gets the ended message, a DialogClickHandler
                // bound to the nav controller for the back button and a cancel label. The method
                // then returns without navigating.
                if (destinationId == R.id.EndDestination) {
                    final d_2 builder = new d_2(this, 2131100987);
                    builder.v(R.string.dialog_perform_action_ended);
                    builder.s(DialogInterface.BUTTON_POSITIVE, R.string.back, 0, null, new DialogClickHandler(26, navController));
                    builder.y(R.string.cancel, null, null);
                    builder.G();
                    return;
                }
                navController.navigate(R.id.reject, null, null);
                // If reject did not move away from the current destination, the default up
                // handling runs as well.
                if (navController.getCurrentDestination() == visibleDestination) {
                    super.navigateUp();
                }
                return;
            }
        }
        super.navigateUp();
    }

    @Override
    public final void navigateBack() {
        final NavController navController = Navigation.findNavController(this, R.id.nav_host_container);
        final NavDestination visibleDestination = navController.getCurrentDestination();
        // Only the end destination asks before going back. Everywhere else the default back
        // handling runs at once.
        if (visibleDestination != null && visibleDestination.getId() == R.id.EndDestination) {
            final d_2 builder = new d_2(this, 2131100987);
            builder.v(R.string.dialog_perform_action_ended_leave_action);
            builder.s(DialogInterface.BUTTON_POSITIVE, R.string.back, 0, null, new DialogClickHandler(25, this));
            builder.y(R.string.cancel, null, null);
            builder.G();
        } else {
            super.navigateBack();
        }
    }

    /**
     * Takes the activity explicitly, goes back without the end-destination check in navigateBack,
     * then dismisses the dialog. A static method cannot call super, hence the private wrapper
     * below.
     */
    public static void dismissAndGoBack(final PerformActionActivity activity, final DialogInterface dialog) {
        activity.navigateBackWithoutConfirmation();
        dialog.dismiss();
    }

    // Goes back without showing the confirmation dialog of navigateBack()
    private void navigateBackWithoutConfirmation() {
        super.navigateBack();
    }
}
