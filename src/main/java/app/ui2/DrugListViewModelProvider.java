package app.ui2;

import S5.i_2;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import functions.Function0Callback;

import runtime.LambdaBase;

import eu.renrinex.android.fragment.DrugListFragment;

public final class DrugListViewModelProvider extends LambdaBase implements Function0Callback {
    public final int mode;
    public final DrugListFragment fragment;

    public DrugListViewModelProvider(DrugListFragment drugListFragment, int i) {
        super(0);
        this.mode = i;
        this.fragment = drugListFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                ViewModelStore store = this.fragment.requireActivity().getViewModelStore();
                i_2.e(store, "requireActivity().viewModelStore");
                return store;
            case 1:
                return this.fragment.requireActivity().H();
            default:
                ViewModelProvider.Factory factory = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
                i_2.e(factory, "requireActivity().defaultViewModelProviderFactory");
                return factory;
        }
    }
}
