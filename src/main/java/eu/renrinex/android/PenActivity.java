/*
 * Shows one pen, picked by the pen id extra of the starting intent, as an info bar, a list of its
 * pigs and a list of its history, each fed by its own cursor loader (1001 info bar, 1002 pigs,
 * 1003 stored history). bindCursor routes every finished cursor to its view by loader id, and
 * onLoaderReset clears the two list adapters. When the screen is at least 570dp wide and the
 * device is online, HistoryTask fetches history from the API. On success it restarts loader 1003
 * so the history list queries storage again, and on failure it shows an error in the empty view.
 * If the pen is not found, the activity shows a toast and finishes before any loader starts.
 */
package eu.renrinex.android;


import app.ui4.QueryCursorLoader;
import android.app.LoaderManager;
import android.content.Intent;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import lib.android.common.core.db.SortOrder;
import lib.android.common.core.font.Fonts;
import lib.android.common.core.font.IconFont.Icon;
import lib.android.common.core.graphics.drawable.IconDrawable;
import lib.android.common.core.util.Connectivity;
import lib.android.common.core.util.DateUtil;

import eu.renrinex.android.adapter.HistoryAdapter;
import eu.renrinex.android.adapter.PigCursorAdapter;
import app.net.ApiRequest;
import eu.renrinex.android.api.client.resource.PenHistory;
import eu.renrinex.android.data.DataAccess;
import eu.renrinex.android.model.Pen;
import eu.renrinex.android.model.Pig;
import eu.renrinex.android.model.PigSummary;
import eu.renrinex.android.model.Session;

import java.util.Date;

import org.json.JSONException;

/**
 * This activity shows a pen's info bar, the pigs in the pen and the pen's history.
 */
public class PenActivity extends LeeoActivity implements LoaderManager.LoaderCallbacks {
	/**
	 * Serves as the main list adapter and gets its cursor from loader 1002.
	 */
	private PigCursorAdapter pigAdapter;
	private HistoryAdapter historyAdapter;

	@Override
	public void onLoadFinished(Loader loader, Object cursor) {
		bindCursor(loader, (Cursor) cursor);
	}

	private long getPenId() {
		// Defaults to 0 when the extra is absent.
		return getIntent().getLongExtra("nl.leeo.extra.PEN_ID", 0);
	}

	@Override
	protected void onCreate(Bundle inState) {
		this.setNavigationEnabled(true);
		super.onCreate(inState);

		this.setTitle(getString(R.string.pen_title));
		this.setContentView(R.layout.pen_activity);
		InfoBarHelper.init(this, findViewById(R.id.pen_info_bar));
		this.pigAdapter = new PigCursorAdapter(this);
		this.setEmptyMessage(R.string.pen_empty);
		this.setListAdapter(this.pigAdapter);
		((TextView) findViewById(R.id.history_header)).setTypeface(Fonts.getHeaderTypeface());
		ListView historyView = (ListView) findViewById(R.id.history);
		historyView.setEmptyView(findViewById(R.id.history_empty));
		// Starts without a cursor; loader 1003 supplies one through bindCursor.
		this.historyAdapter = new HistoryAdapter(this, null, 0);
		historyView.setAdapter(this.historyAdapter);

		Pen pen = DataAccess.pens.get(this.getPenId());
		if (pen!=null) {
			((TextView) findViewById(R.id.pig_group_name)).setText(pen.getName(this));
			// Stays visible until the pig list cursor arrives in bindCursor.
			this.setProgressVisible(true);
			// initLoader reuses an existing loader with the same id, so a recreated activity keeps
			// its loaded data instead of querying again.
			getLoaderManager().initLoader(1001, null, this);
			getLoaderManager().initLoader(1002, null, this);
			getLoaderManager().initLoader(1003, null, this);
			// On narrow screens the history pane is hidden and no network fetch is made, though
			// loader 1003 still runs.
			if (this.getResources().getConfiguration().screenWidthDp < 570) {
				findViewById(R.id.history_header).setVisibility(View.GONE);
				findViewById(R.id.history_container).setVisibility(View.GONE);
			} else {
				loadHistory();
			}
		} else {
			Toaster.show(this, R.string.pen_not_found);
			finish();
		}
	}

