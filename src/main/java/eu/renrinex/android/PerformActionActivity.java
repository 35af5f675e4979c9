package eu.renrinex.android;

import app.ui.DestinationChangeHandler;
import app.ui.DialogClickHandler;

import N2.h7_2;

import app.farm.util.JsonHelpers;

import S5.q_2;

import Z0.e;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.lifecycle.f0_2;
import androidx.lifecycle.h0_2;

import com.google.android.material.datepicker.d_2;

import f1.B_2;
import f1.x_2;

import i1.h;

import java.util.ArrayList;
import java.util.Objects;

import app.ui4.BaseActivity;

import app.pigs.ButtonBinding;
import app.pigs.BarnPenViewModel;
import app.pigs.ItemGroupState;
import app.pigs.PigActionViewModel;
import app.pigs.PigSelectionViewModel;

/**
 * Runs pig actions on a PigSelection built from the intent: PIG_SELECTION, then PIG_ID, PEN_ID and
 * PIG_GROUP_ID added to it. ACTION starts one action directly; PRIORITIZE puts one group into view
 * mode 0.
 */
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

        h7_2.a(this, R.id.nav_host_container).a(new DestinationChangeHandler(4, this));

        // The selection is seeded only on first creation, so recreation does not add the same ids
        // twice.
        if (savedInstanceState == null) {
            // Initialize pig selection
            final h0_2 store = U();
            final f0_2 factory = G();
            final e extras = H();
            final R1.i_2 provider = new R1.i_2(store, factory, extras);
            final S5.e modelClass = q_2.a(PigSelectionViewModel.class);
            final String className = modelClass.b();
            if (className == null) {
                throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
            }
            // Same key as the default ViewModelProvider.get, so lookups of PigSelectionViewModel
            // by class elsewhere reach this instance.
            final PigSelectionViewModel selectionViewModel = (PigSelectionViewModel) provider.n(modelClass,
                    "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className));
            if (getIntent().hasExtra("nl.leeo.extra.PIG_SELECTION")) {
                final PigSelection selection = (PigSelection) getIntent().getParcelableExtra("nl.leeo.extra.PIG_SELECTION");
                if (selection != null) {
                    selectionViewModel.setSelection(selection);
                    selectionViewModel.selectionSet.F(true);
                }
            }
            // Single ids are added on top of any PIG_SELECTION, so they can combine.
            // requireNonNull throws if the view model holds no selection.
            if (getIntent().hasExtra("nl.leeo.extra.PIG_ID")) {
                final PigSelection selection = (PigSelection) selectionViewModel.selected.d();
                Objects.requireNonNull(selection);
                selection.addPigId(getRequiredLongExtra("nl.leeo.extra.PIG_ID"));
                selectionViewModel.selectionSet.F(true);
            }
            if (getIntent().hasExtra("nl.leeo.extra.PEN_ID")) {
                final PigSelection selection = (PigSelection) selectionViewModel.selected.d();
                Objects.requireNonNull(selection);
                selection.addPenId(getRequiredLongExtra("nl.leeo.extra.PEN_ID"));
                selectionViewModel.selectionSet.F(true);
            }
            if (getIntent().hasExtra("nl.leeo.extra.PIG_GROUP_ID")) {
                final PigSelection selection = (PigSelection) selectionViewModel.selected.d();
                Objects.requireNonNull(selection);
                selection.addGroupId(getRequiredLongExtra("nl.leeo.extra.PIG_GROUP_ID"));
                selectionViewModel.selectionSet.F(true);
            }
        }

        if (getIntent().hasExtra("nl.leeo.extra.ACTION")) {
            String actionKey = getRequiredStringExtra("nl.leeo.extra.ACTION");
            final h0_2 store = U();
            final f0_2 factory = G();
            final e extras = H();
            final R1.i_2 provider = new R1.i_2(store, factory, extras);
            final S5.e modelClass = q_2.a(PigActionViewModel.class);
            final String className = modelClass.b();
            if (className == null) {
                throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
            }
            ItemGroupState[] itemGroups = ((PigActionViewModel) provider.n(modelClass,
                    "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className))).groups;
            ButtonBinding actionModel = null;
            // break leaves only the inner loop. If several groups hold the key, the match in the
            // last such group is used.
            for (ItemGroupState g : itemGroups) {
                for (ButtonBinding m : (ArrayList<ButtonBinding>) g.items) {
                    if (actionKey.equals(m.key)) {
                        actionModel = m;
                        break;
                    }
                }
            }
            // An unknown action key aborts onCreate.
            if (actionModel == null) {
                throw new IllegalArgumentException("Action '" + actionKey + "' does not exist");
            }

            final B_2 navController = h7_2.a(this, R.id.nav_host_container);
            navController.f(R.id.PerformActionGroups, true);

            final h0_2 selectionStore = U();
            final f0_2 selectionFactory = G();
            final e selectionExtras = H();
            final R1.i_2 selectionProvider = new R1.i_2(selectionStore, selectionFactory, selectionExtras);
            final S5.e selectionModelClass = q_2.a(PigSelectionViewModel.class);
            final String selectionClassName = selectionModelClass.b();
            if (selectionClassName == null) {
                throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
            }
            final PigSelectionViewModel selectionViewModel = (PigSelectionViewModel) selectionProvider.n(selectionModelClass,
                    "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(selectionClassName));
            final PigSelection pigSelection = (PigSelection) selectionViewModel.selected.d();

            // A refused start is reported, but the activity carries on with whatever the callback
            // did. A null selection is reported as "null".
            if (!actionModel.callback.start(this, pigSelection)) {
                JsonHelpers.reportException(
                        new IllegalStateException(
                                "Action '" + actionKey + "' could not be started for selection " +
                                        (pigSelection == null ? "null" : pigSelection.toString())),
                        true);
            }

            // If the action left a destination on screen, the selection state is marked; if there
            // is none, the activity closes.
            if (h7_2.a(this, R.id.nav_host_container).b.g() != null) {
                ((BarnPenViewModel) getActivityViewModel(BarnPenViewModel.class)).selectionState.F(true);
            } else {
                // Nothing left to show for the action, so close the activity
                finish();
            }
        } else if (getIntent().hasExtra("nl.leeo.extra.PRIORITIZE")) {
            String actionKey = getRequiredStringExtra("nl.leeo.extra.PRIORITIZE");
            final h0_2 store = U();
            final f0_2 factory = G();
            final e extras = H();
            final R1.i_2 provider = new R1.i_2(store, factory, extras);
            final S5.e modelClass = q_2.a(PigActionViewModel.class);
            final String className = modelClass.b();
            if (className == null) {
                throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
            }
            ItemGroupState[] itemGroups = ((PigActionViewModel) provider.n(modelClass,
                    "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className))).groups;

            // Only the first group with the key is switched to view mode 0.
            for (ItemGroupState g : itemGroups) {
                if (actionKey.equals(g.key)) {
                    g.setViewMode(0);
                    break;
                }
            }
        }
    }

    @Override
    public final void navigateUp() {
        final B_2 navController = h7_2.a(this, R.id.nav_host_container);
        final h navigator = navController.b;
        final x_2 visibleDestination = navigator.g();
        if (visibleDestination != null) {
            final int destinationId = visibleDestination.R.a;
            if (destinationId != R.id.PerformActionGroups) {
                if (destinationId == R.id.EndDestination) {
                    final d_2 builder = new d_2(this, 2131100987);
                    builder.v(R.string.dialog_perform_action_ended);
                    builder.s(DialogInterface.BUTTON_POSITIVE, R.string.back, 0, null, new DialogClickHandler(26, navController));
                    builder.y(R.string.cancel, null, null);
                    builder.G();
                    return;
                }
                navController.c(R.id.reject, null, null);
                // Same destination object means the reject action did not move, so fall back to
                // the default up.
                if (navigator.g() == visibleDestination) {
                    super.navigateUp();
                }
                return;
            }
        }
        super.navigateUp();
    }

    @Override
    public final void navigateBack() {
        final B_2 navController = h7_2.a(this, R.id.nav_host_container);
        final h navigator = navController.b;
        final x_2 visibleDestination = navigator.g();
        if (visibleDestination != null && visibleDestination.R.a == R.id.EndDestination) {
            final d_2 builder = new d_2(this, 2131100987);
            builder.v(R.string.dialog_perform_action_ended_leave_action);
            builder.s(DialogInterface.BUTTON_POSITIVE, R.string.back, 0, null, new DialogClickHandler(25, this));
            builder.y(R.string.cancel, null, null);
            builder.G();
        } else {
            super.navigateBack();
        }
    }

    public static void dismissAndGoBack(final PerformActionActivity activity, final DialogInterface dialog) {
        // Navigates first, then dismisses the dialog that triggered it.
        activity.navigateBackWithoutConfirmation();
        dialog.dismiss();
    }

    // Goes back without showing the confirmation dialog of navigateBack()
    private void navigateBackWithoutConfirmation() {
        super.navigateBack();
    }
}
