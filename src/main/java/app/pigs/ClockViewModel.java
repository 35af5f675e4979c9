/*
 * Keeps the device clock, the session clock and the time zone as LiveData, plus a mediator fed by
 * both clocks; refreshTime sets it true when a session exists and the clocks differ by more than
 * five minutes.
 */
package app.pigs;

import app.ui.ObserverDispatcher;
import app.ui4.SwitchObserver;
import androidx.lifecycle.AndroidViewModel;

import android.app.Application;

import java.util.Date;

public class ClockViewModel extends AndroidViewModel {
    /**
     * Field initializers run after super(application), so getApplication() already returns the
     * application here.
     */
    public final ClockLiveData minuteClock = new ClockLiveData(getApplication(), 1);
    public final ClockLiveData dateClock = new ClockLiveData(getApplication(), 0);
    public final TimeZoneLiveData timeZoneClock = new TimeZoneLiveData(getApplication());
    public final ActionRecord driftMediator;

    public ClockViewModel(Application application) {
        super(application);
        ActionRecord mediator = new ActionRecord();
        mediator.addSource(dateClock, new ObserverDispatcher(mediator, 14, minuteClock));
        mediator.addSource(minuteClock, new SwitchObserver(mediator, dateClock));
        driftMediator = mediator;
    }

    public final void refreshTime() {
        driftMediator.checkTimeDrift(new Date(), minuteClock.currentTime());
        timeZoneClock.refreshTimeZone();
    }
}
