/*
 * Guides the registration of one insemination's litter. The user first picks a birth date, may set
 * up a scale and a group weight, then records each piglet in a loop: type, tag, optional weight,
 * save. State lives in the activity fields: the piglet in progress, its weight, the remaining
 * group weight, the birth date and the skip-weighing flag. Fragment callbacks read and change
 * those fields, and onSaveInstanceState and onCreate carry them across recreation. A loader keeps
 * the summary bar of counts current. Leaving through done, back or home recomputes the sow's
 * piglet counts and queues every pig of the insemination for sync.
 */
package eu.renrinex.android;

import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.app.LoaderManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.Loader;
import android.content.res.Configuration;
import android.database.Cursor;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import lib.android.common.core.data.Condition;
import lib.android.common.core.data.Database;
import lib.android.common.core.data.DatabaseManager;
import lib.android.common.core.data.Order;
import app.db.Query;
import lib.android.common.core.graphics.drawable.IconDrawable;
import lib.android.common.core.icon.Icons.Icon;
import lib.android.common.core.util.ArrayHelper;
import lib.android.common.core.util.ColorHelper;
import lib.android.common.core.util.DateHelper;
import lib.android.common.core.util.ErrorReporter;
import lib.android.common.core.util.ObjectHelper;
import lib.android.common.core.util.StringHelper;

import eu.renrinex.android.animation.ViewAnimations;
import eu.renrinex.android.db.DataAccess;
import eu.renrinex.android.db.PigQuery;
import eu.renrinex.android.device.DeviceStore;
import eu.renrinex.android.dialog.PigPickerDialog;
import eu.renrinex.android.fragment.GroupSelectionFragment;
import eu.renrinex.android.fragment.GroupWeighingFragment;
import eu.renrinex.android.fragment.LitterFragment;
import eu.renrinex.android.fragment.LitterListFragment;
import eu.renrinex.android.fragment.PigFragment;
import eu.renrinex.android.fragment.PigTypeFragment;
import eu.renrinex.android.fragment.ScaleFragment;
import eu.renrinex.android.fragment.ScaleSetupFragment;
import eu.renrinex.android.fragment.ScanTagFragment;
import eu.renrinex.android.fragment.TagReaderFragment;
import eu.renrinex.android.fragment.weighing.FragmentResult;
import eu.renrinex.android.fragment.weighing.WeighingListener;
import eu.renrinex.android.model.ApiAction;
import eu.renrinex.android.model.Death;
import eu.renrinex.android.model.Pen;
import eu.renrinex.android.model.Pig;
import eu.renrinex.android.model.PigletCount;
import eu.renrinex.android.model.Sow;
import eu.renrinex.android.model.Weight;
import eu.renrinex.android.preference.Preferences;
import eu.renrinex.android.rfid.ReaderManager;
import eu.renrinex.android.rfid.RfidTag;
import eu.renrinex.android.rfid.ScanMessages;
import eu.renrinex.android.search.PigSearch;
import eu.renrinex.android.synchronization.SyncManager;
import eu.renrinex.android.synchronization.api.actions.BirthWeightSync;

import java.util.Date;

import org.a.a.e.j;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows one fragment at a time in fragment_container. Each listener callback below decides which
 * fragment comes next, and the summary loader with id 1001 feeds the info bar.
 */
