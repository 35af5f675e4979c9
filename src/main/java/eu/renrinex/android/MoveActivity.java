/*
 * Runs the move screen for one pen, whose id comes from the launching intent's PEN_ID extra. The
 * container normally holds a MoveFragment that is handed the pen query whenever it attaches.
 * Picking a pig pushes a PigDashboardFragment under the back-stack name "PIG_DASHBOARD", and that
 * entry is popped when the dashboard closes or a child activity it started returns OK. Loader 1001
 * runs the same pen query to fill the summary info bar and is restarted after each move and on
 * refresh. Each move is uploaded as a pen or adoption sync, and a saved count of unsuccessful tags
 * makes confirm, back and up ask before discarding them.
 */
package eu.renrinex.android;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.app.LoaderManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import common.android.lib.core.db.Query;
import common.android.lib.core.graphics.drawable.IconDrawable;
import common.android.lib.core.icons.IconFont.IconType;
import common.android.lib.core.util.ColorHelper;

import eu.renrinex.android.data.DataAccess;
import eu.renrinex.android.data.PigQuery;
import eu.renrinex.android.fragment.MoveFragment;
import eu.renrinex.android.fragment.PigDashboardFragment;
import eu.renrinex.android.model.Pen;
import eu.renrinex.android.model.Pig;
import eu.renrinex.android.model.Session;
import eu.renrinex.android.rfid.ReaderManager;
import eu.renrinex.android.rfid.RfidReader;
import eu.renrinex.android.synchronization.upload.pigs.AdoptionSync;
import eu.renrinex.android.synchronization.upload.pigs.PenSync;
import eu.renrinex.android.ui.drawable.CheckIconFactory;
import eu.renrinex.android.util.BackgroundHelper;

import java.util.List;

