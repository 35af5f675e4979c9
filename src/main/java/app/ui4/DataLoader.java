/*
 * Loads the current user off the main thread as soon as loading starts, asking the pen-reminder
 * session for it with the loader's context.
 */
package app.ui4;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

public final class DataLoader extends AsyncTaskLoader {
    public DataLoader(Context context) {
        super(context);
    }

    @Override
    public final void onStartLoading() {
        forceLoad();
    }

    @Override
    public final Object loadInBackground() {
        return PenReminderKind.session.getCurrentUser(getContext());
    }
}
