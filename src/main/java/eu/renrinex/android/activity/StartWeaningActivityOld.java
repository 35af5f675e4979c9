/*
 * Starts weaning for a farrowing pen, given as an intent extra or reached by scanning a pen, a pig
 * or a tag. onCreate checks an intent pen, puts it in the activity's PigDetailViewModel3, then
 * adds PenStatsFragment for that pen or ViewModelBindingFragment when there is none. A pig scan
 * goes to its pen and then to onPenScanned, which checks the pen, logs an analytics outcome, and
 * returns -1 when it rejects the pen or 1 after navigating to its stats. Tag scans are passed to
 * tagDelegate.
 */
package eu.renrinex.android.activity;

import app.model.Pen;
import app.model.Pig;

import app.ui2.PenStatsFragment;
import app.ui2.RecipientCallback;
import app.ui2.TagScanCallback;
import app.ui2.ViewModelBindingFragment;

import app.helpers.RfidTagCallback;
import app.helpers.TagResultCallback;
import app.helpers.TagScanHandler;

import app.cache.holder.AnalyticsLogger;
import app.cache.holder.DialogUtils;

import app.pig2.DatabaseTables;

import app.weight.filter.ScaleController;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import eu.renrinex.android.R;
import eu.renrinex.android.fragment.ScanTagFragment;

import app.ui4.BaseActivity;

import app.pigs.PigDetailViewModel3;

/**
 * Starts the weaning of a farrowing pen, selected directly or through a scanned pig.
 */
@Deprecated
public class StartWeaningActivityOld extends BaseActivity implements TagScanCallback, TagResultCallback, RfidTagCallback, RecipientCallback {
    /**
     * Built with this activity so that tag scans handed to it by onTagScanned can report back
     * through the callback interfaces this class implements.
     */
    public final TagScanHandler tagDelegate = new TagScanHandler(this);

    @Override
    public final boolean isTablet() {
        return true;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(R.string.weaning);
        setWindowBackground();
        enableHomeButton();
        setContentView(R.layout.direct_weaning_activity);

        // A missing extra leaves penId null, which skips the pen checks and selects the plain
        // fragment below.
        Long penId = getLongIntentExtra("nl.leeo.extra.PEN_ID");
        if (penId != null) {
            Pen pen = (Pen) DatabaseTables.PENS.findById(penId);
            // An unknown id shows a message and finishes; the return keeps the rest of onCreate
            // from running on a closing activity.
            if (pen == null) {
                DialogUtils.showMessage(this, R.string.noSuchPen);
                finish();
                return;
            }

            // The constant is the receiver of equals, so a pen with a null type is rejected as
            // well.
            if (!"farrowing".equals(pen.getType())) {
                DialogUtils.showMessage(this, R.string.onlyFarrowingPen);
                finish();
                return;
            }

            // The model comes from this activity's own ViewModelStore, so later requests for the
            // same class from this store receive the instance holding this pen.
            PigDetailViewModel3 detailViewModel = new ViewModelProvider(getViewModelStore(), getDefaultViewModelProviderFactory(), getDefaultViewModelCreationExtras()).get(PigDetailViewModel3.class);
            detailViewModel.setEntity(pen);
        }

        // The fragment is added only when the container is empty, so a recreated activity whose
        // fragment manager restored the fragment does not add a second one.
        if (getSupportFragmentManager().findFragmentById(R.id.drawerContent) == null) {
            Fragment fragment;
            if (penId == null) {
                fragment = new ViewModelBindingFragment();
            } else {
                fragment = new PenStatsFragment();

                Bundle fragmentArgs = new Bundle();
                fragmentArgs.putLong("nl.leeo.extra.PEN_ID", penId);

                fragment.setArguments(fragmentArgs);
            }
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.drawerContent, fragment)
                    .commit();
        }
    }

    @Override
    public final int onPenScanned(ScaleController controller, Pen targetPen) {
        // Checks run in order: farrowing type, then any pigs, then any sows. Each failure logs 0,
        // shows its message and returns -1 before the view model is touched; passing all three
        // logs 1.
        if (!"farrowing".equals(targetPen.getType())) {
            AnalyticsLogger.log(0);
            DialogUtils.showMessage(this, R.string.onlyFarrowingPen);
            return -1;
        } else if (!targetPen.getPigs().exists()) {
            AnalyticsLogger.log(0);
            DialogUtils.showMessage(this, R.string.noPigsInPen);
            return -1;
        } else if (!targetPen.getPigs().sows().exists()) {
            AnalyticsLogger.log(0);
            DialogUtils.showMessage(this, R.string.onlyWeanedPensNoWeaner);
            return -1;
        } else {
            AnalyticsLogger.log(1);
        }
        PigDetailViewModel3 detailViewModel = new ViewModelProvider(getViewModelStore(), getDefaultViewModelProviderFactory(), getDefaultViewModelCreationExtras()).get(PigDetailViewModel3.class);
        detailViewModel.setEntity(targetPen);

        Fragment fragment = new PenStatsFragment();

        Bundle fragmentArgs = new Bundle();
        fragmentArgs.putLong("nl.leeo.extra.PEN_ID", targetPen.getId());

        fragment.setArguments(fragmentArgs);

        // Unlike onCreate, this replaces the content through navigateToFragment, tagged
        // "Dashboard".
        navigateToFragment(R.id.drawerContent, fragment, "Dashboard", 6);
        return 1;
    }

    @Override
    public final int onTagScanned(ScanTagFragment scanTagFragment, String tagId, int deviceId) {
        return tagDelegate.handleScan(scanTagFragment, tagId, deviceId);
    }

    @Override
    public final int onPigScanned(ScaleController controller, Pig pig, int deviceId) {
        // A weaned pig that is not a breeding sow is refused; unweaned pigs and breeding sows go
        // on to their pen.
        if (pig.isWeaned() && !pig.isBreedingSow()) {
            AnalyticsLogger.log(0);
            DialogUtils.showMessage(this, R.string.pigNotAPsOrSowNoStartWeaning);
            return -1;
        }

        Pen pen = pig.getPen();
        if (pen == null) {
            AnalyticsLogger.log(0);
            DialogUtils.showMessage(this, R.string.pigNotAssociatedWithPen);
            return -1;
        }
        // The pen checks, logging and navigation are shared with direct pen scans, and their
        // result is returned unchanged.
        return onPenScanned(controller, pen);
    }
}
