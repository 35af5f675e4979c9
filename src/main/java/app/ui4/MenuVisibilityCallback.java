/*
 * Shows or hides one menu item when a Boolean result arrives. For every caseIndex the item becomes
 * visible only for Boolean.TRUE, and a null or false result hides it.
 */
package app.ui4;

import android.view.MenuItem;

import eu.renrinex.android.DistributionListActivity;
import eu.renrinex.android.PigGroupListActivity;
import eu.renrinex.android.RoundUpListActivity;

public final class MenuVisibilityCallback implements BooleanCallback {
    public final int caseIndex;
    public final MenuItem item;

    /**
     * caseIndex comes first here, unlike in some other listeners that take the target first.
     */
    public MenuVisibilityCallback(int caseIndex, MenuItem menuItem) {
        this.caseIndex = caseIndex;
        this.item = menuItem;
    }

    @Override
    public final void onResult(Boolean bool) {
        MenuItem menuItem = item;
        switch (caseIndex) {
            case 0:
                if (bool != null && bool.booleanValue()) {
                    menuItem.setVisible(true);
                    return;
                } else {
                    menuItem.setVisible(false);
                    return;
                }
            case 1:
                int ignored1 = PigGroupListActivity.DEFAULT_CHOICE_MODE;
                if (bool != null && bool.booleanValue()) {
                    menuItem.setVisible(true);
                    return;
                } else {
                    menuItem.setVisible(false);
                    return;
                }
            default:
                // For example, onResult(null) and onResult(false) both hide the item, and only
                // onResult(true) shows it.
                menuItem.setVisible(bool != null && bool.booleanValue());
                return;
        }
    }
}
