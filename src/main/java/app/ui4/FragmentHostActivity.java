package app.ui4;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;

import eu.renrinex.android.R;

public abstract class FragmentHostActivity extends BaseActivity {
    /**
     * The id for the view used to contain the primary content. May be overridden if the activity
     * uses a different layout.
     *
     * @return primary content container id
     */
    public int contentContainerId() {
        // ensureContentFragment and findContentFragment both look up this id, so an override must
        // name a container in the layout that is set.
        return R.id.layoutContent;
    }

    /**
     * Inflate the default content layout.
     */
    public final void inflateContentLayout() {
        setContentView(R.layout.activity_base);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // Runs after super, so the content layout is already in place. Because
        // ensureContentFragment checks for an existing fragment first, it adds one at most once.
        super.onPostCreate(savedInstanceState);
        // this call will create the fragment if needed
        ensureContentFragment();
    }

    /**
     * Find the content fragment, if any.
     *
     * @return the content fragment, or null if no fragment is currently attached to the content
     * container
     */
    public final Fragment findContentFragment() {
        return getSupportFragmentManager().findFragmentById(contentContainerId());
    }

    /** findContentFragment under the names the screens' menu and click handlers call. */
    public final Fragment getContentFragment() {
        return findContentFragment();
    }

    public final Fragment getCurrentFragment() {
        return findContentFragment();
    }

    public final Fragment getListFragment() {
        return findContentFragment();
    }

    public final Fragment getDataSource() {
        return findContentFragment();
    }

    /**
     * Called only when no fragment is found in the content container.
     */
    public abstract Fragment createContentFragment();

    /**
     * Ensures that the content fragment exists. If no content fragment exists yet, it is created.
     *
     * @return the content fragment
     */
    public final Fragment ensureContentFragment() {
        Fragment contentFragment = null;
        FragmentManager fragmentManager = getSupportFragmentManager();
        int contentContainerId = contentContainerId();
        // Looking in the container first means an attached fragment is reused, and repeated calls
        // do not add a second one.
        contentFragment = fragmentManager.findFragmentById(contentContainerId);
        if (contentFragment == null) {
            contentFragment = createContentFragment();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(contentContainerId, contentFragment, null);
            fragmentTransaction.setPrimaryNavigationFragment(contentFragment);
            fragmentTransaction.commit();
        }

        return contentFragment;
    }
}
