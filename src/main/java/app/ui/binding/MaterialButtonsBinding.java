package app.ui.binding;

import N0.f_2;
import N0.z_2;

import android.view.View;

import com.google.android.material.button.MaterialButton;

public abstract class MaterialButtonsBinding extends z_2 {

	public final MaterialButton primaryButton;
	/**
	 * This is a nested binding for an included row, not a view.
	 */
	public final InputRowBinding buttonHelper;
	public final MaterialButton secondaryButton;

	public static final int layoutIndex = 0;

	public MaterialButtonsBinding(f_2 bindingComponent, View root, MaterialButton primaryButton, InputRowBinding buttonHelper, MaterialButton secondaryButton) {
		// Passes 1 as the first base argument, while NavigationDrawerBinding passes 0.
		super(1, root, bindingComponent);
		this.primaryButton = primaryButton;
		this.buttonHelper = buttonHelper;
		this.secondaryButton = secondaryButton;
	}
}
