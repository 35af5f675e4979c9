package app.ui2;

import app.icons2.Icons;
import app.model.TransportRecipient;
import eu.renrinex.android.R;
import patterns.CodePattern;

/**
 * Runs on the UI thread after a recipient lookup by government code: ends the search state and
 * asks whether the code should be used for a new recipient.
 */
public final class RecipientNotFoundRunnable implements Runnable {
    private final TransportRecipientSearchFragment fragment;
    private final Exception exception;
    private final CodePattern codePattern;
    private final String governmentCode;
    private final TransportRecipient recipient;

    public RecipientNotFoundRunnable(TransportRecipientSearchFragment fragment, Exception exception, CodePattern codePattern, String governmentCode, TransportRecipient recipient) {
        this.fragment = fragment;
        this.exception = exception;
        this.codePattern = codePattern;
        this.governmentCode = governmentCode;
        this.recipient = recipient;
    }

    @Override
    public void run() {
        TransportRecipientSearchFragment transportRecipientSearchFragment = this.fragment;
        transportRecipientSearchFragment.getViewModel().detailsLoading.set(false);
        String str = this.governmentCode;
        // An error takes precedence. With no code pattern, or when the input matches it, the
        // generic title is used. Otherwise the title shows the pattern's name.
        String title = this.exception != null ? transportRecipientSearchFragment.getString(R.string.multi_action_runnable) : this.codePattern == null || this.codePattern.matchesPattern(str) ? transportRecipientSearchFragment.getString(R.string.multi_action_runnable_2) : transportRecipientSearchFragment.getString(R.string.click_7, (String) this.codePattern.record.get(this.codePattern.nameKey));
        com.google.android.material.datepicker.d_2 builder = new com.google.android.material.datepicker.d_2(transportRecipientSearchFragment.getContext(), 2131100987);
        builder.E(title);
        builder.w(transportRecipientSearchFragment.getString(2131888474, str));
        builder.y(2131887456, Icons.CANCEL, null);
        // Confirm passes the recipient on to ConfirmClickListener. Cancel only closes the dialog.
        builder.s(-1, R.string.action_click_7, 0, Icons.CONFIRM, new ConfirmClickListener(transportRecipientSearchFragment, this.recipient, 1));
        builder.G();
    }
}
