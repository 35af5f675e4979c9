package app.pigs;

import android.app.Activity;
import android.util.Log;
import appupdate.UpdateInfo;
import app.cache.holder.MultiTypeHolder;
import io.sentry.android.core.SentryLogcatAdapter;

/**
 * Completes a pending update through the manager held in the holder's payload.
 */
public final class PlayCoreUpdateStarter implements ActivityUpdateStarter {
    public final MultiTypeHolder playCoreManager;
    public final UpdateInfo listener;
    public PlayCoreUpdateStarter(MultiTypeHolder multiTypeHolder, UpdateInfo updateInfo) {
        this.playCoreManager = multiTypeHolder;
        this.listener = updateInfo;
    }
    @Override
    public final void start(Activity activity, int i) {
        E3.e manager = (E3.e) this.playCoreManager.payload;
        // The update is completed for this app's own package name.
        String packageName = manager.c.getPackageName();
        E3.l_2 service = manager.a;
        F3.q_2 connection = service.a;
        if (connection == null) {
            Object[] args = {-9};
            F3.k_2 logger = E3.l_2.e;
            // Priority 6 is Log.ERROR, and the message is only formatted when that level is
            // loggable.
            if (Log.isLoggable("PlayCore", 6)) {
                SentryLogcatAdapter.e("PlayCore", F3.k_2.o(logger.R, "onError(%d)", args));
            }
            G3.a_2 error = new G3.a_2(-9);
            new S2.j_2().h(error);
        } else {
            Object[] args = {packageName};
            E3.l_2.e.n("completeUpdate(%s)", args);
            S2.g_2 completion = new S2.g_2();
            E3.h request = new E3.h(service, completion, completion, packageName, 1);
            E3.h post = new E3.h(connection, completion, completion, request, 2);
            connection.a().post(post);
        }
    }
}
