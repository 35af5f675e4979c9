package app.ui.binding;

import N0.f_2;
import N0.z_2;

import android.view.View;

import com.google.android.material.navigation.NavigationView;

public abstract class NavigationDrawerBinding extends z_2 {

	public final NavigationView navigationView;

	public static final int layoutIndex = 0;

	public NavigationDrawerBinding(f_2 bindingComponent, View root, NavigationView navigationView) {
		// This binding passes 0 as the first base argument, while MaterialButtonsBinding passes 1.
		super(0, root, bindingComponent);
		this.navigationView = navigationView;
	}
}
