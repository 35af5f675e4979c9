package app.pigs;

import androidx.lifecycle.K_2;
import androidx.lifecycle.c0_2;

import eu.renrinex.android.UnsuccessfulTag;

import observable.ObservableList;
import tags.TagNumber;
import app.ui.MultiCaseListener;

public class UnsuccessfulTagsViewModel extends c0_2 {
    public final ObservableList unsuccessfulTags = new ObservableList();

    public final K_2<Integer> count = new K_2<Integer>(0);

    public UnsuccessfulTagsViewModel() {
        // The listener is attached before any tag can be added, so it sees every change.
        unsuccessfulTags.addListener(new MultiCaseListener(17, this));
    }

    public final void addUnsuccessfulTag(UnsuccessfulTag unsuccessfulTag) {
        // Duplicates, as judged by UnsuccessfulTag equality, are ignored.
        if (!unsuccessfulTags.contains(unsuccessfulTag)) {
            unsuccessfulTags.add(unsuccessfulTag);
        }
    }

    public final boolean removeTag(String str) {
        // Matches by equality against a probe holding only the tag number; returns whether
        // anything was removed.
        UnsuccessfulTag unsuccessfulTag = new UnsuccessfulTag(new TagNumber(str), null);
        return unsuccessfulTags.remove(unsuccessfulTag);
    }
}
