/*
 * Lists pigs registered here with their pen names and shows pig count info. The fragment container
 * offers either action buttons or, when a government code is present, the registration form
 * straight away. The list's database session lives from onResume to onPause, and reloadPigList,
 * which needs that session, refreshes both the list and the count loader. Each saved pig is queued
 * for creation with the government code and a receive time shared by all pigs saved under the same
 * intent. The form is then cleared of tag and code for the next pig.
 */
package eu.renrinex.android;

import app.ui.LifecycleHook;

import app.model.Pig;

import app.ui2.SelectionCallback2;
import app.ui2.PigRegistrationFragment;
import app.ui2.CallbackMarker;
import app.ui2.ActionButtonsFragment;

import app.db.DatabaseManager;
import app.db.DatabaseSession;
import app.db.QueryBuilder;

import app.farm.util.JsonHelpers;
import app.farm.util.StringUtils;

import app.pig2.PigQueries;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ScrollView;

import androidx.loader.app.LoaderManager;

import androidx.core.content.ContextCompat;

import androidx.loader.content.Loader;

import androidx.loader.app.LoaderManager;

import origin.ScreenOrigin;

import java.util.Date;

import app.ui4.PenReminderKind;
import app.ui4.BaseActivity;
import app.ui4.QueryCursorLoader;

import adapter.RecordCursorAdapter;

import app.icons2.Icons;
import app.icons2.FontAwesomeIcon;
import app.icons2.IconDrawable;

import app.api.action.ApiActions;

public class AddPigsActivity extends BaseActivity implements CallbackMarker, LifecycleHook, LoaderManager.LoaderCallbacks
{
	private static final int LOADER_PIG_GROUP_INFO = 1001;
	public static final int MODE_DISPLAY = 0;

	public boolean reloadPending;
	public RecordCursorAdapter adapter;
	/**
	 * Open only between onResume and onPause and null otherwise, so reloadPigList must run only
	 * within that window.
	 */
	public DatabaseSession pigsSubscription;

	public final PigRegistrationFragment createPigFormFragment()
	{
		Bundle arguments = new Bundle();

		// Each extra is copied only when present, so the form gets no tag, code or pen it was not
		// given.
		if (getIntent().hasExtra("nl.leeo.extra.TAG_NUMBER"))
			arguments.putString("nl.leeo.extra.TAG_NUMBER", getIntent().getStringExtra("nl.leeo.extra.TAG_NUMBER"));
		if (getIntent().hasExtra("nl.leeo.extra.CODE"))
			arguments.putString("nl.leeo.extra.CODE", getIntent().getStringExtra("nl.leeo.extra.CODE"));
		if (getIntent().hasExtra("nl.leeo.extra.PEN_ID"))
			arguments.putLong("nl.leeo.extra.PEN_ID", getIntent().getLongExtra("nl.leeo.extra.PEN_ID", 0));

		PigRegistrationFragment form = new PigRegistrationFragment();
		form.setArguments(arguments);

		return form;
	}

	@Override
	public final void navigateBack()
	{
		super.navigateBack();
		finishIfPigCreated();
	}

	@Override
	public final void navigateUp()
	{
		super.navigateUp();
		finishIfPigCreated();
	}

	public final void finishIfPigCreated()
	{
		// Only hides the progress indicator, and only while a createPig action is still pending;
		// it does not finish the activity.
		if (ApiActions.hasPendingAction("leeo/v2/createPig")) {
			setProgressVisible(false);
		}
	}

