package app.ui4;

import androidx.fragment.app.FragmentManager;
import androidx.navigation.fragment.NavHostFragment;

import eu.renrinex.android.R;

/**
 * Base of the screens made of one navigation graph only (the pen RFID tags). The subclass names the
 * graph; setupNavigation sets the layout and adds the graph's host in nav_host_fragment, where the
 * subclass finds its NavController.
 */
public abstract class NavigationActivity extends BaseActivity {

    /**
     * The navigation graph the screen shows.
     */
    public abstract int getNavigationGraph();

    /**
     * Sets the layout and, on first creation, adds the graph's host; after recreation the fragment
     * manager brings the host back.
     */
    public final void setupNavigation() {
        setContentView(R.layout.activity_base);
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager.findFragmentById(R.id.nav_host_fragment) == null) {
            NavHostFragment navHost = NavHostFragment.create(getNavigationGraph());
            // As primary navigation fragment, the host gets back presses for its own back stack.
            fragmentManager.beginTransaction()
                    .add(R.id.nav_host_fragment, navHost, null)
                    .setPrimaryNavigationFragment(navHost)
                    .commitNow();
        }
    }
}
