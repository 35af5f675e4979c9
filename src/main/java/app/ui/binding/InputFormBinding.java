/*
 * Abstract base for a form binding that keeps its seventeen views as public final fields, plus
 * three model references for subclasses to fill. The constructor only stores the views it is given
 * and reserves five observable local-field slots in ViewDataBinding, so a subclass can track up to
 * five observed values through onFieldChange. A subclass must supply the views and implement the
 * two model setters.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatRadioButton;

import com.google.android.material.button.MaterialButton;

import app.pigs.LabelBuilder;
import app.pigs.LabelListViewModel;
import app.pigs.LabelViewModel;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class InputFormBinding extends ViewDataBinding {

	/**
	 * The model references start null; nothing in this class assigns or reads them.
	 */
	public LabelViewModel mFormViewModel;
	public LabelListViewModel mCountModel;
	public LabelBuilder mSelectionModel;
	public static final int DEFAULT_MODE = 0;

	/**
	 * Each view field is final and set once in the constructor, so a binding's views never change
	 * after construction.
	 */
	public final AppCompatRadioButton mOptionOne;
	public final AppCompatRadioButton mOptionTwo;
	public final MaterialButton mConfirmButton;
	public final EditText mInputField;
	public final AppCompatImageButton mIncrementButton;
	public final AppCompatImageButton mDecrementButton;
	public final AppCompatEditText mAmountInput;
	public final AppCompatImageButton mClearButton;
	public final TextView mLabelView;
	public final AppCompatImageButton mMenuButton;
	public final RadioGroup mOptionGroup;
	public final AppCompatRadioButton mOptionThree;
	public final AppCompatRadioButton mOptionFour;
	public final AppCompatRadioButton mOptionFive;
	public final AppCompatRadioButton mOptionSix;
	public final AppCompatRadioButton mOptionSeven;
	public final TextView mStatusView;

	public InputFormBinding(DataBindingComponent component, View view, AppCompatRadioButton optionOne, AppCompatRadioButton optionTwo, MaterialButton confirmButton, EditText inputField, AppCompatImageButton incrementButton, AppCompatImageButton decrementButton, AppCompatEditText amountInput, AppCompatImageButton clearButton, TextView labelView, AppCompatImageButton menuButton, RadioGroup optionGroup, AppCompatRadioButton optionThree, AppCompatRadioButton optionFour, AppCompatRadioButton optionFive, AppCompatRadioButton optionSix, AppCompatRadioButton optionSeven, TextView statusView) {
		// The 5 is the number of observable local fields that ViewDataBinding tracks for this
		// binding, not a count of views.
		super(component, view, 5);
		this.mOptionOne = optionOne;
		this.mOptionTwo = optionTwo;
		this.mConfirmButton = confirmButton;
		this.mInputField = inputField;
		this.mIncrementButton = incrementButton;
		this.mDecrementButton = decrementButton;
		this.mAmountInput = amountInput;
		this.mClearButton = clearButton;
		this.mLabelView = labelView;
		this.mMenuButton = menuButton;
		this.mOptionGroup = optionGroup;
		this.mOptionThree = optionThree;
		this.mOptionFour = optionFour;
		this.mOptionFive = optionFive;
		this.mOptionSix = optionSix;
		this.mOptionSeven = optionSeven;
		this.mStatusView = statusView;
	}

	/**
	 * Subclasses implement both setters; this class fixes only the parameter types, not which
	 * model field each setter writes.
	 */
	public abstract void setCountModel(LabelBuilder builder);

	public abstract void setSelectionModel(LabelListViewModel listViewModel);
}
