/*
 * A bottom sheet dialog base class that inflates a navigation layout through data binding and lets
 * subclasses fill in its NavigationView and binding before item selection is wired. It keeps the
 * sheet's BottomSheetBehavior so onStart can open the sheet fully. onCreateDialog runs before
 * onStart and sets behavior, which onStart then dereferences.
 */
package app.ui2;

import android.app.Dialog;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;


import app.ui.binding.NavigationDrawerBinding;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.navigation.NavigationView;

import eu.renrinex.android.R;
import androidx.databinding.ViewDataBinding;

public abstract class BaseNavigationBottomSheet extends com.google.android.material.bottomsheet.BottomSheetDialogFragment {
    public NavigationDrawerBinding binding;

    public BottomSheetBehavior behavior;

    @Override
    public final void onStart() {
        super.onStart();

        // State 3 is BottomSheetBehavior.STATE_EXPANDED, so the sheet opens at full height instead
        // of peeking.
        behavior.setState(3);
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // Theme id 0 lets the dialog take its theme from the context.
        com.google.android.material.bottomsheet.BottomSheetDialog dialog = new com.google.android.material.bottomsheet.BottomSheetDialog(requireContext(), 0);
        TypedArray a = dialog.getContext().getTheme().obtainStyledAttributes(new int[]{R.attr.behavior_fullHeight});
        a.recycle();

        LayoutInflater inflater = LayoutInflater.from(getContext());
        androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.bottom_sheet, null, false);
        binding = (NavigationDrawerBinding) androidx.databinding.DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.bottom_sheet, null, false);

        // Subclasses bind the menu and layout before the selection listener is attached and before
        // the root is placed in the dialog.
        bindNavigationView(binding.navigationView);
        bindLayout(binding);

        binding.navigationView.setNavigationItemSelectedListener(new NavigationSheetItemListener(this));

        dialog.setContentView(binding.getRoot());

        // Must follow setContentView, because the root has no parent until the dialog wraps it.
        // BottomSheetBehavior.from throws if that parent does not carry a BottomSheetBehavior.
        behavior = BottomSheetBehavior.from((View) binding.getRoot().getParent());

        return dialog;
    }

    public abstract void bindLayout(NavigationDrawerBinding binding);

    public abstract void bindNavigationView(NavigationView navigationView);

    public abstract void handleMenuItem(MenuItem item);
}
