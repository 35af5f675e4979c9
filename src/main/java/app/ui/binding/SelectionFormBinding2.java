/*
 * Declares the views and model fields of a selection form for binding subclasses to fill, and
 * gives several of those views and setters a second name. Where an alias exists, the constructor
 * stores the view twice, so both names refer to one object. The alias setters only forward to the
 * abstract setters a subclass implements.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.model.Pen;
import app.model.Pig;
import app.model.WeightRecord;

import com.google.android.material.button.MaterialButton;

public abstract class SelectionFormBinding2 extends ViewDataBinding {
    public final MaterialButton action1;
    public final MaterialButton action2;
    public final MaterialButton action3;
    public final PigItemBaseBinding baseInfo;
    public final TextView checkHint;
    public final AppCompatImageButton closeButton;
    public final TextView mainField;
    public final RadioButton option1;
    public final RadioButton option2;
    public final RadioGroup optionGroup;
    /**
     * mChecked, mEnabled, mIndex, mStation, mTarget and mWeightDto are the model fields. None is
     * set here, so each starts at its Java default.
     */
    public boolean mChecked;
    public boolean mEnabled;
    public int mIndex;
    public Pen mStation;
    public Pig mTarget;
    public WeightRecord mWeightDto;
    public final TextView title;
    public static final int NO_SELECTION = 0;

    /** The views under the names the born piglet screen uses (see PigDetailBinding6). */
    public final MaterialButton confirmButton;
    public final MaterialButton cancelButton;
    public final MaterialButton nextButton;
    public final TextView titleText;
    public final TextView sexLabel;
    public final RadioButton femaleButton;
    public final RadioButton maleButton;

    public SelectionFormBinding2(DataBindingComponent bindingComponent, View root, TextView title, AppCompatImageButton closeButton, TextView mainField, MaterialButton action1, RadioButton option1, RadioButton option2, TextView checkHint, PigItemBaseBinding baseInfo, MaterialButton action2, RadioGroup optionGroup, MaterialButton action) {
        // 1 is the number of local fields a subclass may observe.
        super(bindingComponent, root, 1);
        this.title = title;
        this.closeButton = closeButton;
        this.mainField = mainField;
        this.action1 = action1;
        this.option1 = option1;
        this.option2 = option2;
        this.checkHint = checkHint;
        this.baseInfo = baseInfo;
        this.action2 = action2;
        this.optionGroup = optionGroup;
        // The last parameter, action, becomes both action3 and nextButton.
        this.action3 = action;
        // The aliases pair action1 with confirmButton, action2 with cancelButton, title with
        // titleText, mainField with sexLabel, option1 with femaleButton and option2 with
        // maleButton.
        this.confirmButton = action1;
        this.cancelButton = action2;
        this.nextButton = action;
        this.titleText = title;
        this.sexLabel = mainField;
        this.femaleButton = option1;
        this.maleButton = option2;
    }

    /**
     * Each abstract setter is implemented by a concrete binding. The alias methods below call only
     * setTarget, setWeightDto, setStation and setIndex.
     */
    public abstract void setChecked(boolean checked);

    public abstract void setEnabled(boolean enabled);

    public abstract void setIndex(int index);

    public abstract void setStation(Pen station);

    public abstract void setTarget(Pig target);

    public abstract void setWeightDto(WeightRecord weightDto);

    public abstract void setEnabledFlag(boolean arg0);
    public abstract void setCheckedFlag(boolean arg0);

    /** setTarget under the name the born piglet screen calls. */
    public void setPrimaryModel(Pig primaryModel) {
        setTarget(primaryModel);
    }

    /**
     * A second alias for setTarget; setPig and setPrimaryModel have the same effect.
     */
    public void setPig(Pig pig) {
        setTarget(pig);
    }

    /** setWeightDto under the name the born piglet screen calls. */
    public void setSecondaryModel(WeightRecord secondaryModel) {
        setWeightDto(secondaryModel);
    }

    /** setStation under the name the born piglet screen calls. */
    public void setSelectionModel(Pen selectionModel) {
        setStation(selectionModel);
    }

    /** setIndex under the name the born piglet screen calls. */
    public void setSelectedIndex(int selectedIndex) {
        setIndex(selectedIndex);
    }
}
