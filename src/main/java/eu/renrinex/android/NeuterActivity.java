/*
 * Lists the pigs for neutering, with totals for all, partly and fully neutered pigs. A query
 * handle is opened on each resume and closed on each pause, and the list is reloaded from it on
 * resume, after tag input and after a neuter is recorded. Tapping a row prepares the
 * ScanTagFragment2 detail pane and opens a NeuterOptionsDialog for that row's id. Closing the
 * dialog refreshes the pane unless the dialog opened the pig screen. Leaving through send, back or
 * up first tries the neuter sync.
 */
package eu.renrinex.android;

import android.animation.Animator;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import common.android.lib.core.SimpleAnimatorListener;
import common.android.lib.core.db.Filter;
import common.android.lib.core.db.QueryHandle;
import common.android.lib.core.db.QueryStore;
import common.android.lib.core.graphics.drawable.IconDrawable;
import common.android.lib.core.icons.IconFont.IconType;
import common.android.lib.core.util.ColorHelper;

import eu.renrinex.android.adapter.PigListAdapter;
import eu.renrinex.android.dialog.NeuterOptionsDialog;
import eu.renrinex.android.fragment.ScanTagFragment2;
import eu.renrinex.android.input.TagInputHelper;
import eu.renrinex.android.model.Pig;
import eu.renrinex.android.synchronization.SyncManager;

import java.text.NumberFormat;

