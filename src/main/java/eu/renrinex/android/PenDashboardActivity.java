/*
 * Shows a dashboard of actions for one pen, picked by the pen id extra, with an info bar fed by
 * cursor loader 1001. onCreate sets fonts, icons and click handlers that open other activities,
 * passing the pen id along. move_outbound instead passes the ids of the pen's pigs. onResume reads
 * the pen again each time and calls bindPen, which enables, disables, relabels or hides buttons
 * based on whether the pen type is farrowing, whether the pen is locked and the state of its pigs.
 * A birth started from here uses request code 1001, and its OK result opens BirthActivity for the
 * returned insemination. If the pen is missing on resume, a toast is shown and the activity
 * finishes.
 */
package eu.renrinex.android;

import android.app.LoaderManager;
import android.content.Intent;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import lib.android.common.core.db.Filter;
import lib.android.common.core.db.Query;
import lib.android.common.core.font.Fonts;
import lib.android.common.core.font.IconFont.Icon;
import lib.android.common.core.graphics.drawable.IconDrawable;
import lib.android.common.core.util.ArrayUtil;
import lib.android.common.core.util.StringUtil;

import eu.renrinex.android.data.DataAccess;
import eu.renrinex.android.model.Pen;
import eu.renrinex.android.model.Pig;
import eu.renrinex.android.rules.PigEligibility;