public class BirthActivity extends BaseActivity2 implements
        LoaderManager.LoaderCallbacks<Cursor>,
        PigPickerDialog.WeightDialogListener,
        ScanTagFragment.ScanTagListener, WeighingListener,
        PigFragment.PigListener, ScaleSetupFragment.ScaleSetupListener,
        LitterFragment.LitterListener, PigTypeFragment.PigTypeListener,
        LitterListFragment.LitterListListener {
    /**
     * Opened in onResume and closed in onPause, so it is only valid between those two calls.
     */
    private Database mDatabase;
    /**
     * The piglet being built. prepareBirth creates it, and savePig or a cancel clears it. While it
     * is non-null there is unsaved work, so done, back and home ask for confirmation before
     * dropping it.
     */
    private Pig mCurrentPig;
    /**
     * Scale reading held for the current piglet until savePig uses it. savePig and
     * onWeighingCancelled reset it to null.
     */
    private Integer mCurrentWeight;
    /**
     * Starts at 0 and is filled from the sow on the first prepareBirth, because any value below 1
     * triggers the reload. It is not put in the saved state, so it is fetched again after
     * recreation.
     */
    private int mParity;
    /**
     * Birth date shared by every piglet of the litter. While it is null, onCreate shows
     * LitterFragment so a date is chosen first.
     */
    private Date mBornOn;
    /**
     * Once true it stays true for the activity's life. The intent, saved state and
     * onScaleSetupSkipped only ever OR it in.
     */
    private boolean mSkipWeighing;
    /**
     * Remaining weight of the piglets on the scale. A non-null value routes the flow through
     * GroupWeighingFragment. savePig subtracts each saved birth weight, so a group of 5000 with a
     * saved piglet of 1200 leaves 3800.
     */
    private Integer mGroupWeight;

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // updateSummary checks the loader id itself, so every finished loader is simply forwarded.
        updateSummary(loader, cursor);
    }

    /**
     * Selects all pigs of this insemination. It backs the existence checks, the duplicate-tag
     * check in validateTag, the summary loader and the id list sent by commit.
     */
    private Query getPigQuery() {
        return DataAccess.pigs.where("inseminationId=?", getInseminationId());
    }

    private long getInseminationId() {
        // Returns 0 when the extra is missing.
        return getIntent().getLongExtra("nl.leeo.extra.INSEMINATION_ID", 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setHomeAsUpEnabled(true);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.birth_activity);
        setTitle(getString(R.string.birth_title));

        // showSow also starts the summary loader, which must exist before onResume calls
        // getLoader(1001).startLoading().
        showSow(DataAccess.sows.find(getInseminationId()));

        mSkipWeighing = !Preferences.isWeighingEnabled(this);
        // Fresh start. If a piglet of this insemination already exists, its birth date is reused,
        // so continuing a litter skips the date picker.
        if (savedInstanceState == null) {
            Pig sowPiglet = DataAccess.pigs.findBy("inseminationId", getInseminationId());
            if (sowPiglet != null) {
                mBornOn = sowPiglet.getBornOn();
            }
            mSkipWeighing |= getIntent().getBooleanExtra("nl.leeo.extra.SKIP_WEIGHING", false);
        } else {
            // If the JSON fails to parse, the error is reported and mCurrentPig stays a new empty
            // Pig rather than null.
            if (savedInstanceState.containsKey("CurrentPig")) {
                mCurrentPig = new Pig();
                try {
                    mCurrentPig.fromJson(new JSONObject(savedInstanceState.getString("CurrentPig")));
                } catch (JSONException e) {
                    Log.e("BirthActivity", "Could not parse current pig", e);
                    ErrorReporter.report(e, true);
                }
            }
            if (savedInstanceState.containsKey("CurrentWeight")) {
                mCurrentWeight = savedInstanceState.getInt("CurrentWeight");
            }
            if (savedInstanceState.containsKey("BornOn")) {
                // Parses the string written in onSaveInstanceState with the same formatter and
                // zone call.
                mBornOn = org.a.a.b_2.a(savedInstanceState.getString("BornOn"), j.b()).i();
            }
            if (savedInstanceState.containsKey("GroupWeight")) {
                mGroupWeight = savedInstanceState.getInt("GroupWeight");
            }
            mSkipWeighing |= savedInstanceState.getBoolean("SkipWeighing");
        }

        // After recreation the framework has already restored the container fragment, so f is
        // non-null and the chain below does not add a second one.
        FragmentManager fm = getFragmentManager();
        Fragment f = fm.findFragmentById(R.id.fragment_container);

        // The branch order is the order of the flow: birth date first, then scale setup, then
        // group selection, then the piglet or group-weighing page. Each later branch runs only
        // when the container is still empty.
        if (mBornOn == null) {
            if (!(f instanceof LitterFragment)) {
                Bundle arguments = new Bundle();
                f = new LitterFragment();

                // Highlight the expected date when it lies within the last two weeks
                Date maxDate = DateHelper.add(DataAccess.sows.find(getInseminationId()).getInseminatedOn(), 6, 114);
                // Both ends are inclusive. The date is passed as Highlight only when it falls
                // between 14 days ago and now; otherwise the fragment gets no arguments.
                if (!maxDate.before(DateHelper.addDays(new Date(), -14)) && !maxDate.after(new Date())) {
                    arguments.putLong("Highlight", maxDate.getTime());
                    f.setArguments(arguments);
                }

                fm.beginTransaction()
                        .replace(R.id.fragment_container, f)
                        .commit();
            }
        } else if (f == null && !mSkipWeighing && !getIntent().getBooleanExtra("nl.leeo.extra.SKIP_PREPARE_SCALE", false)) {
            Bundle arguments = new Bundle();
            // Without a connected scale, the setup page is told to ask for the piglet container to
            // be placed.
            if (!DeviceStore.isScaleConnected(getContext())) {
                arguments.putBoolean("PlacePigletContainer", true);
            }
            f = new ScaleSetupFragment();
            f.setArguments(arguments);
            fm.beginTransaction()
                    .replace(R.id.fragment_container, f)
                    .commit();
        } else if (f == null && !mSkipWeighing && DeviceStore.isScaleConnected(getContext()) && mGroupWeight == null) {
            // A connected scale with no group weight yet starts with GroupSelectionFragment, whose
            // result sets mGroupWeight in onWeighingResult.
            f = new GroupSelectionFragment();
            fm.beginTransaction()
                    .replace(R.id.fragment_container, f)
                    .commit();
        } else if (f == null) {
            // mGroupWeight decides whether piglets are entered one by one or weighed out of the
            // group.
            f = (mGroupWeight == null ? new PigFragment() : new GroupWeighingFragment());
            fm.beginTransaction()
                    .replace(R.id.fragment_container, f)
                    .commit();
        } else if (mCurrentPig == null && !ObjectHelper.equal((mGroupWeight == null ? new PigFragment() : new GroupWeighingFragment()).getClass(), f.getClass())) {
            fm.beginTransaction()
                    .replace(R.id.fragment_container, f)
                    .commit();
        }

        // Restores the previous and next buttons to match the fragment now shown, because
        // recreation resets them.
        if (f instanceof ScanTagFragment) {
            ScanTagFragment fragment = (ScanTagFragment) f;
            setupScanTagButtons(fragment);
        } else if (f instanceof PigTypeFragment) {
            setupCancelButton();
        } else {
            hideNavButtons();
        }

        Button done = (Button) findViewById(R.id.done);
        done.setCompoundDrawablesWithIntrinsicBounds(new IconDrawable.Builder(this, Icon.cloud_upload).color(R.color.primary).build(), null, null, null);
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passing false means a pending piglet still triggers the confirmation in
                // finishBirth.
                finishBirth(false);
            }
        });
        findViewById(R.id.tap_area).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLitterList();
            }
        });
        // When the litter list is popped, the tap area is re-enabled only if at least one pig
        // exists and the list is no longer on top.
        getFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                Fragment f = getFragmentManager().findFragmentById(R.id.fragment_container);
                setTapAreaEnabled(!(f instanceof LitterListFragment) && getPigQuery().exists());
            }
        });
    }

    /**
     * Without a pending piglet, or when confirmation is skipped, the litter is committed, the
     * activity closes and the finished screen opens with the same insemination and skip flag.
     * Otherwise the user confirms first, and "yes" calls this again with true. The unsaved
     * mCurrentPig is dropped, because commit saves only stored pigs.
     */
    protected void finishBirth(boolean skipConfirm) {
        if (skipConfirm || mCurrentPig == null) {
            commit();
            finish();
            startActivity(
                    new Intent(getContext(), BirthFinishedActivity.class)
                            .putExtra("nl.leeo.extra.INSEMINATION_ID", getInseminationId())
                            .putExtra("nl.leeo.extra.SKIP_WEIGHING", mSkipWeighing)
            );
        } else {
            ConfirmDialogBuilder confirm = new ConfirmDialogBuilder(this, R.color.info);
            confirm.setMessage(getString(R.string.birth_save_without_current_confirm));
            confirm.setPositiveButton(R.string.yes, Icon.trash_o, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finishBirth(true);
                }
            });
            confirm.setNegativeButton(R.string.no, Icon.times, null);
            confirm.show();
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Values are only written when non-null, so the containsKey checks in onCreate can tell a
        // missing value from zero.
        super.onSaveInstanceState(outState);
        outState.putBoolean("SkipWeighing", mSkipWeighing);
        if (mCurrentPig != null) {
            outState.putString("CurrentPig", mCurrentPig.toJson().toString());
        }
        if (mCurrentWeight != null) {
            outState.putInt("CurrentWeight", mCurrentWeight);
        }
        if (mBornOn != null) {
            // Stored as a formatted string that onCreate parses back with the matching call.
            outState.putString("BornOn", new org.a.a.b_2(mBornOn).a(j.b()));
        }
        if (mGroupWeight != null) {
            outState.putInt("GroupWeight", mGroupWeight);
        }
    }

    /**
     * Fills the header with the sow's ear tag, and with her pen on tall screens. A null sow or sow
     * pig leaves the tag text and the pen empty.
     */
    private void showSow(Sow sow) {
        InfoBarHelper.setup(this, findViewById(R.id.pig_summary_lg), true);
        getLoaderManager().initLoader(1001, null, this);

        TextView sowTagNumber = (TextView) findViewById(R.id.sow_tag_number);
        Pig pig = (sow == null ? null : sow.getPig());
        sowTagNumber.setCompoundDrawablesWithIntrinsicBounds(new IconDrawable.Builder(this, Icon.dot_circle_o).color(R.color.leeo_orange).build(), null, null, null);
        sowTagNumber.setText(pig == null ? null : pig.getEarTag());

        TextView currentTagNumber = (TextView) findViewById(R.id.current_tag_number);
        currentTagNumber.setCompoundDrawablesWithIntrinsicBounds(new IconDrawable(this, Icon.dot_circle_o), null, null, null);

        Configuration configuration = getResources().getConfiguration();
        // The instruction icon is shown only on screens taller than 300 dp, the same threshold
        // setTapAreaEnabled uses before it touches the instruction view.
        if (configuration.screenHeightDp > 300) {
            TextView instruction = (TextView) findViewById(R.id.instruction);
            instruction.setCompoundDrawablesWithIntrinsicBounds(
                    null, null, new IconDrawable.Builder(this, Icon.bars).sizeRes(R.dimen.icon_size_sm).color(R.color.background_accent_dark).build(), null
            );
        }
        if (configuration.screenHeightDp > 600) {
            TextView penName = (TextView) findViewById(R.id.pen_name);
            penName.setVisibility(View.VISIBLE);
            penName.setCompoundDrawablesWithIntrinsicBounds(
                    new IconDrawable(this, Icon.inbox), null, null, null
            );

            Pen pen = (pig == null ? null : pig.getPen());
            if (pen != null) {
                    penName.setText(pen.getName());
                // Falls back to the pen's display name when the pen name is empty.
                if (penName.length() == 0) {
                    penName.setText(pen.getDisplayName(getContext()));
                }
            } else {
                penName.setText(null);
            }
        }
    }

    /**
     * The view collapses when there is no piglet or no RFID tag and expands when a tag is set. The
     * visibility checks keep the animation from replaying on a view that is already in that state.
     */
    private void updateCurrentTag() {
        TextView currentTag = (TextView) findViewById(R.id.current_tag_number);
        if (mCurrentPig == null || mCurrentPig.getRfidTag() == null) {
            if (currentTag.getVisibility() == View.VISIBLE) {
                ViewAnimations.collapse(currentTag);
            }
        } else {
            currentTag.setText(mCurrentPig.getRfidTag().getNumber());
            if (currentTag.getVisibility() == View.GONE) {
                ViewAnimations.expand(currentTag);
            }
        }
    }

    /**
     * Shows the tap-to-open-list instruction only while the tap area works. On short screens only
     * the enabled state changes.
     */
    protected void setTapAreaEnabled(boolean enabled) {
        Configuration configuration = getResources().getConfiguration();
        if (configuration.screenHeightDp > 300) {
            View instruction = findViewById(R.id.instruction);
            if (enabled) {
                if (instruction.getVisibility() == View.GONE) {
                    ViewAnimations.expand(instruction);
                }
            } else {
                if (instruction.getVisibility() == View.VISIBLE) {
                    ViewAnimations.collapse(instruction);
                }
            }
        }
        findViewById(R.id.tap_area).setEnabled(enabled);
    }

    @Override
    protected void onResume() {
        super.onResume();

        mDatabase = DatabaseManager.open();

        // Reloads the summary so counts changed while paused show up.
        getLoaderManager().getLoader(1001).startLoading();

        // Done and the litter list need at least one stored piglet of this insemination.
        boolean hasBirths = getPigQuery().exists();
        findViewById(R.id.done).setEnabled(hasBirths);
        setTapAreaEnabled(!(getFragmentManager().findFragmentById(R.id.fragment_container) instanceof LitterListFragment) && hasBirths);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mDatabase.close();
    }

    @Override
    public void onBackPressed() {
        // A back-stack entry, such as the litter list, is popped first. Only an empty stack leaves
        // the activity.
        if (getFragmentManager().getBackStackEntryCount() > 0) {
            super.onBackPressed();
        } else if (mCurrentPig != null) {
            ConfirmDialogBuilder confirm = new ConfirmDialogBuilder(this, R.color.info);
            confirm.setMessage(getString(R.string.birth_cancel_confirm));
            confirm.setPositiveButton(R.string.yes, Icon.trash_o, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Commits the piglets already saved, then closes and drops the pending one.
                    commit();
                    finish();
                }
            });
            confirm.setNegativeButton(R.string.no, Icon.times, null);
            confirm.show();
        } else {
            commit();
            super.onBackPressed();
        }
    }

    /**
     * Mirrors onBackPressed without the back-stack step. The confirmed path calls the superclass
     * method through BirthActivity.super, because the call sits inside the listener.
     */
    @Override
    protected void onHomePressed() {
        if (mCurrentPig != null) {
            ConfirmDialogBuilder confirm = new ConfirmDialogBuilder(this, R.color.info);
            confirm.setMessage(getString(R.string.birth_cancel_confirm));
            confirm.setPositiveButton(R.string.yes, Icon.trash_o, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    commit();
                    BirthActivity.super.onHomePressed();
                }
            });
            confirm.setNegativeButton(R.string.no, Icon.times, null);
            confirm.show();
        } else {
            commit();
            super.onHomePressed();
        }
    }

    private void commit() {
        updatePigletCount();
        // The counts are updated before enqueueing, so they reflect the same set of pigs. A sync
        // is requested only when enqueue returns true.
        if (SyncManager.enqueue("leeo/v2/registerBirth", "Pig", ArrayHelper.toLongArray(getPigQuery().pluck("_id")))) {
            requestSync();
        }
    }

    /**
     * Loads the sow's piglet count, or creates one with all counters at zero and no average. It
     * then adds in each pig of this insemination that still has an unconfirmed registerBirth
     * action, so pigs already confirmed are not counted again.
     */
    private void updatePigletCount() {
        long pigId = DataAccess.sows.find(getInseminationId()).getPigId();
        PigletCount pigletCount = DataAccess.pigletCounts.findOneBy("pigId", pigId);
        if (pigletCount == null) {
            pigletCount = new PigletCount();
            pigletCount.setPigId(pigId);
            pigletCount.setBornCount(0);
            pigletCount.setStillbornCount(0);
            pigletCount.setDeadCount(0);
            pigletCount.setWeighedCount(0);
            pigletCount.setAverageWeight(null);
        }

        // Uses its own connection, closed at the end, independent of mDatabase.
        Database db = DatabaseManager.open();

        Cursor pigsCursor = new PigQuery(getPigQuery())
                .withColumns(null)
                .join("apiActionRelations", new Condition[]{
                                new Condition("apiActionRelations", "relationId").isColumn("pigs", "_id"),
                                new Condition("apiActionRelations", "relationType").is("Pig")
                        }
                )
                .join("apiActions", new Condition[]{
                                new Condition("apiActions", "_id").isColumn("apiActionRelations", "apiActionId"),
                                new Condition("apiActions", "status").is("unconfirmed"),
                                new Condition("apiActions", "type").is("leeo/v2/registerBirth")
                        }
                )
                .leftJoin("deathCauses", "_id", "pigs", "deathCauseId")
                .addColumns("pigs", true, new String[]{"_id", "bornOn", "deathCauseId", "deathReportedAt"})
                .addColumns("weights", true, new String[]{"_id", "weight"})
                .addColumns("deathCauses", true, new String[]{"birth", "breeding", "farrowing", "finisher", "nursery"})
                .query(db);
        // Pig and Weight are reused for every row. load overwrites them from the cursor's current
        // row.
        if (pigsCursor.getCount() > 0) {
            Pig pig = new Pig();
            Weight weight = new Weight();
            while (pigsCursor.moveToNext()) {
                pig.load(pigsCursor);
                weight.load(pigsCursor);

                pigletCount.setBornCount(pigletCount.getBornCount() + 1);
                if (weight.isPersisted()) {
                    // If the weighed count is missing or below 1, or the average is missing, this
                    // weight restarts the average with a count of 1.
                    if (pigletCount.getWeighedCount() == null || pigletCount.getWeighedCount() < 1 || pigletCount.getAverageWeight() == null) {
                        pigletCount.setWeighedCount(1);
                        pigletCount.setAverageWeight(weight.getWeight());
                    } else {
                        // Running average. With an average of 1200 over 2 weighed piglets and a
                        // new weight of 1500, the result is (1200*2+1500)/3 = 1300, and the count
                        // becomes 3.
                        pigletCount.setAverageWeight((pigletCount.getAverageWeight() * pigletCount.getWeighedCount() + weight.getWeight()) / (pigletCount.getWeighedCount() + 1));
                        pigletCount.setWeighedCount(pigletCount.getWeighedCount() + 1);
                    }
                }
                Death death = pig.getDeathCause();
                // A death at birth counts as both stillborn and dead. Any other death counts only
                // as dead.
                if (death != null && death.isAtBirth()) {
                    pigletCount.setStillbornCount(pigletCount.getStillbornCount() + 1);
                    pigletCount.setDeadCount(pigletCount.getDeadCount() + 1);
                } else if (pig.isDead()) {
                    pigletCount.setDeadCount(pigletCount.getDeadCount() + 1);
                }
            }
            // Saves only when at least one row was read and a value changed.
            if (pigletCount.hasChanges()) {
                pigletCount.save();
            }
        }

        pigsCursor.close();

        db.close();
    }

    private void showFragment(Fragment f) {
        // Forward slide with no back-stack entry, so back does not return to the previous page.
        replaceFragment(f, false, true, null);
    }

    /**
     * back reverses the slide direction. isForward picks horizontal slides, otherwise vertical
     * ones. A non-null caption adds a back-stack entry under that name with mirrored pop
     * animations, and popBackStack in onLitterListClosed uses that name. The list divider is shown
     * only for PigTypeFragment.
     */
    private void replaceFragment(Fragment f, boolean back, boolean isForward, String caption) {
        findViewById(R.id.list_divider).setVisibility(f instanceof PigTypeFragment ? View.VISIBLE : View.GONE);
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        int enter, exit;
        if (isForward) {
            enter = (back ? R.animator.slide_in_start : R.animator.slide_in_end);
            exit = (back ? R.animator.slide_out_end : R.animator.slide_out_start);
        } else {
            enter = (back ? R.animator.slide_in_bottom : R.animator.slide_in_top);
            exit = (back ? R.animator.slide_out_top : R.animator.slide_out_bottom);
        }
        if (caption != null) {
            int enterPop = R.animator.slide_in_end;
            int exitPop = R.animator.slide_out_start;
            if (isForward) {
                enterPop = (back ? R.animator.slide_in_end : R.animator.slide_in_start);
                exitPop = (back ? R.animator.slide_out_start : R.animator.slide_out_end);
            } else {
                enterPop = (back ? R.animator.slide_in_top : R.animator.slide_in_bottom);
                exitPop = (back ? R.animator.slide_out_bottom : R.animator.slide_out_top);
            }
            ft.setCustomAnimations(enter, exit, enterPop, exitPop);
            ft.addToBackStack(caption);
        } else {
            ft.setCustomAnimations(enter, exit);
        }
        ft.replace(R.id.fragment_container, f);
        ft.commit();
    }

    private void showPig(Pig pig) {
        showPig(pig, false);
    }

    /**
     * A null pig starts the page as tagged with no type. Otherwise the given pig's tagged state
     * and type are carried into the new page.
     */
    private void showPig(Pig pig, boolean back) {
        PigFragment f = new PigFragment();
        f.setTagged(pig == null || pig.isTagged());
        f.setType(pig == null ? null : pig.getType());
        replaceFragment(f, back, true, null);
        hideNavButtons();
    }

    private void showScanTag(boolean back) {
        ScanTagFragment f = new ScanTagFragment();
        Bundle args = new Bundle();
        args.putInt("IconSize", 2);
        f.setArguments(args);
        replaceFragment(f, back, true, null);
        setupScanTagButtons(f);
    }

    private void hideNavButtons() {
        findViewById(R.id.previous).setVisibility(View.GONE);
        findViewById(R.id.next).setVisibility(View.GONE);
    }

    /**
     * Cancel shows the pig page built from mCurrentPig before clearing it. Reversing the two lines
     * would lose the pending piglet's type.
     */
    private void setupScanTagButtons(final ScanTagFragment fragment) {
        setPreviousButton(R.string.cancel, Icon.times, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPig(mCurrentPig, true);
                mCurrentPig = null;
            }
        });

        // Manual entry stops reading while the dialog is open. OK sends the digits, up to 16,
        // through onTagScanned, so they get the same validation as a scanned tag.
        setNextButton(R.string.enter_manually, Icon.pencil_square_o, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConfirmDialogBuilder builder = new ConfirmDialogBuilder(getContext(), R.color.primary);
                builder.setTitle(R.string.pig_tag_number, Icon.dot_circle_o);
                final EditText input = builder.addInput("", true);
                input.setInputType(InputType.TYPE_CLASS_NUMBER);
                input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
                builder.setPositiveButton(android.R.string.ok, Icon.check, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // dismiss, unlike cancel, does not fire the cancel listener, so reading is
                        // not restarted before the typed tag is handled.
                        dialog.dismiss();
                        onTagScanned(fragment, input.getText().toString(), true);
                    }
                });
                builder.setNegativeButton(R.string.cancel, Icon.times, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancelling triggers the OnCancelListener below, which resumes tag
                        // reading.
                        dialog.cancel();
                    }
                });
                builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        fragment.startReading();
                    }
                });
                builder.show();
                fragment.stopReading();
            }
        });
    }

    private void showPigTypeFragment() {
        Bundle args = new Bundle();
        args.putString("PigType", "birth");
        PigTypeFragment f = new PigTypeFragment();
        f.setArguments(args);
        showFragment(f);
        // The cancel button returns to the pig page and drops the pending piglet, and next is
        // hidden on the type list.
        setupCancelButton();
    }

    private void setupCancelButton() {
        setPreviousButton(R.string.cancel, Icon.times, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPig(mCurrentPig, true);
                mCurrentPig = null;
            }
        });
        findViewById(R.id.next).setVisibility(View.GONE);
    }

    /**
     * With no birth date the age stays 0. The minimum and maximum weight curves for that age set
     * the bounds passed to the fragment, and the first flag is true while no group weight exists
     * yet.
     */
    private void showGroupWeighing() {
        int age = 0;
        if (mBornOn != null) {
            age = org.a.a.g.a(new org.a.a.b_2(mBornOn).J_(), org.a.a.b_2.a().J_()).c();
        }
        GroupWeighingFragment fragment = new GroupWeighingFragment();
        fragment.setArguments(GroupWeighingFragment.createArguments(
                mGroupWeight == null,
                true,
                WeightCurves.getMinimum().forAge(age),
                WeightCurves.getMaximum().forAge(age),
                mGroupWeight
        ));
        showFragment(fragment);
        hideNavButtons();
    }

    /**
     * Slides in vertically and is added to the back stack as "LitterList". The tap area is
     * disabled while the list is open so it cannot be stacked twice.
     */
    private void showLitterList() {
        Bundle args = new Bundle();
        args.putLong("nl.leeo.extra.INSEMINATION_ID", getInseminationId());
        Fragment f = new LitterListFragment();
        f.setArguments(args);
        replaceFragment(f, false, false, "LitterList");
        hideNavButtons();
        setTapAreaEnabled(false);
    }

    /**
     * Starts the next piglet: a blank pig page when entering one by one, or the group weighing
     * page when a group weight is set.
     */
    private void showNextPage() {
        if (mGroupWeight == null) {
            showPig((Pig) null);
        } else {
            showGroupWeighing();
        }
    }

    private void setPreviousButton(int caption, Icon icon, View.OnClickListener onClickListener) {
        Button previous = (Button) findViewById(R.id.previous);
        previous.setVisibility(View.VISIBLE);
        previous.setText(caption);
        previous.setCompoundDrawablesWithIntrinsicBounds(new IconDrawable.Builder(this, icon).color(R.color.button_text_light).build(), null, null, null);
        previous.setOnClickListener(onClickListener);
    }

    private void setNextButton(int caption, Icon icon, View.OnClickListener onClickListener) {
        Button next = (Button) findViewById(R.id.next);
        next.setVisibility(View.VISIBLE);
        next.setText(caption);
        next.setCompoundDrawablesWithIntrinsicBounds(new IconDrawable.Builder(this, icon).color(R.color.primary).build(), null, null, null);
        next.setOnClickListener(onClickListener);
    }

    /**
     * back is passed to prepareBirth as the tagged-at-birth flag. A tagged piglet with a typed tag
     * is validated first, and one without a type is ignored. prepareBirth creates mCurrentPig
     * before processTag needs it. An untagged piglet is recorded with death type "other" and goes
     * straight to the type list.
     */
    @Override
    public void onPigDone(PigFragment fragment, boolean back, String type, String tag) {
        if (back && !StringHelper.isEmpty(tag)) {
            if (!validateTag(fragment, tag)) {
                return;
            }
        }

        if (back && StringHelper.isEmpty(type)) {
            return;
        }

        prepareBirth(back, type);

        if (back) {
            if (StringHelper.isEmpty(tag)) {
                showScanTag(false);
            } else {
                processTag(fragment, tag);
            }
        } else {
            showPigTypeFragment();
        }
    }

    @Override
    public void onTagScanned(final ScanTagFragment fragment, String tag, boolean isManual) {
        if (!validateTag(fragment, tag)) {
            return;
        }

        processTag(fragment, tag);
    }

    /**
     * Sets the tag on the pending piglet. When skipping weighing, the piglet is saved at once. In
     * group mode it is saved with the stored scale weight, and the group page reopens for the next
     * piglet. Otherwise the tag is shown and the group weighing page opens to weigh this piglet.
     */
    private void processTag(TagReaderFragment fragment, String tag) {
        ScanFeedback.play(1);

        RfidTag rfidTag = ReaderManager.createTag(tag);
        mCurrentPig.setRfidTag(rfidTag);
        if (mSkipWeighing) {
            Pig pig = savePig(null);
            if (fragment instanceof PigFragment) {
                fragment.showError(ScanMessages.getScanMessage(getContext()));
            } else {
                showPig(pig);
            }
        } else {
            if (mGroupWeight != null) {
                savePig(mCurrentWeight);
            } else {
                updateCurrentTag();
            }
            showGroupWeighing();
        }
    }

    /**
     * Checks run in order and the first failure wins. The order is: a duplicate ear tag in this
     * litter, a tag longer than 24 characters, an ear tag used by any pig, then a known RFID tag,
     * which just resumes reading. For example, a 25-character tag gets the invalid-number toast,
     * and reading restarts when the toast is dismissed.
     */
    private boolean validateTag(final TagReaderFragment fragment, String tag) {
        if (getPigQuery().and(new Condition("earTag").is(tag)).exists()) {
            ScanFeedback.play(2);
            fragment.showError(ScanMessages.getScanMessage(getContext()));
            return false;
        }

        if (tag.length() > 24) {
            Toaster.showTimed(getContext(), R.string.pig_tag_number_invalid, 3500, new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface d) {
                    fragment.startReading();
                }
            });
            return false;
        }

        if (DataAccess.pigs.filter(new Condition[]{new Condition("earTag").is(tag)}).exists()) {
            ScanFeedback.play(0);
            Toaster.showTimed(BirthActivity.this, R.string.pig_tag_number_already_exists, 3500, new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface d) {
                    fragment.startReading();
                }
            });
            return false;
        }

        if (DataAccess.tags.filter(new Condition[]{new Condition("rfidTag").is(tag)}).exists()) {
            fragment.startReading();
            return false;
        }

        return true;
    }

    @Override
    public void onPigTypeSelected(PigTypeFragment fragment, long pigTypeId) {
        // mCurrentPig was created by prepareBirth in onPigDone, which opened this type list.
        mCurrentPig.setPigTypeId(pigTypeId);
        if (mSkipWeighing) {
            // Without weighing the piglet is saved at once, and the new pig page keeps its type.
            showPig(savePig(null));
        } else {
            showGroupWeighing();
        }
    }

    @Override
    public void onGroupWeightSet(FragmentResult result, int groupWeight) {
        mGroupWeight = groupWeight;
    }

    @Override
    public void onWeighingResult(FragmentResult result, int weight, Bundle resultData) {
        final Fragment fragment = result.getFragment();
        if (fragment instanceof GroupSelectionFragment) {
            mGroupWeight = weight;
            showGroupWeighing();
        } else if (weight <= 0) {
            return;
        } else if (fragment instanceof PigPickerDialog) {
            PigPickerDialog pigPicker = (PigPickerDialog) fragment;
            pigPicker.dismiss();
            result.consume();
            // Editing an existing piglet from the litter list. The birth weight is created or
            // updated only while its registerBirth action is still unconfirmed, and the queued
            // action is updated to carry it.
            if (fragment.getArguments().containsKey("nl.leeo.extra.PIG_ID")) {
                long pigId = fragment.getArguments().getLong("nl.leeo.extra.PIG_ID");
                long apiActionId = fragment.getArguments().getLong("nl.leeo.extra.API_ACTION_ID");

                ApiAction apiAction = DataAccess.apiActions.find(apiActionId);
                if (apiAction != null && ObjectHelper.equal(apiAction.getStatus(), "unconfirmed")) {
                    Weight pigWeight = DataAccess.weights.first(DataAccess.weights.filter(new Condition[]{new Condition("type").is("birth"), new Condition("pigId").is(pigId)}));
                    if (pigWeight == null) {
                        pigWeight = new Weight().setPigId(pigId).setType("birth");
                    }
                    pigWeight.setWeight(weight).save();
                    BirthWeightSync.update(apiAction, pigWeight);
                } else {
                    Toaster.show(this, R.string.weaning_api_action_confirmed);
                }
            } else {
                // The picker was opened without a pig id, so the weight is kept for the pending
                // piglet.
                mCurrentWeight = weight;
            }
            refreshFragment();
        } else if (DeviceStore.isScaleConnected(this)) {
            mCurrentWeight = weight;
            showPig(DataAccess.pigs.first(
                    PigSearch.forInsemination(getInseminationId())
                            .orderBy("pigs", "createdAt", Order.Descending)
                            .select("pigs", false, new String[]{"*"})
            ));
            hideNavButtons();
        } else {
            // Without a scale the piglet is saved immediately with this weight.
            showPig(savePig(weight));
        }
    }

    @Override
    public void onWeighingCancelled(FragmentResult result) {
        // With a scale, the pending piglet is kept and the weight dropped. Without one, the piglet
        // is saved with no weight.
        if (DeviceStore.isScaleConnected(this)) {
            mCurrentWeight = null;
            showPig(mCurrentPig);
            hideNavButtons();
        } else {
            showPig(savePig(null));
        }
    }

    @Override
    public void onWeighingSkipped(FragmentResult result) {
        Fragment fragment = result.getFragment();
        if (fragment instanceof PigPickerDialog) {
            // Skipping the weight of an existing piglet needs no navigation
        } else if (mCurrentPig == null) {
            showPig(null, true);
        } else if (mCurrentPig.getPigTypeId() == null) {
            mCurrentPig.setRfidTag((RfidTag) null);
            updateCurrentTag();
            showScanTag(true);
        } else {
            mCurrentPig.setPigTypeId((Long) null);
            showPigTypeFragment();
        }
    }

    /**
     * Builds the pending piglet from the sow's data. Parity and birth date are fetched or
     * defaulted only once, so every piglet of the litter shares them. An untagged piglet has its
     * tag cleared and is reported dead with type "other" at the current time.
     */
    private void prepareBirth(boolean tagAtBirth, String pigType) {
        Sow sow = DataAccess.sows.find(getInseminationId());
        Pig sowPig = sow.getPig();
        Date now = new Date();

        if (mParity < 1) {
            mParity = sow.getParity();
        }
        if (mBornOn == null) {
            mBornOn = DateHelper.today();
        }

        mCurrentPig = new Pig();
        mCurrentPig.setType(pigType);
        mCurrentPig.setMother(sowPig);
        mCurrentPig.setInseminationId(sow.getId());
        mCurrentPig.setBoarId(sow.getBoarId());
        mCurrentPig.setPenId(sowPig.getPenId());
        mCurrentPig.setParity(mParity);
        mCurrentPig.setBornOn(mBornOn);
        if (tagAtBirth) {
            mCurrentPig.setDeathType(null);
        } else {
            mCurrentPig.setRfidTag((RfidTag) null);
            mCurrentPig.setDeathType("other");
            mCurrentPig.setDeathReportedAt(now);
        }
    }

    private void updateSideBar(Pig pig) {
        int sexColor;
        // A recorded death takes priority over sex when choosing the color, and the color is drawn
        // at alpha 128 of 255.
        if (pig.hasDeathType()) {
            sexColor = R.color.danger;
        } else {
            sexColor = pig.isFemale() ? R.color.female_pink : R.color.male_blue;
        }
        View sideBar = findViewById(R.id.side_bar);
        if (sideBar != null) {
            ViewAnimations.animateBackground(
                    sideBar,
                    ColorHelper.withAlpha(getResources().getColor(sexColor), 128),
                    R.color.background_accent
            );
        }
    }

    /**
     * The fields are cleared before anything is saved, so later callbacks see no pending piglet
     * even if saving throws. The piglet is saved first so its id exists for the weight row. A null
     * pending piglet shows a generic error instead.
     */
    private Pig savePig(Integer birthWeight) {
        Pig pig = mCurrentPig;

        mCurrentPig = null;
        mCurrentWeight = null;

        if (pig != null) {
            updateSideBar(pig);
            pig.save();
            Weight weight = null;
            if (birthWeight != null) {
                weight = new Weight().setPigId(pig.getId()).setWeight(birthWeight).setType("birth");
                weight.save();

                // Keeps the remaining group weight in step with each weighed piglet.
                if (mGroupWeight != null) {
                    mGroupWeight -= birthWeight;
                }
            }
            SyncManager.registerBirth(this, pig, weight, false);

            Pig sow = pig.getMother();
            // Copies the piglet's sow parity to the mother when they differ.
            if (sow != null && pig.getSowParity() != null && !ObjectHelper.equal(sow.getCurrentParity(), pig.getSowParity())) {
                sow.update("sowParity", pig.getSowParity());
            }
            // A saved piglet makes the done button and the litter list available, and the summary
            // is reloaded.
            findViewById(R.id.done).setEnabled(true);
            setTapAreaEnabled(true);
            getLoaderManager().getLoader(1001).startLoading();
        } else {
            Toaster.show(getContext(), R.string.generic_error);
        }

        updateCurrentTag();
        return pig;
    }

    @Override
    public void onPigDeleteRequested(PigPickerDialog fragment, Pig pig) {
        deletePig(pig);
        fragment.dismiss();
    }

    /**
     * The pig is deleted only if at least one queued action for it was removed. Otherwise a
     * failure toast shows and the pig remains.
     */
    private void deletePig(final Pig pig) {
        if (DataAccess.apiActions.deleteFor(pig) > 0) {
            pig.delete();

            getLoaderManager().getLoader(1001).startLoading();

            Fragment f = getFragmentManager().findFragmentById(R.id.fragment_container);
            if (f instanceof LitterListFragment) {
                ((LitterListFragment) f).refresh();
            }
        } else {
            Toaster.showTimed(this, R.string.delete_failed, 2000, null);
        }
    }

    @Override
    public void onPigOpenRequested(PigPickerDialog fragment, Pig pig) {
        fragment.dismiss();
        startActivity(new Intent(getContext(), PigActivity.class).putExtra("nl.leeo.extra.PIG_ID", pig.getId()));
    }

    @Override
    public void onPigPickerDismissed(PigPickerDialog fragment) {
        // Resumes the reading or weighing that resetFragment paused before the picker opened.
        refreshFragment();
    }

    @Override
    public void onBornOnSelected(LitterFragment fragment, Date bornOn) {
        mBornOn = bornOn;
        if (!mSkipWeighing && !getIntent().getBooleanExtra("nl.leeo.extra.SKIP_PREPARE_SCALE", false)) {
            Bundle arguments = new Bundle();
            if (!DeviceStore.isScaleConnected(getContext())) {
                arguments.putBoolean("PlacePigletContainer", true);
            }
            ScaleSetupFragment scaleSetup = new ScaleSetupFragment();
            scaleSetup.setArguments(arguments);
            showFragment(scaleSetup);
        } else if (!mSkipWeighing && DeviceStore.isScaleConnected(getContext()) && mGroupWeight == null) {
            showFragment(new GroupSelectionFragment());
        } else {
            showNextPage();
        }

        ((TextView) findViewById(android.R.id.empty)).setText(getString(R.string.birth_litter_empty));
        findViewById(R.id.done).setVisibility(View.VISIBLE);
    }

    @Override
    public void onScaleSetupFinished(ScaleSetupFragment setupFragment) {
        // Group selection is offered only when weighing with a connected scale and no group weight
        // yet.
        if (!mSkipWeighing && DeviceStore.isScaleConnected(getContext()) && mGroupWeight == null) {
            showFragment(new GroupSelectionFragment());
        } else {
            showNextPage();
        }
    }

    @Override
    public void onScaleSetupSkipped(ScaleSetupFragment setupFragment) {
        // Setting the flag first makes onScaleSetupFinished skip group selection and go straight
        // to the next page.
        mSkipWeighing = true;
        onScaleSetupFinished(setupFragment);
    }

    @Override
    public void onLitterPigSelected(LitterListFragment fragment, long pigId) {
        resetFragment();
        final Pig pig = new Pig();
        pig.setId(pigId)
                .reload("code", "earTag", "earTagFormat", "formattedEarTag");

        ApiAction apiAction = DataAccess.apiActions.findFor("leeo/v2/registerBirth", pig);
        // With weighing enabled, the piglet opens in a weight picker that can delete it. An API
        // action id of 0 means there is none, and onWeighingResult then finds no action.
        if (Preferences.isWeighingEnabled(getContext())) {
            PigPickerDialog fr = new PigPickerDialog();
            Bundle args = GroupWeighingFragment.createPigArguments(true, false, DataAccess.pigs.find(pigId), mGroupWeight);
            args.putBoolean("Deletable", true);
            args.putLong("nl.leeo.extra.PIG_ID", pigId);
            args.putLong("nl.leeo.extra.API_ACTION_ID", (apiAction == null ? 0 : apiAction.getId()));
            fr.setArguments(args);
            fr.show(getFragmentManager(), null);
        } else {
            ConfirmDialogBuilder confirm = new ConfirmDialogBuilder(this, R.color.primary);
            final Dialog dialog = confirm.getDialog();
            confirm.setHeader(pig.getEarTag(), Icon.dot_circle_o, true).setOnHeaderClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getContext(), PigActivity.class).putExtra("nl.leeo.extra.PIG_ID", pig.getId()));
                    dialog.dismiss();
                }
            }).setNegativeButton(R.string.cancel, Icon.times, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    refreshFragment();
                    dialog.dismiss();
                }
            });
            dialog.setCanceledOnTouchOutside(false);
            // Deleting is offered only while the piglet's registerBirth action is unconfirmed.
            // Otherwise the positive button is hidden and a message says why. A missing action
            // gets the same message as one already sent.
            if (apiAction != null && ObjectHelper.equal(apiAction.getStatus(), "unconfirmed")) {
                confirm.setMessageResource(R.string.birth_delete_piglet_confirmation);
                confirm.setColoredPositiveButton(R.string.delete, R.color.danger, Icon.trash_o, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deletePig(pig);
                        dialog.dismiss();
                    }
                });
            } else {
                confirm.getButton(DialogInterface.BUTTON_POSITIVE).setVisibility(View.GONE);
                if (apiAction == null || ObjectHelper.equal(apiAction.getStatus(), "sent")) {
                    confirm.setMessageResource(R.string.edit_api_action_error_sent);
                } else {
                    confirm.setMessageResource(R.string.edit_api_action_error_confirmed);
                }
            }
            dialog.show();
        }
    }

    @Override
    public void onLitterListClosed(LitterListFragment fragment) {
        // Pops back to and including the "LitterList" entry added in showLitterList.
        getFragmentManager().popBackStack("LitterList", FragmentManager.POP_BACK_STACK_INCLUSIVE);
        setTapAreaEnabled(getPigQuery().exists());
    }

    /**
     * Restarts whatever showLitterList or a dialog paused, matching resetFragment case by case. A
     * pig page resumes reading only when it has a selection.
     */
    private void refreshFragment() {
        Fragment fragment = getFragmentManager().findFragmentById(R.id.fragment_container);
        if (fragment instanceof ScanTagFragment) {
            ScanTagFragment scanTag = (ScanTagFragment) fragment;
            scanTag.startReading();
        } else if (fragment instanceof PigFragment) {
            PigFragment pig = (PigFragment) fragment;
            if (pig.getSelection() != null) {
                pig.startReading();
            }
        } else if (fragment instanceof ScaleFragment) {
            ScaleFragment scale = (ScaleFragment) fragment;
            scale.resumeWeighing();
        } else if (fragment instanceof GroupWeighingFragment) {
            GroupWeighingFragment group = (GroupWeighingFragment) fragment;
            group.resumeScale();
        }
    }

    private void resetFragment() {
        // Counterpart of refreshFragment. It stops tag reading or pauses the scale while a dialog
        // covers the page.
        Fragment fragment = getFragmentManager().findFragmentById(R.id.fragment_container);
        if (fragment instanceof ScanTagFragment) {
            ScanTagFragment scanTag = (ScanTagFragment) fragment;
            scanTag.stopReading();
        } else if (fragment instanceof PigFragment) {
            PigFragment pig = (PigFragment) fragment;
            pig.stopReading();
        } else if (fragment instanceof ScaleFragment) {
            ScaleFragment scale = (ScaleFragment) fragment;
            scale.pauseWeighing();
        } else if (fragment instanceof GroupWeighingFragment) {
            GroupWeighingFragment group = (GroupWeighingFragment) fragment;
            group.pauseScale();
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        switch (id) {
            case 1001:
                // Each SUM adds the 0 or 1 result of its condition per row, so it counts matching
                // pigs. For example, 6 live males, 4 live females and 2 dead give 10 total, 6, 4
                // and 2.
                Query query = getPigQuery()
                        .addSelect(new String[]{"SUM(deathType IS NULL) AS pigs_total_count"})
                        .addSelect(new String[]{"SUM(deathType IS NULL AND sex='male') AS pigs_male_count"})
                        .addSelect(new String[]{"SUM(deathType IS NULL AND sex='female') AS pigs_female_count"})
                        .addSelect(new String[]{"SUM(deathType IS NOT NULL) AS pigs_dead_count"});
                return new QueryCursorLoader(this, query);
            default:
                throw new IllegalStateException("Loader id not implemented");
        }
    }

    public void updateSummary(Loader<Cursor> loader, Cursor cursor) {
        // A closed cursor can arrive after a reload, so it is skipped rather than read.
        if (loader.getId() == 1001 && !cursor.isClosed()) {
            InfoBarHelper.update(this, findViewById(R.id.pig_summary_lg), cursor);
        }
    }

    /**
     * The info bar keeps no cursor reference here, so there is nothing to release.
     */
    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }
}
