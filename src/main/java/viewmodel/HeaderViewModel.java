package viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * What a screen's header shows: its title and its height in pixels.
 */
public final class HeaderViewModel extends ViewModel {
    public final MutableLiveData<CharSequence> title = new MutableLiveData<>();
    public final MutableLiveData<Integer> height = new MutableLiveData<>();

    public void setTitle(CharSequence title) {
        this.title.setValue(title);
    }

    public void setHeight(int height) {
        this.height.setValue(height);
    }
}
