/*
 * Lets the user pick a pig or a pen, by scanning or from the launching intent, and shows
 * correction actions for that choice. The choice lives in pigId and penId. These come from intent
 * extras first, else from saved state, and are changed by applyScanResult when TagScanHandler
 * reports a scanned pen or pig. refreshCorrectionView pushes the choice into the
 * ActionListFragment in the content container, shows or hides the scan bar and fills the header,
 * while showCorrectionFragment and showErrorFragment replace the content through
 * navigateToFragment. A connectivity receiver registered in onResume and removed in onPause keeps
 * two offline views in step with the network.
 */
package eu.renrinex.android;

import app.ui.ContainerLayoutUpdater;

import app.model.Pen;
import app.model.Pig;

import common.android.lib.core.ButtonLongClickListener;

import app.ui2.ActionReceiver;
import app.ui2.ErrorCorrectionFragment;
import app.ui2.CheckedChangeHandler2;
import app.ui2.PigDetailFragment2;
import app.ui2.ActionListFragment;
import app.ui2.MarkerInterface;
import app.ui2.TagScanCallback;
import app.ui2.Marker5;

import app.helpers.TagResultCallback;
import app.helpers.RfidTagCallback;
import app.helpers.TagScanHandler;

import app.farm.util.JsonHelpers;

import app.cache.holder.AnalyticsLogger;

import app.pig2.DatabaseTables;


import app.weight.filter.ScaleController;

import androidx.fragment.app.FragmentTransaction;



import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import eu.renrinex.android.fragment.ScanTagBarFragment;
import eu.renrinex.android.fragment.ScanTagFragment;

import app.ui4.BaseActivity;
import app.ui4.ErrorCorrectionClickListener;

import androidx.core.content.ContextCompat;

import app.icons2.Icons;
import app.icons2.FontAwesomeIcon;
import app.icons2.IconDrawable;

public class ErrorCorrectionActivity extends BaseActivity implements Marker5, MarkerInterface, TagScanCallback, TagResultCallback, RfidTagCallback {
    /**
     * A null id means no pig or pen is chosen; updateScanTagBar shows the scan bar only when both
     * are null.
     */
    public Long pigId, penId;
    public final TagScanHandler scanTagHelper;

    /**
     * The tag handler also accepts dead pigs (noCheckDead). The connectivity receiver is registered in
     * onResume and unregistered in onPause.
     */
    public ErrorCorrectionActivity() {
        (this.scanTagHelper = new TagScanHandler(this)).noCheckDead = true;
        this.connectivityReceiver = new ActionReceiver(11, this);
    }

    @Override
    public final boolean isTablet() {
        return true;
    }

    public final void applyScanResult(Pen pen, Pig pig) {
        // Both ids are overwritten, so scanning a pen clears any chosen pig, and scanning a pig
        // clears any chosen pen.
        pigId = pig != null ? pig.getId() : null;
        penId = pen != null ? pen.getId() : null;
        refreshCorrectionView(pen, pig);
    }

    @Override
    public final int onTagScanned(final ScanTagFragment fragment, final String tag, final int flags) {
        // The helper's return value is passed back unchanged.
        return this.scanTagHelper.handleScan(fragment, tag, flags);
    }

    /**
     * The ids are applied in order, penId and then pigId, with the loader restarted after each.
     * After each step the empty text is picked by precedence: pig set, else pen set, else neither.
     */
    public final void showCorrectionFragment(Bundle arguments) {
        ActionListFragment actionListFragment = new ActionListFragment();
        actionListFragment.setArguments(arguments);
        actionListFragment.penId = penId;
        // Empty text depends on whether a pig, a pen or nothing is selected
        View rootView = actionListFragment.getView();
        if (rootView != null) {
            TextView emptyView = (TextView) rootView.findViewById(android.R.id.empty);
            if (actionListFragment.pigId != null) {
                emptyView.setText(2131888035);
            } else if (actionListFragment.penId != null) {
                emptyView.setText(2131888034);
            } else {
                emptyView.setText(2131888033);
            }
        }
        actionListFragment.restartLoader(true);
        // pigId is assigned only after the first restart, so only the second empty-text pass sees
        // both ids.
        actionListFragment.pigId = pigId;
        View updatedRootView = actionListFragment.getView();
        if (updatedRootView != null) {
            TextView emptyView = (TextView) updatedRootView.findViewById(android.R.id.empty);
            if (actionListFragment.pigId != null) {
                emptyView.setText(2131888035);
            } else if (actionListFragment.penId != null) {
                emptyView.setText(2131888034);
            } else {
                emptyView.setText(2131888033);
            }
        }
        actionListFragment.restartLoader(true);

        // The tag includes the current back stack depth; for example, with 2 entries it is
        // backStack2, so each depth gets its own tag.
        this.navigateToFragment(R.id.content_fragment, actionListFragment, "backStack" + this.getSupportFragmentManager().getBackStackEntryCount(), 6);
    }

