package app.ui.binding;

import android.view.View;
import eu.renrinex.android.fragment.NaturalInseminationFragment;

/**
 * Tells the natural insemination fragment that its form changed.
 */
public final class FormChangedClickListener implements View.OnClickListener {
    public androidx.fragment.app.Fragment target;

    @Override
    public void onClick(View view) {
        ((NaturalInseminationFragment) target).onFormChanged(null);
        return;
    }
}
