/*
 * Abstract DefaultCallbacks base whose view binding and selection hooks do nothing and whose
 * createView returns null, leaving subclasses to override just the hooks they use.
 */
package app.ui2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class EmptyFragmentCallbacks extends DefaultCallbacks {
    @Override
    public void bindView(View view) {
    }

    @Override
    public void addSelection(long[] ids) {
    }

    @Override
    public View createView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle, long[] ids) {
        return null;
    }
}
