/*
 * Checks the support ticket form when its send button is clicked and, once the email passes,
 * stores the sender's name and email in shared preferences and starts a SendSupportTicketTask with
 * a ticket built from the form. A blank or malformed email stops the click with an error on the
 * form, and then nothing is stored or sent.
 */
package support2;

import android.content.SharedPreferences;
import android.os.Build;
import android.view.View;
import android.widget.TextView;
import android.util.Patterns;
import app.farm.util.JsonHelpers;
import app.farm.util.StringUtils;
import app.ui2.SendSupportTicketTask;
import ticket.SupportTicket;

/**
 * Checks the support ticket form and sends the ticket.
 */
public final class SendSupportTicketClickListener implements View.OnClickListener {
    /**
     * The form whose views are read and whose errors are shown; its view and activity are looked
     * up at each click, not at construction.
     */
    public final SupportTicketFragment target;

    public SendSupportTicketClickListener(SupportTicketFragment target) {
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        SupportTicketFragment supportTicketFragment = (SupportTicketFragment) target;
        View ticketView = supportTicketFragment.getView();
        // When the fragment has no view, for example after its view was destroyed, the click does
        // nothing.
        if (ticketView != null) {
            // The host activity is cast to SupportTicketCallback, so a host that does not
            // implement it fails here with a ClassCastException.
            SupportTicketCallback supportTicketCallback = (SupportTicketCallback) supportTicketFragment.getActivity();
            TextView nameView = (TextView) supportTicketFragment.findView(ticketView, "name");
            TextView emailView = (TextView) supportTicketFragment.findView(ticketView, "email");
            TextView descriptionView = (TextView) supportTicketFragment.findView(ticketView, "description");
            String name = nameView.getText().toString();
            String email = emailView.getText().toString();
            // Blank is checked before the pattern so an empty field gets the blank message rather
            // than the invalid one.
            if (StringUtils.isBlank(email)) {
                supportTicketFragment.showError("emailAddressBlank");
                return;
            } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                supportTicketFragment.showError("emailAddressInvalid");
                return;
            } else {
                // Saved only after the email passed both checks; the name is never checked and may
                // be empty.
                SharedPreferences.Editor edit = supportTicketFragment.getActivity().getSharedPreferences("nl.empoly.prefs_empoly_support", 0).edit();
                edit.putString("Name", name);
                edit.putString("Email", email);
                edit.apply();
                supportTicketFragment.findView(ticketView, "layout").setVisibility(4);
                ticketView.findViewById(16908301).setVisibility(0);
                supportTicketCallback.getClass();
                SupportTicket supportTicket = new SupportTicket();
                supportTicket.name = name;
                supportTicket.email = email;
                StringBuilder sb = new StringBuilder();
                String manufacturer = Build.MANUFACTURER;
                if (!JsonHelpers.areEqual(manufacturer, "unknown")) {
                    sb.append(manufacturer);
                } else {
                    String brand = Build.BRAND;
                    if (!JsonHelpers.areEqual(brand, "unknown")) {
                        sb.append(brand);
                    }
                }
                String model = Build.MODEL;
                if (!JsonHelpers.areEqual(model, "unknown")) {
                    if (sb.length() > 0) {
                        sb.append(' ');
                    }
                    sb.append(model);
                }
                String release = Build.VERSION.RELEASE;
                // The ticket carries the name, email and description as read at this click.
                supportTicket.description = descriptionView.getText().toString();
                new SendSupportTicketTask(supportTicketFragment, supportTicket).execute();
                return;
            }
        } else {
            return;
        }
    }
}
