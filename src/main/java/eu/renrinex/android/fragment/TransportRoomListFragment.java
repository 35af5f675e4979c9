/*
 * Room step of a transport, where rooms are chosen in a multi-choice list and the FAB moves on. It
 * follows the current PigSelection from PigSelectionViewModel, keeps a single property callback
 * attached to whichever selection is current, and detaches it on destroy. The FAB's enabled state
 * follows whether that selection has an existing model. onReject leads either to adding the
 * selection to the transport or to the withdrawal-violations screen, depending on whether
 * PendingTransportViewModel holds records for the selection.
 */
package eu.renrinex.android.fragment;

import app.ui.SwitchingObserver;

import app.ui2.PigSelectionLifecycleCallbacks;
import app.ui2.RfidPenSelectionFragment;

import kotlin.reflect.KClass;
import kotlin.jvm.internal.Reflection;


import app.ui4.AddSelectionArgs;
import app.ui4.ShowWithdrawalPeriodViolationsDirections;

import app.pigs.PendingTransportViewModel;
import app.pigs.PigSelectionViewModel;
import app.pigs.LabelViewModel;

import app.model.state.TransportPigViewModel;

import app.model.Transport;

import app.icons2.Icons;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.e0_2;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import eu.renrinex.android.PigSelection;
import eu.renrinex.android.R;

public class TransportRoomListFragment extends FilterableRoomListFragment
{
    /**
     * This is the selection that selectionCallback is attached to; it is replaced in onViewCreated
     * and detached in onDestroy.
     */
    public PigSelection selection = null;

    public final TransportRoomSelectionCallback selectionCallback = new TransportRoomSelectionCallback(this);

    @Override
    public final void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);

        // The false flag limits the callbacks to direct children of this fragment's child manager,
        // not their descendants.
        getChildFragmentManager().registerFragmentLifecycleCallbacks(new PigSelectionLifecycleCallbacks(3, this), false);
    }

    @Override
    public final RfidPenSelectionFragment createContentFragment()
    {
        RfidPenSelectionFragment fragment = super.createContentFragment();
        Bundle args = fragment.getArguments();
        // The content fragment may come without arguments, so a bundle is created to make sure the
        // choice-mode extra is always delivered; the value matches getChoiceMode.
        if (null == args) {
            args = new Bundle();
            fragment.setArguments(args);
        }
        args.putInt("nl.leeo.extra.CHOICE_MODE", 2);

        return fragment;
    }

    @Override
    public final void onDestroy()
    {
        super.onDestroy();
        if (null != selection) selection.removeOnPropertyChangedCallback(selectionCallback);
    }

    @Override
    public final void onResume()
    {
        super.onResume();

        ((LabelViewModel) getViewModelProvider().get(Reflection.getOrCreateKotlinClass(LabelViewModel.class))).setSecondLabel(getString(R.string.transport_destination));

        // This is re-evaluated on each resume, so returning to the screen reflects a selection
        // made or cleared elsewhere.
        binding.extendedFab.setEnabled((null != selection && selection.getModel().exists()));
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle)
    {
        super.onViewCreated(view, bundle);

        binding.setSelectedItem(Icons.forward);

        ExtendedFloatingActionButton actionButton = binding.extendedFab;
        actionButton.setText(R.string.next);
        actionButton.setIconGravity(3);

        ViewModelStore store = getViewModelStore();
        ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
        // The provider is built on this fragment's own store. The key uses the library's
        // default-key prefix plus the qualified name, so it resolves to the same instance that
        // get(Class) would return.
        ViewModelProvider provider = e0_2.m(factory, "factory", store, factory, getDefaultViewModelCreationExtras());
        KClass modelClass = Reflection.getOrCreateKotlinClass(PigSelectionViewModel.class);
        String qualifiedName = modelClass.getQualifiedName();
        if (qualifiedName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        LiveData pigSelection = ((PigSelectionViewModel) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName), modelClass)).selected;
        pigSelection.observe(getViewLifecycleOwner(), new SwitchingObserver(25, this));

        PigSelection current = (PigSelection) pigSelection.getValue();
        // The callback is moved off the previous selection before swapping, so only one selection
        // ever notifies it; a null current selection leaves none attached.
        if (null != selection) selection.removeOnPropertyChangedCallback(selectionCallback);
        selection = current;
        if (null != current) current.addOnPropertyChangedCallback(selectionCallback);
    }

    @Override
    public final void onReject()
    {
        Transport transport = ((TransportPigViewModel) getViewModelProvider().get(Reflection.getOrCreateKotlinClass(TransportPigViewModel.class))).transport;

        if (null == transport) return;

        // No pending-transport records for the selection means it can be added directly; otherwise
        // the withdrawal-period violations are shown first with the same selection.
        boolean isTransport = ((PendingTransportViewModel) getViewModelProvider().get(Reflection.getOrCreateKotlinClass(PendingTransportViewModel.class))).filterBySelection(selection).isEmpty();
        if (isTransport) {
            navigate(new AddSelectionArgs(selection));
        } else {
            ShowWithdrawalPeriodViolationsDirections args = new ShowWithdrawalPeriodViolationsDirections();
            args.arguments.put("pigSelection", selection);
            navigate(args);
        }
    }

    @Override
    public final int getChoiceMode()
    {
        return 2;
    }

    @Override
    public final LabelViewModel getSelectionModel()
    {
        return null;
    }
}