public class MoveActivity extends BaseActivity2 implements
        LoaderManager.LoaderCallbacks,
        PigDashboardFragment.Listener,
        MoveFragment.Listener {
    /**
     * Size of the last unsuccessful-tag list the fragment reported. It survives recreation through
     * the saved state, and any value above zero puts a discard confirmation in front of confirm,
     * back and up.
     */
    private int unsuccessfulTagsCount = 0;

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        // The callbacks are declared raw, so the data is cast to Cursor here; updateSummary then
        // checks which loader delivered it.
        updateSummary(loader, (Cursor) data);
    }

    protected long getPenId() {
        Intent intent = this.getIntent();
        // getLongExtra yields 0 when the extra is absent.
        return intent.getLongExtra("nl.leeo.extra.PEN_ID", 0L);
    }

    /**
     * A Pen holding only the id is enough to build the select query. Both the MoveFragment and
     * loader 1001 use it, so the list and the summary describe the same pen.
     */
    private Query buildPenQuery() {
        Pen pen = new Pen();
        pen.setId(getPenId());
        Query query = pen.query();
        return query.select();
    }

    /**
     * Yields null while the container is empty or shows the dashboard, and callers then skip their
     * fragment work.
     */
    private MoveFragment getPenFragment() {
        Fragment fragment = getContainerFragment();
        if (fragment instanceof MoveFragment) {
            return (MoveFragment) fragment;
        } else {
            return null;
        }
    }

    private Fragment getContainerFragment() {
        FragmentManager fragmentManager = getFragmentManager();
        return fragmentManager.findFragmentById(R.id.fragment_container);
    }

    // -- android activity life cycle ------------------------------------------

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHomeUpEnabled(true);
        setContentView(R.layout.move_activity);

        // On recreation the restored count redraws the warning row at once instead of waiting for
        // the fragment to report again.
        if (savedInstanceState != null) {
            unsuccessfulTagsCount = savedInstanceState.getInt("UnsuccessfulTagsCount");
            refreshUnsuccessfulTags();
        }

        TextView penNameTextView = (TextView) findViewById(R.id.pen_name);
        CheckBox readAll = (CheckBox) findViewById(R.id.rfid_multi_read);
        Button confirmButton = (Button) findViewById(R.id.move_confirm);

        penNameTextView.setCompoundDrawablesWithIntrinsicBounds(new IconDrawable(this, IconType.inbox), null, null, null);

        InfoBarHelper.setup(this, findViewById(R.id.pig_summary_lg), true);

        // onCreateLoader builds loader 1001, and onLoadFinished passes its cursor to
        // updateSummary, which refills the bar set up just above.
        getLoaderManager().initLoader(1001, null, this);

        CheckBoxHelper.setIcons(readAll, CheckIconFactory.create(this, IconType.square_o, IconType.check_square_o, R.dimen.icon_padding_checkbox_lg));
        // Toggling multi-read forwards select-all to the pen fragment. It does nothing while the
        // dashboard is shown.
        readAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                MoveFragment fragment = getPenFragment();
                if (fragment == null) {
                    return;
                }
                fragment.setSelectAll(isChecked);
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm uploads pending changes and closes the screen. When tags are
                // unsuccessful, this only happens after the user agrees to discard them.
                if (unsuccessfulTagsCount > 0) {
                    confirmDiscardTags(unsuccessfulTagsCount, new Runnable() {
                        @Override
                        public void run() {
                            startSync();
                            finish();
                        }
                    });
                } else {
                    startSync();
                    finish();
                }
            }
        });

        Fragment fragment = getFragmentManager().findFragmentById(R.id.fragment_container);
        // On first creation the container is empty, so the pen fragment is added. After recreation
        // the fragment manager has already restored whichever fragment was shown, so only the
        // button visibility is reapplied.
        if (fragment == null) {
            showPenFragment();
        } else {
            setActionButtonsVisible(fragment instanceof MoveFragment);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("UnsuccessfulTagsCount", unsuccessfulTagsCount);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Pen pen = (Pen) DataAccess.penDao.find(getPenId());
        // Uses the same farrowing-and-adoptable test as syncPenChanges, so the title says adoption
        // exactly when a move would be sent as an adoption.
        if (pen.getType().equals("farrowing") && pen.isAdoptable()) {
            setTitle(R.string.adoption_title);
        } else {
            setTitle(R.string.move_title);
        }
        TextView penNameTextView = (TextView) findViewById(R.id.pen_name);
        penNameTextView.setText(pen.getName());
        // Falls back to the display name when the pen has an empty name.
        if (penNameTextView.length() == 0) {
            penNameTextView.setText(pen.getDisplayName(getContext()));
        }
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);

        // This also runs for fragments restored after recreation, so a MoveFragment gets its pen
        // query every time it attaches, not only when showPenFragment creates it.
        if (fragment instanceof MoveFragment) {
            ((MoveFragment)fragment).setPenQuery(buildPenQuery());
        }
    }

    // -- ui helpers -----------------------------------------------------------

    private void replaceFragment(Fragment fragment, String tag) {
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fragment_container, fragment);
        // Only the dashboard is pushed with a tag. The pen fragment stays the base entry, so
        // popping "PIG_DASHBOARD" inclusively lands back on it.
        if (tag != null) {
            fragmentTransaction.addToBackStack(tag);
        }
        fragmentTransaction.commit();
    }

    private void showPenFragment() {
        MoveFragment moveFragment = new MoveFragment();
        Bundle args = new Bundle();
        args.putLong("nl.leeo.extra.PEN_ID", getPenId());
        moveFragment.setArguments(args);
        replaceFragment(moveFragment, null);
        setActionButtonsVisible(true);
    }

    private void showPigDashboard(long pigId) {
        PigDashboardFragment dashboardFragment = new PigDashboardFragment();
        Bundle args = new Bundle();
        args.putLong("nl.leeo.extra.PIG_ID", pigId);
        dashboardFragment.setArguments(args);
        replaceFragment(dashboardFragment, "PIG_DASHBOARD");
        setActionButtonsVisible(false);
    }

    @SuppressWarnings("deprecation")
	public void setActionButtonsVisible(boolean visible) {
        // Layouts without a side bar keep their buttons as they are.
        if (findViewById(R.id.side_bar) == null) {
            return;
        }
        if (visible) {
            // The multi-read box appears only when ReaderManager returns a reader. When hidden,
            // confirm goes INVISIBLE so it keeps its space, while the box goes GONE.
            findViewById(R.id.move_confirm).setVisibility(View.VISIBLE);
            RfidReader reader = ReaderManager.getReader(getContext());
            findViewById(R.id.rfid_multi_read).setVisibility(reader != null ? View.VISIBLE : View.GONE);
        } else {
            findViewById(R.id.move_confirm).setVisibility(View.INVISIBLE);
            findViewById(R.id.rfid_multi_read).setVisibility(View.GONE);
        }

    }

    private void syncPenChanges(Pen pen, Pig pig) {
        Session session = Settings.getSession(this.getContext());

        // A pig that has not moved into an adoptable farrowing pen is uploaded as an adoption,
        // paired with the first pig in the pen matching pig_is_inseminated=1. Every other case is
        // a pen sync carrying this single pig id.
        if (!pig.hasMoved() && pen.getType().equals("farrowing") && pen.isAdoptable()) {
            Pig piggy = (Pig) pen.query().all().findFirst("pig_is_inseminated=1", new Object[0]);
            AdoptionSync.syncAdoption(session, piggy, new long[] { pig.getId() });
        } else {
            PenSync.syncPen(session, new long[] { pig.getId() }, pen);
        }
    }

    // -- events ---------------------------------------------------------------

    @Override
    public void onBackPressed() {
        // super pops the dashboard or leaves the screen, and the buttons are shown again
        // afterwards. With unsuccessful tags, both steps wait for the user to confirm.
        if (unsuccessfulTagsCount > 0) {
            confirmDiscardTags(unsuccessfulTagsCount, new Runnable() {
                @Override
                public void run() {
                    MoveActivity.super.onBackPressed();
                    setActionButtonsVisible(true);
                }
            });
        } else {
            super.onBackPressed();
            setActionButtonsVisible(true);
        }
    }

    @Override
    protected void onUpPressed() {
        if (unsuccessfulTagsCount > 0) {
            confirmDiscardTags(unsuccessfulTagsCount, new Runnable() {
                @Override
                public void run() {
                    MoveActivity.super.onUpPressed();
                }
            });
        } else {
            super.onUpPressed();
        }
    }

    /**
     * For count 3 the message uses the plural form for 3 with 3 inserted. Yes dismisses the dialog
     * and then runs onConfirm if one was given, while No only dismisses, so nothing changes.
     */
    protected void confirmDiscardTags(int count, final Runnable onConfirm) {
        new ConfirmDialogBuilder(this.getContext(), R.color.warning)
                .setMessage(getResources().getQuantityString(R.plurals.unsuccessful_tags_discard_confirmation, count, count))
                .setPositiveButton(R.string.yes, IconType.trash, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (onConfirm != null) {
                            onConfirm.run();
                        }
                    }
                })
                .setNegativeButton(R.string.no, null, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    @Override
    public void onPigSelected(MoveFragment fragment, Pig pig) {
        showPigDashboard(pig.getId());
    }

    @Override
    public void onPigMoved(MoveFragment fragment, Pen pen, Pig pig) {
        syncPenChanges(pen, pig);
        // Reloads the summary after the move and resets the side bar to the success colour,
        // clearing any earlier warning tint.
        getLoaderManager().getLoader(1001).startLoading();
        updateSideBarColor(false);
    }

    @Override
    public void onMoveWarning(MoveFragment fragment, Pen pen, Pig pig) {
        updateSideBarColor(true);
    }

    private void updateSideBarColor(boolean warning) {
        // A warning uses the info colour, otherwise success. Either is given alpha 0x80 (128 of
        // 255) and set together with background_accent.
        int colorResId = warning ? R.color.info : R.color.success;

        int color = ColorHelper.withAlpha(getResources().getColor(colorResId), 0x80);
        BackgroundHelper.setBackground(findViewById(R.id.side_bar), color, R.color.background_accent);
    }

    @Override
    public void onUnsuccessfulTagsChanged(MoveFragment fragment, List<UnsuccessfulTag> unsuccessfulTags) {
        // The count always mirrors the latest list size, so an empty list hides the warning row.
        unsuccessfulTagsCount = unsuccessfulTags.size();
        refreshUnsuccessfulTags();
    }

    protected void refreshUnsuccessfulTags() {
        if (unsuccessfulTagsCount > 0) {
            TextView unsuccessfulTags = (TextView) findViewById(R.id.unsuccessful_tags);
            // The warning icon is attached only when the row has no left drawable yet, which keeps
            // repeated refreshes from rebuilding it.
            if (unsuccessfulTags.getCompoundDrawables()[0] == null) {
                unsuccessfulTags.setCompoundDrawablesWithIntrinsicBounds(new IconDrawable.Builder(getContext(), IconType.warning)
                    .color(R.color.danger)
                    .size(R.dimen.icon_size_sm)
                    .build(), null, null, null);
            }
            unsuccessfulTags.setText(getResources().getQuantityString(R.plurals.unsuccessful_tags, unsuccessfulTagsCount, unsuccessfulTagsCount));
            unsuccessfulTags.setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.unsuccessful_tags).setVisibility(View.GONE);
        }
    }

	// -- pig dashboard listener -----------------------------------------------

    @Override
    public void onDashboardClosed(PigDashboardFragment fragment) {
        // The inclusive pop removes the dashboard entry and anything stacked above it.
        getFragmentManager().popBackStack("PIG_DASHBOARD", FragmentManager.POP_BACK_STACK_INCLUSIVE);
        setActionButtonsVisible(true);
    }

    @Override
    public void onChangeTag(PigDashboardFragment fragment, long pigId) {
        // Request codes 9003, 9002 and 9004 are matched in onActivityResult.
        startActivityForResult(new Intent(this, ChangeTagOrCodeActivity.class)
                .putExtra("nl.leeo.extra.PIG_ID", pigId), 9003);
    }

    @Override
    public void onReportDeath(PigDashboardFragment fragment, long pigId) {
        startActivityForResult(new Intent(this, ReportDeathActivity.class)
                .putExtra("nl.leeo.extra.PIG_ID", pigId), 9002);
    }

    @Override
    public void onPigConflict(PigDashboardFragment fragment, long pigId) {
        startActivityForResult(new Intent(this.getContext(), PigConflictActivity.class)
                .putExtra("nl.leeo.extra.PIG_ID", pigId), 9004);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 9002:
            case 9003:
            case 9004:
                // A result of OK from death, tag or conflict screens closes the dashboard. Any
                // other result leaves it open. The return keeps these codes away from the
                // superclass.
                if (resultCode == Activity.RESULT_OK) {
                    getFragmentManager().popBackStack("PIG_DASHBOARD", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    setActionButtonsVisible(true);
                }
                return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    // -- refresh --------------------------------------------------------------

    @Override
    protected void onRefresh(boolean manual) {
        super.onRefresh(manual);
        // A refresh reloads both the summary loader and, when it is shown, the pen fragment.
        getLoaderManager().getLoader(1001).startLoading();
        MoveFragment fragment = getPenFragment();
        if (fragment != null) {
            fragment.refresh();
        }
    }

    // -- loader callbacks -----------------------------------------------------

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle bundle) {
        Loader<Cursor> loader = null;
        switch (id) {
            case 1001:
                Query query = buildPenQuery();
                // If no query is built, the method returns a null loader. Any id other than 1001
                // throws.
                if (query != null) {
                    loader = new QueryCursorLoader(this, InfoBarHelper.prepare(new PigQuery(query)));
                }
                break;
            default:
                throw new IllegalStateException("Loader id not implemented");

        }
        return loader;
    }

    public void updateSummary(Loader<Cursor> loader, Cursor cursor) {
        // Only results of loader 1001 on an open cursor reach the info bar.
        if (loader.getId() == 1001) {
            if (!cursor.isClosed()) {
                InfoBarHelper.setup(this, findViewById(R.id.pig_summary_lg), cursor);
            }
        }
    }

    @Override
    public void onLoaderReset(Loader loader) {

    }
}
