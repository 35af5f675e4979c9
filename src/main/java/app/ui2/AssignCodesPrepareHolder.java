package app.ui2;

import eu.renrinex.android.fragment.AssignCodesPrepareFragment;

import app.ui.binding.AbstractFormBinding2;

/**
 * Pairs a prepare fragment with its form binding. Both are set once in the constructor and never
 * change.
 */
public final class AssignCodesPrepareHolder {

    public final AssignCodesPrepareFragment fragment;
    public final AbstractFormBinding2 binding;

    public AssignCodesPrepareHolder(AssignCodesPrepareFragment assignCodesPrepareFragment, AbstractFormBinding2 abstractFormBinding2) {
        this.fragment = assignCodesPrepareFragment;
        this.binding = abstractFormBinding2;
    }
}
