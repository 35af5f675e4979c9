/*
 * Barn-adding screen of the barn layout flow, working on the shared list view model from
 * ViewModelHost. It makes sure an entry list exists, binds the layout to that list and to a
 * fragment-scoped LabelViewModel, and wires two BarnNameCommand instances to the search and clear
 * buttons. The input type follows the view model's padMode, and the first button label depends on
 * how many barn groups exist and whether the current location already has barns.
 */
package eu.renrinex.android;

import app.db.QueryBuilder;
import app.db.SqlFilter;
import app.model.CustomerLocation;
import app.pig2.DatabaseTables;
import app.pigs.LabelViewModel;
import app.ui.binding.EditorBinding;
import app.ui.binding.FragmentInstructionBinding;
import app.ui2.ActionClickListener;
import app.ui2.ViewModelHost;
import app.ui4.BarnNameCommand;
import app.ui4.PenReminderKind;


import kotlin.reflect.KClass;
import kotlin.jvm.internal.Reflection;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.e0_2;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.databinding.DataBindingUtil;

public class BarnLayoutAddBarnFragment
        extends ViewModelHost
{
    public final BarnNameCommand decrementListener;
    public final BarnNameCommand incrementListener;

    public BarnLayoutAddBarnFragment()
    {
        super();
        // Both commands share one handler on the main looper and differ only in the mode argument,
        // 0 or 1.
        Handler handler = new Handler(Looper.getMainLooper());
        decrementListener = new BarnNameCommand(this, handler, 0);
        incrementListener = new BarnNameCommand(this, handler, 1);
    }

    @Override
    public final void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);

        // An entry list already in the shared view model is reused, so coming back to this screen
        // keeps its entries.
        if (getViewModel().getEntryList() == null) {
            getViewModel().createEntryList();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        int defaultFlags = EditorBinding.DEFAULT_FLAGS;
        EditorBinding binding = (EditorBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_farm_layout_add_barn, container, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());

        // Each command is set as both the click and the touch listener of its button.
        binding.searchButton.setOnClickListener(this.decrementListener);
        binding.searchButton.setOnTouchListener(this.decrementListener);
        binding.clearButton.setOnClickListener(this.incrementListener);
        binding.clearButton.setOnTouchListener(this.incrementListener);
        // padMode values 0, 1 and 2 each select a different input type. Any other value leaves the
        // layout's own input type in place.
        int mode = this.getViewModel().padMode.get();
        if (mode != 0) {
            if (mode != 1) {
                if (mode == 2) {
                    binding.inputField.setInputType(8193);
                }
            } else {
                binding.inputField.setInputType(528385);
            }
        } else {
            binding.inputField.setInputType(2);
        }

        ViewModelStore store = getViewModelStore();
        ViewModelProvider.Factory owner = getDefaultViewModelProviderFactory();
        // The LabelViewModel lives in this fragment's store under the default key plus its
        // qualified class name, so repeated view creation reuses the same instance.
        ViewModelProvider provider = e0_2.m(owner, "factory", store, owner, getDefaultViewModelCreationExtras());
        KClass modelClass = Reflection.getOrCreateKotlinClass(LabelViewModel.class);
        String className = modelClass.getQualifiedName();
        // Kotlin gives no qualified name for local or anonymous classes, which would leave no key
        // to store the model under.
        if (className == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        LabelViewModel labelViewModel = (LabelViewModel)provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className), modelClass);

        FragmentInstructionBinding bindingImpl = (FragmentInstructionBinding)binding;
        bindingImpl.setUnitModel(labelViewModel);
        // With at most one barn group, the first label is "edit barns" when barns exist for the
        // current location, and "add barn" when none do or no location is set. Two or more groups
        // give "add another barn".
        if (this.getViewModel().groups.size() <= 1) {
            CustomerLocation customerLocation = PenReminderKind.session.getCurrentLocation(this.requireContext());
            if (customerLocation != null) {
                QueryBuilder barns = DatabaseTables.BARNS;
                SqlFilter filter = new SqlFilter("customer_location_id");
                filter.equalToValue(customerLocation);
                if (barns.having(new SqlFilter[]{filter}).exists()) {
                    labelViewModel.setFirstLabel(this.getText(R.string.farm_layout_edit_barns));
                } else {
                    labelViewModel.setFirstLabel(this.getText(R.string.farm_layout_add_barn));
                }
            } else {
                labelViewModel.setFirstLabel(this.getText(R.string.farm_layout_add_barn));
            }
        } else {
            labelViewModel.setFirstLabel(this.getText(R.string.farm_layout_add_another_barn));
        }

        labelViewModel.setSecondLabel(this.getText(R.string.farm_layout_save_and_exit));

        // The status part of the layout binds to the entry list that onCreate ensured exists.
        binding.setStatusModel(this.getViewModel().getEntryList());
        binding.setPetModel(this.getViewModel());
        binding.submitButton.setOnClickListener(new ActionClickListener(22, this));
        return binding.getRoot();
    }
}
