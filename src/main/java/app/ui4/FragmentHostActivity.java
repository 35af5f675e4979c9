package app.ui4;

import android.os.Bundle;

import V0.T_2;
import V0.a_2;
import V0.v_2;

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
    public final v_2 findContentFragment() {
        return h0().E(contentContainerId());
    }

    /**
     * Called only when no fragment is found in the content container.
     */
    public abstract v_2 createContentFragment();

    /**
     * Ensures that the content fragment exists. If no content fragment exists yet, it is created.
     *
     * @return the content fragment
     */
    public final v_2 ensureContentFragment() {
        v_2 contentFragment = null;
        T_2 fragmentManager = h0();
        int contentContainerId = contentContainerId();
        // Looking in the container first means an attached fragment is reused, and repeated calls
        // do not add a second one.
        contentFragment = fragmentManager.E(contentContainerId);
        if (contentFragment == null) {
            contentFragment = createContentFragment();
            a_2 fragmentTransaction = new a_2(fragmentManager);
            fragmentTransaction.g(contentContainerId, contentFragment, null, 1);
            fragmentTransaction.m(contentFragment);
            fragmentTransaction.e(false);
        }

        return contentFragment;
    }
}
