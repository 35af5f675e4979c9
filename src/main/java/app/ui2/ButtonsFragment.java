/*
 * Inflates a deprecated screen of three feed-plan buttons. Each button gets an icon of iconMedium
 * size, padded by paddingRegular on every side and tinted with button text colors. Each click goes
 * to an OldFeedRegistrationClickListener whose second argument (0, 1 or 2) tells the buttons
 * apart. The remove button is set up only while FEED_PLANS reports itself active; otherwise it is
 * hidden and gets neither an icon nor a listener.
 */
package app.ui2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import app.icons2.FontAwesomeIcon;
import app.icons2.IconDrawable;
import app.icons2.Icons;
import app.pig2.DatabaseTables;

import eu.renrinex.android.R;

@Deprecated
public class ButtonsFragment extends SyncAwareFragment {

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_buttons, container, false);
        Button editFeedRegistration = rootView.findViewById(R.id.feed_plan_edit);

        final Context context = requireContext();
        FontAwesomeIcon info = Icons.infoIcon;
        IconDrawable infoIcon = androidx.lifecycle.e0_2.r(info, "metadata", context, info);
        infoIcon.setSize(context.getResources().getDimensionPixelSize(R.dimen.iconMedium));
        int padding = context.getResources().getDimensionPixelSize(R.dimen.paddingRegular);
        infoIcon.setPadding(padding, padding, padding, padding);
        infoIcon.setColor(editFeedRegistration.getTextColors());
        editFeedRegistration.setCompoundDrawablesWithIntrinsicBounds(infoIcon, null, null, null);
        editFeedRegistration.setOnClickListener(new OldFeedRegistrationClickListener(this, 0));

        Button editButton =  rootView.findViewById(R.id.edit);
        final Context editContext = requireContext();
        FontAwesomeIcon edit = Icons.editIcon;
        IconDrawable editIcon = androidx.lifecycle.e0_2.r(edit, "metadata", editContext, edit);
        editIcon.setSize(editContext.getResources().getDimensionPixelSize(R.dimen.iconMedium));
        int paddingEdit = editContext.getResources().getDimensionPixelSize(R.dimen.paddingRegular);
        editIcon.setPadding(paddingEdit, paddingEdit, paddingEdit, paddingEdit);
        editIcon.setColor(editButton.getTextColors());
        editButton.setCompoundDrawablesWithIntrinsicBounds(editIcon, null, null, null);
        editButton.setOnClickListener(new OldFeedRegistrationClickListener(this, 1));

        Button removeFeedRegistration = rootView.findViewById(R.id.feed_plan_remove);
        // When the table is inactive, the remove button is GONE, so it takes no layout space at
        // all.
        if (DatabaseTables.FEED_PLANS.isActive()) {
            final Context deleteContext = requireContext();
            FontAwesomeIcon delete = Icons.deleteIcon;
            IconDrawable deleteIcon = androidx.lifecycle.e0_2.r(delete, "metadata", deleteContext, delete);
            deleteIcon.setSize(deleteContext.getResources().getDimensionPixelSize(R.dimen.iconMedium));
            int paddingDelete = deleteContext.getResources().getDimensionPixelSize(R.dimen.paddingRegular);
            deleteIcon.setPadding(paddingDelete, paddingDelete, paddingDelete, paddingDelete);
            // The delete icon takes its tint from the edit button's text colors, not from the
            // remove button's.
            deleteIcon.setColor(editButton.getTextColors());
            removeFeedRegistration.setCompoundDrawablesWithIntrinsicBounds(deleteIcon, null, null, null);
            removeFeedRegistration.setOnClickListener(new OldFeedRegistrationClickListener(this, 2));
        } else {
            removeFeedRegistration.setVisibility(View.GONE);
        }
        return rootView;
    }

}
