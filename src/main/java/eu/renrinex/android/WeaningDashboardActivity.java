/*
 * Shows a weaning summary for the pen named by the pen id intent extra and hands off to the
 * weaning flow for that pen. onCreate looks up the pen, puts its name in the title and wires the
 * ok button to start WeaningActivity for the same id, forwarding at most one scale-skip flag.
 * onAttachFragment scopes the pigs info list to that pen's unweaned pigs.
 */
package eu.renrinex.android;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;

import eu.renrinex.android.data.DataAccess;
import eu.renrinex.android.fragment.PigsInfoFragment;
import eu.renrinex.android.model.Pen;
import lib.android.shared.core.query.ModelQuery;

public class WeaningDashboardActivity extends BaseActivity2 {

	private long getPenId() {
		// The id is read from the intent on each call, so the ok handler and the fragment query
		// always use the same pen.
		return getIntent().getLongExtra("nl.leeo.extra.PEN_ID", 0L);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setShowHomeAsUp(true);
		super.onCreate(savedInstanceState);
		
		Pen pen = (Pen) DataAccess.pens.findById(getPenId());
		if (pen == null) {
			Toaster.show(this, R.string.pen_not_found);
			finish();
			return;
		}

		SpannableStringBuilder ssb = new SpannableStringBuilder();
		ssb.append(getText(R.string.weaning_title)).append(" - ").append(pen.getName());
		setTitle(ssb);

		setContentView(R.layout.weaning_dashboard_activity);
		findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getContext(), WeaningActivity.class).putExtra("nl.leeo.extra.PEN_ID", getPenId());
				// Only one flag is passed on: SKIP_WEIGHING wins, and SKIP_PREPARE_SCALE is copied
				// only when SKIP_WEIGHING is absent.
				if (getIntent().hasExtra("nl.leeo.extra.SKIP_WEIGHING")) {
					intent.putExtra("nl.leeo.extra.SKIP_WEIGHING", getIntent().getBooleanExtra("nl.leeo.extra.SKIP_WEIGHING", false));
				} else if (getIntent().hasExtra("nl.leeo.extra.SKIP_PREPARE_SCALE")) {
					intent.putExtra("nl.leeo.extra.SKIP_PREPARE_SCALE", getIntent().getBooleanExtra("nl.leeo.extra.SKIP_PREPARE_SCALE", false));
				}
				startActivity(intent);
				// Finishing replaces the dashboard with WeaningActivity, so back from weaning does
				// not return here.
				finish();
			}
		});
	}
	
	@Override
	public void onAttachFragment(Fragment fragment) {
		super.onAttachFragment(fragment);
		if (fragment instanceof PigsInfoFragment) {
			// pigs() only needs the pen id, so a bare Pen carrying just the id is built instead of
			// loading it.
			Pen sowPen = new Pen();
			sowPen.setId(getPenId());
			ModelQuery pigQuery = sowPen.pigs().whereSql("isWeaned=0", new Object[0]);
			((PigsInfoFragment)fragment).setQuery(pigQuery);
		}
	}

}
