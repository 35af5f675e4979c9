package app.ui2;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import java.io.IOException;
import java.lang.ref.WeakReference;

import app.auth.SupportMessage;
import app.auth.SupportTicketListener;
import app.contact.TicketContact;
import app.settings.SettingsBundle;
import app.task.AsyncTaskBase;
import app.ui4.PenReminderKind;
import support.SupportBackup;
import support2.SupportTicketFragment;
import ticket.SupportTicket;

/**
 * Sends the support ticket form: the background step builds the ticket with the support archive
 * and the session details, the main thread then submits it. Success finishes the screen, a
 * failure shows an error and brings the form back.
 */
public final class SendSupportTicketTask extends AsyncTaskBase<Object> implements SupportTicketListener {
    /** Held weakly so a pending task does not keep the fragment alive. */
    public final WeakReference<SupportTicketFragment> fragmentRef;
    public final SupportTicket ticket;

    public SendSupportTicketTask(SupportTicketFragment fragment, SupportTicket ticket) {
        this.fragmentRef = new WeakReference<>(fragment);
        this.ticket = ticket;
    }

    /** FALSE when the form is gone, the IOException of a failed export, or the ticket to send. */
    @Override
    public final Object doInBackground(Object[] args) {
        SupportTicketFragment fragment = fragmentRef.get();
        Activity activity = fragment != null ? fragment.getActivity() : null;
        if (activity == null) {
            return Boolean.FALSE;
        }
        SupportBackup backup = new SupportBackup(new TicketContact(ticket.name, 0, ticket.email));
        backup.message = ticket.description;
        try {
            backup.exportArchive(activity);
        } catch (IOException e) {
            return e;
        }
        backup.attributes.putAll(new SettingsBundle(activity, 7).toMap(PenReminderKind.session.getSessionInfo(activity)));
        return backup;
    }

    @Override
    public final void onPostExecute(Object result) {
        super.onPostExecute(result);
        SupportTicketFragment fragment = fragmentRef.get();
        if (fragment == null) {
            return;
        }
        if (result instanceof Exception) {
            fragment.showError("supportInfoException");
            showForm(fragment);
        } else if (result instanceof SupportBackup) {
            new SupportMessage(8).submitSupportTicket((SupportBackup) result, this);
        }
    }

    @Override
    public final void onTicketSent(String code) {
        SupportTicketFragment fragment = fragmentRef.get();
        Activity activity = fragment != null ? fragment.getActivity() : null;
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(() -> {
            if (!activity.isFinishing()) {
                Toast.makeText(activity, activity.getResources().getIdentifier("empolyShared_supportTicket_sendSuccessful", "string", activity.getPackageName()), Toast.LENGTH_LONG).show();
            }
            activity.finish();
        });
    }

    @Override
    public final void onTicketFailed() {
        SupportTicketFragment fragment = fragmentRef.get();
        Activity activity = fragment != null ? fragment.getActivity() : null;
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(() -> {
            fragment.showError("network");
            showForm(fragment);
        });
    }

    /** Shows the form again and hides the progress view. */
    private static void showForm(SupportTicketFragment fragment) {
        View view = fragment.getView();
        if (view != null) {
            fragment.findView(view, "layout").setVisibility(View.VISIBLE);
            view.findViewById(android.R.id.progress).setVisibility(View.GONE);
        }
    }
}