public class NeuterActivity extends BaseActivity2 implements
        AdapterView.OnItemClickListener,
        NeuterOptionsDialog.Listener,
		TagInputHelper.Listener {
	/**
	 * Open only between onResume and onPause. refreshList skips loading while it is null or
	 * closed.
	 */
	private QueryHandle pigQuery;
	private PigListAdapter pigAdapter;
    /**
     * Set when the dialog opens the pig screen, so that closing the dialog does not refresh the
     * detail pane. It is cleared on each resume.
     */
    private boolean pigOpened;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
        setHomeUpEnabled(true);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.neuter_activity);
		setTitle(R.string.neuter_title);

        TextView pigCount = (TextView) findViewById(R.id.pig_count);
        TextView partialNeuterCount = (TextView) findViewById(R.id.partial_neuter_count);
        TextView fullNeuterCount = (TextView) findViewById(R.id.full_neuter_count);

        pigCount.setCompoundDrawablesWithIntrinsicBounds(new IconDrawable.Builder(getContext(), IconType.github_alt).size(R.dimen.icon_size_sm).build(), null, null, null);
        partialNeuterCount.setCompoundDrawablesWithIntrinsicBounds(new IconDrawable.Builder(getContext(), IconType.neuter).color(R.color.gray_normal).size(R.dimen.icon_size_sm).build(), null, null, null);
        fullNeuterCount.setCompoundDrawablesWithIntrinsicBounds(new IconDrawable.Builder(getContext(), IconType.neuter).color(R.color.primary).size(R.dimen.icon_size_sm).build(), null, null, null);

		TextView emptyView = (TextView) findViewById(android.R.id.empty);
        emptyView.setText(R.string.neuter_list_empty);
        pigAdapter = new PigListAdapter(getContext());

        ListView listView = (ListView) findViewById(android.R.id.list);
		listView.setEmptyView(emptyView);
		listView.setAdapter(pigAdapter);
		listView.setOnItemClickListener(this);

        TextView sendView = (TextView) findViewById(R.id.send);
        sendView.setCompoundDrawablesWithIntrinsicBounds(null, null, new IconDrawable.Builder(getContext(), IconType.cloud_upload).color(R.color.primary).build(), null);
		sendView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				syncNeuters();
				finish();
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
        pigOpened = false;

		// A new handle is opened on each resume because onPause closes the previous one.
		pigQuery = QueryStore.open();

		refreshList();
	}

	@Override
	protected void onPause() {
		super.onPause();
		pigQuery.close();
	}

    // -- event handlers -------------------------------------------------------

    @Override
    public void onTagInputUpdated() {
        refreshList();

        // Posted so highlightTop reads the list's child views after the reload has been applied.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                highlightTop(true);
            }
        });
    }

	@Override
	public void onNeuterDone(NeuterOptionsDialog fragment, Pig pig) {
		refreshList();
	}

    @Override
    public void onShowPig(NeuterOptionsDialog fragment, Pig pig) {
        pigOpened = true;
        startActivity(new Intent(this.getContext(), PigActivity.class)
                .putExtra("nl.leeo.extra.PIG_ID", pig.getId()));
    }

    @Override
    public void onDialogDismissed(NeuterOptionsDialog fragment) {
        if (!pigOpened) {
            refreshDetailFragment();
        }
    }

    private void highlightTop(boolean scroll) {
        final ListView listView = (ListView) findViewById(android.R.id.list);
        // With position 0 visible, the top row's view is flashed. Otherwise the list scrolls to
        // the top, and when scrolling goes idle the listener removes itself and retries with
        // scroll false. A second miss therefore does nothing instead of looping.
        if (listView.getFirstVisiblePosition() < 1) {
            final View target = listView.getChildAt(listView.getFirstVisiblePosition());
            if (target != null) {
                fadeHighlight(target);
            }
        } else {
            if (scroll) {
                listView.setOnScrollListener(new AbsListView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(AbsListView view, int scrollState) {
                        if (scrollState == SCROLL_STATE_IDLE) {
                            listView.setOnScrollListener(null);
                            listView.post(new Runnable() {
                                @Override
                                public void run() {
                                    highlightTop(false);
                                }
                            });
                        }
                    }

                    @Override
                    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                    }
                });
                listView.smoothScrollToPosition(0);
            }
        }
    }

    private void fadeHighlight(final View target) {
        // The row starts at the success colour with alpha 128 and, after a 400 ms delay, fades to
        // alpha 0 over 400 ms. When the fade ends, the background is removed entirely.
        target.setBackgroundColor(ColorHelper.withAlpha(getResources().getColor(R.color.success), 128));

        ValueAnimator colorFade = ValueAnimator.ofObject(new ArgbEvaluator(),
                ColorHelper.withAlpha(getResources().getColor(R.color.success), 128),
                ColorHelper.withAlpha(getResources().getColor(R.color.success), 0));
        colorFade.setDuration(400);
        colorFade.setStartDelay(400);
        colorFade.addListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                target.setBackgroundDrawable(null);
            }
        });
        colorFade.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                target.setBackgroundColor((Integer) animator.getAnimatedValue());
            }

        });
        colorFade.start();
    }

	private void refreshList() {
		// The counts are updated even when the handle is closed and no load happens.
		if (pigQuery != null && pigQuery.isOpen()) {
            pigAdapter.load(pigQuery);
        }
		updateCounts();
	}
	private void updateCounts() {
		// Pigs with a neuteredAt value count as full, and the rest of the adapter's rows count as
		// partial. For example, 10 rows with 4 neutered show a total of 10, partial 6 and full 4.
		int neuteredPigCount = pigAdapter.getQuery().where(new Filter[]{new Filter("neuteredAt").isNull().not()}).count();
		int partialNeuterCount = pigAdapter.getCount() - neuteredPigCount;
		NumberFormat format = NumberFormat.getInstance();
		((TextView) findViewById(R.id.pig_count)).setText(format.format(partialNeuterCount + neuteredPigCount));
		((TextView) findViewById(R.id.partial_neuter_count)).setText(format.format(partialNeuterCount));
		((TextView) findViewById(R.id.full_neuter_count)).setText(format.format(neuteredPigCount));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The detail pane is prepared before the dialog opens, and the list's row id is passed as
		// the pig id.
		prepareDetailFragment();
		NeuterOptionsDialog fragment = new NeuterOptionsDialog();
		Bundle args = new Bundle();
		args.putLong("nl.leeo.extra.PIG_ID", id);
		fragment.setArguments(args);
		fragment.show(getFragmentManager(), null);
	}

	private void refreshDetailFragment() {
		FragmentManager manager = getFragmentManager();
		Fragment fragment = manager.findFragmentById(R.id.fragment_neuter);
		if (fragment instanceof ScanTagFragment2) {
			((ScanTagFragment2) fragment).refresh();
		}
	}

	private void prepareDetailFragment() {
		FragmentManager manager = getFragmentManager();
		Fragment fragment = manager.findFragmentById(R.id.fragment_neuter);
		if (fragment instanceof ScanTagFragment2) {
			((ScanTagFragment2) fragment).prepare();
		}
	}

	private void syncNeuters() {
		// startSync runs only when trySync returns true for the neuter sync key.
		if (SyncManager.trySync("leeo/v2/neuterPig")) {
            startSync();
        }
	}

    @Override
    protected void onUpPressed() {
        // Pending neuters are offered for upload before leaving by up or back, as the send button
        // does.
        syncNeuters();
        super.onUpPressed();
    }

    @Override
    public void onBackPressed() {
        syncNeuters();
        super.onBackPressed();
    }
}
