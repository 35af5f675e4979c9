/*
 * Hosts the navigation graph for removing pigs from a pen or room balance. onCreate resolves the
 * parent from PEN_ID first, then ROOM_ID, and stores it in the summary view model. If neither
 * yields a record, or the record is deleted, it shows an error and closes. It then binds the
 * balance layout and registers an observer on the nav host fragment's lifecycle. When the host is
 * already at least CREATED, it calls navigateToClear directly, which can jump straight to the
 * clear step. onResume repeats the parent check.
 */
package eu.renrinex.android.activity;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelLazy;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavOptions;
import androidx.navigation.fragment.NavHostFragment;

import base.BaseSelectionActivity;

import app.screen.BalanceRemovePigsSupplier;

import app.pig2.DatabaseTables;

import app.ui.binding.SectionBinding;

import app.db.Model;

import app.cache.holder.DialogUtils;

import eu.renrinex.android.PigSelection;
import eu.renrinex.android.R;

import java.io.Serializable;
import java.util.HashMap;

import kotlin.jvm.internal.Reflection;

import app.model.Pen;
import app.model.Room;

import app.model.state.PigSampleSummaryVM;

import app.ui2.BalancePigSelectionMoveOutFragmentArgs;
import app.ui2.ItemSelectionListener;
import app.ui2.PigSearchFragment;
import app.ui2.NavHostCreatedObserver;

import app.pigs.LabelViewModel;
import app.pigs.ParentViewModel;
import app.pigs.PigSelectionViewModel;

