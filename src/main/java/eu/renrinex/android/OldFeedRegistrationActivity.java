/*
 * Runs a step-by-step feed registration in which fragments are swapped in one container. The user
 * picks a method, "bucket" or "feeding_bag", weighs on InstructionWeightFragment, and then chooses
 * a pen, a feeder and a feed before the released feed is recorded. Fragment callbacks such as
 * onWeighingResult, onValueSelected and onItemRemoved write into shared fields: method, feed,
 * feeder, bucketWeight, feedingBagWeight, buckets, bucketIndex and currentConsumption.
 * updateHeader redraws the header from those fields on attach, on resume and when called by
 * fragments. In the feeding bag method each weighed bucket is assigned to a feeder in turn, and
 * recordFeederWeighing posts a FeedingPeriod and adds to matching feed plans. Back and up ask
 * before unsaved weights are dropped.
 */
package eu.renrinex.android;

import app.icons2.Icons;
import app.icons2.FontAwesomeIcon;
import app.icons2.IconDrawable;
import app.model.FeedPlanRecord;
import app.model.FeedRecord;
import app.model.FeederRecord;
import app.model.Pen;
import app.model.WeightRecord;

import app.ui2.ActionMarker2;
import app.ui2.ButtonsFragment;
import app.ui2.BucketFragment;
import app.ui2.EmptyMarker;
import app.ui2.EmptyWeightFragment;
import app.ui2.FeederListFragment;
import ui.InstructionWeightFragment;
import app.ui2.Marker3;
import app.ui2.Marker8;
import app.ui2.OldFeedRegistrationFragment;
import app.ui2.OptionsFragment;
import app.ui2.PenListFragment;
import app.ui2.PigEventListener;
import app.ui2.PlaceholderMarker;
import app.ui2.ValueSelectionListener;
import ui.WeighingResultListener;

import app.db.DatabaseManager;
import app.db.DatabaseSession;
import app.db.FieldRules;
import app.db.ModelFinder;
import app.db.QueryBuilder;
import app.db.SqlFilter;

import weighing.WeightListener;
import weighing.WeightSelection;

import app.farm.util.JsonHelpers;
import app.farm.util.StringUtils;

import app.pig2.DatabaseTables;
import app.pig2.FeedPlanQuery;
import app.pig2.EntityQuery;
import app.pig2.FeederQuery;

import app.weight.filter.RfidReaderController;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;

import app.ui4.ActivityActionListener;
import app.ui4.BaseActivity;
import base.BucketRecord;
import app.ui4.FeedClickListener;
import app.ui4.FeedDialogClickListener;
import app.ui4.MenuItemClickHandler2;
import app.ui4.OldFeedCheckListener;
import app.ui4.PenReminderKind;

import app.remote.FeederRef;

import app.api.FeedingPeriod;
import app.api.ReleasedFeed;

import app.cache.holder.AnalyticsLogger;

import app.helpers.AppHelper;

import app.api.action.ApiActions;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.lifecycle.e0_2;

import eu.renrinex.android.fragment.FeedPlanListFragment;

import io.sentry.android.core.SentryLogcatAdapter;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;
import kotlin.collections.ArraysKt;
import com.google.android.material.snackbar.Snackbar;

