/*
 * Shows a single code entry with a toggle bound under the key GovernmentCode, and a Next button
 * wired to a ClickDispatcher on the input; openAddPigs then starts AddPigsActivity with the
 * entered code and the time it was received.
 */
package app.ui2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import app.farm.util.JsonHelpers;
import app.ui.ClickDispatcher;
import app.ui.InputWatcher;
import app.ui4.PenReminderKind;
import eu.renrinex.android.AddPigsActivity;
import eu.renrinex.android.ReceiveTransportActivity;

public class GovernmentCodeFragment extends SyncAwareFragment {
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(2131493121, container, false);
        EditText input = (EditText) layout.findViewById(2131297222);

        androidx.appcompat.app.AppCompatActivity context = (androidx.appcompat.app.AppCompatActivity) getActivity();
        CompoundButton toggle = (CompoundButton) layout.findViewById(2131296408);
        PenReminderKind.bindInputToggle(context, input, toggle, false, "GovernmentCode", null);

        // Show the header when present.
        CharSequence headerText = getHeaderText();
        // With no Header argument, the layout's own header text and the input hint stay unchanged.
        if (headerText != null) {
            ((TextView) layout.findViewById(2131297224)).setText(headerText);
            input.setHint(2131886704);
        }

        Button next = (Button) layout.findViewById(2131296952);
        input.addTextChangedListener(new InputWatcher(1, next));
        next.setOnClickListener(new ClickDispatcher(this, 11, input));

        return layout;
    }

    public CharSequence getHeaderText() {
        Bundle args = getArguments();
        // Returns null both when the fragment has no arguments and when the Header key is absent.
        return args == null ? null : args.getCharSequence("Header");
    }

    public void openAddPigs(String governmentCode) {
        // requireActivity throws when the fragment is detached, and the cast requires a
        // ReceiveTransportActivity host.
        Context context = (ReceiveTransportActivity) requireActivity();
        // The received time is read from JsonHelpers.clock in milliseconds when this call runs,
        // not when the code was typed.
        context.startActivity(new Intent(context, AddPigsActivity.class)
                .putExtra("nl.leeo.extra.GOVERNMENT_CODE", governmentCode)
                .putExtra("nl.leeo.extra.RECEIVED_AT", JsonHelpers.clock.millis()));
    }
}
