package app.pigs;

import androidx.lifecycle.MutableLiveData;

/** The breed picked with the breed radio buttons of the colour-group editor (null: none). */
public final class BreedSelection {
    public final MutableLiveData<String> breedId = new MutableLiveData<>();

    public void setBreedId(String breedId) {
        this.breedId.setValue(breedId);
    }
}
