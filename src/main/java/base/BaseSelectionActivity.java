package base;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.fragment.NavHostFragment;

import app.ui4.BaseActivity;

/**
 * Base of the screens that run a flow of fragments through a navigation graph inside their own
 * layout (balance add/remove pigs, the outgoing transport). The subclass sets its layout in
 * onCreate and names the graph and the container of its host in that layout.
 */
public abstract class BaseSelectionActivity extends BaseActivity {

    /**
     * The navigation graph of the flow.
     */
    public abstract int getLayoutId();

    /**
     * The container in the screen's layout that holds the graph's host.
     */
    public abstract int getNavHostId();

    /**
     * The graph's host in its container, added on first use. After recreation the fragment manager
     * has restored it, so the same host is returned.
     */
    public final Fragment getNavHostFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment host = fragmentManager.findFragmentById(getNavHostId());
        if (host == null) {
            host = NavHostFragment.create(getLayoutId());
            // As primary navigation fragment, the host gets back presses for its own back stack.
            fragmentManager.beginTransaction()
                    .add(getNavHostId(), host, null)
                    .setPrimaryNavigationFragment(host)
                    .commitNow();
        }
        return host;
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // A screen that closed in onCreate set no layout, so there is no container for the host.
        if (!isFinishing()) {
            getNavHostFragment();
        }
    }
}
