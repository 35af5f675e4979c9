/*
 * Pen list step of choosing pigs for a transport: it lists pens for selection, and onReject moves
 * on either to adding the current pig selection or to the withdrawal period violations screen. The
 * current PigSelection comes from a PigSelectionViewModel in this fragment's own store. The
 * fragment keeps it in a field with selectionCallback attached, moves the callback whenever
 * onViewCreated reads the value again, and removes it in onDestroy. Child fragments are watched
 * through lifecycle callbacks registered in onCreate.
 */
package eu.renrinex.android.fragment;

import components.LiveDataObserver;

import ui.FragmentCallbacks;
import app.ui2.PenListFragment;
import ui.SelectionChangedCallback;

import app.ui4.AddSelectionArgs;
import app.ui4.ShowWithdrawalPeriodViolationsDirections;

import app.pigs.LabelViewModel;
import app.pigs.PendingTransportViewModel;
import app.pigs.PigSelectionViewModel;

import app.model.Transport;

import app.model.state.TransportPigViewModel;

import app.icons2.Icons;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import eu.renrinex.android.PigSelection;
import eu.renrinex.android.R;

import android.os.Bundle;
import android.view.View;

public class TransportPenListFragment extends FilterablePenListFragment {

    /**
     * Current selection with selectionCallback attached; stays null until onViewCreated finds a
     * value in the view model.
     */
    public PigSelection selection;

    public final SelectionChangedCallback selectionCallback = new SelectionChangedCallback(6, this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The false flag limits the callbacks to direct children of the child fragment manager,
        // not fragments nested below them.
        getChildFragmentManager().registerFragmentLifecycleCallbacks(new FragmentCallbacks(2, this), false);
    }

    @Override
    public LabelViewModel getSelectionModel() {
        return null;
    }

    @Override
    public PenListFragment createContentFragment() {
        PenListFragment fragment = super.createContentFragment();
        // The parent may create the fragment without arguments, so a bundle is attached before the
        // choice mode is written into it.
        Bundle args = fragment.getArguments();
        if (args == null) {
            args = new Bundle();
            fragment.setArguments(args);
        }
        args.putInt("nl.leeo.extra.CHOICE_MODE", 2);
        return fragment;
    }

    @Override
    public int getChoiceMode() {
        // Matches the mode written into the content fragment's arguments in createContentFragment.
        return 2;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (selection != null) {
            selection.removeOnPropertyChangedCallback(selectionCallback);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LabelViewModel lm = getViewModelProvider().get(LabelViewModel.class);
        lm.setSecondLabel(getString(R.string.destination_section_1));
        // The button is enabled only when a selection exists and its model is stored, and this is
        // checked again on every resume.
        binding.extendedFab.setEnabled(selection != null && selection.getModel().exists());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.setSelectedItem(Icons.json);
        binding.extendedFab.setText(R.string.begin_selection);
        binding.extendedFab.setIconGravity(3);

        PigSelectionViewModel spm = new ViewModelProvider(getViewModelStore(), getDefaultViewModelProviderFactory(), getDefaultViewModelCreationExtras())
                .get(PigSelectionViewModel.class);
        LiveData selected = spm.selected;
        selected.observe(getViewLifecycleOwner(), new LiveDataObserver(21, this));

        // The value read now may be a different object from the one held, so the callback is moved
        // from the old selection to the new one; without the removal the old selection would keep
        // notifying this fragment.
        PigSelection selection = (PigSelection) selected.getValue();
        if (this.selection != null) {
            this.selection.removeOnPropertyChangedCallback(selectionCallback);
        }
        this.selection = selection;
        if (this.selection != null) {
            this.selection.addOnPropertyChangedCallback(selectionCallback);
        }
    }

    @Override
    public void onReject() {
        final TransportPigViewModel tm = getViewModelProvider().get(TransportPigViewModel.class);
        Transport transport = tm.transport;

        // Without a transport there is nothing to check the selection against, so nothing happens.
        if (transport == null) {
            return;
        }

        PendingTransportViewModel ptm = getViewModelProvider().get(PendingTransportViewModel.class);
        // An empty result from filterBySelection leads straight to adding the selection. Any match
        // goes to the violations screen, carrying the selection under the pigSelection argument.
        if (ptm.filterBySelection(selection).isEmpty()) {
            navigate(new AddSelectionArgs(selection));
        } else {
            ShowWithdrawalPeriodViolationsDirections directions = new ShowWithdrawalPeriodViolationsDirections();
            directions.arguments.put("pigSelection", selection);
            navigate(directions);
        }
    }
}
