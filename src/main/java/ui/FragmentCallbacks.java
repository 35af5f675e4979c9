package ui;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentManager.FragmentLifecycleCallbacks;

import app.ui2.PigSelectionLifecycleCallbacks;

/**
 * The child fragment callbacks of PigSelectionLifecycleCallbacks under the name the transport pen
 * list uses: kind and target are the same as there.
 */
public final class FragmentCallbacks extends FragmentLifecycleCallbacks {
    public final PigSelectionLifecycleCallbacks callbacks;

    public FragmentCallbacks(int kind, Object target) {
        this.callbacks = new PigSelectionLifecycleCallbacks(kind, target);
    }

    @Override
    public void onFragmentViewCreated(FragmentManager fragmentManager, Fragment fragment, View view, Bundle savedInstanceState) {
        callbacks.onFragmentViewCreated(fragmentManager, fragment, view, savedInstanceState);
    }
}
