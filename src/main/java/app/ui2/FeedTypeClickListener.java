/*
 * Handles a tap on one of two feed-type choices in an OptionsFragment by passing a method name to
 * chooseMethod on the hosting OldFeedRegistrationActivity.
 */
package app.ui2;

import android.view.View;

import eu.renrinex.android.OldFeedRegistrationActivity;

public final class FeedTypeClickListener implements View.OnClickListener {
    /**
     * Fixed at construction, it selects which method name a click sends.
     */
    public final int kind;

    public FeedTypeClickListener(OptionsFragment optionsFragment, int kind) {
        this.kind = kind;
        this.fragment = optionsFragment;
    }

    @Override
    public void onClick(View view) {
        // Kind 0 picks "feeding_bag"; any other kind, for example 1, falls to the default branch
        // and picks "bucket".
        switch (this.kind) {
            case 0:
                // Nothing happens when getActivity() returns null. Otherwise the activity must be an
                // OldFeedRegistrationActivity, or the cast throws.
                if (this.fragment.getActivity() != null) {
                    ((OldFeedRegistrationActivity) this.fragment.requireActivity()).chooseMethod("feeding_bag");
                    return;
                }
                return;
            default:
                if (this.fragment.getActivity() != null) {
                    ((OldFeedRegistrationActivity) this.fragment.requireActivity()).chooseMethod("bucket");
                    return;
                }
                return;
        }
    }

    public final OptionsFragment fragment;
}
