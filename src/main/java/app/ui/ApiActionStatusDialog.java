/*
 * Shows one queued API action in a title-less dialog: its type, status, queue time, the user
 * behind its token, the payload as indented JSON and the last error. onCreateView builds the fixed
 * parts once: labels, icons, button listeners and the scroll indicator. It also keeps the status
 * text's default colors. onResume reads the action again through getApiAction on every resume and
 * refills every value, so changes made while the dialog was hidden show when it returns. A missing
 * id argument throws, and an id that finds no record dismisses the dialog.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.Date;

import app.api.action.ApiActions;
import androidx.core.content.ContextCompat;
import app.databinding.text.DateFormatter;
import app.farm.util.JsonHelpers;
import app.farm.util.StringUtils;
import androidx.appcompat.app.AppCompatDialogFragment;
import app.icons.TypefaceStore;
import app.icons2.FontAwesomeIcon;
import app.icons2.IconDrawable;
import app.icons2.Icons;
import app.model.ApiAction;
import app.model.ApiToken;
import app.model.UserRecord;
import app.pig2.DatabaseTables;

import app.ui4.ClientUtils;
import app.widget.ScrollIndicator;
import eu.renrinex.android.R;

import org.json.JSONException;

public class ApiActionStatusDialog extends AppCompatDialogFragment {

	/**
	 * Colors the status view had when inflated; onResume restores them first, so a red error color
	 * from an earlier resume doesn't stay on a later status without an error.
	 */
	private ColorStateList defaultStatusColors;

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.dialog_api_action_status, viewGroup, false);
		((TextView) view.findViewById(R.id.devices_text)).setText(getResources().getQuantityText(R.plurals.api_actions, 1));
		((TextView) view.findViewById(R.id.type_value)).setTypeface(TypefaceStore.getDefaultTypeface());
		defaultStatusColors = ((TextView) view.findViewById(R.id.status_value)).getTextColors();
		((TextView) view.findViewById(R.id.payload_text)).setText(getResources().getQuantityText(R.plurals.payload, 1));

		final Button button = (Button) view.findViewById(R.id.action_button);
		button.setOnClickListener(new ActionStatusShowClickListener(this));
		// This runs right after inflation, so it depends only on the layout's initial visibility
		// of the action button. When that button starts visible, the payload and error rows stay
		// hidden, since onResume never shows them again.
		if (button.getVisibility() == View.VISIBLE) {
			view.findViewById(R.id.caption_payload).setVisibility(View.GONE);
			view.findViewById(R.id.payload_value).setVisibility(View.GONE);
			view.findViewById(R.id.caption_error).setVisibility(View.GONE);
			view.findViewById(R.id.error_value).setVisibility(View.GONE);
		}

		final Button checkTokenButton = (Button) view.findViewById(R.id.check_token_button);
		final Context context = requireContext();
		final FontAwesomeIcon infoIcon = Icons.INFO;
		// Creates the icon drawable, which is then sized and colored
		final IconDrawable infoDrawable = androidx.lifecycle.e0_2.r(infoIcon, "metadata", context, infoIcon);
		ClientUtils.styleIcon(context, R.dimen.icon_size_tiny, infoDrawable, context, R.color.md_white_1000);
		checkTokenButton.setCompoundDrawablesWithIntrinsicBounds(null, null, infoDrawable, null);
		// The check-token, retry and copy-id buttons share one listener type, told apart only by
		// the index 0, 1 or 2 passed with this fragment.
		checkTokenButton.setOnClickListener(new StatusButtonListener(this, 0));

		final Button retryButton = (Button) view.findViewById(R.id.retry_button);
		final Context retryContext = requireContext();
		final FontAwesomeIcon retryIcon = Icons.RETRY;
		final IconDrawable retryDrawable = androidx.lifecycle.e0_2.r(retryIcon, "metadata", retryContext, retryIcon);
		ClientUtils.styleIcon(retryContext, R.dimen.icon_size_tiny, retryDrawable, retryContext, R.color.red_500);
		retryButton.setCompoundDrawablesWithIntrinsicBounds(null, null, retryDrawable, null);
		retryButton.setOnClickListener(new StatusButtonListener(this, 1));

		((Button) view.findViewById(R.id.copy_id_button)).setOnClickListener(new StatusButtonListener(this, 2));

		final ScrollView container = (ScrollView) view.findViewById(R.id.container);
		new ScrollIndicator(container, view.findViewById(R.id.scroll_indicator)).attach();

		return view;
	}

	@Override
	public final void onResume() {
		super.onResume();

		final View view = getView();
		if (view == null)
			return;

		final ApiAction action = getApiAction();
		// When the lookup yields no record, the dialog closes instead of showing empty fields.
		if (action == null) {
			dismiss();
			return;
		}

		final TextView typeText = (TextView) view.findViewById(R.id.type_value);
		final TextView statusText = (TextView) view.findViewById(R.id.status_value);
		final TextView dateText = (TextView) view.findViewById(R.id.date_value);
		final TextView userText = (TextView) view.findViewById(R.id.user_value);
		final TextView payloadText = (TextView) view.findViewById(R.id.payload_value);
		final TextView errorText = (TextView) view.findViewById(R.id.error_value);
		typeText.setText(ApiActions.describeAction(1, getActivity(), action.getType()));
		statusText.setTextColor(defaultStatusColors);

		// Maps the stored status string to a label. A pending action with any recorded error turns
		// red: error status 401 reads as invalid token, while any other error (status 500, or a
		// message with no status) reads as error. A status outside these four cases keeps whatever
		// text the view already had.
		switch (action.getStatus()) {
			case "unconfirmed":
				statusText.setText(R.string.unconfirmed);
				break;
			case "pending":
				if (action.getLastErrorStatus() != null || action.getLastErrorMessage() != null) {
					statusText.setTextColor(ContextCompat.getColor(requireContext(), R.color.red_500));
					if (JsonHelpers.equalsNullSafe(action.getLastErrorStatus(), 401)) {
						statusText.setText(R.string.invalid_token);
					} else {
						statusText.setText(R.string.error);
					}
				} else {
					statusText.setText(R.string.pending);
				}
				break;
			case "sent":
				statusText.setText(R.string.sent);
				break;
			case "canceled":
				statusText.setText(R.string.canceled);
				break;
		}
		// The queuedAt value is cast to Date, so it must be stored as a Date or be null.
		dateText.setText(DateFormatter.formatDateAdaptive(getActivity(), (Date) action.getValue("queuedAt"), true));

		ApiToken apiToken = action.getApiToken();
		UserRecord user = apiToken != null ? apiToken.getUser() : null;
		userText.setText(user != null ? user.getDisplayName(getActivity()) : null);
		try {
			// The payload is printed with two-space indentation; a JSONException shows the
			// payload-invalid text instead.
			if (action.getData() != null)
				payloadText.setText(action.getData().toString(2));
			else
				payloadText.setText(null);
		} catch (JSONException e) {
			payloadText.setText(R.string.payload_invalid);
		}

		// Set error
		StringBuilder errorMessage = new StringBuilder();
		// Builds up to two lines, adding the newline only when both parts exist. For example,
		// status 401 with message Unauthorized gives the status line, a newline, then
		// Unauthorized. A message alone has no leading newline, and with neither part the text is
		// emptied.
		if (action.getLastErrorStatus() != null)
			errorMessage.append(getString(R.string.error_status, action.getLastErrorStatus()));

		if (!StringUtils.isEmpty(action.getLastErrorMessage())) {
			if (action.getLastErrorStatus() != null)
				errorMessage.append("\n");
			errorMessage.append(action.getLastErrorMessage());
		}
		errorText.setText(errorMessage);

		// Check token only with invalid token
		final Button checkTokenButton = (Button) view.findViewById(R.id.check_token_button);
		// equalsNullSafe keeps a null status from matching, so the button shows only for status
		// 401.
		if (JsonHelpers.equalsNullSafe(action.getLastErrorStatus(), 401)) {
			checkTokenButton.setVisibility(View.VISIBLE);
		} else {
			checkTokenButton.setVisibility(View.GONE);
		}

		// Retry button
		final Button retryButton = (Button) view.findViewById(R.id.retry_button);
		// Same test as the red pending status: any recorded status or non-null message.
		if (action.getLastErrorStatus() != null || action.getLastErrorMessage() != null) {
			retryButton.setVisibility(View.VISIBLE);
		} else {
			retryButton.setVisibility(View.GONE);
		}
	}

	@Override
	public final Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		// requestFeature has to run before the dialog's content is set, which DialogFragment does
		// later, so the title bar is dropped here.
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		return dialog;
	}

	public final ApiAction getApiAction() {
		final BaseBundle bundle = getArguments();
		// A missing bundle or key throws instead of returning null; only a failed lookup yields
		// null.
		if (bundle != null && bundle.containsKey("nl.leeo.extra.API_ACTION_ID")) {
			return (ApiAction) DatabaseTables.API_ACTIONS.findById(bundle.getLong("nl.leeo.extra.API_ACTION_ID"));
		}
		throw new IllegalStateException("API_ACTION_ID is not defined");
	}

}