	public final void openReceiveOrForm(boolean isReceiveForm)
	{
		// The receive path forwards just the tag number to ReceiveTransportActivity and closes
		// this screen. The other path swaps the container to a new registration form built from
		// the current extras, sliding in from the right.
		if (isReceiveForm) {
			Intent intent = new Intent(this, ReceiveTransportActivity.class).putExtra("nl.leeo.extra.ANIMATE_INITIAL_FRAGMENT", true);
			if (getIntent().hasExtra("nl.leeo.extra.TAG_NUMBER"))
				intent.putExtra("nl.leeo.extra.TAG_NUMBER", getIntent().getStringExtra("nl.leeo.extra.TAG_NUMBER"));
			startActivity(intent);
			finish();
		} else {
			PigRegistrationFragment form = createPigFormFragment();
			FragmentManager fragmentManager = getSupportFragmentManager();
			FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
			fragmentTransaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, 0, 0);
			fragmentTransaction.replace(R.id.fragmentContainer, form, null);
			fragmentTransaction.commit();
		}
	}

	@Override
	public final void onBackPressed()
	{
		super.onBackPressed();
		finishIfPigCreated();
	}

	public final void reloadPigList()
	{
		// Pigs are left-joined to pens, so a pig without a pen still appears, with empty pen
		// columns.
		QueryBuilder query = (QueryBuilder)RecordCursorAdapter.createPigQuery().leftJoinEq("pens", "_id", "pigs", "penId");
		query.appendTableColumns("pigs", false, new String[] {"_id", "earTag", "earTagFormat", "formattedEarTag", "code", "breedRegistryCode", "sex", "bornOn"});
		query.appendTableColumns("pens", false, "name", "type");

		// The query runs on pigsSubscription. The form button is then enabled only when the new
		// cursor has rows.
		adapter.changeCursor(query.withLimit(null, "createdAt", 2, false).queryAll(pigsSubscription));
		findViewById(R.id.action_button).setEnabled(adapter.getCount() > 0);

		LoaderManager loaderManager = LoaderManager.getInstance(this);
		Loader loader = loaderManager.getLoader(LOADER_PIG_GROUP_INFO);
		// The first call starts the count loader; later calls force it to reload so the counts
		// follow the list.
		if (loader == null)
			loaderManager.initLoader(LOADER_PIG_GROUP_INFO, null, this);
		else
			loader.forceLoad();
	}

	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		enableHomeButton();
		super.onCreate(savedInstanceState);
		setTitle(R.string.activity_title_add_pigs);

		setContentView(R.layout.activity_list);

		// The adapter must exist before initLoader below, since onCreateLoader returns a plain
		// Loader while it is null.
		adapter = new RecordCursorAdapter(this, R.layout.adapter_pig_row, null, 0, 1);

		PenReminderKind.bindPigCountViews(this, findViewById(R.id.pig_counts), false);

		LoaderManager loaderManager = LoaderManager.getInstance(this);
		loaderManager.initLoader(LOADER_PIG_GROUP_INFO, null, this);

		ListView listView = findViewById(android.R.id.list);
		listView.setAdapter(adapter);
		listView.setEmptyView(findViewById(android.R.id.empty));
		listView.setOnItemClickListener((parent, view, position, id) -> {
			Cursor rowCursor = adapter.getCursor();
			// moveToPosition guards against a position the cursor no longer has, and the row's _id
			// opens PigActivity for that pig.
			if (rowCursor.moveToPosition(position)) {
				startActivity(new Intent(AddPigsActivity.this, PigActivity.class).putExtra("nl.leeo.extra.PIG_ID", rowCursor.getLong(rowCursor.getColumnIndexOrThrow("_id"))));
			}
		});

		FontAwesomeIcon iconId = Icons.PIG;
		Button form = (Button)findViewById(R.id.action_button);
		IconDrawable drawable = new IconDrawable(this, iconId);
		drawable.setSize(getResources().getDimensionPixelSize(R.dimen.toolbar_icon_size_landscape));
		drawable.applyTintList(ContextCompat.getColorStateList(this, R.color.white));
		form.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
		form.setOnClickListener(action -> openReceiveOrForm(false));

		FragmentManager fragmentManager = getSupportFragmentManager();
		// Only an empty container gets a fragment, so a recreated screen keeps its restored one.
		if (fragmentManager.findFragmentById(R.id.fragmentContainer) == null) {
			Fragment fragmentTransactionFragment;
			if (getIntent().hasExtra("nl.leeo.extra.GOVERNMENT_CODE")) {
				PigRegistrationFragment form2 = createPigFormFragment();
				fragmentTransactionFragment = form2;
			} else {
				ActionButtonsFragment actionButtonsFragment = new ActionButtonsFragment();
				String tagNumber = getIntent().getStringExtra("nl.leeo.extra.TAG_NUMBER");
				// The tag is passed on only when it is longer than 6 characters; for example, a
				// 5-character tag leaves the action buttons without arguments.
				if (tagNumber != null && tagNumber.length() > 6) {
					Bundle arguments = new Bundle();
					arguments.putString("nl.leeo.extra.TAG_NUMBER", tagNumber);
					actionButtonsFragment.setArguments(arguments);
				}
				fragmentTransactionFragment = actionButtonsFragment;
			}
			FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
			fragmentTransaction.add(R.id.fragmentContainer, fragmentTransactionFragment, null);
			fragmentTransaction.commit();
		}
	}

	@Override
	public final void onDestroy()
	{
		// The adapter is detached from its cursor before the activity is destroyed.
		adapter.changeCursor(null);
		super.onDestroy();
	}

	@Override
	public final void onPause()
	{
		super.onPause();
		// Released on every pause and reopened on resume, so the list is re-queried with a fresh
		// session each time the screen returns.
		pigsSubscription.release(false);
		pigsSubscription = null;
	}

	@Override
	public final void onResume()
	{
		super.onResume();
		reloadPending = false;
		pigsSubscription = DatabaseManager.openSession();
		reloadPigList();
	}

	@Override // ActivityCallbacks
	public final Loader onCreateLoader(int id, Bundle args)
	{
		switch (id) {
			case LOADER_PIG_GROUP_INFO:
				if (adapter != null) {
					return new QueryCursorLoader(this, PigQueries.addGroupInfoColumns(RecordCursorAdapter.createPigQuery(), new String[0], null));
				} else {
					return new Loader(this);
				}
			default:
				throw new IllegalStateException("Loader id not implemented");
		}
	}

	@Override // ActivityCallbacks
	public final void onLoaderReset(Loader loader)
	{
	}

	@Override // ActivityCallbacks
	public final void onLoadFinished(Loader loader, Object data)
	{
		Cursor cursor = (Cursor) data;
		switch (loader.getId()) {
			case LOADER_PIG_GROUP_INFO:
				// A null or closed cursor is skipped, leaving the counts as they were.
				if (cursor != null && !cursor.isClosed())
					PenReminderKind.bindPigGroupInfo(findViewById(R.id.pig_counts), this, cursor);
				break;
		}
	}

	@Override
	public final void onPigSaved(PigRegistrationFragment fragment, Pig pig)
	{
		String governmentCode = StringUtils.normalizeCode(getIntent().getStringExtra("nl.leeo.extra.GOVERNMENT_CODE"));
		Date receivedAt = null;
		// Without a government code no receive date is sent. With one, a positive RECEIVED_AT
		// extra is reused; otherwise the current time is taken and written back. A later pig saved
		// under the same intent therefore gets the same date: the first save stores T and the
		// second reads T.
		if (governmentCode != null) {
			long timestamp = getIntent().getLongExtra("nl.leeo.extra.RECEIVED_AT", 0);
			if (timestamp > 0)
				receivedAt = new Date(timestamp);
			else {
				receivedAt = JsonHelpers.clock.now();
				getIntent().putExtra("nl.leeo.extra.RECEIVED_AT", receivedAt.getTime());
			}
		}
		ApiActions.createPig(this, pig, governmentCode, receivedAt, false);
		// Re-queries the list and counts once the creation has been queued.
		reloadPigList();
		View rootView = fragment.getView();
		if (rootView != null) {
			// The form's own views: its code input and scroll view (the tag comes from the reader; it has no notes).
			EditText code = (EditText)fragment.getView().findViewById(R.id.codeView);
			ScrollView scrollView = (ScrollView)rootView.findViewById(R.id.scrollView);
			code.setText(null);
			scrollView.fullScroll(View.FOCUS_UP);
		}
		Bundle arguments = fragment.getArguments();
		if (arguments != null) {
			// Tag and code are removed from both the form's arguments and the intent, so neither
			// the form nor a later createPigFormFragment refills them for the next pig. The pen id
			// is kept.
			arguments.remove("nl.leeo.extra.TAG_NUMBER");
			arguments.remove("nl.leeo.extra.CODE");
			fragment.setReaderHint(null);
			if (fragment.getView() != null) {
				View quickScanLabel = fragment.getView().findViewById(R.id.view7e6);
				quickScanLabel.setVisibility(View.VISIBLE);
			}
		}
		fragment.setReaderStatus(ScreenOrigin.from(this));
		getIntent().removeExtra("nl.leeo.extra.TAG_NUMBER");
		getIntent().removeExtra("nl.leeo.extra.CODE");
	}
}