public final class BalanceRemovePigsActivity extends BaseSelectionActivity implements ItemSelectionListener {
    public final ViewModelLazy penViewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(PigSampleSummaryVM.class), new BalanceRemovePigsSupplier(this, 1), new BalanceRemovePigsSupplier(this, 0), new BalanceRemovePigsSupplier(this, 2));
    public final ViewModelLazy sharedViewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(LabelViewModel.class), new BalanceRemovePigsSupplier(this, 4), new BalanceRemovePigsSupplier(this, 3), new BalanceRemovePigsSupplier(this, 5));

    public BalanceRemovePigsActivity() {
        Reflection.getOrCreateKotlinClass(PigSelectionViewModel.class);
    }

    public final PigSampleSummaryVM getPenViewModel() {
        return (PigSampleSummaryVM) this.penViewModel.getValue();
    }

    /**
     * Navigates to the clear-selection step only when the ACTION_TYPE extra is "clear" and the
     * graph has no destination yet or sits on the move-out fragment. A missing action type
     * defaults to "edit", which leaves navigation unchanged.
     */
    public final void navigateToClear(NavHostFragment navHostFragment) {
        NavController navController = navHostFragment.getNavController();
        NavDestination currentDestination = navController.getCurrentDestination();
        // Any other current destination means the user has already moved on in the graph, so no
        // jump happens.
        if (currentDestination == null || currentDestination.getId() == R.id.selection_move_out_fragment) {
            String stringIntentExtra = getStringIntentExtra("nl.leeo.extra.ACTION_TYPE");
            if (stringIntentExtra == null) {
                stringIntentExtra = "edit";
            }
            if (stringIntentExtra.equals("clear")) {
                PigSelection pigSelection = getPenViewModel().getSelection();
                HashMap map = new HashMap<>();
                map.put("pigSelection", pigSelection);
                BalancePigSelectionMoveOutFragmentArgs directions = new BalancePigSelectionMoveOutFragmentArgs(map);
                // build the navigation arguments from the directions
                Bundle bundle = new Bundle();
                HashMap arguments = directions.arguments;
                if (arguments.containsKey("pigSelection")) {
                    PigSelection selection = (PigSelection) arguments.get("pigSelection");
                    // A null selection takes the Parcelable branch, so putParcelable stores a null
                    // under the key.
                    if (!Parcelable.class.isAssignableFrom(PigSelection.class) && selection != null) {
                        if (!Serializable.class.isAssignableFrom(PigSelection.class)) {
                            throw new UnsupportedOperationException(PigSelection.class.getName()
                                    .concat(" must implement Parcelable or Serializable or must be an Enum."));
                        }
                        bundle.putSerializable("pigSelection", (Serializable) Serializable.class.cast(selection));
                    } else {
                        bundle.putParcelable("pigSelection", (Parcelable) Parcelable.class.cast(selection));
                    }
                }
                // The options pop up to and including the move-out fragment, so back from the
                // clear step does not return to it. The -1 values set no enter or exit animations.
                navController.navigate(R.id.actionClearSelection, bundle, new NavOptions(false, false, R.id.selection_move_out_fragment, true, false, -1, -1, -1, -1));
            }
        }
    }

    @Override
    public final int getLayoutId() {
        return R.navigation.balance_pig_remove;
    }

    @Override
    public final void onSelected(PigSearchFragment pigSearchFragment, long pigId) {
        pigSearchFragment.selectionTracker.select(pigId);
    }

    @Override
    public final int getNavHostId() {
        return R.id.navhost;
    }

    @Override
    public final boolean isTablet() {
        return true;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Model parent;
        super.onCreate(savedInstanceState);
        setWindowBackground();
        enableHomeButton();
        if (getPenViewModel().parent == null) {
            // Pen id wins when both extras are present. The room id is used only when no pen id is
            // given.
            Long longIntentExtra = getLongIntentExtra("nl.leeo.extra.PEN_ID");
            Long longIntentExtra2 = getLongIntentExtra("nl.leeo.extra.ROOM_ID");
            if (longIntentExtra != null) {
                parent = DatabaseTables.PENS.findById(longIntentExtra);
                ParentViewModel parentViewModel = getPenViewModel();
                parentViewModel.parent = parent;
                parentViewModel.applyParent(parent);
            } else if (longIntentExtra2 != null) {
                parent = DatabaseTables.ROOMS.findById(longIntentExtra2);
                ParentViewModel parentViewModel2 = getPenViewModel();
                parentViewModel2.parent = parent;
                parentViewModel2.applyParent(parent);
            } else {
                // With neither extra, the parent stays null and the check below closes the screen.
                parent = null;
            }
        } else {
            parent = getPenViewModel().parent;
        }
        // An id with no record and a deleted record both end the screen before the layout or nav
        // host is touched.
        if (parent == null || parent.isDeleted()) {
            DialogUtils.showError(this, R.string.pen_not_found);
            finish();
            return;
        }
        Object string;
        if (parent instanceof Pen) {
            string = ((Pen) parent).getTitle(this);
        } else {
            // A room's null name becomes an empty string in the title.
            String name = ((Room) parent).getName();
            string = name != null ? name : "";
        }
        setTitle(getString(R.string.balance_pigs_title, string));
        ViewDataBinding contentDataBinding = setContentDataBinding(R.layout.balance_section);
        SectionBinding sectionBinding = (SectionBinding) contentDataBinding;
        sectionBinding.setLifecycleOwner(this);
        sectionBinding.bindViewModel(getPenViewModel());
        sectionBinding.bindSectionModel((LabelViewModel) this.sharedViewModel.getValue());
        NavHostFragment navHostFragment = (NavHostFragment) getNavHostFragment();
        // The observer is registered before the state check, so a host that is not yet CREATED is
        // still watched.
        navHostFragment.getLifecycle().addObserver(new NavHostCreatedObserver(this, navHostFragment));
        // compareTo >= 0 holds for CREATED, STARTED and RESUMED.
        if (navHostFragment.getLifecycle().getCurrentState().compareTo(Lifecycle.State.CREATED) >= 0) {
            navigateToClear(navHostFragment);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        Model parent = getPenViewModel().parent;
        // Rechecked on each resume because the pen or room may be deleted while the screen is in
        // the background.
        if (parent == null || parent.isDeleted()) {
            DialogUtils.showError(this, R.string.pen_not_found);
            finish();
        }
    }
}
