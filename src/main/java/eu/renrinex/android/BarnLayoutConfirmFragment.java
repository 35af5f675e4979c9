package eu.renrinex.android;

import app.db.Model;
import app.db.QueryBuilder;
import app.pig2.DatabaseTables;
import app.pigs.BarnLayoutViewModel;
import app.pigs.EntryListModel;
import app.pigs.LabelBuilder;
import app.pigs.LabelListViewModel;
import app.ui.binding.ButtonRowBinding;
import app.ui.binding.ButtonRowBindingImpl;
import app.ui2.ActionClickListener;
import app.ui2.ViewModelHost;
import app.ui4.PenReminderKind;

import N0.g_2;

import R1.i_2;

import S5.e;
import S5.q_2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.e0_2;
import androidx.lifecycle.f0_2;
import androidx.lifecycle.h0_2;

import java.util.Iterator;

/**
 * Shows totals for the entered layout before it is confirmed: barns, rooms and pens, plus whether
 * the location already holds pigs.
 */
public class BarnLayoutConfirmFragment
        extends ViewModelHost
{
    public BarnLayoutConfirmFragment()
    {
        super();
    }

    @Override
    public final View G0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        int defaultFlags = ButtonRowBinding.DEFAULT_FLAGS;
        ButtonRowBinding binding = (ButtonRowBinding)g_2.c(inflater, R.layout.fragment_farm_layout_confirm, container, false);

        h0_2 store = U();
        f0_2 owner = G();
        i_2 provider = e0_2.m(owner, "factory", store, owner, H());
        e modelClass = q_2.a(BarnLayoutViewModel.class);
        String className = modelClass.b();
        if (className == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        BarnLayoutViewModel barnLayoutViewModel = (BarnLayoutViewModel)provider.n(modelClass,
            "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className));

        Context context = this.Z0();
        LabelListViewModel labelViewModel = this.getViewModel();
        // Expects a current customer location, since the pig check below calls getId on it.
        Model customerLocation = PenReminderKind.session.getCustomerLocation(context);
        barnLayoutViewModel.location.k(customerLocation);
        barnLayoutViewModel.locationCount.k(DatabaseTables.CUSTOMER_LOCATIONS.count(null));
        // True when any pen at this location has at least one pig.
        barnLayoutViewModel.hasPigs.k(((QueryBuilder)DatabaseTables.PENS.whereCustomerLocation(customerLocation.getId()).innerJoinEq("pigs", "penId", "pens", "_id")).exists());
        Iterator barnIterator = labelViewModel.groups.iterator();
        int barnCount = 0;
        int roomCount = 0;
        int penCount = 0;

        // Each group counts as a barn and each entry as a room. Pens are summed from each room's
        // count, with null adding nothing. For example, one barn with rooms of 4 and null pens and
        // another with 6 give 2 barns, 3 rooms and 10 pens.
        while (barnIterator.hasNext()) {
            EntryListModel barn = (EntryListModel)barnIterator.next();
            barnCount++;

            for (LabelBuilder room : (Iterable<LabelBuilder>)barn.entries) {
                roomCount++;

                Integer pensInRoom = (Integer)room.indexLive.d();
                if (pensInRoom != null) {
                    penCount = pensInRoom.intValue() + penCount;
                }
            }
        }

        barnLayoutViewModel.barnCount.k(barnCount);
        barnLayoutViewModel.roomCount.k(roomCount);
        barnLayoutViewModel.penCount.k(penCount);
        // The pig count always starts at 0 on this screen.
        barnLayoutViewModel.pigCount.k(0);

        ButtonRowBindingImpl bindingImpl = (ButtonRowBindingImpl)binding;
        bindingImpl.buttonModel = barnLayoutViewModel;

        synchronized (bindingImpl) {
            bindingImpl.dirtyFlags |= 8L;
        }
        bindingImpl.notifyPropertyChanged(209);
        bindingImpl.Q();

        binding.actionButton.setOnClickListener(new ActionClickListener(24, this));

        return binding.T;
    }
}
