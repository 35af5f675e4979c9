/*
 * Holds the pen, room and transport picked by the user, each a separate LiveData that starts null.
 */
package app.pigs;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class SelectionViewModel4 extends ViewModel {
    public final MutableLiveData selectedPen = new MutableLiveData();
    public final MutableLiveData selectedRoom = new MutableLiveData();
    public final MutableLiveData selectedTransport = new MutableLiveData();
}
