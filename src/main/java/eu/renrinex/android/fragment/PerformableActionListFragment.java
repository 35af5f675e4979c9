/*
 * Lists the actions that can be performed on the current pig selection, with a search box in the
 * options menu. On each start it refreshes PigActionViewModel's settings, moves its property
 * callback onto the current PigSelection and asks the view model to recompute the actions. The
 * callback is removed again when the view is destroyed. The view also observes the selected
 * LiveData through a SwitchingObserver, and the menu's search view feeds its text into the view
 * model's searchQuery.
 */
package eu.renrinex.android.fragment;


import kotlin.jvm.internal.Reflection;

import app.actions.ActionRegistry;
import app.actions.ActionSpec;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import app.ui.binding.CoordinatorBinding;
import app.ui.binding.KeypadBinding;

import androidx.work.WorkManager;

import callbacks.SearchQueryCallback;

import app.databinding.text.AppSettings;

import eu.renrinex.android.PigSelection;
import eu.renrinex.android.widget.SearchActionView;

import app.ui2.BaseListFragment;
import app.ui2.FragmentActionRunner;

import androidx.appcompat.app.AppCompatActivity;

import java.util.List;
import java.util.concurrent.ExecutionException;

import app.ui4.PenReminderKind;

import app.cache.holder.ActionButtonHandler;

import app.ui.SwitchingObserver;

import app.farm.util.JsonHelpers;

import app.pigs.BarnPenViewModel;
import app.pigs.PigActionViewModel;
import app.pigs.PigSelectionViewModel;
import androidx.databinding.DataBindingUtil;
import eu.renrinex.android.R;

public class PerformableActionListFragment extends BaseListFragment {

    /**
     * The selection that now holds propertyChangedCallback, kept so the callback can later be
     * removed from that same object.
     */
    public PigSelection selection;
    /**
     * One instance is created per fragment, so each remove call matches an earlier add.
     */
    public final ActionListSelectionCallback propertyChangedCallback = new ActionListSelectionCallback(this);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        addSyncListener(new FragmentActionRunner(4, this));
    }

    @Override
    public final CharSequence getHintText() {
        return getString(2131887554);
    }

    @Override
    public final void onStart() {
        super.onStart();

        // For each registered action, the work infos tagged with its type are fetched and get()
        // waits for them. The size is not used. A failure is reported and the loop goes on to the
        // next action.
        for (ActionSpec spec : ActionRegistry.ACTIONS) {
            try {
                ((List) WorkManager.getInstance(requireContext()).getWorkInfosByTag(spec.getType()).get()).size();
            } catch (ExecutionException | InterruptedException e) {
                JsonHelpers.reportException(e, true);
            }
        }

        PigActionViewModel actionListViewModel = getActionListViewModel();
        // Each start copies the weighing setting and the current location into the view model, so
        // changes made elsewhere are seen on return.
        actionListViewModel.initialized = AppSettings.isWeighingEnabled(requireContext());
        actionListViewModel.herdFilter = PenReminderKind.session.getCurrentLocation(requireContext());

        // The callback is taken off the old selection before the field is replaced. If the same
        // selection comes back after a stop and start, it is removed and added again and ends up
        // registered once.
        if (selection != null) {
            selection.removeOnPropertyChangedCallback(propertyChangedCallback);
        }
        selection = ((PigSelectionViewModel) getViewModelProvider().get(Reflection.getOrCreateKotlinClass(PigSelectionViewModel.class))).selected.getValue();
        // With no selected value, the action list is not updated here.
        if (selection != null) {
            selection.addOnPropertyChangedCallback(propertyChangedCallback);
            getActionListViewModel().updateActions(requireContext(), selection);
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The field is kept after removal. The next onStart removes from it again, which leaves it
        // unregistered.
        if (selection != null) {
            selection.removeOnPropertyChangedCallback(propertyChangedCallback);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewModelProvider viewModelProvider = getViewModelProvider();
        PigSelectionViewModel pigSelectionViewModel = (PigSelectionViewModel) getViewModelProvider().get(Reflection.getOrCreateKotlinClass(PigSelectionViewModel.class));

        CoordinatorBinding binding = (CoordinatorBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_performable_action_list, container, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());

        AppCompatActivity activity = (androidx.appcompat.app.AppCompatActivity) requireActivity();
        BarnPenViewModel barnPenViewModel = (BarnPenViewModel) viewModelProvider.get(Reflection.getOrCreateKotlinClass(BarnPenViewModel.class));
        ActionButtonHandler viewProvider = new ActionButtonHandler();
        viewProvider.activity = activity;
        viewProvider.fragment = this;
        // Bind the view provider and request a rebind of the layout
        KeypadBinding bindingImpl = (KeypadBinding) binding;
        bindingImpl.setViewProvider(viewProvider);
        binding.setItemEditor(getActionListViewModel());

        pigSelectionViewModel.selected.observe(getViewLifecycleOwner(), new SwitchingObserver(13, this));

        // Screens taller than 500dp show an icon above the title with 24dp of padding. On a
        // display with density 2.0 that padding is 48 pixels, and the int cast drops any fraction.
        if (getResources().getConfiguration().screenHeightDp > 500) {
            binding.titleText.setCompoundDrawablesWithIntrinsicBounds(null, requireContext().getDrawable(2131240994), null, null);
            binding.titleText.setCompoundDrawablePadding((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24.0F, getResources().getDisplayMetrics()));
        }

        return binding.getRoot();
    }

    public final PigActionViewModel getActionListViewModel() {
        // Each call asks the fragment's ViewModelProvider for PigActionViewModel, so every caller
        // here works on the instance that provider holds.
        return (PigActionViewModel) getViewModelProvider().get(Reflection.getOrCreateKotlinClass(PigActionViewModel.class));
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        // The menu resource is inflated only when its item is absent, so repeated calls do not add
        // duplicate items.
        if (menu.findItem(2131623950) == null) {
            menuInflater.inflate(2131623950, menu);
            SearchActionView searchView = (SearchActionView) menu.findItem(2131297536).getActionView();
            if (searchView != null) {
                PigActionViewModel actionListViewModel = (PigActionViewModel) getViewModelProvider().get(Reflection.getOrCreateKotlinClass(PigActionViewModel.class));
                searchView.setOnQueryChangedListener(new SearchQueryCallback(24, actionListViewModel));

                String query = searchView.getQuery();
                // The text already in the search view is pushed into the view model, so the list
                // filter matches it right away, for example after recreation.
                actionListViewModel.searchQuery.setValue(query);
            } else {
                // Without an action view the search is left unconnected and the problem is
                // reported.
                JsonHelpers.reportException(new RuntimeException("SearchView from menu item was null"), true);
            }
        }
    }
}
