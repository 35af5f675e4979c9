/*
 * Base for device-list fragments whose floating action button shows the metadata icon, tinted with
 * the text colour, plus a description each subclass supplies. Every row may offer removal.
 */
package app.ui2;

import android.content.Context;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.icons2.FontAwesomeIcon;
import app.icons2.IconDrawable;
import app.icons2.Icons;
import androidx.core.content.ContextCompat;
import eu.renrinex.android.R;

public abstract class MetadataFabBase extends BluetoothDeviceListFragment3 {
    @Override
    public final boolean canShowRemoveOption(int position) {
        return true;
    }

    /**
     * Set as the button's content description.
     */
    public abstract CharSequence getDescription();

    @Override
    public void setupFab(FloatingActionButton fab) {
        Context context = requireContext();
        FontAwesomeIcon fontAwesomeIcon = Icons.metadata;
        IconDrawable createIcon = androidx.lifecycle.e0_2.r(fontAwesomeIcon, "metadata", context, fontAwesomeIcon);
        createIcon.applyTintList(ContextCompat.getColor(context, R.color.colorText));
        CharSequence description = getDescription();
        fab.setImageDrawable(createIcon);
        fab.setContentDescription(description);
    }
}
