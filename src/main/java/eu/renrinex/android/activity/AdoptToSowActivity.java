/*
 * Reuses the move-to-pen screen for adopting pigs to a sow. It passes an adoption flag to the
 * fragment and swaps in the adoption title, heading and button texts.
 */
package eu.renrinex.android.activity;

import android.os.Bundle;

import eu.renrinex.android.R;

public class AdoptToSowActivity extends MoveToPenActivity {
    @Override
    public final Bundle getFragmentArguments() {
        Bundle arguments = new Bundle();
        arguments.putBoolean("nl.leeo.extra.ADOPTION", true);
        return arguments;
    }

    @Override
    public final CharSequence getTitleText() {
        return getText(R.string.adoption_to_heading);
    }

    @Override
    public final CharSequence getButtonText(Boolean moveToMore) {
        // A null moveToMore counts as false, so the done text is shown unless the flag is
        // explicitly true.
        return getText(moveToMore != null && moveToMore ? R.string.adoption_continue_button : R.string.adoption_done_button);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableHomeButton();
        setTitle(R.string.adoption_title);
    }
}
