/*
 * Shows a detail form bound to the parent fragment's SelectionViewModel, in a title-less dialog
 * that ignores taps outside it. The dialog and its parent share that view model instance, since
 * both look it up in the parent's store under the default key. When the dialog closes by any path,
 * the current listing value is wrapped in a SingleUseValue and set on progress, where the parent
 * can observe it.
 */
package app.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import app.listener.ClickListener;
import app.pigs.LabeledItem;
import app.pigs.SelectionViewModel;
import kotlin.reflect.KClass;
import kotlin.jvm.internal.Reflection;
import app.ui.binding.ButtonBinding;
import app.ui.binding.EditTextBinding;
import app.ui4.SingleUseValue;
import androidx.lifecycle.ViewModelProvider;
import eu.renrinex.android.R;
import androidx.databinding.DataBindingUtil;

public class ItemDetailDialog extends BaseDialogFragment {

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
		ButtonBinding binding = (ButtonBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_item_detail, viewGroup, false);
		// Lets LiveData values used in the layout update the views while the view lifecycle is
		// active.
		binding.setLifecycleOwner(getViewLifecycleOwner());

		androidx.fragment.app.Fragment parentFragment = getParentFragment();
		final SelectionViewModel viewModel;
		// Without a parent fragment there is no store to share, so the binding gets a null view
		// model.
		if (getParentFragment() != null) {
			androidx.lifecycle.ViewModelStore viewModelStore = getParentFragment().getViewModelStore();
			androidx.lifecycle.ViewModelProvider.Factory factory = getParentFragment().getDefaultViewModelProviderFactory();
			ViewModelProvider resolver = androidx.lifecycle.e0_2.m(factory, "factory", viewModelStore, factory, getParentFragment().getDefaultViewModelCreationExtras());
			KClass modelClass = Reflection.getOrCreateKotlinClass(SelectionViewModel.class);
			String qualifiedName = modelClass.getQualifiedName();
			if (qualifiedName == null) {
				throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
			}
			viewModel = (SelectionViewModel) resolver.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName), modelClass);
		} else {
			viewModel = null;
		}
		// Bind the view model and schedule a rebind
		EditTextBinding bindingImpl = (EditTextBinding) binding;
		bindingImpl.setVm(viewModel);
		binding.actionButton.setOnClickListener(new ClickListener(3, this));

		return binding.getRoot();
	}

	@Override
	public final Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		// Outside taps don't close the dialog; other paths such as back still do.
		dialog.setCanceledOnTouchOutside(false);
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		return dialog;
	}

	@Override
	public final void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);

		// onDismiss runs on every close, so the parent gets the result whether the dialog was
		// canceled or closed by its button. The lookup is repeated because onCreateView keeps no
		// reference.
		final androidx.fragment.app.Fragment parentFragment = getParentFragment();
		final SelectionViewModel viewModel;
		if (getParentFragment() != null) {
			androidx.lifecycle.ViewModelStore viewModelStore = getParentFragment().getViewModelStore();
			androidx.lifecycle.ViewModelProvider.Factory factory = getParentFragment().getDefaultViewModelProviderFactory();
			ViewModelProvider resolver = androidx.lifecycle.e0_2.m(factory, "factory", viewModelStore, factory, getParentFragment().getDefaultViewModelCreationExtras());
			KClass modelClass = Reflection.getOrCreateKotlinClass(SelectionViewModel.class);
			String qualifiedName = modelClass.getQualifiedName();
			if (qualifiedName == null) {
				throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
			}
			viewModel = (SelectionViewModel) resolver.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName), modelClass);
		} else {
			viewModel = null;
		}
		// Nothing is set without a parent; a null listing value is wrapped as it is.
		if (viewModel != null)
			viewModel.progress.setValue(new SingleUseValue((LabeledItem) viewModel.listing.getValue()));
	}

}
