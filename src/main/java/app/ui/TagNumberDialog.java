/*
 * Asks for a tag number in a title-less dialog while tracking an RFID reader through inputHandler.
 * onCreateView resets the activity-scoped DeviceSyncViewModel to a hidden, not-connected state
 * with inputHandler as its host and binds it to the header row. It then shows the display name of
 * the tag built from the required tag-number argument. Each resume resets inputHandler.
 */
package app.ui;

import android.app.Dialog;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.SpannableString;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import app.renvotro.ReaderRegistry;
import app.listener.ClickListener;
import app.pigs.DeviceSyncViewModel;
import kotlin.jvm.internal.Reflection;
import app.ui.binding.PhotoRowBinding;

import app.ui.binding.RippleButtonBinding;
import app.weight.filter.RfidReaderController;
import eu.renrinex.android.R;
import androidx.databinding.DataBindingUtil;

public class TagNumberDialog extends BaseDialogFragment {

	/**
	 * Built with this fragment and a TagNumberReaderCallback bound to it; one controller serves
	 * the fragment's whole life.
	 */
	public final RfidReaderController inputHandler = new RfidReaderController(this, new TagNumberReaderCallback(this));

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
		// The view model lives in the activity scope, so these resets overwrite any state left by
		// an earlier dialog.
		DeviceSyncViewModel viewModel = (DeviceSyncViewModel) createViewModelProvider().get(Reflection.getOrCreateKotlinClass(DeviceSyncViewModel.class));
		viewModel.setMessageShown(false);
		viewModel.setVisible(false);
		viewModel.setText(getString(R.string.not_connected_short));
		viewModel.setHost(inputHandler);

		final RippleButtonBinding binding = (RippleButtonBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_tag_number, viewGroup, false);
		binding.setLifecycleOwner(getViewLifecycleOwner());

		PhotoRowBinding photoRowBinding = binding.headerRow;
		photoRowBinding.bindItem(viewModel);
		final TypedValue typedValue = new TypedValue();
		requireContext().getTheme().resolveAttribute(android.R.attr.textAppearanceMedium, typedValue, true);
		// The title uses the theme's medium text appearance, resolved at run time.
		photoRowBinding.titleView.setTextAppearance(requireContext(), typedValue.resourceId);

		final BaseBundle bundle = getArguments();
		// The tag number must be a string argument. A missing bundle or key throws here, after the
		// view model has already been reset.
		if (bundle == null || bundle.containsKey("nl.leeo.extra.TAG_NUMBER") == false) {
			throw new IllegalStateException("Tag number is not configured in arguments (Extras.TAG_NUMBER");
		}

		final SpannableString tagText = ReaderRegistry.createTagFromString(bundle.getString("nl.leeo.extra.TAG_NUMBER")).getDisplayName();
		binding.captionView.setText(tagText);
		binding.submitButton.setOnClickListener(new ClickListener(8, this));
		return binding.getRoot();
	}

	@Override
	public final void onResume() {
		super.onResume();
		inputHandler.reset();
	}

	@Override
	public final Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		return dialog;
	}

}
