/*
 * Lets the user type and name the current room of the current barn. onCreate makes sure a room
 * exists before any view is built, creating a barn first if none exists, so onCreateView can read
 * the current barn without a null check. onCreateView binds the layout model and builds a prompt
 * in a LabelViewModel held in the fragment's own ViewModelStore, using the barn's display name. It
 * also wires the type radio group and the confirm button.
 */
package eu.renrinex.android;

import app.ui.binding.SelectionFormBinding;
import app.ui.binding.RadioCardBinding;

import app.ui2.ViewModelHost;
import app.ui2.CheckedChangeHandler2;
import app.ui2.ActionClickListener4;



import kotlin.reflect.KClass;
import kotlin.jvm.internal.Reflection;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.e0_2;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import app.ui4.FormViewModel;

import app.pigs.LabelViewModel;
import app.pigs.EntryListModel;
import app.pigs.LabelListViewModel;

import app.farm.util.StringUtils;
import androidx.databinding.DataBindingUtil;

public class BarnLayoutRoomNamingFragment extends ViewModelHost {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This check runs on every onCreate, but a room is added only when there is no current
        // room, so a later pass adds nothing.
        if(this.getViewModel().currentRoom() == null) {
            EntryListModel viewModel = this.getViewModel().currentBarn();
            if(viewModel == null) {
                viewModel = this.getViewModel().createBarn();
            }

            viewModel.addRoom();
        }

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SelectionFormBinding binding = (SelectionFormBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_barn_layout_room_naming, container, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        LabelListViewModel layoutViewModel = this.getViewModel();
        // Bind the barn layout and mark it dirty so the views refresh
        RadioCardBinding cardBinding = (RadioCardBinding) binding;
        cardBinding.setBarnLayout(layoutViewModel);
        binding.typeGroup.setOnCheckedChangeListener(new CheckedChangeHandler2(5, this));
        EntryListModel nameViewModel = this.getViewModel().currentBarn();
        // Relies on onCreate having guaranteed that a current barn exists.
        String displayName = (String) nameViewModel.displayText.getValue();
        // An empty display name is replaced with a formatted default built from the barn's
        // paddedNumber, which gets labelOptions.spacing, or 0 when labelOptions is null.
        if(StringUtils.isEmpty(displayName)) {
            FormViewModel barnNames = this.getViewModel().labelOptions;
            int count = barnNames == null ? 0 : barnNames.spacing.get();
            displayName = this.getString(2131886468, nameViewModel.paddedNumber(count));
        }

        ViewModelStore viewModelStore = this.getViewModelStore();
        ViewModelProvider.Factory factory = this.getDefaultViewModelProviderFactory();
        ViewModelProvider vmFactory = e0_2.m(factory, "factory", viewModelStore, factory, this.getDefaultViewModelCreationExtras());
        // Looked up in this fragment's own ViewModelStore, so the LabelViewModel is scoped to the
        // fragment, not the activity, and is reused when the view is recreated.
        KClass viewModelClass = Reflection.getOrCreateKotlinClass(LabelViewModel.class);
        String className = viewModelClass.getQualifiedName();
        // Kotlin gives local and anonymous classes no qualified name, and the lookup key needs
        // one, hence the exception.
        if(className == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        } else {
            // The key uses the same format as ViewModelProvider's default key, so a default lookup
            // of LabelViewModel in this store returns this same instance.
            LabelViewModel vm = (LabelViewModel)vmFactory.get("androidx.lifecycle.ViewModelProvider.DefaultKey:" + className, viewModelClass);
            // Message and title are set every time the view is built, so they follow the current
            // display name.
            vm.setMessage(this.getString(2131886444, displayName));
            vm.setTitle(this.getText(2131886445));
            binding.setPrompt(vm);
            binding.confirmButton.setOnClickListener(new ActionClickListener4(this, 9, binding));
            return binding.getRoot();
        }
    }
}
