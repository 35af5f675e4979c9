/*
 * Builds and runs a support-ticket form. It inflates a layout, finds its views through resource
 * names looked up at runtime, adds glyph icons to the header, offline notice and send button, and
 * pre-fills name, email and description. Defaults come from private shared preferences and are
 * replaced by the current user's name and email when a user is signed in. While the fragment is
 * resumed, it listens for connectivity changes and shows the offline notice, with sending
 * disabled, whenever no network is connected. The hosting activity must implement
 * SupportTicketCallback and is also cast to SupportTicketActivity.
 */
package support2;



import app.model.UserRecord;

import app.ui2.ActionReceiver;

import app.textdrawable.LabelDrawable;
import app.textdrawable.LabelDrawableState;

import androidx.fragment.app.Fragment;

import app.icons.IconGlyph;

import app.ui4.PenReminderKind;

import app.farm.util.JsonHelpers;

import app.contact.TicketContact;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import eu.renrinex.android.SupportTicketActivity;

public class SupportTicketFragment extends Fragment
{
    /**
     * Registered in onResume and unregistered in onPause, so the two calls must stay paired.
     */
    public final ActionReceiver receiver = new ActionReceiver(1, this);

    @Override
    public final void onAttach(Activity activity)
    {
        super.onAttach(activity);
        // Failing at attach time means the cast in onCreateView cannot fail on this interface
        // later.
        if ( !(activity instanceof SupportTicketCallback))
            throw new RuntimeException("Your activity must implement the Callback interface!");
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        SupportTicketCallback activity = (SupportTicketCallback)getActivity();

        // -- Create view --
        int layoutId = getResources().getIdentifier("empoly_shared_fragment_create_support_ticket", "layout", getActivity().getPackageName());
        // The layout id comes from a name lookup, and getIdentifier returns 0 when no such
        // resource exists.
        View view = inflater.inflate(layoutId, container, false);

        // findView prefixes each short name with the shared id prefix, so these names must match
        // the layout's ids.
        final TextView header = (TextView)findView(view, "header");
        final TextView noConnection = (TextView)findView(view, "noConnection");
        final Button send =  (Button)findView(view, "send");
        int iconSize;

        if (getResources().getConfiguration().smallestScreenWidthDp >= 480)
            iconSize = getResources().getIdentifier("icon_size_md", "dimen", getActivity().getPackageName());
        else
            iconSize = getResources().getIdentifier("icon_size_md", "dimen", getActivity().getPackageName());

        // -- Set up widgets --
        LabelDrawableState state;

        // 24dp is converted to pixels for the current display before each icon state is built.
        state = new LabelDrawableState(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24.0f, getActivity().getResources().getDisplayMetrics()), IconGlyph.support);
        // Only the header icon gets an explicit text size, taken from the dimension looked up
        // above; the other two states set only their colour.
        state.textSize = getActivity().getResources().getDimension(iconSize);
        // Each icon is given its own TextView's text colours.
        state.textColor = header.getTextColors();
        header.setCompoundDrawablesWithIntrinsicBounds(new LabelDrawable(state), null, null, null);

        state = new LabelDrawableState(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24.0f, getActivity().getResources().getDisplayMetrics()), IconGlyph.chain_broken);
        state.textColor = noConnection.getTextColors();
        noConnection.setCompoundDrawablesWithIntrinsicBounds(new LabelDrawable(state), null, null, null);

        state = new LabelDrawableState(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24.0f, getActivity().getResources().getDisplayMetrics()), IconGlyph.send);
        state.textColor = send.getTextColors();
        send.setCompoundDrawablesWithIntrinsicBounds(new LabelDrawable(state), null, null, null);
        send.setOnClickListener(new SendSupportTicketClickListener(this));

        // -- Retrieve a support contact to use as defaults --

        TextView nameTf = (TextView)findView(view, "name");
        TextView emailTf = (TextView)findView(view, "email");
        TextView descriptionTf = (TextView)findView(view, "description");

        SharedPreferences preferences = getActivity().getSharedPreferences("nl.empoly.prefs_empoly_support", Context.MODE_PRIVATE);
        //noinspection ConstantConditions
        TicketContact contact = new TicketContact(preferences.getString("Name", null), 0, preferences.getString("Email", null));
        SupportTicketActivity ticketActivity = (SupportTicketActivity) activity;

        // When a user is signed in, both stored values are replaced by that user's display name
        // and email value.
        UserRecord user = PenReminderKind.session.getCurrentUser(ticketActivity);
        if (user != null) {
            contact = new TicketContact(user.getDisplayName(ticketActivity), 0, (String) user.getValue("emailAddress"));
        }

        nameTf.setText(contact.name);
        emailTf.setText(contact.email);
        // The description comes from the launching intent's extra and stays empty when the extra
        // is absent.
        descriptionTf.setText(ticketActivity.getIntent().getStringExtra("nl.leeo.extra.EXTRA_DESCRIPTION"));

        // -- Focus the appropriate field --

        if (nameTf.length() == 0)
            nameTf.requestFocus();
        else
            if (emailTf.length() == 0)
                emailTf.requestFocus();
            else
                findView(view, "description").requestFocus();

        // Focus goes to name if it is empty, else to email if that is empty, else to the
        // description.
        return view;
    }

    @Override
    public final void onPause()
    {
        // Unregisters before super.onPause so the receiver added in onResume is not left
        // registered while paused.
        getActivity().unregisterReceiver(receiver);
        super.onPause();
    }

    @Override
    public final void onResume()
    {
        super.onResume();
        // The state is set at once instead of waiting for the first connectivity broadcast.
        updateConnectivityState();
        getActivity().registerReceiver(receiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
    }

    public final View findView(View view, String viewName)
    {
        // Every view id is resolved by joining the shared prefix and viewName at runtime.
        int viewId = getResources().getIdentifier("empolyShared_supportTicket_".concat(viewName), "id", getActivity().getPackageName());
        return view.findViewById(viewId);
    }

    public final void updateConnectivityState()
    {
        View view = getView();
        // No view exists before onCreateView or after it is destroyed, so there is nothing to
        // update then.
        if (view == null)
            return;

        boolean isConnected = JsonHelpers.isNetworkConnected(getActivity());

        // Offline shows the notice and disables send, so a ticket can be submitted only while
        // connected.
        findView(view, "noConnection").setVisibility(isConnected ? View.GONE : View.VISIBLE);
        findView(view, "send").setEnabled(isConnected);
    }

    public final void showError(String error)
    {
        View view = getView();
        if (view == null)
            return;

        TextView tf = (TextView)findView(view, "error");
        // error is a suffix naming a string resource, and setText receives that resource's id.
        tf.setText(getResources().getIdentifier("empolyShared_supportTicket_error_".concat(error), "string", getActivity().getPackageName()));
    }
}