    public final void showErrorFragment(String errorKey, long apiActionId, Long pigId) {
        final Bundle args = new Bundle();
        args.putString("Type", errorKey);
        args.putLong("nl.leeo.extra.API_ACTION_ID", apiActionId);
        // The pig id is added only when present.
        if (pigId != null) {
            args.putLong("nl.leeo.extra.PIG_ID", pigId);
        }

        final androidx.fragment.app.Fragment fragment = new ErrorCorrectionFragment();
        fragment.setArguments(args);

        // Error fragments always use the same tag.
        this.navigateToFragment(R.id.content_fragment, fragment, "errorCorrectionFragment", 6);
    }

    public final void refreshCorrectionView(Pen pen, Pig pig) {
        androidx.fragment.app.FragmentManager fragmentManager = getSupportFragmentManager();
        androidx.fragment.app.Fragment f = fragmentManager.findFragmentById(R.id.content_fragment);
        // The ids reach the list only when the current content is an ActionListFragment; for any
        // other content, only the scan bar and header are updated.
        if (f instanceof ActionListFragment) {
            ActionListFragment actionListFragment = (ActionListFragment) f;
            actionListFragment.penId = this.penId;
            View rootView = actionListFragment.getView();
            if (rootView != null) {
                TextView emptyView = (TextView) rootView.findViewById(android.R.id.empty);
                if (actionListFragment.pigId != null) {
                    emptyView.setText(2131888035);
                } else if (actionListFragment.penId != null) {
                    emptyView.setText(2131888034);
                } else {
                    emptyView.setText(2131888033);
                }
            }
            actionListFragment.restartLoader(true);

            // As in showCorrectionFragment, penId goes in first and pigId second, each followed by
            // a reload.
            actionListFragment.pigId = pigId;
            View updatedRootView = actionListFragment.getView();
            if (updatedRootView != null) {
                TextView emptyView = (TextView) updatedRootView.findViewById(android.R.id.empty);
                if (actionListFragment.pigId != null) {
                    emptyView.setText(2131888035);
                } else if (actionListFragment.penId != null) {
                    emptyView.setText(2131888034);
                } else {
                    emptyView.setText(2131888033);
                }
            }
            actionListFragment.restartLoader(true);
        }

        updateScanTagBar(fragmentManager);

        View header = ((View) this.findViewById(R.id.scanResultHeader));
        TextView text = ((TextView) this.findViewById(R.id.scanReslutHeaderText));
        TextView name = (TextView) this.findViewById(R.id.scanReslutHeaderName);
        // A pig header appears only when the activity was not opened with PIG_ID; in that case a
        // pen is used if present. Example: opened with PIG_ID and no pen, the header is hidden.
        if (pig != null && !this.getIntent().hasExtra("nl.leeo.extra.PIG_ID")) {
            name.setText((CharSequence) pig.getStyledName());
            text.setText(R.string.selected_pig);
            header.setVisibility(View.VISIBLE);
        } else if (pen != null) {
            name.setText((CharSequence) pen.getTitle(this));
            text.setText(R.string.selected_room);
            header.setVisibility(View.VISIBLE);
        } else {
            header.setVisibility(View.GONE);
        }
    }

