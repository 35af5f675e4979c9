/*
 * Drives the moving of pigs for one distribution. Its id comes from the intent extra
 * PIG_DISTRIBUTION_ID, or 0 if that extra is absent. queryPigs builds the one query that
 * updateProgress, the search fragment's data source and the finish check in handleSyncResult all
 * count or list through: pigs joined to the distribution's groups, optionally narrowed to pigs
 * whose movedAt is still null. A searched or chosen pig reaches assignPig through
 * onPigSearchResult or onPigChosen, which either opens PigDistributionDialog or shows a timed
 * message. On resume, while the distribution has no sync id or is still performing allotment, a
 * polled progress dialog is shown and a sync is started.
 */
package eu.renrinex.android;


import app.ui.DialogClickHandler;
import app.ui.LifecycleCallback;
import app.ui.PigDistributionDialog;
import app.ui.PigSelectionCallback;

import app.model.Pig;
import app.model.PigDistribution;
import app.model.PigDistributionGroup;


import app.fragments.A7Listener;
import app.ui2.DialogCancelListener;
import app.ui2.PigSearchFragment;
import app.fragments.ReaderHostCallback;
import app.ui2.RfidReaderFragment;

import app.db.FieldRules;
import app.db.ModelFinder;
import app.db.QueryBuilder;
import app.db.SqlFilter;





import app.cache.holder.AnalyticsLogger;
import app.cache.holder.DialogUtils;

import app.pig2.DatabaseTables;


import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.e0_2;

import app.icons2.Colors;

import eu.renrinex.android.synchronization.PigDistributionSyncWorker;

import app.sync.SyncResult;

import java.util.ArrayList;

import app.ui4.FragmentHostActivity;
import app.ui4.DismissRefreshListener;

public class DistributePigsActivity extends FragmentHostActivity implements ReaderHostCallback, PigSelectionCallback, app.ui.PigDistributionActivity {

    @Override
    public final void handleSyncResult(SyncResult result) {
        // The base class handles the result first; only then is the distribution read again and
        // checked.
        super.handleSyncResult(result);

        PigDistribution pigDistribution = (PigDistribution) DatabaseTables.PIG_DISTRIBUTIONS.findById(getIntent().getLongExtra("nl.leeo.extra.PIG_DISTRIBUTION_ID", 0L));
        // The screen closes only when all three hold: the distribution has a sync id, it has at
        // least one pig, and no pig has a null movedAt. For example, 5 pigs with all 5 moved shows
        // the success message and finishes, while an empty distribution or one with a pig left
        // stays open.
        if (pigDistribution.getSyncId() != null && ((QueryBuilder) queryPigs(false)).exists() && !((QueryBuilder) queryPigs(true)).exists()) {
            DialogUtils.show(this, R.string.pig_distribution_distribute_all_pigs, Colors.SUCCESS, false);
            finish();
        } else {
            // Otherwise the list is reloaded and the counts are redrawn.
            androidx.fragment.app.Fragment fragment = findContentFragment();
            if (fragment != null) {
                ((PigSearchFragment) fragment).restartLoader(true);
            }
            updateProgress();
        }
    }

    @Override
    public final androidx.fragment.app.Fragment createContentFragment() {
        return new RfidReaderFragment();
    }

    /**
     * Passing true adds a movedAt IS NULL filter, so only pigs not yet moved are matched; false
     * matches every pig of the distribution.
     */
    public final FieldRules queryPigs(boolean isWithoutTagOnly) {
        // The two inner joins go from pigs through PigDistributionPigs to PigDistributionGroups,
        // so that the groups' pigDistributionId column can be filtered.
        FieldRules query = ((QueryBuilder) DatabaseTables.PIGS.query()
                .scoped()
                .withFlags(1)
                .selectAll()
                .innerJoin("PigDistributionPigs", "pigId", "pigs", "_id"))
                .innerJoin("PigDistributionGroups", "_id", "PigDistributionPigs", "groupId");
        SqlFilter distributionFilter = new SqlFilter("PigDistributionGroups", "pigDistributionId");
        distributionFilter.equalToValue(getIntent().getLongExtra("nl.leeo.extra.PIG_DISTRIBUTION_ID", 0L));
        SqlFilter[] filters = {distributionFilter};
        QueryBuilder builder = (QueryBuilder) query;
        // appendFilters writes into the builder's own where clause and argument list, so every
        // filter added here ends up in the returned builder.
        ArrayList arguments = (ArrayList) builder.whereArgs;
        StringBuilder where = builder.whereClause;
        // Appends the filters to the WHERE clause, joined with AND
        QueryBuilder.appendFilters(where, arguments, filters, true);
        // Each appendFilters call joins its filter with AND, so this narrows the distribution
        // filter rather than replacing it.
        if (isWithoutTagOnly) {
            SqlFilter movedFilter = new SqlFilter("movedAt");
            movedFilter.isNull();
            QueryBuilder.appendFilters(where, arguments, new SqlFilter[]{movedFilter}, true);
        }
        return builder;
    }

