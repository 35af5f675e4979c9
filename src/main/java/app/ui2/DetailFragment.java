/*
 * Installs a BalanceDateCursorAdapter with no cursor before the base onCreate runs, keeping any
 * adapter already set.
 */
package app.ui2;

import android.os.Bundle;

import adapter.BalanceDateCursorAdapter;

public final class DetailFragment extends BaseListFragment2 {
    @Override
    public final void onCreate(Bundle bundle) {
        if (this.adapter == null) {
            setAdapter2(new BalanceDateCursorAdapter(requireActivity(), null));
        }
        super.onCreate(bundle);
    }
}
