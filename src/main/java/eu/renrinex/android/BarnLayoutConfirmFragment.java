/*
 * Summary screen before the barn layout is saved. It fills a BarnLayoutViewModel from this
 * fragment's own store with the current location, the number of locations, whether that location's
 * pens hold any pigs, and totals counted from the shared list view model: barns as groups, rooms
 * as their entries, and pens as the sum of each room's count. The pig total is fixed at zero, and
 * the action button is wired to action 24.
 */
package eu.renrinex.android;

import app.db.Model;
import app.db.QueryBuilder;
import app.pig2.DatabaseTables;
import app.pigs.BarnLayoutViewModel;
import app.pigs.EntryListModel;
import app.pigs.LabelBuilder;
import app.pigs.LabelListViewModel;
import app.ui.binding.ButtonRowBinding;
import app.ui.binding.SummaryPanelBinding;
import app.ui2.ActionClickListener;
import app.ui2.ViewModelHost;
import app.ui4.PenReminderKind;


import kotlin.reflect.KClass;
import kotlin.jvm.internal.Reflection;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.e0_2;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import java.util.Iterator;
import androidx.databinding.DataBindingUtil;

public class BarnLayoutConfirmFragment
        extends ViewModelHost
{
    public BarnLayoutConfirmFragment()
    {
        super();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        int defaultFlags = ButtonRowBinding.defaultIndex;
        ButtonRowBinding binding = (ButtonRowBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_farm_layout_confirm, container, false);

        ViewModelStore store = getViewModelStore();
        ViewModelProvider.Factory owner = getDefaultViewModelProviderFactory();
        ViewModelProvider provider = e0_2.m(owner, "factory", store, owner, getDefaultViewModelCreationExtras());
        KClass modelClass = Reflection.getOrCreateKotlinClass(BarnLayoutViewModel.class);
        String className = modelClass.getQualifiedName();
        if (className == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        BarnLayoutViewModel barnLayoutViewModel = (BarnLayoutViewModel)provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className), modelClass);

        Context context = this.requireContext();
        LabelListViewModel labelViewModel = this.getViewModel();
        // The session may have no current customer location, in which case the pig check reports none.
        Model customerLocation = PenReminderKind.session.getCurrentLocation(context);
        barnLayoutViewModel.location.setValue(customerLocation);
        barnLayoutViewModel.locationCount.setValue(DatabaseTables.CUSTOMER_LOCATIONS.count(null));
        // The null check comes first, so getId is never called without a location. The join then
        // asks whether any pen in that location's barns holds a pig.
        barnLayoutViewModel.hasPigs.setValue(customerLocation != null && ((QueryBuilder)DatabaseTables.PENS.filterByBarnLocation(customerLocation.getId()).innerJoinEq("pigs", "penId", "pens", "_id")).exists());
        Iterator barnIterator = labelViewModel.groups.iterator();
        int barnCount = 0;
        int roomCount = 0;
        int penCount = 0;

        // Each group counts as one barn and each of its entries as one room. Rooms with a null
        // count add nothing, so groups with rooms of 3, null and 4 pens give 1 barn, 3 rooms and 7
        // pens.
        while (barnIterator.hasNext()) {
            EntryListModel barn = (EntryListModel)barnIterator.next();
            barnCount++;

            for (LabelBuilder room : (Iterable<LabelBuilder>)barn.entries) {
                roomCount++;

                Integer pensInRoom = (Integer)room.indexLive.getValue();
                if (pensInRoom != null) {
                    penCount = pensInRoom.intValue() + penCount;
                }
            }
        }

        barnLayoutViewModel.barnCount.setValue(barnCount);
        barnLayoutViewModel.roomCount.setValue(roomCount);
        barnLayoutViewModel.penCount.setValue(penCount);
        barnLayoutViewModel.pigCount.setValue(0);

        SummaryPanelBinding bindingImpl = (SummaryPanelBinding)binding;
        bindingImpl.setButtonModel(barnLayoutViewModel);

        binding.actionButton.setOnClickListener(new ActionClickListener(24, this));

        return binding.getRoot();
    }
}
