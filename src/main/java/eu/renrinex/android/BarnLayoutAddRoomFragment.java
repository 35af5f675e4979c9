/*
 * Room-adding screen of the barn layout flow, editing the selected room entry in the shared list
 * view model. onCreate makes sure a room entry is selected, creating the entry list if needed.
 * onCreateView binds the layout to that entry and to a fragment-scoped LabelViewModel, and wires
 * four RoomFieldCommand instances to the menu, clear, decrement and increment buttons. It also
 * labels the five stage radio buttons and pre-checks one of two options from the entry's stage and
 * pen count, then attaches the change listeners.
 */
package eu.renrinex.android;

import app.pigs.EntryListModel;
import app.pigs.LabelBuilder;
import app.pigs.LabelViewModel;
import app.ui.binding.InputFormBinding;
import app.ui.binding.GroupStageCardBinding;
import app.ui2.BindingClickListener;
import app.ui2.RadioCheckedChangeListener;
import app.ui2.ViewModelHost;
import app.ui4.RoomFieldCommand;


import kotlin.reflect.KClass;
import kotlin.jvm.internal.Reflection;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.lifecycle.e0_2;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.databinding.DataBindingUtil;

public class BarnLayoutAddRoomFragment
        extends ViewModelHost
{
    public final RoomFieldCommand breedingListener;
    public final RoomFieldCommand gestationListener;
    public final RoomFieldCommand farrowingListener;
    public final RoomFieldCommand nurseryListener;

    public BarnLayoutAddRoomFragment()
    {
        super();
        // All four commands share one main-thread handler and differ only in their mode argument,
        // 0 to 3.
        Handler handler = new Handler(Looper.getMainLooper());
        this.breedingListener = new RoomFieldCommand(this, handler, 0);
        this.gestationListener = new RoomFieldCommand(this, handler, 1);
        this.farrowingListener = new RoomFieldCommand(this, handler, 2);
        this.nurseryListener = new RoomFieldCommand(this, handler, 3);
    }

    @Override
    public final void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        // With no selected entry, a new one is added to the existing or freshly created list, so
        // the form always has a room to edit.
        if (this.getViewModel().getSelectedLabel() == null) {
            EntryListModel entryListModel = this.getViewModel().getEntryList();
            (entryListModel == null ? this.getViewModel().createEntryList() : entryListModel).createNewEntry();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        int defaultFlags = InputFormBinding.DEFAULT_MODE;
        InputFormBinding binding = (InputFormBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_farm_layout_add_room, container, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());

        ViewModelStore store = getViewModelStore();
        ViewModelProvider.Factory owner = getDefaultViewModelProviderFactory();
        ViewModelProvider provider = e0_2.m(owner, "factory", store, owner, getDefaultViewModelCreationExtras());
        KClass modelClass = Reflection.getOrCreateKotlinClass(LabelViewModel.class);
        String className = modelClass.getQualifiedName();
        if (className == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // Same fragment-scoped lookup as the other barn layout screens: the default key plus the
        // qualified class name.
        LabelViewModel labelViewModel = (LabelViewModel)provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className), modelClass);

        GroupStageCardBinding bindingImpl = (GroupStageCardBinding)binding;
        bindingImpl.setFormViewModel(labelViewModel);
        // Exactly one room entry gives "add another room", and any other count gives "add next
        // room".
        if (this.getViewModel().getEntryList().entries.size() == 1) {
            labelViewModel.setFirstLabel(this.getText(R.string.farm_layout_add_another_room));
        } else {
            labelViewModel.setFirstLabel(this.getText(R.string.farm_layout_add_next_room));
        }

        labelViewModel.setSecondLabel(this.getText(R.string.farm_layout_save_and_add_more));
        // padSize is mapped exactly like padMode on the barn screen: 0, 1 and 2 pick input types,
        // and other values keep the layout's type.
        int mode = this.getViewModel().padSize.get();
        if (mode != 0) {
            if (mode != 1) {
                if (mode == 2) {
                    binding.mAmountInput.setInputType(8193);
                }
            } else {
                binding.mAmountInput.setInputType(528385);
            }
        } else {
            binding.mAmountInput.setInputType(2);
        }

        // Each command acts as both the click and the touch listener of its button.
        binding.mMenuButton.setOnClickListener(breedingListener);
        binding.mMenuButton.setOnTouchListener(breedingListener);
        binding.mClearButton.setOnClickListener(gestationListener);
        binding.mClearButton.setOnTouchListener(gestationListener);
        binding.mDecrementButton.setOnClickListener(farrowingListener);
        binding.mDecrementButton.setOnTouchListener(farrowingListener);
        binding.mIncrementButton.setOnClickListener(nurseryListener);
        binding.mIncrementButton.setOnTouchListener(nurseryListener);

        // The tag string on each stage button is what identifies that stage, since its visible
        // text is a styled two-line label.
        this.setupRadioButton(binding.mOptionThree, "breeding", R.string.label_breeding, R.string.label_breeding_description);
        this.setupRadioButton(binding.mOptionSix, "gestation", R.string.label_gestation, R.string.label_gestation_description);
        this.setupRadioButton(binding.mOptionFour, "farrowing", R.string.label_farrowing, R.string.label_farrowing_description);
        this.setupRadioButton(binding.mOptionSeven, "nursery", R.string.label_nursery, R.string.label_nursery_description);
        this.setupRadioButton(binding.mOptionFive, "finisher", R.string.label_finisher, R.string.label_finisher_description);
        LabelBuilder labelBuilder = this.getViewModel().getSelectedLabel();
        binding.setCountModel(labelBuilder);
        binding.setSelectionModel(this.getViewModel());
        Integer penCount = null;
        // The stage text and pen count come from the selected entry's live values and may be null
        // when no entry is selected.
        String s = labelBuilder == null ? null : (String)labelBuilder.prefixText.getValue();

        if (labelBuilder != null) {
            penCount = (Integer)labelBuilder.indexLive.getValue();
        }

        // Option one is checked only for a stage other than farrowing with a known pen count of
        // zero or less. Nursery with 0 picks option one, while farrowing with 0, nursery with 5,
        // or an unknown count pick option two.
        if (!"farrowing".equals(s) && penCount != null && penCount.intValue() <= 0) {
            binding.mOptionOne.setChecked(true);
        } else {
            binding.mOptionTwo.setChecked(true);
        }

        // Listeners are attached after the initial setChecked, so that programmatic check does not
        // fire the change handler.
        binding.mOptionGroup.setOnCheckedChangeListener(new RadioCheckedChangeListener(this, 2, binding));
        binding.mConfirmButton.setOnClickListener(new BindingClickListener(this, 8, binding));

        return binding.getRoot();
    }

    /**
     * Builds a radio label with the stage name on the first line and its description on the
     * second, and tags the button with the stage key.
     */
    public final void setupRadioButton(AppCompatRadioButton button, String tag, int name, int description)
    {
        SpannableStringBuilder summaryText = new SpannableStringBuilder();
            summaryText.append(getText(name));
            // The spans are set before the newline and description are appended, so the style and
            // size change cover only the name.
            summaryText.setSpan(new StyleSpan(1), 0, summaryText.length(), 0);
            summaryText.setSpan(new RelativeSizeSpan(1.2f), 0, summaryText.length(), 0);
            summaryText.append("\n");
            summaryText.append(getText(description));

        button.setText(summaryText);
        button.setTag(tag);
    }

}