    public final void updateScanTagBar(androidx.fragment.app.FragmentManager fragmentManager) {
        final androidx.fragment.app.Fragment f = fragmentManager.findFragmentById(R.id.scan_tag_fragment_holder_bottombar);
        // The bar is wanted only when nothing is chosen and the content is not an
        // ErrorCorrectionFragment. It is added only if absent and removed only if present, so
        // repeated calls do not stack transactions.
        if (this.pigId == null && this.penId == null && !(fragmentManager.findFragmentById(R.id.content_fragment) instanceof ErrorCorrectionFragment)) {
            if (f == null) {
                final FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.scan_tag_fragment_holder_bottombar, (androidx.fragment.app.Fragment) new ScanTagBarFragment(), (String) null);
                transaction.commit();
            }
        } else if (f != null) {
            final FragmentTransaction transaction2 = fragmentManager.beginTransaction();
            transaction2.remove(f);
            transaction2.commit();
        }
    }

    public final void updateLayoutVisibility() {
        // Both views are shown while offline and hidden while connected.
        final boolean isNetworkConnected = JsonHelpers.isNetworkConnected(this);
        this.findViewById(2131298969).setVisibility(isNetworkConnected ? View.GONE : View.VISIBLE);
        this.findViewById(2131298970).setVisibility(isNetworkConnected ? View.GONE : View.VISIBLE);
    }

    public final ActionReceiver connectivityReceiver;

    @Override
    public final void onCreate(Bundle state) {
        // Window background and home button are set up before the superclass's onCreate.
        setWindowBackground();
        enableHomeButton();
        super.onCreate(state);
        setContentView(R.layout.activity_error_correction);

        // fromIntent marks a choice that came from the launching intent. PIG_ID is checked before
        // PEN_ID, so at most one id is taken from the intent.
        boolean fromIntent = false;
        if (this.getIntent().hasExtra("nl.leeo.extra.PIG_ID")) {
            this.pigId = this.getIntent().getLongExtra("nl.leeo.extra.PIG_ID", 0L);
            fromIntent = true;
        } else if (this.getIntent().hasExtra("nl.leeo.extra.PEN_ID")) {
            this.penId = this.getIntent().getLongExtra("nl.leeo.extra.PEN_ID", 0L);
            fromIntent = true;
        }

        // Saved ids are used only when the intent supplied neither.
        if (!fromIntent && state != null) {
            if (state.containsKey("nl.leeo.extra.PIG_ID")) {
                this.pigId = state.getLong("nl.leeo.extra.PIG_ID");
            }
            if (state.containsKey("nl.leeo.extra.PEN_ID")) {
                this.penId = state.getLong("nl.leeo.extra.PEN_ID");
            }
        }

        androidx.fragment.app.FragmentManager fragmentManager = this.getSupportFragmentManager();
        final ContainerLayoutUpdater observer = new ContainerLayoutUpdater(this, 2, fragmentManager);
        androidx.fragment.app.Fragment fragment = fragmentManager.findFragmentById(R.id.content_fragment);
        // With no existing fragment, this is a first creation and the content is added. Otherwise
        // the fragment was restored, and the observer is run once so the layout matches the
        // restored back stack.
        if (fragment == null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            androidx.fragment.app.Fragment newFragment;
            // Pig details open only for a pig given by the intent; a pen from the intent, or a
            // restored choice, starts with the action list.
            if (this.pigId == null || !fromIntent) {
                newFragment = new ActionListFragment();
                transaction.replace(R.id.content_fragment, newFragment, null);
            } else {
                Bundle a = new Bundle();
                a.putLong("nl.leeo.extra.PIG_ID", this.pigId);
                newFragment = new PigDetailFragment2();
                newFragment.setArguments(a);
                transaction.replace(R.id.content_fragment, newFragment, null);
            }
            transaction.commit();
            // This view is hidden on first creation; below, it gets click listener 0.
            this.findViewById(2131296762).setVisibility(View.GONE);
            fragment = newFragment;
        } else {
            observer.onBackStackChanged();
        }

        // The listener is registered after the first transaction is committed.
        fragmentManager.addOnBackStackChangedListener(observer);

        this.findViewById(2131296762).setOnClickListener(new ErrorCorrectionClickListener(this, 0));

        // The detail and history toggle appears only for a pig from the intent; its checked button
        // follows the fragment currently shown.
        if (this.pigId == null || !fromIntent) {
            this.findViewById(R.id.toggleRadioGroup).setVisibility(View.GONE);
        } else {
            RadioGroup group = (RadioGroup) this.findViewById(R.id.toggleRadioGroup);
            if (fragment instanceof PigDetailFragment2) {
                group.check(R.id.detail_btn);
            } else {
                group.check(R.id.history_btn);
            }
            group.setOnCheckedChangeListener(new CheckedChangeHandler2(7, this));
        }

        final ImageButton deleteImageButton = (ImageButton) this.findViewById(R.id.scanReslutHeaderDelete);
        // The delete button is hidden when the choice came from the intent. Otherwise it gets a
        // long-click listener, a tinted delete icon and click listener 1.
        if (fromIntent) {
            deleteImageButton.setVisibility(View.GONE);
        } else {
            deleteImageButton.setOnLongClickListener(new ButtonLongClickListener());
            FontAwesomeIcon deleteIconMetadata = Icons.DELETE;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(deleteIconMetadata, "metadata");
            final IconDrawable d = new IconDrawable(this, deleteIconMetadata);
            d.applyTintList(ContextCompat.getColorStateList(this, R.color.view_pager_spinner));
            deleteImageButton.setImageDrawable(d);
            deleteImageButton.setOnClickListener(new ErrorCorrectionClickListener(this, 1));
        }

        // Ids are turned back into entities for the first refresh; a null id passes null.
        this.refreshCorrectionView(this.penId == null ? null : (Pen) DatabaseTables.ROOMS.findById(this.penId.longValue()), (this.pigId == null) ? null : (Pig) DatabaseTables.PIGS.findById(this.pigId.longValue()));
    }

    @Override
    public final void onPause() {
        // This pairs with the registration in onResume.
        unregisterReceiver(connectivityReceiver);
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Visibility is set on resume because the receiver is not registered while the activity is
        // paused.
        updateLayoutVisibility();
        this.registerReceiver(this.connectivityReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
    }

    @Override
    public final void onSaveInstanceState(final Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Only ids that are set are saved, so on restore containsKey tells a missing id apart.
        if (this.pigId != null) {
            bundle.putLong("nl.leeo.extra.PIG_ID", (long) this.pigId);
        }
        if (this.penId != null) {
            bundle.putLong("nl.leeo.extra.PEN_ID", (long) this.penId);
        }
    }

    @Override
    public final int onPenScanned(ScaleController fragment, Pen pen) {
        // The scan fragment is started before the choice is applied; a pen scan clears any pig id.
        fragment.start();
        applyScanResult(pen, null);
        AnalyticsLogger.log(1);
        return 1;
    }

    @Override
    public final int onPigScanned(ScaleController fragment, Pig pig, int flags) {
        // As for pens, but a pig scan clears any pen id.
        fragment.start();
        applyScanResult(null, pig);
        AnalyticsLogger.log(1);
        return 1;
    }
}
