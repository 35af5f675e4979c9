/*
 * Base for dialogs that list devices for the user to pick from. The subclass supplies the adapter,
 * the text of the bottom button, and what happens on selection or on add. The adapter is built
 * once in onCreate, attached to the list view in onCreateView, and told to start discovery on
 * every resume.
 */
package app.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ListView;

import adapter.DeviceAdapter;
import app.listener.ClickListener;
import app.ui.binding.ListDialogBinding;
import app.ui.binding.ListPanelBinding;
import eu.renrinex.android.R;
import androidx.databinding.DataBindingUtil;

public abstract class ListSelectionDialog<T> extends BaseDialogFragment {

	public DeviceAdapter adapter;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		setStyle(STYLE_NORMAL, R.style.Theme_AppCompat_Dialog_Alert);
		super.onCreate(savedInstanceState);
		// Created after super.onCreate so subclasses can use the context and activity inside
		// createAdapter.
		adapter = createAdapter();
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
		final ListDialogBinding binding = (ListDialogBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_list_selection, viewGroup, false);
		final ListPanelBinding innerBinding = binding.innerBinding;
		final ListView listView = innerBinding.listView;
		// With no items, the title text view is shown in place of the list.
		listView.setEmptyView(innerBinding.titleText);
		final int listPadding = getResources().getDimensionPixelSize(R.dimen.margin_small);
		listView.setPadding(0, listPadding, 0, listPadding);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new ItemClickListener(1, this));

		// getTitleText labels the bottom button, not a dialog title.
		binding.button.setText(getTitleText());
		binding.button.setOnClickListener(new ClickListener(10, this));

		final int width = getResources().getDimensionPixelSize(R.dimen.dialog_min_width);
		binding.getRoot().setMinimumWidth(width);

		return binding.getRoot();
	}

	@Override
	public final void onResume() {
		super.onResume();

		// isAdded stops discovery from starting once the fragment is detached; discovery starts
		// again on every resume.
		if (isAdded()) {
			adapter.startDiscovery(requireContext(), this, new DiscoveryCallback(this, 0));
		}
	}

	public abstract DeviceAdapter createAdapter();
	public abstract void onItemSelected(Object device);
	public abstract void onAddClicked();
	public abstract CharSequence getTitleText();

	@Override
	public final Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		if (dialog.getWindow() != null) {
			dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		}
		return dialog;
	}

}
