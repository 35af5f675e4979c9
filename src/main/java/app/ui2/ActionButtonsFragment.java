/*
 * Sets up the action buttons screen: it inflates the layout, hides the nutrition button, and gives
 * the register and deregister pig buttons a top icon each. Each icon is sized and padded from
 * dimension resources and tinted with its button's text colors. Both buttons get an
 * AddPigsClickListener, told apart only by variant 0 or 1.
 */
package app.ui2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import app.icons2.Colors;
import app.icons2.FontAwesomeIcon;
import app.icons2.IconDrawable;

import eu.renrinex.android.R;

public class ActionButtonsFragment extends SyncAwareFragment {
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_action_buttons, container, false);

        // GONE rather than INVISIBLE, so the hidden nutrition button takes no space in the layout.
        v.findViewById(R.id.registerNutritionBtn).setVisibility(View.GONE);

        Button registerPigs = v.findViewById(R.id.registerPiggiesBtn);
        Context context = requireContext();
        FontAwesomeIcon glyph = Colors.REGISTER_PIGS_ICON;
        IconDrawable icon = androidx.lifecycle.e0_2.r(glyph, "metadata", context, glyph);
        // Dimension values come back already converted to whole pixels for the current screen
        // density.
        int size = context.getResources().getDimensionPixelSize(R.dimen.icon_size);
        icon.setSize(size);
        int padding = context.getResources().getDimensionPixelSize(R.dimen.icon_padding);
        icon.setPadding(padding, padding, padding, padding);
        // The button's own text color state list is used as the tint, so the icon follows the same
        // pressed or disabled colors as the label.
        icon.applyTintList(registerPigs.getTextColors());
        // The icon goes in the top slot, so it sits above the label, at the size set just above.
        registerPigs.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
        registerPigs.setOnClickListener(new AddPigsClickListener(this, 0));

        // The deregister button repeats the register steps with its own glyph and variant 1.
        Button deregisterPigs = v.findViewById(R.id.deregisterPiggiesBtn);
        context = requireContext();
        glyph = Colors.DEREGISTER_PIGS_ICON;
        icon = androidx.lifecycle.e0_2.r(glyph, "metadata", context, glyph);
        size = context.getResources().getDimensionPixelSize(R.dimen.icon_size);
        icon.setSize(size);
        padding = context.getResources().getDimensionPixelSize(R.dimen.icon_padding);
        icon.setPadding(padding, padding, padding, padding);
        icon.applyTintList(deregisterPigs.getTextColors());
        deregisterPigs.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
        deregisterPigs.setOnClickListener(new AddPigsClickListener(this, 1));

        return v;
    }
}
