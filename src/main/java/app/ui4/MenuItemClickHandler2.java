/*
 * Menu item listener for two activities, with variant choosing which one the stored host is cast
 * to. Variant 0 hands the click to the pig-group fragment, and any other variant opens a filter
 * popup on the old feed registration screen.
 */
package app.ui4;

import android.view.MenuItem;
import android.widget.PopupMenu;

import eu.renrinex.android.MemberOfPigGroupActivity;
import eu.renrinex.android.OldFeedRegistrationActivity;
import eu.renrinex.android.R;

import app.ui2.PigGroupFragment;

final public class MenuItemClickHandler2 implements MenuItem.OnMenuItemClickListener {
    public final BaseActivity host;
    public final int variant;

    public MenuItemClickHandler2(BaseActivity baseActivity, int i) {
        this.variant = i;
        this.host = baseActivity;
    }

    @Override
    final public boolean onMenuItemClick(MenuItem menuItem) {
        switch (this.variant) {
            case 0:
                ((PigGroupFragment) ((MemberOfPigGroupActivity) this.host).getContentFragment()).handleMenuAction();
                return true;
            default:
                OldFeedRegistrationActivity oldFeedRegistrationActivity = (OldFeedRegistrationActivity) this.host;
                PopupMenu popupMenu = new PopupMenu(oldFeedRegistrationActivity, oldFeedRegistrationActivity.findViewById(R.id.menu));
                popupMenu.getMenuInflater().inflate(R.menu.animal_life_cycle, popupMenu.getMenu());
                // The item at position filterMode is checked, so that field must be a valid index
                // into the inflated menu. The activity itself receives the popup's selections.
                popupMenu.getMenu().getItem(oldFeedRegistrationActivity.filterMode).setChecked(true);
                popupMenu.setOnMenuItemClickListener(oldFeedRegistrationActivity);
                popupMenu.show();
                // False leaves the click unconsumed for any further handling.
                return false;
        }
    }
}
