/*
 * Abstract binding that exposes a layout's NavigationView. It declares no observable fields, hence
 * the 0 passed to the superclass.
 */
package app.ui.binding;


import android.view.View;

import com.google.android.material.navigation.NavigationView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class NavigationDrawerBinding extends ViewDataBinding {

	public final NavigationView navigationView;

	public static final int layoutIndex = 0;

	public NavigationDrawerBinding(DataBindingComponent bindingComponent, View root, NavigationView navigationView) {
		super(bindingComponent, root, 0);
		this.navigationView = navigationView;
	}
}