	private void loadHistory() {
		if (Connectivity.isOnline(this)) {
			new HistoryTask().execute();
		} else {
			// Offline state: the empty view carries a warning icon and a message instead of a
			// fetch.
			TextView emptyView = (TextView) findViewById(R.id.history_empty);
			emptyView.setCompoundDrawablesWithIntrinsicBounds(new IconDrawable(
											this.getContext(), Icon.warning
										), null, null, null);
			emptyView.setText(R.string.no_internet_connection);
			emptyView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		// The id is the row id supplied by the pig cursor adapter.
		Pig pig = DataAccess.pigs.get(id);
		this.startActivity(new Intent(this, PigDashboardActivity.class).putExtra("nl.leeo.extra.PIG_ID", pig.getId()));
	}

	@Override
	protected void reloadLoaders(boolean forceRemote) {
		super.reloadLoaders(forceRemote);

		// Only the info bar and pig list are reloaded here; the history loader is refreshed by
		// HistoryTask.
		getLoaderManager().getLoader(1001).startLoading();
		getLoaderManager().getLoader(1002).startLoading();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads on each resume so changes made in a pig's dashboard show up on return.
		getLoaderManager().getLoader(1001).startLoading();
		getLoaderManager().getLoader(1002).startLoading();
	}

	@Override
	public Loader<Cursor> onCreateLoader(final int id, Bundle params) {
		// A transient Pen holding only the id is enough to build all three queries.
		Pen pen = new Pen();
		pen.setId(this.getPenId());
		if (id == 1001) {
			return new QueryCursorLoader(this, InfoBarHelper.penInfoQuery(pen));
		} else if (id == 1002) {
			return new QueryCursorLoader(
				this,
				PigCursorAdapter.sourceQuery(
					pen.getPigs().projection()
				)
			);
		} else if (id == 1003) {
			return new QueryCursorLoader(
				this,
				DataAccess.penHistory.query(pen).orderBy("occurredOn", SortOrder.Descending)
			);
		} else {
			throw new IllegalStateException("Loader id not implemented");
		}
	}

	/**
	 * Binds the query cursor to the correct view.
	 * @param loader Loader
	 * @param cursor Cursor
	 */
	public void bindCursor(Loader<Cursor> loader, Cursor cursor) {
		// Ignores cursors that were already closed, for example after the loader has swapped them
		// out.
		if (cursor.isClosed()) {
			return;
		}
		if (loader.getId() == 1001) {
			InfoBarHelper.update(this, findViewById(R.id.pen_info_bar), cursor);
		} else if (loader.getId() == 1002) {
			this.pigAdapter.changeCursor(cursor);
			// The progress indicator is tied to the pig list only, not to the info bar or history.
			setProgressVisible(false);
		} else if (loader.getId() == 1003) {
			this.historyAdapter.changeCursor(cursor);
		}
	}

	@Override
	public void onLoaderReset(Loader loader) {
		// Loader 1001 has no adapter holding its cursor, so only the two list adapters drop
		// theirs.
		if (loader.getId() == 1002) {
			this.pigAdapter.changeCursor(null);
		} else if (loader.getId() == 1003) {
			this.historyAdapter.changeCursor(null);
		}
	}

	private class HistoryTask extends ApiTask {
		public HistoryTask() {
			super(PenActivity.this);
		}

		protected Pen getPen() {
			// Reads the pen from storage on every call instead of keeping a copy.
			return DataAccess.pens.get(getPenId());
		}

		@Override
		protected PigSummary createRequest() {
			return this.getPen();
		}

		@Override
		protected ApiRequest<PenHistory> fetchHistory(Session session, String lastId) throws JSONException {
			Date to = null;
			Pen pen = this.getPen();

			// get the latest history from storage to determine the from date, if we're not paging
			if (lastId == null) {
				// The newest stored occurredOn is sent as the to argument of PenHistory.request.
				to = DataAccess.penHistory.query(pen).aggregate("MAX(occurredOn)");
				// fall back to a default start date when nothing is stored yet
				if (to == null) to = DateUtil.add(new Date(), 1, -1);
			}
			return PenHistory.request(pen.getRemoteId(), session.getToken(), to, lastId);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			TextView emptyView = (TextView) findViewById(R.id.history_empty);
			// Clears any warning or error icon left by an earlier offline or failed state.
			emptyView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			emptyView.setText(R.string.get_history_progress_message);
			emptyView.setVisibility(View.VISIBLE);
		}


		@Override
		protected void onPostExecute(Object arg) {
			super.onPostExecute(arg);
			// Compares by identity with the SUCCESS marker.
			if (arg == SUCCESS) {
				// restartLoader drops the old history loader and queries again, so rows stored by
				// the fetch appear.
				getLoaderManager().restartLoader(1003, null, PenActivity.this);
			} else {
				TextView emptyView = (TextView) findViewById(R.id.history_empty);
				emptyView.setCompoundDrawablesWithIntrinsicBounds(
					new IconDrawable(
						this.getContext(), Icon.times_circle_o
					), null, null, null
				);
				emptyView.setText(R.string.get_history_failed);
				emptyView.setVisibility(View.VISIBLE);
			}
		}
	}
}
