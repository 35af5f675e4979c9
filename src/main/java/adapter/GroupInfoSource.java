package adapter;

import app.ui2.GroupedPigListFragment;

/**
 * Set on a PigGroupAdapter (its groupInfo) to title each row by pig type and age, with the strings of the fragment
 * that shows the groups.
 */
public final class GroupInfoSource {
    public final GroupedPigListFragment fragment;

    public GroupInfoSource(GroupedPigListFragment fragment) {
        this.fragment = fragment;
    }
}
