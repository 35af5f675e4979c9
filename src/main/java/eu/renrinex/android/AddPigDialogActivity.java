/*
 * Shows a floating dialog that registers one pig and returns its id to the caller. On a fresh
 * start it fills the registration form's arguments first from an optional PIG_JSON pig, then from
 * the tag, code and pen extras. onPigSaved queues the pig's creation, hides the keyboard and
 * finishes with RESULT_OK carrying PIG_ID.
 */
package eu.renrinex.android;

import app.model.Pig;

import app.ui.LifecycleHook;
import app.ui2.PigRegistrationFragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.renvotro.ReaderRegistry;

import io.sentry.android.core.SentryLogcatAdapter;

import java.util.HashMap;

import app.ui4.BaseActivity;

import app.api.action.ApiActions;

import org.json.JSONException;
import org.json.JSONObject;

public class AddPigDialogActivity extends BaseActivity implements LifecycleHook
{
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_floating_title);
		String tagNumber = getIntent().getStringExtra("nl.leeo.extra.TAG_NUMBER");
		// With a tag number the title is the tag's display name; otherwise it is the default
		// add-pig title.
		if (tagNumber != null)
			setTitle(ReaderRegistry.createTagFromString(tagNumber).getDisplayName());
		else
			setTitle(R.string.activity_title_add_pig);
		// The divider is looked up by name in the android package and hidden only when found.
		View divider = findViewById(getResources().getIdentifier("titleDivider", "id", "android"));
		if (divider != null)
			divider.setVisibility(View.GONE);

		// After recreation the restored form is kept, so its arguments are built only while the
		// container is empty.
		if (getSupportFragmentManager().findFragmentById(R.id.fragmentContainer) == null) {
			Bundle arguments = new Bundle();
			if (AddPigDialogActivity.this.getIntent().hasExtra("nl.leeo.extra.PIG_JSON")) {
				Pig newPig = new Pig();
				try {
					newPig.loadFromJson(new JSONObject(AddPigDialogActivity.this.getIntent().getStringExtra("nl.leeo.extra.PIG_JSON")));
				} catch (JSONException e) {
					SentryLogcatAdapter.e("AddPigDiag", "Cannot parse PIG_JSON", e);
				}
				// the values the JSON set (attributeTypes, as the validators ask), not the attribute definitions
				HashMap attributes = newPig.attributeTypes;
				if (attributes.containsKey("earTag") && newPig.getEarTag() != null)
					arguments.putString("nl.leeo.extra.TAG_NUMBER", newPig.getEarTag());
				if (attributes.containsKey("code") && newPig.getCode() != null)
					arguments.putString("nl.leeo.extra.CODE", newPig.getCode());
				if (attributes.containsKey("penId") && newPig.getPenId() != null)
					arguments.putLong("nl.leeo.extra.PEN_ID", newPig.getPenId());
			}
			// These extras are put after the JSON values, so they win: a JSON earTag "A" with a
			// TAG_NUMBER extra "B" leaves "B" in the arguments.
			if (AddPigDialogActivity.this.getIntent().hasExtra("nl.leeo.extra.TAG_NUMBER"))
				arguments.putString("nl.leeo.extra.TAG_NUMBER", AddPigDialogActivity.this.getIntent().getStringExtra("nl.leeo.extra.TAG_NUMBER"));
			if (AddPigDialogActivity.this.getIntent().hasExtra("nl.leeo.extra.CODE"))
				arguments.putString("nl.leeo.extra.CODE", AddPigDialogActivity.this.getIntent().getStringExtra("nl.leeo.extra.CODE"));
			if (AddPigDialogActivity.this.getIntent().hasExtra("nl.leeo.extra.PEN_ID"))
				arguments.putLong("nl.leeo.extra.PEN_ID", AddPigDialogActivity.this.getIntent().getLongExtra("nl.leeo.extra.PEN_ID", 0));

			Fragment pigRegistration = new PigRegistrationFragment();
			pigRegistration.setArguments(arguments);
			FragmentManager fragmentManager = getSupportFragmentManager();
			FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
			fragmentTransaction.add(R.id.fragmentContainer, pigRegistration, null);
			fragmentTransaction.commit();
		}
	}

	@Override
	public final void onPigSaved(PigRegistrationFragment fragment, Pig pig) {
		ApiActions.createPig(this, pig, null, null, true);
		setProgressVisible(false);
		View rootView = fragment.getView();
		if (rootView != null) {
			// The keyboard is hidden with the form's window token before the dialog closes; a form
			// without a view skips this step.
			final InputMethodManager inputMethodManager = (InputMethodManager)rootView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			if (inputMethodManager != null)
				inputMethodManager.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
		}
		Intent pigSelection = new Intent();
		pigSelection.putExtra("nl.leeo.extra.PIG_ID", pig.getId());
		setResult(RESULT_OK, pigSelection);
		finish();
	}
}