@Deprecated
public class OldFeedRegistrationActivity
	extends BaseActivity
	implements
		    PigEventListener,
		    ValueSelectionListener,
            Marker3,
            PlaceholderMarker,
            EmptyMarker,
            ActionMarker2,
            Marker8,
            WeighingResultListener,
            WeightListener,
            PopupMenu.OnMenuItemClickListener {

	/**
	 * The filterMode value for Filter_Mode_None. onMenuItemClick sets the values 1 and 2, and
	 * applyFeederFilters switches on all three.
	 */
	public static final int DEFAULT_MODE = 0;

	/**
	 * Sort and filter choice for the pen, feeder and feed plan lists. onMenuItemClick changes it,
	 * and applyFilters rebuilds the list query with it.
	 */
	public int filterMode = DEFAULT_MODE;
	/**
	 * When false, applyFeederFilters keeps only rows whose userLastFilledAt is before the start of
	 * today or null. setShowAll keeps both checkboxes in line with it.
	 */
	public boolean showAll = false;

	/**
	 * "bucket", "feeding_bag" or null before a choice. onValueSelected, selectFeed and
	 * showInstruction switch on it, so it must be set before they run, because a switch on a null
	 * String throws NullPointerException.
	 */
	public String method;
	/**
	 * Weight from the instruction weighing in the bucket method. selectFeed unboxes it into the
	 * EmptyWeightFragment arguments, so it must be non-null by then.
	 */
	public Integer bucketWeight;
	/**
	 * Bag weight still left. The bag weighing sets it, onWeightChanged updates it in the feeding
	 * bag method, and each weighed bucket subtracts from it. For example, a 12000 bag less a 3000
	 * bucket leaves 9000 as the next ReferenceWeight.
	 */
	public Integer feedingBagWeight;
	/**
	 * Feed released in the bucket method. selectFeed creates it on first use, onSaveInstanceState
	 * keeps it as JSON, and a non-zero total makes back and up ask before it is dropped.
	 */
	public FeedingPeriod currentConsumption;
	/**
	 * Zero-based position in buckets of the bucket now being weighed or assigned to a feeder.
	 */
	public int bucketIndex;
	/**
	 * Raw list of BucketRecord. It is kept as a parcelable list in the saved state, and the code
	 * casts each element to BucketRecord when reading it.
	 */
	public ArrayList buckets;
	/**
	 * Chosen feed and feeder. Across recreation only their ids are kept, and onCreate reloads them
	 * from the database.
	 */
	public FeedRecord feed;
	public FeederRecord feeder;

	// Start

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		// The hint on BucketWeight is a zero weight formatted in the session's unit system,
		// imperial or not.
		super.onCreate(savedInstanceState);

		enableHomeButton();
		setTitle(R.string.feed_registration_title);
		setContentView(R.layout.activity_feed_registration);

		// Assigned before the restore block, so buckets is non-null even without saved state. A
		// saved list replaces it below.
		buckets = new ArrayList();

		((TextView) findViewById(R.id.BucketWeight)).setHint(WeightRecord.formatWeight(this, 0, JsonHelpers.equalsNullSafe(PenReminderKind.session.getUnitSystem(this), "imperial"), 10000));

		// The four buttons share one listener class, told apart by the index 0 to 3 passed with
		// the activity.
		findViewById(R.id.ButtonCheckout).setOnClickListener(new FeedClickListener(this, 0));
		findViewById(R.id.ButtonConfirm).setOnClickListener(new FeedClickListener(this, 1));
		findViewById(R.id.ButtonPlannedForKids).setOnClickListener(new FeedClickListener(this, 2));
		findViewById(R.id.ButtonFeedPlans).setOnClickListener(new FeedClickListener(this, 3));
		// The feed plans button is removed when DatabaseTables.FEED_PLANS.exists() is false.
		if (!DatabaseTables.FEED_PLANS.exists()) {
			findViewById(R.id.ButtonFeedPlans).setVisibility(View.GONE);
		}
		((CheckBox) findViewById(R.id.ShowAllFeeders)).setOnCheckedChangeListener(new OldFeedCheckListener(this, 0));
		((CheckBox) findViewById(R.id.ShowAllPens)).setOnCheckedChangeListener(new OldFeedCheckListener(this, 1));

		// Reads back what onSaveInstanceState wrote. Each key is checked separately because only
		// non-null fields are saved.
		if (savedInstanceState != null) {
			if (savedInstanceState.containsKey("nl.leeo.extra.FEED_ID")) {
				// Feed and feeder come back by id, so the objects are fresh database rows rather
				// than the old instances.
				feed = (FeedRecord) DatabaseTables.FEEDS.findById(savedInstanceState.getLong("nl.leeo.extra.FEED_ID"));
			}
			if (savedInstanceState.containsKey("nl.leeo.extra.FEEDER_ID")) {
				feeder = (FeederRecord) DatabaseTables.FEEDERS.findById(savedInstanceState.getLong("nl.leeo.extra.FEEDER_ID"));
			}
			if (savedInstanceState.containsKey("Method")) {
				method = savedInstanceState.getString("Method");
			}
			if (savedInstanceState.containsKey("BucketWeight")) {
				bucketWeight = savedInstanceState.getInt("BucketWeight");
			}
			if (savedInstanceState.containsKey("Buckets")) {
				buckets = savedInstanceState.getParcelableArrayList("Buckets");
			}
			if (savedInstanceState.containsKey("FeedingBagWeight")) {
				feedingBagWeight = savedInstanceState.getInt("FeedingBagWeight");
			}

			// A JSON parse failure is only logged and currentConsumption stays null, so the
			// registration goes on without the partial consumption.
			String consumptionJSON = savedInstanceState.getString("CurrentConsumption");
			if (consumptionJSON != null) {
				try {
					JSONObject jsonObject = new JSONObject(consumptionJSON);
					currentConsumption = (FeedingPeriod) FeedingPeriod.ADAPTER.fromJson(jsonObject);
				} catch (JSONException e) {
					SentryLogcatAdapter.e("FeedRegistration", "Could not parse current consumption", e);
				}
			}
		}

		// With no method chosen yet the planned-for-kids button is hidden. With a method it is
		// shown only when feed plans exist; otherwise its visibility is left as it was.
		if (method == null) {
			findViewById(R.id.ButtonPlannedForKids).setVisibility(View.GONE);
		} else if (DatabaseTables.FEED_PLANS.exists()) {
			findViewById(R.id.ButtonPlannedForKids).setVisibility(View.VISIBLE);
		}

		Pen pen = getPen();

		// A restored feeder wins. Otherwise a pen from the intent with exactly one feeder
		// preselects that feeder.
		if (feeder == null && pen != null && pen.getFeeders().count(null) == 1) {
			ModelFinder penFeeders = pen.getFeeders();
			feeder = (FeederRecord) penFeeders.findFirst(penFeeders);
		}

		FragmentManager fragmentManager = getSupportFragmentManager();
		// Adds the start fragment only into an empty container. After recreation the
		// FragmentManager restores its own fragments, and adding again would stack a second
		// ButtonsFragment.
		if (fragmentManager.findFragmentById(R.id.FragmentContainer) == null) {
			FragmentTransaction transaction = fragmentManager.beginTransaction();
			transaction.add(R.id.FragmentContainer, new ButtonsFragment(), null);
			transaction.commit();
		}
		// Back stack changes are reported through ActivityActionListener with index 1.
		fragmentManager.addOnBackStackChangedListener(new ActivityActionListener(this, 1));
	}

	/**
	 * A pen from the intent with exactly one feeder skips the options and goes straight to the
	 * bucket method. Otherwise OptionsFragment lets the user choose.
	 */
	public final void startRegistration() {
		if (getLongIntentExtra("nl.leeo.extra.PEN_ID") != null && DatabaseTables.FEEDERS.wherePen(getLongIntentExtra("nl.leeo.extra.PEN_ID")).count(null) == 1) {
			chooseMethod("bucket");
		} else {
			navigateToFragment(R.id.FragmentContainer, new OptionsFragment(), null, 6);
		}
	}

	// Menu

	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		// The filter menu is inflated only for the three list fragments. onAttachFragment calls
		// invalidateOptionsMenu, so the menu is rebuilt when the fragment changes.
		Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.FragmentContainer);
		if (fragment instanceof PenListFragment || fragment instanceof FeederListFragment || fragment instanceof FeedPlanListFragment) {
			getMenuInflater().inflate(R.menu.filter, menu);

			MenuItem filterButton = menu.findItem(R.id.MenuItem_Filter);

			// The filter icon is tinted light and sized to the action bar height so it matches the
			// toolbar.
			IconDrawable filterIcon = new IconDrawable(this, Icons.filter);
			filterIcon.applyTintList(androidx.core.content.ContextCompat.getColorStateList(this, R.color.icon_light));
			filterIcon.setSize(getResources().getDimensionPixelSize(R.dimen.abc_action_bar_default_height_material));
			filterButton.setIcon(filterIcon);

			filterButton.setOnMenuItemClickListener(new MenuItemClickHandler2(this, 1));
		}

		super.onCreateOptionsMenu(menu);
		return true;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		// The tapped item is marked checked first. An id outside the three modes leaves filterMode
		// unchanged, but the filters are still reapplied.
		item.setChecked(true);

		switch (item.getItemId()) {
		case R.id.Filter_Mode_None:
			filterMode = 0;
			break;
		case R.id.Filter_Mode_NotFilled:
			filterMode = 1;
			break;
		case R.id.Filter_Mode_ExcludeAlreadyAssigned:
			filterMode = 2;
			break;
		}

		// Rebuilds the current list's query with the new mode.
		applyFilters(getSupportFragmentManager().findFragmentById(R.id.FragmentContainer));
		return false;
	}

	// Button clicks

	public final void chooseMethod(String method) {
		// Stored first because later steps read method. Bucket goes to the empty-bucket weighing.
		// Feeding bag clears any preselected feeder, because each bucket is later assigned to its
		// own feeder. It then uses a known feed through selectFeed or lets routeFeederSelection
		// pick one. Any other string only sets method.
		this.method = method;
		switch (method) {
		case "bucket":
			showInstruction(method);
			break;
		case "feeding_bag":
			if (feeder != null) {
				feeder = null;
			}
			if (feed != null) {
				selectFeed(feed);
			} else {
				routeFeederSelection(getPen(), null);
			}
			break;
		}
	}

	@Override
	public final void navigateBack() {
		// The consumption check applies only while EmptyWeightFragment is shown. Otherwise any
		// unsaved bucket weight asks first: buckets of 3000 and 0 sum to 3000 and raise the
		// dialog. The listener indexes 2 and 3 carry the confirmed action.
		Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.FragmentContainer);
		if (fragment instanceof EmptyWeightFragment && currentConsumption != null && sumReleasedQuantities(currentConsumption) != 0) {
			showConfirmDialog(R.string.feed_registration_discard_consumption, new FeedDialogClickListener(this, 2));
		} else if (buckets != null && sumBucketWeights(buckets) != 0) {
			showConfirmDialog(R.string.feed_registration_discard_buckets, new FeedDialogClickListener(this, 3));
		} else {
			super.navigateBack();
		}
	}

	@Override
	public final void navigateUp() {
		// Same checks as navigateBack, with listener indexes 0 and 4 for the up direction.
		Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.FragmentContainer);
		if (fragment instanceof EmptyWeightFragment && currentConsumption != null && sumReleasedQuantities(currentConsumption) != 0) {
			showConfirmDialog(R.string.feed_registration_discard_consumption, new FeedDialogClickListener(this, 0));
		} else if (buckets != null && sumBucketWeights(buckets) != 0) {
			showConfirmDialog(R.string.feed_registration_discard_buckets, new FeedDialogClickListener(this, 4));
		} else {
			super.navigateUp();
		}
	}

	@Override
	public final void onBackPressed() {
		// Leaving the plan list also clears the container highlight that showFeedPlans set. On
		// EmptyWeightFragment a zero total clears currentConsumption, so a later selectFeed starts
		// a new FeedingPeriod.
		Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.FragmentContainer);
		if (fragment instanceof FeedPlanListFragment) {
			super.onBackPressed();
			setContainerHighlight(false);
		} else if (fragment instanceof EmptyWeightFragment) {
			if (currentConsumption != null && sumReleasedQuantities(currentConsumption) != 0) {
				showConfirmDialog(R.string.feed_registration_discard_consumption, new FeedDialogClickListener(this, 5));
			} else {
				currentConsumption = null;
				super.onBackPressed();
			}
		} else if (buckets != null && sumBucketWeights(buckets) != 0) {
			// With buckets the only unsaved state, listener index 1 handles the confirmed discard.
			showConfirmDialog(R.string.feed_registration_discard_buckets, new FeedDialogClickListener(this, 1));
		} else {
			super.onBackPressed();
		}
	}

	// State

	@Override
	public final void onSaveInstanceState(Bundle outState) {
		// Only non-null fields are written, matching the containsKey checks in onCreate.
		super.onSaveInstanceState(outState);
		if (feed != null) {
			outState.putLong("nl.leeo.extra.FEED_ID", feed.getId());
		}
		if (feeder != null) {
			outState.putLong("nl.leeo.extra.FEEDER_ID", feeder.getId());
		}
		if (currentConsumption != null) {
			outState.putString("CurrentConsumption", currentConsumption.toJson().toString());
		}
		if (method != null) {
			outState.putString("Method", method);
		}
		if (bucketWeight != null) {
			outState.putInt("BucketWeight", bucketWeight);
		}
		if (feedingBagWeight != null) {
			outState.putInt("FeedingBagWeight", feedingBagWeight);
		}
		if (buckets != null) {
			outState.putParcelableArrayList("Buckets", buckets);
		}
	}

	@Override
	public final void onResume() {
		super.onResume();
		// The header is redrawn on resume because fields may have changed while the activity was
		// away.
		updateHeader(getSupportFragmentManager().findFragmentById(R.id.FragmentContainer));
	}

	// Events

	@Override
	public final void onWeightChanged(int weight) {
		// Only the feeding bag method tracks the live scale weight. In the bucket method it is
		// ignored.
		if (JsonHelpers.equalsNullSafe(method, "feeding_bag")) {
			feedingBagWeight = weight;
		}
	}

	@Override
	public final void onWeighingResult(WeightSelection source, int weight, Bundle extras) {
		// Acts according to which fragment produced the weighing.
		Fragment fragment = source.getFragment();

		if (fragment instanceof InstructionWeightFragment) {
			Pen pen = getPen();
			String feederMode = method;
			// Bucket method: the weight is the empty bucket. With feeder and feed known,
			// selectFeed goes straight on. Without a pen the pen list opens. With a pen,
			// onItemRemoved runs the pen-chosen path, which shows the feeder list or takes the
			// only feeder.
			if (JsonHelpers.equalsNullSafe(feederMode, "bucket")) {
				bucketWeight = weight;

				if (feeder != null && feed != null) {
					selectFeed(feed);
				} else if (pen == null) {
					showSelectPen();
				} else {
					onItemRemoved(null, pen.getId());
				}
			} else {
				// Feeding bag method: the weight is the full bag, and bucket weighing begins at
				// bucketIndex.
				feedingBagWeight = weight;
				showWeighBucket();
			}
		} else if (fragment instanceof BucketFragment) {
			// Unboxes feedingBagWeight, so the bag must have been weighed first. The remaining bag
			// weight becomes the next ReferenceWeight.
			feedingBagWeight = feedingBagWeight - weight;
			// In a later round an index that already has a record is overwritten. Past the end of
			// the list a new BucketRecord is appended.
			if (buckets.size() > bucketIndex) {
				BucketRecord bucket = (BucketRecord) buckets.get(bucketIndex);
				BucketFragment bucketFragment =  (BucketFragment) fragment;
				String bucketName;
				// Without a view the name comes from the fragment's BucketName argument; otherwise
				// it comes from the EditText.
				if (bucketFragment.getView() == null) {
					bucketName = bucketFragment.getStringArgument("BucketName", null);
				} else {
					bucketName = ((EditText) bucketFragment.getView().findViewById(R.id.BucketName)).getText().toString();
				}
				bucket.name = bucketName;
				bucket.weight = weight;
			} else {
				BucketFragment bucketFragment =  (BucketFragment) fragment;
				String currentName;
				if (bucketFragment.getView() == null) {
					currentName = bucketFragment.getStringArgument("BucketName", null);
				} else {
					currentName = ((EditText) bucketFragment.getView().findViewById(R.id.BucketName)).getText().toString();
				}
				BucketRecord bucket = new BucketRecord();
				bucket.name = currentName;
				bucket.weight = weight;
				buckets.add(bucket);
			}
			// A fragment without a view counts as "again" checked, so weighing continues with the
			// next bucket. Unchecked ends weighing, and restartBuckets moves on to assigning
			// buckets from index 0.
			if (((BucketFragment) fragment).getView() == null || ((CheckBox) ((BucketFragment) fragment).getView().findViewById(R.id.Again)).isChecked() == true) {
				bucketIndex++;
				showWeighBucket();
			} else {
				restartBuckets();
			}
		} else {
			// Any other fragment is only logged, and no state changes.
			SentryLogcatAdapter.e("FeedRegistration",  "No idea what to do here. Current fragment: " + fragment.getClass());
		}
	}

	@Override
	public final void onValueSelected(FeederRecord value, Long pen_id) {
		// Bucket method: the feeder is stored and the feed choice follows, using the pen looked up
		// from pen_id when one is given. Feeding bag method: the current bucket is assigned to
		// this feeder at once.
		switch (method) {
		case "bucket":
			feeder = value;
			routeFeederSelection(pen_id == null ? null : (Pen) DatabaseTables.PENS.findById(pen_id), value);
			break;
		case "feeding_bag":
			recordFeederWeighing(value);
			break;
		}
	}

	@Override
	public final void onItemChanged(PenListFragment sender, RfidReaderController reader, long id) {
		// Logs the analytics event, then follows the same pen-chosen path as onItemRemoved.
		AnalyticsLogger.log(1);
		onItemRemoved(sender, id);
	}

	@Override
	public final void onItemRemoved(PenListFragment sender, long id) {
		// Treated as a pen having been chosen. More than one feeder opens the feeder list for the
		// pen, exactly one is taken as the selection, and none leaves the screen as it is.
		FeederQuery feeders = DatabaseTables.FEEDERS.wherePen(id);
		int count = feeders.count(null);
		if (count > 1) {
			showSelectFeeder(id);
		} else if (count == 1) {
			onValueSelected((FeederRecord) feeders.findFirst(feeders), id);
		}
	}

	/**
	 * Both checkboxes are set so they agree, and the current list is requeried.
	 */
	public final void setShowAll(boolean value) {
		showAll = value;
		((CheckBox) findViewById(R.id.ShowAllFeeders)).setChecked(value);
		((CheckBox) findViewById(R.id.ShowAllPens)).setChecked(value);
		applyFilters(getSupportFragmentManager().findFragmentById(R.id.FragmentContainer));
	}

	// Registration

	public final void advanceBucket() {
		// Called after one bucket has been assigned. Past the last bucket (with 3 buckets, index 2
		// becomes 3, which is at least 3), a sync starts and resetBuckets begins a new weighing
		// round. Otherwise the next bucket needs a feeder, chosen from the intent's pen or from
		// the pen list.
		bucketIndex++;

		if (bucketIndex >= buckets.size()) {
			startSyncIfOnline(false);
			resetBuckets();
		} else {
			Long id = getLongIntentExtra("nl.leeo.extra.PEN_ID");
			if (id == null) {
				showSelectPen();
			} else {
				showSelectFeeder(id);
			}
		}
	}

	/**
	 * Dialog callback: the dialog is dismissed, the consumption is dropped, and the base back runs
	 * without this class's checks.
	 */
	public static void discardConsumptionAndBack(OldFeedRegistrationActivity activity, DialogInterface confirmDialogInterface) {
		confirmDialogInterface.dismiss();
		activity.currentConsumption = null;
		activity.superOnBackPressed();
	}

	/**
	 * Dialog callback that goes up through the base class. Buckets and consumption are left as
	 * they are.
	 */
	public static void confirmNavigateUp(OldFeedRegistrationActivity activity, DialogInterface confirmDialogInterface) {
		confirmDialogInterface.dismiss();
		activity.superNavigateUp();
	}

	/**
	 * Dialog callback that goes back through the base class, skipping the discard checks.
	 */
	public static void confirmNavigateBack(OldFeedRegistrationActivity activity, DialogInterface confirmDialogInterface) {
		confirmDialogInterface.dismiss();
		activity.superNavigateBack();
	}

	/**
	 * Same steps as confirmNavigateBack, for the separate listener index.
	 */
	public static void confirmNavigateBackAgain(OldFeedRegistrationActivity activity, DialogInterface confirmDialogInterface) {
		confirmDialogInterface.dismiss();
		activity.superNavigateBack();
	}

	/**
	 * Drops the consumption before going up, so no stale total stays behind.
	 */
	public static void discardConsumptionAndNavigateUp(OldFeedRegistrationActivity activity, DialogInterface confirmDialogInterface) {
		confirmDialogInterface.dismiss();
		activity.currentConsumption = null;
		activity.superNavigateUp();
	}

	/**
	 * Returns 0 for an empty list. Each element is cast to BucketRecord.
	 */
	public static int sumBucketWeights(ArrayList buckets) {
		int sum = 0;
		for (Object bucket : buckets) {
			sum += ((BucketRecord) bucket).weight;
		}
		return sum;
	}

	/**
	 * Adds up releasedQuantity over all entries. releasedFeeds must be non-null, as
	 * createFeedingPeriod ensures.
	 */
	public static int sumReleasedQuantities(FeedingPeriod period) {
		int sum = 0;
		for (ReleasedFeed feed : (ArrayList<ReleasedFeed>) period.releasedFeeds) {
			sum += feed.releasedQuantity;
		}
		return sum;
	}

	/**
	 * Merges by feed. An entry matches when its feeder code equals the feed's sync id, or, for a
	 * null feed, when it is the entry with a null feeder. A missing entry is added with 0.
	 */
	public static void addReleasedQuantity(FeedingPeriod period, FeedRecord feed, int quantity) {
		ReleasedFeed entry = null;
		for (ReleasedFeed el : (ArrayList<ReleasedFeed>) period.releasedFeeds) {
			if (feed != null && el.feeder != null && JsonHelpers.equalsNullSafe(el.feeder.code, feed.getSyncId())) {
				entry = el;
				break;
			} else if (feed == null && el.feeder == null) {
				entry = el;
				break;
			}
		}
		if (entry == null) {
			entry = new ReleasedFeed();
			entry.feeder = feed == null ? null : new FeederRef(feed.getSyncId());
			entry.releasedQuantity = 0;
			period.releasedFeeds.add(entry);
		}
		// Totals whose absolute value falls under 10 are removed. For example, +3000 then -2995
		// leaves 5 and drops the entry, and a first call with 0 adds and then removes it.
		entry.releasedQuantity += quantity;
		if (Math.abs(entry.releasedQuantity) < 10) {
			period.releasedFeeds.remove(entry);
		}
	}

	/**
	 * Weights are zeroed but names kept, so the next round shows the same bucket names.
	 */
	public final void resetBuckets() {
		Iterator<?> iter = buckets.iterator();
		while (iter.hasNext()) {
			((BucketRecord) iter.next()).weight = 0;
		}
		bucketIndex = 0;
		FeedRecord currentFeed = feed;
		// Flag 1 is POP_BACK_STACK_INCLUSIVE, so the pop removes back to and including the first
		// bucket's entry. Because the pop runs immediately, feed is written back from the local
		// afterwards and the new round keeps it.
		getSupportFragmentManager().popBackStackImmediate("WeighBucket0", 1);
		feed = currentFeed;
		showWeighBucket();
	}

	/**
	 * Keeps records up to bucketIndex. With 5 records and index 2, indexes 3 and 4 are removed and
	 * 3 remain. Assignment then starts at index 0 from the pen or feeder list.
	 */
	public final void restartBuckets() {
		while (buckets.size() > bucketIndex + 1) {
			buckets.remove(bucketIndex + 1);
		}
		bucketIndex = 0;
		Long pen_id = getLongIntentExtra("nl.leeo.extra.PEN_ID");
		if (pen_id == null) {
			showSelectPen();
		} else {
			showSelectFeeder(pen_id);
		}
	}

	/**
	 * Each period runs from the start of today to the start of next month and starts with an empty
	 * list, so sumReleasedQuantities and addReleasedQuantity can use it.
	 */
	public static FeedingPeriod createFeedingPeriod(FeederRecord feeder) {
		FeedingPeriod feedingPeriod = new FeedingPeriod();
		feedingPeriod.releasedFeeds = new ArrayList<>();
		feedingPeriod.beginAt = JsonHelpers.startOfToday();
		feedingPeriod.endAt = JsonHelpers.startOfNextMonth();
		feedingPeriod.feeder = new FeederRef(feeder);
		return feedingPeriod;
	}

	/**
	 * Does nothing when there is no bucket at bucketIndex. Each bucket gets its own FeedingPeriod,
	 * separate from currentConsumption.
	 */
	public final void recordFeederWeighing(FeederRecord feeder) {
		if (buckets.size() > bucketIndex) {
			BucketRecord bucket = (BucketRecord) buckets.get(bucketIndex);

			FeedingPeriod consumption = createFeedingPeriod(feeder);
			addReleasedQuantity(consumption, feed, bucket.weight);
			// Stamping userLastFilledAt takes the feeder out of the not-filled-today filter in
			// applyFeederFilters.
			feeder.setValue(JsonHelpers.clock.now(), "userLastFilledAt");
			feeder.saveIfChanged();

			// Feed plans are matched by feeder and feed, so they are updated only when a feed is
			// known.
			if (feed != null) {
				updateFeedPlans(feeder.getId(), feed.getId(), bucket.weight);
			}

			boolean imperial = JsonHelpers.equalsNullSafe(PenReminderKind.session.getUnitSystem(this), "imperial");
			String weightString = WeightRecord.formatWeight(this, bucket.weight, imperial, 10000);
			// A feeder with an empty code is shown by its pens' names joined with commas. Duration
			// -1 is Snackbar.LENGTH_SHORT.
			String feederTitle = StringUtils.isEmpty(feeder.getCode()) ? TextUtils.join(", ", feeder.getPens().pluckStrings("name")) : feeder.getCode();
			Snackbar.make(findViewById(R.id.ButtonCheckout), getString(R.string.feed_registration_feeder_updated, weightString, feederTitle), -1).show();
			// The consumption is sent before advanceBucket moves on to the next bucket.
			ApiActions.createFeedConsumption(this, consumption);

			advanceBucket();
		}
	}

	/**
	 * Every active plan for this feeder and feed gets weight added to currentQuantity. For
	 * example, 8000 plus 2500 against a target of 10000 gives 10500, which finishes the plan with
	 * finishedOn set to now and sets startedOn to today on the previous plans' rows.
	 */
	public static void updateFeedPlans(long feederId, long feedId, int weight) {
		DatabaseSession session = DatabaseManager.openSession();
		QueryBuilder feedPlans = DatabaseTables.FEED_PLANS.whereActive().where("feederId=? AND feedId=?", new Object[]{feederId, feedId});
		try {
			Cursor cursor = feedPlans.queryAll(session);
			try {
				// One FeedPlanRecord is reused and reloaded for each cursor row.
				FeedPlanRecord feedPlan = new FeedPlanRecord();
				while (cursor.moveToNext()) {
					feedPlan.loadFromCursor(cursor);

					feedPlan.setValue(feedPlan.getCurrentQuantity() + weight, "currentQuantity");
					if (feedPlan.getCurrentQuantity() >= ((Integer) feedPlan.getValue("targetQuantity")).intValue()) {
						feedPlan.setValue(JsonHelpers.clock.now(), "finishedOn");

						ContentValues values = new ContentValues();
						JsonHelpers.putDateOnly(values, "startedOn", JsonHelpers.startOfToday());
						feedPlan.getPreviousPlans().updateRows(values);
					}
					feedPlan.saveIfChanged();
				}
			} catch(Throwable throwable) {
				if (cursor != null) {
					try {
						cursor.close();
					} catch(Throwable ex) {
						throwable.addSuppressed(ex);
					}
				}
				throw throwable;
			}
			cursor.close();
		} catch(RuntimeException e) {
			SentryLogcatAdapter.e("FRA", "Could not load feed plans", e);
		}
		session.release(false);
	}

	public final void selectFeed(FeedRecord feed) {
		Pen pen = getPen();

		// With a pen and a feed, the feed's pig categories decide the check. A "suckling" feed
		// needs observations for the pen's pigs; any other feed needs latest inseminations.
		if (pen != null && feed != null) {
			QueryBuilder table = e0_2.l("feedPigCategories");
			table.addWhere("feedId=?", feed.getId());

			if (ArraysKt.toSet(table.pluckStringsOf("feedPigCategories", "pigCategory")).contains("suckling")) {
				if (!pen.getPigs().observationsOfQuery().exists()) {
					// A message is built from the feed_plan_needsWeaners strings, and the method
					// returns before feed changes.
					com.google.android.material.datepicker.d_2 dialog = new com.google.android.material.datepicker.d_2(this, R.style.Theme_App_AlertDialogNoTitle);
					dialog.D(R.string.feed_plan_needsWeaners, dialog.f_3);
					(dialog).v(R.string.feed_plan_needsWeaners_description);
					dialog.y(R.string.ok, null, null);
					dialog.G();

					return;
				}
			} else {
				if (!pen.getPigs().latestInseminations().exists()) {
					// Same as above with the feed_plan_needsSows strings.
					com.google.android.material.datepicker.d_2 dialog = new com.google.android.material.datepicker.d_2(this, R.style.Theme_App_AlertDialogNoTitle);
					dialog.D(R.string.feed_plan_needsSows, dialog.f_3);
					(dialog).v(R.string.feed_plan_needsSows_description);
					dialog.y(R.string.ok, null, null);
					dialog.G();

					return;
				}
			}
		}

		// Reached only after the checks pass, or when pen or feed is null.
		this.feed = feed;

		switch (method) {
		case "bucket":
			// The consumption is created once per registration for the current feeder.
			// bucketWeight is unboxed into the arguments and must be set.
			if (currentConsumption == null) {
				currentConsumption = createFeedingPeriod(feeder);
			}
			Bundle bundle = new Bundle();
			bundle.putInt("nl.leeo.extra.EmptyWeight", bucketWeight);
			Fragment emptyWeightFragment = new EmptyWeightFragment();
			emptyWeightFragment.setArguments(bundle);
			navigateToFragment(R.id.FragmentContainer, emptyWeightFragment, "BucketMethod", 6);
			break;
		case "feeding_bag":
			// Feeding bag method: the bag is weighed next.
			showInstruction("feeding_bag");
			break;
		}
	}

	/**
	 * Feeds are limited to the pen's type when a pen is given. With more than one feed,
	 * OldFeedRegistrationFragment lets the user choose, receiving the feeder id in preference to
	 * the pen id. Otherwise the first feed goes straight to selectFeed.
	 */
	public final void routeFeederSelection(Pen pen, FeederRecord feeder) {
		EntityQuery feedQuery = DatabaseTables.FEEDS;
		if (pen != null) {
			feedQuery = feedQuery.feedsForCategory(pen.getType());
		}
		if (feedQuery.count(null) > 1) {
			Bundle arguments = new Bundle();
			if (feeder != null) {
				arguments.putLong("nl.leeo.extra.FEEDER_ID", feeder.getId());
			} else if (pen != null) {
				arguments.putLong("nl.leeo.extra.PEN_ID", pen.getId());
			}
			Fragment fragment = new OldFeedRegistrationFragment();
			fragment.setArguments(arguments);
			navigateToFragment(R.id.FragmentContainer, fragment, "", 6);
		} else {
			selectFeed((FeedRecord) feedQuery.findFirst(feedQuery));
		}
	}

	// Filtering

	@Override
	public final void onAttachFragment(Fragment fragment) {
		// Every attached fragment gets its filters and the menu is rebuilt. Only the container's
		// fragment redraws the header.
		applyFilters(fragment);
		invalidateOptionsMenu();

		if (fragment.getId() == R.id.FragmentContainer) {
			updateHeader(fragment);
		}
	}

	/**
	 * Pens are inner-joined to a per-pen feeder summary. The userLastFilledAt aggregate is NULL
	 * when any of the pen's feeders has never been filled, and otherwise the earliest fill. For
	 * example, feeders filled at 08:00 and never give a COUNT of 1 against 2, so NULL, and the pen
	 * counts as not filled. The subquery alias "feeders" lets applyFeederFilters use the same
	 * column names.
	 */
	public final void applyFilters(Fragment fragment) {
		if (fragment instanceof PenListFragment) {
			QueryBuilder penQuery = DatabaseTables.PENS.summarizePenPigGroups(false);
			QueryBuilder feeders = DatabaseTables.FEEDERS
				.withPens()
				.addTableColumns(null, false, new String[]{"penId", "CASE WHEN COUNT(userLastFilledAt)<COUNT(feeders._id) THEN NULL ELSE MIN(userLastFilledAt) END userLastFilledAt", "MIN(code) code"});
			feeders.addGroupBy("feedersPens", "penId");
			FieldRules joinedQuery = penQuery.innerJoinSubqueryEq(feeders, "feeders", "penId", "pens", "_id");
			((PenListFragment) fragment).setQuery(applyFeederFilters(joinedQuery));
		}
		if (fragment instanceof FeederListFragment) {
			FeederListFragment feederListFragment = (FeederListFragment) fragment;
			FieldRules feederQuery = applyFeederFilters(DatabaseTables.FEEDERS);
			// applyFeederFilters may return a general FieldRules. Such a result is wrapped back
			// into a FeederQuery over the feeders table so the list gets the type it expects.
			feederListFragment.query = feederQuery != null && !(feederQuery instanceof FeederQuery) ? new FeederQuery(ModelFinder.ensureTable(feederQuery, "feeders"), 0) : (FeederQuery) feederQuery;
			feederListFragment.reload(null);
		}
		if (fragment instanceof FeedPlanListFragment) {
			FeedPlanListFragment feedPlanListFragment = (FeedPlanListFragment) fragment;
			FieldRules feedPlanQuery = applyFeederFilters(DatabaseTables.FEED_PLANS.withFeeders());
			// Same wrapping for plans, into a FeedPlanQuery over feedPlans.
			feedPlanListFragment.query = feedPlanQuery != null && !(feedPlanQuery instanceof FeedPlanQuery) ? new FeedPlanQuery(ModelFinder.ensureTable(feedPlanQuery, "feedPlans"), 0) : (FeedPlanQuery) feedPlanQuery;
			feedPlanListFragment.reload(true);
		}
	}

	/**
	 * Without showAll, rows are kept when userLastFilledAt is before the start of today or is
	 * null. The cases cast result to QueryBuilder, so the input must be one.
	 */
	public final FieldRules applyFeederFilters(FieldRules feederQuery) {
		FieldRules result = feederQuery;
		if (!showAll) {
			SqlFilter startOfDay = new SqlFilter("feeders", "userLastFilledAt");
			startOfDay.lessThanTimestamp(JsonHelpers.startOfToday());
			SqlFilter filledAtIsNull = new SqlFilter("feeders", "userLastFilledAt");
			filledAtIsNull.isNull();
			result = result.orConditions(startOfDay, filledAtIsNull);
		}
		switch (filterMode) {
		// Rows with a null userLastFilledAt and rows with one are ordered separately, then by fill
		// time, then by code.
		case DEFAULT_MODE:
			result = ((QueryBuilder) result).orderBy(null, "feeders.userLastFilledAt IS NULL", 1, false)
				.orderBy("feeders", "userLastFilledAt", 1, false)
				.orderBy("feeders", "code", 1, false);
			break;
		case 1:
			// Pen names are joined in when no pens table is present. When pens are already there,
			// rows are ordered by pen name instead.
			if (!"pens".equals(result.getKey()) && !((QueryBuilder) result).hasJoin("pens")) {
				result = new FeederQuery(ModelFinder.ensureTable(result, "feeders"), 0).withPenNames();
			} else {
				result = ((QueryBuilder) result).orderBy("pens", "name", 1, false);
			}
			break;
		case 2:
			// Rows are ordered by feeder code. Any other mode leaves the query unchanged.
			result = ((QueryBuilder) result).orderBy("feeders", "code", 1, false);
			break;
		}
		return result;
	}


	/**
	 * Returns early when the layout has no MainHeader. The bucket header replaces the main header
	 * only in the feeding bag method while a pen or feeder list is shown.
	 */
	public final void updateHeader(final Fragment fragment) {
		View header = findViewById(R.id.MainHeader);
		if (header == null) {
			return;
		}

		String currentMethod = method;
		boolean imperial = JsonHelpers.equalsNullSafe(PenReminderKind.session.getUnitSystem(this), "imperial");

		View bucketHeader = findViewById(R.id.BucketHeader);
		if (!JsonHelpers.equalsNullSafe(currentMethod, "feeding_bag") || !(fragment instanceof PenListFragment || fragment instanceof FeederListFragment)) {
			header.setVisibility(View.VISIBLE);
			bucketHeader.setVisibility(View.GONE);

			TextView title = (TextView) findViewById(R.id.FeedTitle);
			title.setVisibility(View.VISIBLE);
			// The title follows the fragment type. Fragments not listed here hide it.
			if (fragment instanceof ButtonsFragment) {
				title.setText(R.string.feed_registration_title_methodChoice);
			}  else if (fragment instanceof OptionsFragment) {
				title.setText(R.string.feed_registration_title_registrationMethod);
			} else if (fragment instanceof InstructionWeightFragment) {
				switch (currentMethod) {
				case "bucket":
					title.setText(R.string.feed_registration_title_emptyingBucket);
					break;
				case "feeding_bag":
					title.setText(R.string.feed_registration_title_weighingFeedingBag);
					break;
				}
			} else if (fragment instanceof PenListFragment) {
				title.setText(R.string.feed_registration_title_pens);
			} else if (fragment instanceof FeederListFragment) {
				title.setText(R.string.feed_registration_title_feeders);
			} else if (fragment instanceof OldFeedRegistrationFragment) {
				title.setText(R.string.feed_registration_title_feedOptions);
			} else if (fragment instanceof BucketFragment) {
				if (bucketIndex == 0) {
					title.setText(R.string.feed_registration_title_weighingFirstBucket);
				} else {
					title.setText(R.string.feed_registration_title_weighingBucket);
				}
			} else {
				title.setVisibility(View.GONE);
			}

			TextView feederLabel = (TextView) findViewById(R.id.FeederLabel);
			TextView feederName = (TextView) findViewById(R.id.FeederName);

			if (feeder != null) {
				// The tag caches the shown feeder id, so the pen-name lookup runs only when the
				// feeder changes.
				if (!JsonHelpers.equalsNullSafe(feederName.getTag(), feeder.getId())) {
					if (StringUtils.isBlank(feeder.getCode())) {
						feederName.setText(TextUtils.join(", ", feeder.getPens().pluckStrings("name")));
					} else {
						feederName.setText(feeder.getCode());
					}
					feederName.setTag(feeder.getId());
				}
				feederName.setVisibility(View.VISIBLE);
				feederLabel.setVisibility(View.VISIBLE);
			} else {
				feederName.setVisibility(View.GONE);
				feederLabel.setVisibility(View.GONE);
			}

			// Bucket method: the total released in the consumption. Feeding bag: the sum of bucket
			// weights once at least one bucket is past. Otherwise it stays null and formatWeight
			// receives null.
			Integer weight = null;
			if (currentMethod != null) {
				switch (currentMethod) {
				case "bucket":
					if (currentConsumption != null) {
						weight = sumReleasedQuantities(currentConsumption);
					}
					break;
				case "feeding_bag":
					if (buckets != null && bucketIndex > 0) {
						weight = sumBucketWeights(buckets);
					}
					break;
				}
			}

			TextView weightView = (TextView) findViewById(R.id.BucketWeight);
			if (weightView.getVisibility() == View.VISIBLE) {
				weightView.setText(WeightRecord.formatWeight(this, weight, imperial, 10000));
			}

			TextView typeTitle = (TextView) header.findViewById(R.id.TypeTitle);
			TextView typeName = (TextView) header.findViewById(R.id.TypeName);
			TextView stockStatus = (TextView) header.findViewById(R.id.StockStatus);

			// The feed type rows appear only when DatabaseTables.FEEDS.exists() is true.
			if (DatabaseTables.FEEDS.exists()) {
				typeTitle.setText(R.string.feed_registration_title_feedType);
				typeName.setVisibility(View.VISIBLE);
				if (weightView.getVisibility() == View.VISIBLE) {
					typeName.setText(feed == null ? null : feed.getName());
				}

				// Active plans of this feeder are grouped by feed. remaining adds, per plan, the
				// larger of target minus current and 0, so overfilled plans count as 0. For
				// example, plans at 4000 of 10000 and 6000 of 5000 give 6000 plus 0, which is
				// 6000.
				if (feeder != null) {
					DatabaseSession session = DatabaseManager.openSession();
					FieldRules feedPlanQuery = DatabaseTables.FEED_PLANS.whereActive().addLeftJoinWhere("feeds", e0_2.j("feeds", "_id", "feedPlans", "feedId"));
					feedPlanQuery = ModelFinder.ensureTable(feedPlanQuery, "feedPlans");
					QueryBuilder feedPlans = new FeedPlanQuery(feedPlanQuery, 0).where("feedPlans.feederId=?", new Object[]{feeder.getId()});
					feedPlans.addGroupBy("feeds", "_id");
					feedPlans.appendTableColumns("feeds", true, "_id", "code");
					feedPlans.appendTableColumns(null, false, "SUM(MAX(feedPlans.targetQuantity-feedPlans.currentQuantity,0)) remaining");

					// With a feed chosen, only that feed's plans are counted.
					if (feed != null) {
						SqlFilter alreadySet = new SqlFilter("feedPlans", "feedId");
						alreadySet.equalToValue(feed);
						SqlFilter[] filters = {alreadySet};
						ArrayList whereArgs = (ArrayList) feedPlans.whereArgs;
						QueryBuilder.appendFilters(feedPlans.whereClause, whereArgs, filters, true);
					}

					try {
						Cursor cursor = feedPlans.queryAll(session);
						try {
							int remainingColumn = cursor.getColumnIndexOrThrow("remaining");

							FeedRecord feedRecord = new FeedRecord();
							StringBuilder statusBuilder = new StringBuilder();
							while (cursor.moveToNext()) {
								feedRecord.loadFromCursor(cursor);
								String message = WeightRecord.formatWeight(this, cursor.getInt(remainingColumn), imperial, 10000).toString();
								// One line per feed. The feed name is appended only when no feed
								// is chosen, because then several feeds can be listed.
								if (feed == null) {
									message += " " + feedRecord.getName();
								}
								statusBuilder.append(getString(R.string.feed_registration_typeInfo_remainingQuantity, message));
								if (!cursor.isLast()) {
									statusBuilder.append("\n");
								}
							}

							if (statusBuilder.length() > 0) {
								stockStatus.setText(statusBuilder);
								stockStatus.setVisibility(View.VISIBLE);

								// With no feed chosen, the stock lines replace the type name and
								// the title becomes "in stock".
								if (feed == null) {
									typeName.setVisibility(View.GONE);
									typeTitle.setText(R.string.feed_registration_title_inStock);
								}
							} else {
								stockStatus.setVisibility(View.GONE);
							}
						} catch(Throwable throwable) {
							if (cursor != null) {
								try {
									cursor.close();
								} catch(Throwable ex) {
									throwable.addSuppressed(ex);
								}
							}
							throw throwable;
						}
						cursor.close();
					} finally {
						// The session is released even when the query or cursor throws.
						session.release(false);
					}
				} else {
					stockStatus.setVisibility(View.GONE);
				}
			} else {
				typeTitle.setVisibility(View.GONE);
				typeName.setVisibility(View.GONE);
				stockStatus.setVisibility(View.GONE);
			}

			TextView measureCount = (TextView) findViewById(R.id.MeasurementCount);
			// While a pen or feeder list is shown the count is the whole bucket list; otherwise it
			// is bucketIndex, the buckets done so far.
			if (JsonHelpers.equalsNullSafe(method, "feeding_bag") && (bucketIndex > 0 || fragment instanceof PenListFragment || fragment instanceof FeederListFragment)) {
				int itemCount = bucketIndex;
				if (fragment instanceof PenListFragment || fragment instanceof FeederListFragment) {
					itemCount = buckets.size();
				}
				measureCount.setText(getResources().getQuantityString(R.plurals.feed_registration_itemsSaved, itemCount, itemCount));
				measureCount.setVisibility(View.VISIBLE);
			} else {
				measureCount.setVisibility(View.GONE);
			}

			Button confirmButton = (Button) findViewById(R.id.ButtonCheckout);
			View buttonBar = findViewById(R.id.ButtonBar);

			// Bucket method on a list: finish. BucketFragment: finish only at index 0 with records
			// already present, as in a later round. EmptyWeightFragment: register, enabled only
			// for a non-zero total.
			if (JsonHelpers.equalsNullSafe(method, "bucket") && (fragment instanceof PenListFragment || fragment instanceof FeederListFragment)) {
				confirmButton.setEnabled(true);
				confirmButton.setText(R.string.feed_registration_title_finish);
				confirmButton.setVisibility(View.VISIBLE);
				buttonBar.setVisibility(View.VISIBLE);
			} else if (fragment instanceof BucketFragment) {
				if (bucketIndex == 0 && !buckets.isEmpty()) {
					confirmButton.setEnabled(true);
					confirmButton.setText(R.string.feed_registration_title_finish);
					confirmButton.setVisibility(View.VISIBLE);
					buttonBar.setVisibility(View.VISIBLE);
				} else {
					confirmButton.setVisibility(View.GONE);
					buttonBar.setVisibility(View.GONE);
				}
			} else {
				confirmButton.setText(R.string.button_registerFeed);
				buttonBar.setVisibility(View.GONE);

				if (fragment instanceof EmptyWeightFragment) {
					if (weight == null || weight == 0) {
						confirmButton.setEnabled(false);
					} else {
						confirmButton.setEnabled(true);
					}
					confirmButton.setVisibility(View.VISIBLE);
				} else {
					confirmButton.setVisibility(View.GONE);
				}
			}
		} else {
			header.setVisibility(View.GONE);
			bucketHeader.setVisibility(View.VISIBLE);

			// Shows the bucket now being assigned. With 4 buckets and index 1, 2 remain; at index
			// 3 the "last bucket" text appears.
			if (buckets.size() > bucketIndex) {
				BucketRecord bucket = (BucketRecord) buckets.get(bucketIndex);

				TextView nameText = (TextView) bucketHeader.findViewById(R.id.BucketHeaderName);
				TextView weightText = (TextView) bucketHeader.findViewById(R.id.BucketHeaderWeight);
				TextView measureCount = (TextView) bucketHeader.findViewById(R.id.BucketHeaderCount);

				// A blank name falls back to the automatic name with the 1-based number.
				String name = StringUtils.isBlank(bucket.name) ? getString(R.string.feed_registration_bucketIndex_auto, Integer.valueOf(bucketIndex + 1)) : bucket.name;

				nameText.setText(name);
				weightText.setText(WeightRecord.formatWeight(this, bucket.weight, imperial, 10000));

				if (buckets.size() == 1) {
					measureCount.setVisibility(View.GONE);
				} else {
					measureCount.setVisibility(View.VISIBLE);
					int remaining = buckets.size() - bucketIndex - 1;
					if (remaining == 0) {
						measureCount.setText(R.string.feed_registration_lastBucket);
					} else {
						measureCount.setText(getResources().getQuantityString(R.plurals.feed_registration_bucketsInFeedingBag, remaining, Integer.valueOf(remaining)));
					}
				}
			}
		}

		// The button shows while a method is chosen, plans exist, the plan list is not open, and a
		// feeder or feed is still missing. Otherwise it is INVISIBLE and keeps its space, or GONE
		// before any method choice.
		if (this.method != null && DatabaseTables.FEED_PLANS.exists() && !(fragment instanceof FeedPlanListFragment) && (feeder == null || feed == null)) {
			header.findViewById(R.id.ButtonPlannedForKids).setVisibility(View.VISIBLE);
		} else {
			header.findViewById(R.id.ButtonPlannedForKids).setVisibility(this.method == null ? View.GONE : View.INVISIBLE);
		}

		// The show-all checkbox appears only on the three list fragments that applyFeederFilters
		// serves.
		if (fragment instanceof PenListFragment || fragment instanceof FeederListFragment || fragment instanceof FeedPlanListFragment) {
			header.findViewById(R.id.ShowAllFeeders).setVisibility(View.VISIBLE);
		} else {
			header.findViewById(R.id.ShowAllFeeders).setVisibility(View.GONE);
		}
	}

	public final void showConfirmDialog(int message, DialogInterface.OnClickListener confirm) {
		// The dialog is built with the discard title, the given message, a discard label with the
		// trash icon bound to confirm, and a cancel label with no listener.
		com.google.android.material.datepicker.d_2 dialog = new com.google.android.material.datepicker.d_2(this, R.style.Theme_App_AlertDialogNoTitle);

		dialog.D(R.string.feed_registration_discard_title, dialog.f_3);

		(dialog).v(message);

		dialog.A(R.string.discard, Icons.TRASH, confirm);
		dialog.y(R.string.cancel, null, null);
		dialog.G();
	}

	public final void setContainerHighlight(boolean enabled) {
		// The container background fades between fully transparent and the body background: toward
		// it when enabled, away from it when not.
		int background = getResources().getColor(R.color.body_background);
		int transparent = JsonHelpers.withAlpha(background, 0);
		if (enabled) {
			AppHelper.animateBackgroundColor(findViewById(R.id.FragmentContainer), transparent, background, 0);
		} else {
			AppHelper.animateBackgroundColor(findViewById(R.id.FragmentContainer), background, transparent, 0);
		}
	}

	// Navigation

	public final Pen getPen() {
		// Null when the intent has no pen id.
		Long pen_id = getLongIntentExtra("nl.leeo.extra.PEN_ID");
		if (pen_id == null) {
			return null;
		}
		return (Pen) DatabaseTables.PENS.findById(pen_id);
	}

	public final void showInstruction(String feederMode) {
		Bundle bundle = new Bundle();

		String tag;
		// The tag names the back stack entry. A method other than the two throws
		// IllegalStateException.
		switch (feederMode) {
			case "bucket": {
				bundle.putInt("InstructionText", R.string.feed_registration_title_weighingBucketHint);
				tag = "BucketEmptyWeight";
				break;
			}
			case "feeding_bag": {
				bundle.putInt("InstructionText", R.string.feed_registration_title_weighingFeedingBagHint);
				tag = "WeighFeedingBag";
				break;
			}
			default: {
				throw new IllegalStateException("Registration method '" + feederMode + "' not implemented");
			}
		}

		Fragment fragment = new InstructionWeightFragment();
		fragment.setArguments(bundle);

		navigateToFragment(R.id.FragmentContainer, fragment, tag, 6);
	}

	public final void showSelectFeeder(Long pen_id) {
		// An existing SelectFeeder entry is popped back to and kept (flag 0) instead of stacking a
		// second list. In that case pen_id from this call is not applied.
		if (!getSupportFragmentManager().popBackStackImmediate("SelectFeeder", 0)) {
			Bundle bundle = new Bundle();
			if (pen_id != null) {
				bundle.putLong("nl.leeo.extra.PEN_ID", pen_id);
			}
			Fragment feederListFragment = new FeederListFragment();
			feederListFragment.setArguments(bundle);
			navigateToFragment(R.id.FragmentContainer, feederListFragment, "SelectFeeder", 6);
		}
	}

	public final void showSelectPen() {
		// Pops back to an existing SelectPen entry if there is one; otherwise pushes a new pen
		// list.
		if (!getSupportFragmentManager().popBackStackImmediate("SelectPen", 0)) {
			navigateToFragment(R.id.FragmentContainer, new PenListFragment(), "SelectPen", 6);
		}
	}

	public final void showWeighBucket() {
		Bundle arguments = new Bundle();
		// Unboxes feedingBagWeight, so the bag must be weighed first. BucketNumber is 1-based, and
		// LastBucket marks the last existing record. The tag "WeighBucket" plus the index lets
		// resetBuckets pop back to WeighBucket0.
		arguments.putInt("ReferenceWeight", feedingBagWeight);
		arguments.putInt("BucketNumber", bucketIndex + 1);
		arguments.putString("BucketName", buckets.size() > bucketIndex ? ((BucketRecord) buckets.get(bucketIndex)).name : null);
		if (!buckets.isEmpty() && bucketIndex == buckets.size() - 1) {
			arguments.putBoolean("LastBucket", true);
		}
		Fragment bucketFragment = new BucketFragment();
		bucketFragment.setArguments(arguments);
		navigateToFragment(R.id.FragmentContainer, bucketFragment, "WeighBucket" + bucketIndex, 6);
	}

	public final void showFeedPlans() {
		FeedPlanListFragment fragment = new FeedPlanListFragment();

		Bundle arguments = new Bundle();
		// The feeder is passed in preference to the intent's pen. The highlight set here goes off
		// in onBackPressed from the plan list or through setLoading(false).
		if (feeder != null) {
			arguments.putLong("nl.leeo.extra.FEEDER_ID", feeder.getId());
		} else if (getLongIntentExtra("nl.leeo.extra.PEN_ID") != null) {
			arguments.putLong("nl.leeo.extra.PEN_ID", getLongIntentExtra("nl.leeo.extra.PEN_ID"));
		}
		if (feed != null) {
			arguments.putLong("nl.leeo.extra.FEED_ID", feed.getId());
		}
		fragment.setArguments(arguments);

		navigateToFragment(R.id.FragmentContainer, fragment, "FeedPlans", 6);
		setContainerHighlight(true);
	}

	// The method-choice buttons (ButtonsFragment), under the names they call

	/** Next: the registration starts, as with the confirm button (startRegistration). */
	public final void onNextClicked() {
		startRegistration();
	}

	/** The feed plan button, shown while feed plans are active: the plans open, as with the feed plans button. */
	public final void onAlternativeClicked() {
		showFeedPlans();
	}

	// The feed plan list's calls, under the names it uses

	/** A plan's feed was picked: selectFeed. */
	public final void onFeedSelected(FeedRecord feed) {
		selectFeed(feed);
	}

	/** A plan's feeder was picked: in the feeding bag method the current bucket goes to it (recordFeederWeighing). */
	public final void onFeederChanged(FeederRecord feeder) {
		recordFeederWeighing(feeder);
	}

	/** updateHeader for the given fragment. */
	public final void updateToolbar(Fragment fragment) {
		updateHeader(fragment);
	}

	/** The header follows the fragment now in the container. */
	public final void updateView() {
		updateHeader(getSupportFragmentManager().findFragmentById(R.id.FragmentContainer));
	}

	/** The plan list is done: the container highlight showFeedPlans turned on goes off again (false). */
	public final void setLoading(boolean loading) {
		setContainerHighlight(loading);
	}

	// Back once the discard of the buckets was confirmed (the dialog is already dismissed)
	public static void backWithoutConfirmation(OldFeedRegistrationActivity activity) {
		activity.superOnBackPressed();
	}

	// Bypass this activity's confirmation checks when a discard was confirmed
	private void superOnBackPressed() {
		super.onBackPressed();
	}

	private void superNavigateUp() {
		super.navigateUp();
	}

	private void superNavigateBack() {
		super.navigateBack();
	}
}
