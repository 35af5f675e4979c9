/*
 * Activity that sets the treatment rounds title after the base onCreate, then calls j4 and h4 in
 * that order; its n4 override always returns true.
 */
package eu.renrinex.android.activity;

import android.os.Bundle;

import eu.renrinex.android.R;
import eu.renrinex.android.T0_2;

public final class TreatmentRoundActivity extends T0_2 {

	@Override
	protected boolean n4() {
		return true;
	}

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(getString(R.string.title_treatment_rounds));

		j4();
		h4();
    }

}
