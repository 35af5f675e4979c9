package support2;

import android.app.Activity;

import java.io.File;

import app.auth.SupportTicketListener;
import eu.renrinex.android.SupportTicketActivity;
import messages.MessageRunnable;
import tasks.SupportPayload;
import ui.UiTask;

/**
 * Ends the support ticket screen once its ticket was sent: removes a temporary attachment, shows
 * the success message and finishes the screen. A failed send is handed back to the form on the
 * UI thread.
 */
public final class SupportTicketSentHandler implements SupportTicketListener {
    public final SupportTicketFragment fragment;
    public final SupportPayload attachment;
    public final SupportTicketActivity activity;

    public SupportTicketSentHandler(SupportTicketActivity activity, SupportTicketFragment fragment, SupportPayload attachment) {
        this.activity = activity;
        this.fragment = fragment;
        this.attachment = attachment;
    }

    @Override
    public void onTicketSent(String code) {
        // Only temporary attachments are deleted.
        if (attachment.temporary) {
            ((File) attachment.file).delete();
        }
        final Activity hostActivity = fragment.getActivity();
        // The message is posted only while the host activity is still alive. The ticket screen is
        // finished either way.
        if (hostActivity != null && !hostActivity.isFinishing()) {
            hostActivity.runOnUiThread(new MessageRunnable(fragment.getResources().getIdentifier("empolyShared_supportTicket_sendSuccessful", "string", hostActivity.getPackageName()), 2, hostActivity));
        }
        activity.finish();
    }

    @Override
    public void onTicketFailed() {
        Activity hostActivity = fragment.getActivity();
        // Nothing happens when the fragment has no host activity.
        if (hostActivity != null) {
            hostActivity.runOnUiThread(new UiTask(7, fragment));
        }
    }
}
