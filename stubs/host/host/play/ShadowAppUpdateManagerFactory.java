package host.play;

import android.app.Application;
import android.content.Context;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stands in for Google Play's in-app update service behind {@link AppUpdateManagerFactory#create}, which is not on a
 * Robolectric device. This shadow hands the app Play's own {@link FakeAppUpdateManager} (from
 * com.google.android.play:app-update), one per test's Application and shared by every create call; by default it has
 * no update. A test makes an update available, and reads what the app started, through {@link #play()}.
 *
 * <p>Use: {@code @Config(shadows = ShadowAppUpdateManagerFactory.class)}.
 */
@Implements(AppUpdateManagerFactory.class)
public class ShadowAppUpdateManagerFactory {
    private static FakeAppUpdateManager play;
    private static Application playApplication;

    /** The test's Play update service. */
    public static FakeAppUpdateManager play() {
        if (playApplication != RuntimeEnvironment.getApplication()) {
            playApplication = RuntimeEnvironment.getApplication();
            play = new FakeAppUpdateManager(playApplication);
        }
        return play;
    }

    @Implementation
    protected static AppUpdateManager create(Context context) {
        return play();
    }
}
