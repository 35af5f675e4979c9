package app.pigs;

import androidx.databinding.ObservableArrayList;


/**
 * Keeps the chosen tags and chosen stages as two separate selections.
 */
public class DualListViewModel extends androidx.lifecycle.ViewModel {
    public final ObservableArrayList selectedTags = new ObservableArrayList();
    public final ObservableArrayList selectedStages = new ObservableArrayList();
}
