package base;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.fragment.NavHostFragment;

import app.ui4.BaseActivity;

import eu.renrinex.android.R;

/**
 * Base of the detail screens that show one record through a navigation graph (the sent transport,
 * the sow card). The subclass names the graph; its host is added to the content container once the
 * content view is set, and the fragment manager restores it after recreation.
 */
public abstract class DetailBaseActivity extends BaseActivity {

    /**
     * The navigation graph the screen shows.
     */
    public abstract int getLayoutResId();

    /**
     * The container that holds the graph's host. The default is the container of the plain layout
     * that inflateContentLayout sets; a screen with its own layout names its container.
     */
    public int getContentId() {
        return R.id.container;
    }

    /**
     * Sets the plain container layout and shows the graph in it.
     */
    public final void inflateContentLayout() {
        setContentView(R.layout.container);
        attachNavHost();
    }

    /**
     * Sets the layout through data binding and shows the graph in its container.
     */
    @Override
    public final ViewDataBinding inflateBinding(int layoutResID) {
        ViewDataBinding binding = super.inflateBinding(layoutResID);
        attachNavHost();
        return binding;
    }

    private void attachNavHost() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Only on first creation; after recreation the fragment manager brings the host back.
        if (fragmentManager.findFragmentById(getContentId()) == null) {
            NavHostFragment navHost = NavHostFragment.create(getLayoutResId());
            // As primary navigation fragment, the host gets back presses for its own back stack.
            fragmentManager.beginTransaction()
                    .add(getContentId(), navHost, null)
                    .setPrimaryNavigationFragment(navHost)
                    .commit();
        }
    }
}
