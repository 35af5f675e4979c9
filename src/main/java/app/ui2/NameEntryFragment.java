/*
 * Screen with one text field for naming a pig group. It prefills the field from the group whose id
 * is in the arguments, or else from a suggested name, and it focuses the field and raises the
 * keyboard on resume. getOrCreateGroup writes the trimmed text into that group or a new one and
 * saves it.
 */
package app.ui2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import app.farm.util.StringUtils;
import app.model.PigGroup;
import app.pig2.DatabaseTables;
import eu.renrinex.android.R;

public class NameEntryFragment extends SyncAwareFragment {

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_name_entry, container, false);

        EditText field = layout.findViewById(R.id.name);

        PigGroup group = getPigGroup();

        // A blank existing name falls through to the suggestion. Selecting all lets the first
        // keystroke replace the prefilled text.
        if (group != null && !StringUtils.isBlank(group.getName())) {
            field.setText(group.getName());
            field.selectAll();
        } else if (getArguments() != null && getArguments().containsKey("nl.leeo.extra.SUGGESTED_NAME")) {
            field.setText(getArguments().getString("nl.leeo.extra.SUGGESTED_NAME"));
            field.selectAll();
        }

        return layout;
    }

    @Override
    public final void onResume() {
        super.onResume();
        View root = getView();
        // The view may already be gone, in which case there is no field to focus.
        if (root == null) return;

        final View field = root.findViewById(R.id.name);
        field.requestFocus();

        InputMethodManager imm = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Flag 1 is InputMethodManager.SHOW_IMPLICIT.
            imm.showSoftInput(field, 1);
        }
    }

    public final PigGroup getPigGroup() {
        // The group id comes only from the arguments. Without that key the result is null and no
        // lookup is made.
        final Long groupId = (getArguments() != null && getArguments().containsKey("nl.leeo.extra.PIG_GROUP_ID")) ? getArguments().getLong("nl.leeo.extra.PIG_GROUP_ID") : null;
        return groupId == null ? null : (PigGroup) DatabaseTables.PIG_GROUPS.findById(groupId);
    }

    public final PigGroup getOrCreateGroup() {
        View root = getView();
        PigGroup group = getPigGroup();

        if (group == null) {
            group = new PigGroup();
        }

        if (root != null) {
            EditText field = (EditText) root.findViewById(R.id.name);

            // Every saved group is marked as not ad hoc, whether it existed before or was just
            // created.
            group.setValue(StringUtils.trimmed(field.getText().toString()), "name");
            group.setValue(Boolean.FALSE, "adHoc");
            group.saveOrThrow();

            return group;
        }
        // Without a view there is no name to read, so nothing is created or saved.
        return null;
    }
}
