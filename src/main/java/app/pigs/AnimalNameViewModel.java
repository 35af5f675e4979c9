/*
 * Picks a default name for a new feeding bucket and holds the naming form's state as LiveData.
 * nextAvailableName formats numbered candidates from a string resource and returns the first one
 * that no bucket in suggestions already uses. It also publishes that name through lastName, which
 * the constructor makes the same instance as hint.
 */
package app.pigs;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;


public final class AnimalNameViewModel extends ViewModel {
    public final MutableLiveData<Boolean> loading;

    public final MutableLiveData<Integer> position;

    public final MutableLiveData<String> name;

    public final MutableLiveData<String> lastName;

    public ObservableList<FeedingBucket> suggestions;

    /** name and lastName under the names the bucket setup form reads: the typed name and, as its hint, the next free generated name. */
    public final MutableLiveData<String> labelValue;

    public final MutableLiveData<String> hint;

    public final String nextAvailableName(Context context, int startingPosition) {
        this.position.setValue(startingPosition);

        // Candidates start one past startingPosition. With 2, the first number tried is 3, and if
        // any bucket name equals that candidate ignoring case, the loop moves on to 4.
        int p = startingPosition + 1;

        nextName:
        while (true) {
            String sugestion = context.getString( 2131887017, new Object[] {  Integer.valueOf(p++) });
            ObservableList<FeedingBucket> bucket = this.suggestions;
            // With suggestions null or empty, the first candidate is taken.
            if (bucket != null && !bucket.isEmpty()) {
                for (FeedingBucket feedingBucket : bucket) {
                    if (feedingBucket.name.equalsIgnoreCase(sugestion)) {
                        continue nextName;
                    }
                }
            }

            lastName.setValue(sugestion);
            return sugestion;
        }
    }

    public AnimalNameViewModel() {
        this.loading = new MutableLiveData<>(false);
        this.position = new MutableLiveData<>(0);
        this.name = new MutableLiveData<>("");
        this.lastName = new MutableLiveData<>("");
        this.labelValue = this.name;
        this.hint = this.lastName;
    }

}
