/*
 * Fills a text view with a summary of a pig selection and puts a matching start icon beside it.
 * The text is the selection's own name when AppHelper supplies one. Otherwise it is a count: pens
 * or rooms when the selection holds only that kind, groups when it holds only groups and more than
 * one of them, and the total pig count in every other case. The icon comes from separate kind-only
 * tests on the same selection, so it appears even when a name is shown.
 */
package app.bindings;

import android.util.TypedValue;
import android.widget.TextView;

import app.helpers.AppHelper;
import app.icons2.Colors;
import app.icons2.FontAwesomeIcon;
import app.icons2.Icons;
import androidx.core.content.ContextCompat;
import eu.renrinex.android.PigSelection;
import eu.renrinex.android.R;

import java.util.ArrayList;

public abstract class PigSelectionBinding {

    /**
     * A null or empty selection leaves both the text and the icon null.
     */
    public static final void bindSelectionSummary(TextView view, PigSelection pigSelection) {
        String string = null;
        // Each break summary skips the remaining cases and goes straight to setText with the count
        // built so far.
        summary:
        if (pigSelection != null && pigSelection.isNotEmpty()) {
            string = AppHelper.getSelectionName(pigSelection);
            if (string == null) {
                if (pigSelection.getPigIds().isEmpty()) {
                    ArrayList penIds = pigSelection.getPenIds();
                    // Pens only, meaning no pigs, rooms or groups; three pens give "3 " followed
                    // by the plural pens text chosen for 3.
                    if (!penIds.isEmpty() && pigSelection.getRoomIds().isEmpty() && pigSelection.getGroupIds().isEmpty()) {
                        int pens = pigSelection.getPenIds().size();
                        StringBuilder sb = new StringBuilder();
                        sb.append(pens);
                        sb.append(' ');
                        sb.append(view.getResources().getQuantityString(R.plurals.pens, pens));
                        string = sb.toString();
                        break summary;
                    }
                }
                // Rooms only; this is reached only when the pen case did not break out.
                if (pigSelection.getPigIds().isEmpty() && pigSelection.getPenIds().isEmpty()) {
                    ArrayList roomIds = pigSelection.getRoomIds();
                    if (!roomIds.isEmpty() && pigSelection.getGroupIds().isEmpty()) {
                        int rooms = pigSelection.getRoomIds().size();
                        StringBuilder sb2 = new StringBuilder();
                        sb2.append(rooms);
                        sb2.append(' ');
                        sb2.append(view.getResources().getQuantityString(R.plurals.rooms, rooms));
                        string = sb2.toString();
                        break summary;
                    }
                }
                // A single group fails the size test and falls through to the pig count, as does
                // any mix of kinds.
                if (pigSelection.getPigIds().isEmpty() && pigSelection.getPenIds().isEmpty() && pigSelection.getRoomIds().isEmpty() && pigSelection.getGroupIds().size() > 1) {
                    int groups = pigSelection.getGroupIds().size();
                    StringBuilder sb3 = new StringBuilder();
                    sb3.append(groups);
                    sb3.append(' ');
                    sb3.append(view.getResources().getQuantityString(R.plurals.groups, groups));
                    string = sb3.toString();
                } else {
                    // countPigs gets null here; its result is both printed and used to pick the
                    // plural form.
                    int pigs = pigSelection.getModel().countPigs(null);
                    StringBuilder sb4 = new StringBuilder();
                    sb4.append(pigs);
                    sb4.append(' ');
                    sb4.append(view.getResources().getQuantityString(R.plurals.pigs, pigs));
                    string = sb4.toString();
                }
            }
        }
        view.setText(string);
        // Large text (above 20dp) gets the large icon set
        int textSize = view.getTextSize() > TypedValue.applyDimension(1, 20.0f, view.getResources().getDisplayMetrics()) ? 1 : 0;
        FontAwesomeIcon fontAwesomeIcon = null;
        int i = 0;
        // The three tests below exclude each other, so at most one icon and tint is set; unlike
        // the text, one group is enough for the group icon.
        if (pigSelection != null && pigSelection.isNotEmpty()) {
            if (pigSelection.getPigIds().isEmpty()) {
                ArrayList penIds2 = pigSelection.getPenIds();
                if (!penIds2.isEmpty() && pigSelection.getRoomIds().isEmpty() && pigSelection.getGroupIds().isEmpty()) {
                    fontAwesomeIcon = textSize != 0 ? Colors.PEN : Icons.PEN;
                    i = R.color.iconTintActive;
                }
            }
            if (pigSelection.getPigIds().isEmpty() && pigSelection.getPenIds().isEmpty()) {
                ArrayList roomIds2 = pigSelection.getRoomIds();
                if (!roomIds2.isEmpty() && pigSelection.getGroupIds().isEmpty()) {
                    fontAwesomeIcon = textSize != 0 ? Colors.ROOM : Icons.ROOM;
                    i = R.color.iconTintActive;
                }
            }
            if (pigSelection.getPigIds().isEmpty() && pigSelection.getPenIds().isEmpty() && pigSelection.getRoomIds().isEmpty()) {
                ArrayList groupIds = pigSelection.getGroupIds();
                if (!groupIds.isEmpty()) {
                    fontAwesomeIcon = textSize != 0 ? Colors.GROUP : Icons.GROUP;
                    i = R.color.iconTintFilled;
                }
            }
        }
        // A tint resource of 0 means none was picked, so the color list passed is null.
        CompoundDrawableHelper.applyStartIcon(view, fontAwesomeIcon, null, i == 0 ? null : ContextCompat.getColorStateList(view.getContext(), i));
    }
}