public class PenDashboardActivity extends BaseActivity implements
		LoaderManager.LoaderCallbacks {
	@Override
	public void onLoadFinished(Loader loader, Object cursor) {
		bindCursor(loader, (Cursor) cursor);
	}

	private long getPenId() {
		return getIntent().getLongExtra("nl.leeo.extra.PEN_ID", 0);
	}

	@Override
	protected void onCreate(Bundle inState) {
		this.setNavigationEnabled(true);
		super.onCreate(inState);
		this.setContentView(R.layout.pen_dashboard_activity);
		this.setTitle(R.string.pen_dashboard_title);
		InfoBarHelper.init(this, findViewById(R.id.pen_info_bar));
		setHeaderFont(R.id.header_entity);
		setHeaderFont(R.id.header_reproduction);
		setHeaderFont(R.id.header_registration);
		setHeaderFont(R.id.header_transport);
		// Every action button gets a left-side icon in the same dark text color and medium icon
		// size.
		setButtonIcon(R.id.show_pigs, Icon.github_alt, R.color.button_text_dark);
		setButtonIcon(R.id.move, Icon.arrow_circle_o_down, R.color.button_text_dark);
		setButtonIcon(R.id.move_outbound, Icon.arrow_circle_o_up, R.color.button_text_dark);
		setButtonIcon(R.id.insemination, Icon.angle_right, R.color.button_text_dark);
		setButtonIcon(R.id.birth, Icon.angle_right, R.color.button_text_dark);
		setButtonIcon(R.id.wean, Icon.angle_right, R.color.button_text_dark);
		setButtonIcon(R.id.precautionary_treatments, Icon.medkit, R.color.button_text_dark);
		setButtonIcon(R.id.group_weight, Icon.dashboard, R.color.button_text_dark);
		setButtonIcon(R.id.feed_registration, Icon.lemon_o, R.color.button_text_dark);
		setButtonIcon(R.id.add_pigs, Icon.plus_square, R.color.button_text_dark);
		setButtonIcon(R.id.send_pigs, Icon.truck, R.color.button_text_dark);

		this.findViewById(R.id.show_pigs).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(getContext(), PenActivity.class); 
				intent.putExtra("nl.leeo.extra.PEN_ID", getPenId());
				startActivity(intent);
			}
		});
		this.findViewById(R.id.move).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				openMoveActivity();
			}

		});
		this.findViewById(R.id.move_outbound).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// A transient Pen with only the id set is enough to query its pigs.
				Pen pen = new Pen();
				pen.setId(getPenId());
				Intent intent = new Intent(getContext(), MovePigActivity.class);
				// MovePigActivity receives the pen's pig row ids as a long array, not the pen id.
				intent.putExtra(
					"nl.leeo.extra.PIG_IDS",
					ArrayUtil.toLongArray(pen.getPigs().column("_id"))
				);
				startActivity(intent);
			}

		});
		this.findViewById(R.id.wean).setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				startActivity(new Intent(getContext(), WeaningDashboardActivity.class).putExtra("nl.leeo.extra.PEN_ID", getPenId()));
			}
		});
		this.findViewById(R.id.precautionary_treatments).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				startActivity(new Intent(getContext(), TreatmentListActivity.class).putExtra("nl.leeo.extra.PEN_ID", getPenId()));
			}
		});
		this.findViewById(R.id.feed_registration).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				startActivity(new Intent(getContext(), FeedRegistrationActivity.class).putExtra("nl.leeo.extra.PEN_ID", getPenId()));
			}
		});
		this.findViewById(R.id.group_weight).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				startActivity(new Intent(getContext(), AddGroupWeightsActivity.class).putExtra("nl.leeo.extra.PEN_ID", getPenId()));
			}
		});
		this.findViewById(R.id.add_pigs).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				startActivity(new Intent(getContext(), AddPigsActivity.class).putExtra("nl.leeo.extra.PEN_ID", getPenId()));
			}
		});
		this.findViewById(R.id.send_pigs).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				startActivity(new Intent(getContext(), TransportListActivity.class).putExtra("nl.leeo.extra.PEN_ID", getPenId()));
			}
		});
		// Only the info bar uses a loader; button state is set directly in bindPen on each resume.
		getLoaderManager().initLoader(1001, null, this);
	}

	private void setHeaderFont(int textViewId) {
		((TextView) findViewById(textViewId)).setTypeface(Fonts.getHeaderTypeface());
	}

	private void setButtonIcon(int buttonId, Icon icon, int color) {
		((TextView) findViewById(buttonId)).setCompoundDrawablesWithIntrinsicBounds(
			new IconDrawable
				.Builder(this.getContext(), icon)
 				.colorRes(color)
				.sizeRes(R.dimen.icon_size_md)
			.build(),
			null,
			null,
			null
		);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Reading the pen on every resume keeps button states current after returning from the
		// activities launched here.
		Pen pen = DataAccess.pens.get(getPenId());
		if (pen != null) {
			((TextView) findViewById(R.id.pig_group_name)).setText(pen.getName(this));
			bindPen(pen);
		} else {
			Toaster.show(this, R.string.pen_not_found);
			finish();
		}
	}

	private void bindPen(Pen pen) {
		boolean farrowing = StringUtil.isEqual(pen.getPenType(), "farrowing");
		// True when the pen is not locked; it gates precautionary treatments and, for
		// non-farrowing pens, sending pigs.
		boolean empty = !pen.isLocked();

		Button move = ((Button) findViewById(R.id.move));
		Button sendPigs = ((Button) findViewById(R.id.send_pigs));
		Button addPigs = ((Button) findViewById(R.id.add_pigs));

		findViewById(R.id.precautionary_treatments).setEnabled(empty);
		findViewById(R.id.feed_registration).setVisibility(pen.getFeedSettings().isEnabled() ? View.VISIBLE : View.GONE);

		if (farrowing) {
			Button inseminate = ((Button) findViewById(R.id.insemination));
			Button birth = ((Button)findViewById(R.id.birth));
			Button wean = ((Button)findViewById(R.id.wean));
			// Takes the first pig in the pen with pig_is_inseminated=1, or null if there is none.
			Pig inseminatedPig = DataAccess.pigs.get(
				pen.getPigs()
				   .asSelect()
				   .findFirst("pig_is_inseminated=1"));
			Pig pig = inseminatedPig;
			// Fallback for insemination only: in a pen with one pig and no inseminated pig, that
			// pig is the candidate. With two pigs and none inseminated, pig stays null and
			// insemination is disabled.
			if (pig == null && pen.getPigs().count() == 1) {
				pig = pen.getPigs().first();
			}
			if (pig != null && PigEligibility.isInseminable(pig)) {
				inseminate.setEnabled(true);
				// Final copy so the anonymous listener can capture it.
				final Pig inseminationPig = pig;
				inseminate.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View view) {
						Intent intent = new Intent(getContext(), InseminationActivity.class);
						intent.putExtra("nl.leeo.extra.PIG_ID", inseminationPig.getId());
						startActivity(intent);
					}
				});
			} else {
				inseminate.setEnabled(false);
			}
			// Birth uses only the inseminated pig, never the single-pig fallback.
			if (inseminatedPig != null && PigEligibility.isBirthable(inseminatedPig)) {
				birth.setEnabled(true);
				final Pig birthPig = inseminatedPig;
				birth.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						// Request code 1001 routes the result to onActivityResult, which then
						// opens BirthActivity.
						PigEligibility.startBirth(PenDashboardActivity.this, birthPig, birthPig.getLastEvent(), 1001);
					}
				});
			} else {
				birth.setEnabled(false);
			}
			// True if at least one pig in the pen is not yet weaned.
			boolean weaningRequired = ((Query)pen.getPigs()).where(new Filter("isWeaned").is(false)).exists();
			wean.setEnabled(weaningRequired);
			// Example: an inseminated pig is present, all pigs are weaned and there are 3 pigs, so
			// the label is move pigs. With one unweaned pig, the label is adopt piglets instead.
			if (inseminatedPig == null || (! weaningRequired && pen.getPigs().count() != 1)) {
				move.setText(R.string.pen_dashboard_move_pigs);
			} else {
				move.setText(R.string.pen_dashboard_adopt_piglets);
			}
			// Farrowing pens have no transport section and cannot have pigs added here.
			findViewById(R.id.header_transport).setVisibility(View.GONE);
			sendPigs.setVisibility(View.GONE);
			addPigs.setVisibility(View.GONE);
		} else {
			move.setText(R.string.pen_dashboard_move_pigs);
			// Non-farrowing pens hide the whole reproduction section, while transport and add pigs
			// are shown explicitly.
			findViewById(R.id.header_reproduction).setVisibility(View.GONE);
			findViewById(R.id.insemination).setVisibility(View.GONE);
			findViewById(R.id.birth).setVisibility(View.GONE);
			findViewById(R.id.wean).setVisibility(View.GONE);
			findViewById(R.id.header_transport).setVisibility(View.VISIBLE);
			sendPigs.setVisibility(View.VISIBLE);
			addPigs.setVisibility(View.VISIBLE);
			// Sending pigs is only possible when the pen is not locked.
			sendPigs.setEnabled(empty);
		}
	}

	private void openMoveActivity() {
		Intent intent = new Intent(getContext(), MoveActivity.class);
		intent.putExtra("nl.leeo.extra.PEN_ID", getPenId());
		startActivity(intent);
	}

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle arg1) {
		if (id == 1001) {
			Pen pen = new Pen();
			pen.setId(this.getPenId());
			return new QueryCursorLoader(this,
					InfoBarHelper.penInfoQuery(pen));
		} else {
			throw new IllegalStateException("Loader id not implemented");
		}
	}

	/**
	 * Binds the query cursor to the info bar.
	 * 
	 * @param loader
	 * @param cursor
	 */
	public void bindCursor(Loader<Cursor> loader, Cursor cursor) {
		// Skips cursors that were already closed.
		if (cursor.isClosed()) {
			return;
		}
		InfoBarHelper.update(this, findViewById(R.id.pen_info_bar), cursor);
	}

	@Override
	public void onLoaderReset(Loader arg0) {
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Matches the request code passed to PigEligibility.startBirth in bindPen.
		if (requestCode == 1001) {
			if (resultCode == RESULT_OK) {
				// continue with the birth for the returned insemination
				startActivity(
					new Intent(getContext(), BirthActivity.class)
						.putExtra(
							"nl.leeo.extra.INSEMINATION_ID",
							intent.getLongExtra("nl.leeo.extra.INSEMINATION_ID", 0)
						)
				);
			}
		} else {
			// Other request codes go to the base class.
			super.onActivityResult(requestCode, resultCode, intent);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		this.getMenuInflater().inflate(R.menu.pen_dashboard, menu);
		// The menu icon is drawn from the icon font at action bar size.
		menu.findItem(R.id.menu_pen_info).setIcon(
			new IconDrawable.Builder(this, Icon.inbox)
				.colorRes(R.color.action_bar_icon)
				.sizeRes(R.dimen.icon_size_action_bar)
			.build()
		);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.menu_pen_info) {
			// Opens the same pen view as the show pigs button.
			this.startActivity(
					new Intent(this, PenActivity.class).putExtra("nl.leeo.extra.PEN_ID", getPenId()));
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
