/*
 * Navigates the given NavController by one of two fixed, argument-free actions when a view is
 * clicked: mode 0 uses action3fb and any other value uses action8b7.
 */
package app.ui2;

import android.view.View;
import eu.renrinex.android.R;

public final class NavigateActionClickListener implements View.OnClickListener {
    public final int mode;
    public final androidx.navigation.NavController navController;

    public NavigateActionClickListener(int i, androidx.navigation.NavController navController) {
        this.mode = i;
        this.navController = navController;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                // A fresh directions object is built on each click. navigate resolves the action
                // against the controller's current destination and throws IllegalArgumentException
                // when that destination does not know the action.
                final androidx.navigation.ActionOnlyNavDirections navAction = new androidx.navigation.ActionOnlyNavDirections(R.id.action3fb);
                this.navController.navigate(navAction);
                return;
            }
            default: {
                final androidx.navigation.ActionOnlyNavDirections navAction2 = new androidx.navigation.ActionOnlyNavDirections(R.id.action8b7);
                this.navController.navigate(navAction2);
            }
        }
    }
}
