package app.pigs;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import eu.renrinex.android.UnsuccessfulTag;

import tags.UnknownTag;
import app.ui.MultiCaseListener;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

public class UnsuccessfulTagsViewModel extends ViewModel {
    public final ObservableList unsuccessfulTags = new ObservableArrayList();
    /** The same list, under the name the scan and move screens use. */
    public final ObservableList tags = unsuccessfulTags;
    /** The same list, under the name the scan screen's finish button reads it by. */
    public final ObservableArrayList pigIds = (ObservableArrayList) unsuccessfulTags;

    public final MutableLiveData<Integer> count = new MutableLiveData<Integer>(0);

    public UnsuccessfulTagsViewModel() {
        // The listener is attached before any tag can be added, so it sees every change.
        unsuccessfulTags.addOnListChangedCallback(new MultiCaseListener(17, this));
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
        UnsuccessfulTag unsuccessfulTag = new UnsuccessfulTag(new UnknownTag(str), null);
        return unsuccessfulTags.remove(unsuccessfulTag);
    }
}