    public final void assignPig(RfidReaderFragment readerFragment, Pig pig) {
        PigDistribution pigDistribution = (PigDistribution) DatabaseTables.PIG_DISTRIBUTIONS.findById(getIntent().getLongExtra("nl.leeo.extra.PIG_DISTRIBUTION_ID", 0L));
        ModelFinder groupFinder = DatabaseTables.PIG_DISTRIBUTION_GROUPS;
        // Starts from the distribution's groups and joins PigDistributionPigs on groupId, limited
        // to rows for this pig. This finds the group of this distribution that holds the pig.
        QueryBuilder groups = pigDistribution.getGroups();
        SqlFilter joinFilter = e0_2.j("PigDistributionPigs", "groupId", "PigDistributionGroups", "_id");
        SqlFilter pigFilter = new SqlFilter("PigDistributionPigs", "pigId");
        pigFilter.equalToValue(pig.getId());
        FieldRules joined = groups.innerJoinWhere("PigDistributionPigs", joinFilter, pigFilter);
        String[] columns = {"*"};
        QueryBuilder groupQuery = (QueryBuilder) joined;
        // Only the group table's columns are selected, so findFirst reads a PigDistributionGroup
        // row; it gets null when the pig is in none of this distribution's groups.
        groupQuery.select("PigDistributionGroups", false, columns);
        PigDistributionGroup matchingGroup = (PigDistributionGroup) groupFinder.findFirst(groupQuery);

        // A pig outside the distribution resets the reader's scan and shows pig_not_found for 2000
        // ms.
        if (matchingGroup == null) {
            if (readerFragment != null) {
                readerFragment.resetScan();
            }
            AnalyticsLogger.log(0);
            DialogUtils.showTimed(this, R.string.pig_not_found, 2000, new DismissRefreshListener(readerFragment, 0));
        } else if (pig.isActive()) {
            if (readerFragment != null) {
                readerFragment.scanController.start();
            }
            PigDistributionDialog dialog = new PigDistributionDialog();
            dialog.pig = pig;
            dialog.group = matchingGroup;
            dialog.updateViews();
            dialog.show(getSupportFragmentManager(), null);
        } else {
            if (readerFragment != null) {
                readerFragment.resetScan();
            }
            DialogUtils.showTimed(this, R.string.pig_is_already_moved, 2000, new DismissRefreshListener(readerFragment, 1));
        }
    }

    /**
     * Enqueues PigDistributionSyncWorker as unique work under the SYNCHRONIZE_DISTRIBUTIONS name,
     * replacing any earlier request under that name.
     */
    public final void enqueueSynchronization() {
        // The work waits until a network connection is available.
        androidx.work.Constraints constraints = new androidx.work.Constraints.Builder().setRequiredNetworkType(androidx.work.NetworkType.CONNECTED).build();
        androidx.work.OneTimeWorkRequest request = new androidx.work.OneTimeWorkRequest.Builder(PigDistributionSyncWorker.class).setConstraints(constraints).build();
        androidx.work.WorkManager.getInstance(this).enqueueUniqueWork("eu.renrinex.android.work.SYNCHRONIZE_DISTRIBUTIONS", androidx.work.ExistingWorkPolicy.REPLACE, request);
    }

    public final void updateProgress() {
        // Worked example: 10 pigs with 4 not yet moved gives movedCount 6. The label is formatted
        // with 4 and 10, and the bar gets max 10 and progress 6.
        int totalCount = ((QueryBuilder) queryPigs(false)).count(null);
        int remainingCount = ((QueryBuilder) queryPigs(true)).count(null);
        int movedCount = totalCount - remainingCount;

        ((TextView) findViewById(R.id.pig_distribution_progress_label)).setText(
                getString(R.string.amount_of_total, totalCount - movedCount, totalCount));

        ProgressBar progressBar = (ProgressBar) findViewById(android.R.id.progress);
        progressBar.setMax(totalCount);
        progressBar.setProgress(movedCount);
    }

    @Override
    public final void onAttachFragment(androidx.fragment.app.Fragment fragment) {
        if (fragment instanceof PigSearchFragment) {
            ((PigSearchFragment) fragment).setDataSource(queryPigs(true));
        }
    }

    @Override
    public final void onPigSearchResult(final PigSearchFragment fragment, long pigId) {
        final Pig pig = (Pig) DatabaseTables.PIGS.findById(pigId);
        // A pig id that no longer resolves just reloads the list.
        if (pig == null) {
            fragment.restartLoader(true);
        } else if (fragment instanceof RfidReaderFragment) {
            assignPig((RfidReaderFragment) fragment, pig);
        } else {
            assignPig(null, pig);
        }
    }

    @Override
    public final void onCreate(Bundle state) {
        super.onCreate(state);

        enableHomeButton();
        setContentView(R.layout.activity_distribute_pigs);

        findViewById(R.id.pig_distribution_distribute).setOnClickListener(new A7Listener(28, this));
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Counts are redrawn on every resume.
        updateProgress();

        PigDistribution pigDistribution = (PigDistribution) DatabaseTables.PIG_DISTRIBUTIONS.findById(
                getIntent().getLongExtra("nl.leeo.extra.PIG_DISTRIBUTION_ID", 0L));

        // Wait while the allotment of the distribution is still being performed
        if (pigDistribution.getSyncId() == null || (Boolean) pigDistribution.get("performingAllotment")) {
            // The dialog cannot be dismissed by touching outside it; its close button and its
            // cancel listener both get this activity.
            final ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getText(R.string.performing_allotment));
            progressDialog.setIndeterminate(true);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getText(R.string.close), new DialogClickHandler(21, this));
            progressDialog.setOnCancelListener(new DialogCancelListener(8, this));

            progressDialog.show();

            // The Handler is bound to the looper of the thread running onResume. The first check
            // runs 500 ms later and is given the dialog and the handler.
            final Handler handler = new Handler();
            handler.postDelayed(new AllotmentProgressCheck(this, progressDialog, handler), 500L);

            // An observer holding the dialog is added to this activity's lifecycle.
            getLifecycle().addObserver(new LifecycleCallback(6, progressDialog));
            startSync(false);
        }
    }

    @Override
    public final void onPigChosen(RfidReaderFragment readerFragment, Pig pig) {
        assignPig(readerFragment, pig);
    }
}
