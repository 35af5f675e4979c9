package app.ui4;

import android.view.Menu;

import androidx.activity.OnBackPressedCallback;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

/**
 * A screen whose content is a navigation host in getFragmentContainerId. Once initNavigation has
 * run, the back key and the up button (shown when isBackEnabled) step back through the graph
 * before the screen closes. getMenuResource's items are added to the options menu.
 */
public abstract class BaseToolbarActivity extends BaseActivity {

    public abstract boolean isBackEnabled();

    public abstract int getFragmentContainerId();

    public abstract int getMenuResource();

    @Override
    public boolean isHomeAsUpEnabled() {
        return isBackEnabled();
    }

    public final void initNavigation() {
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (!navigateUpInGraph()) {
                    // At the graph's start the screen itself goes back.
                    setEnabled(false);
                    getOnBackPressedDispatcher().onBackPressed();
                }
            }
        });
    }

    /** Pops the navigation graph one step; false when already at its start. */
    public final boolean navigateUpInGraph() {
        NavController navController = Navigation.findNavController(this, getFragmentContainerId());
        return navController.navigateUp();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(getMenuResource(), menu);
        return true;
    }

    @Override
    public boolean onSupportNavigateUp() {
        return navigateUpInGraph() || super.onSupportNavigateUp();
    }
}
