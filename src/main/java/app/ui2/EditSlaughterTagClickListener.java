package app.ui2;

import android.view.View;

import eu.renrinex.android.fragment.EditSlaughterTagFragment;

public final class EditSlaughterTagClickListener implements View.OnClickListener {
    // Selects which button this listener handles
    public final int variant;
    public final EditSlaughterTagFragment fragment;

    public EditSlaughterTagClickListener(EditSlaughterTagFragment fragment, int variant) {
        this.variant = variant;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (variant) {
            case 0:
                androidx.navigation.fragment.FragmentKt.findNavController(fragment).popBackStack();
                return;
            default:
                // Every variant except 0 lands here and clears the tag: updateTag(3, null, null).
                fragment.updateTag(3, null, null);
                return;
        }
    }
}
