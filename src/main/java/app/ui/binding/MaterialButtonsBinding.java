/*
 * Abstract binding that holds two Material buttons around an input row binding. Each is stored
 * under a generic name and under a screen-specific alias, and both fields point to the same
 * object.
 */
package app.ui.binding;


import android.view.View;

import com.google.android.material.button.MaterialButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class MaterialButtonsBinding extends ViewDataBinding {

	/**
	 * Set once in the constructor; the alias fields below always hold these same references.
	 */
	public final MaterialButton primaryButton;
	public final InputRowBinding buttonHelper;
	public final MaterialButton secondaryButton;
	/** primaryButton, buttonHelper and secondaryButton under the names the drug search screen uses. */
	public final MaterialButton addDrugButton;
	public final InputRowBinding searchBar;
	public final MaterialButton continueButton;

	public static final int layoutIndex = 0;

	public MaterialButtonsBinding(DataBindingComponent bindingComponent, View root, MaterialButton primaryButton, InputRowBinding buttonHelper, MaterialButton secondaryButton) {
		// The 1 reserves one observable field slot for subclasses.
		super(bindingComponent, root, 1);
		this.primaryButton = primaryButton;
		this.buttonHelper = buttonHelper;
		this.secondaryButton = secondaryButton;
		this.addDrugButton = primaryButton;
		this.searchBar = buttonHelper;
		this.continueButton = secondaryButton;
	}
}
