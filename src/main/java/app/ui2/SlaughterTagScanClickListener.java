/*
 * Handles the two buttons of a slaughter tag double-scan screen. Index 0 records the scanned ear
 * tag and then moves on through the confirmButton action, and any other index pops the back stack.
 */
package app.ui2;

import android.view.View;

import app.db.Model;
import app.model.Pig;
import app.model.SlaughterTransportPig;
import app.pig2.DatabaseTables;
import app.pigs.SlaughterTagViewModel;
import eu.renrinex.android.R;
import eu.renrinex.android.fragment.SlaughterTagScanDoubleFragment;
import kotlin.jvm.internal.Reflection;

public final class SlaughterTagScanClickListener implements View.OnClickListener {
	public final int index;
	public final SlaughterTagScanDoubleFragment fragment;

	public SlaughterTagScanClickListener(SlaughterTagScanDoubleFragment slaughterTagScanDoubleFragment, int i) {
		this.index = i;
		this.fragment = slaughterTagScanDoubleFragment;
	}

	@Override // android.view.View.OnClickListener
	public final void onClick(View view) {
		switch (this.index) {
			case 0:
				SlaughterTagScanDoubleFragment fragment = this.fragment;
				SlaughterTagScanArgs fromBundle = SlaughterTagScanArgs.fromBundle(fragment.requireArguments());
				// With no newPigId the pig stays null, and null is what findExistingRecord and the
				// record calls below receive.
				Pig pig = fromBundle.getNewPigId() == null ? null : (Pig) DatabaseTables.PIGS.findById(fromBundle.getNewPigId());
				SlaughterTagViewModel slaughterTagViewModel = (SlaughterTagViewModel) fragment.getViewModelProvider().get(Reflection.getOrCreateKotlinClass(SlaughterTagViewModel.class));
				Model findExistingRecord = slaughterTagViewModel.findExistingRecord(pig, fromBundle.getNewEarTag());
				if (findExistingRecord != null) {
					// The record that findExistingRecord returns has its earTag and pigId emptied
					// and is saved before the update or add below, so it no longer carries them
					// when they are written again.
					findExistingRecord.setValue((Object) null, "earTag");
					findExistingRecord.setValue((Object) null, "pigId");
					findExistingRecord.saveOrThrow();
				}
				if (fromBundle.getLinkId() != null) {
					// If linkId names no stored transport pig, nothing is written, yet the screen
					// still navigates on.
					SlaughterTransportPig slaughterTransportPig = (SlaughterTransportPig) DatabaseTables.SLAUGHTER_TRANSPORT_PIGS.findById(fromBundle.getLinkId());
					if (slaughterTransportPig != null) {
						slaughterTagViewModel.updateSlaughterRecord(slaughterTransportPig, fromBundle.getNewEarTag(), pig);
					}
				} else {
					slaughterTagViewModel.addSlaughterRecord(pig, fromBundle.getNewEarTag());
				}
				fragment.navigate(new androidx.navigation.ActionOnlyNavDirections(R.id.confirmButton));
				return;
			default:
				SlaughterTagScanDoubleFragment slaughterTagScanDoubleFragment = this.fragment;
				// Navigate back.
				androidx.navigation.fragment.FragmentKt.findNavController(slaughterTagScanDoubleFragment).popBackStack();
				return;
		}
	}
}
