package app.task;

import android.os.AsyncTask;

/**
 * Base of the app's background tasks. doInBackground stores a failure in exception and returns
 * null, so onPostExecute, back on the main thread, can tell the user what went wrong.
 */
public abstract class AsyncTaskBase<Result> extends AsyncTask<Object, Object, Result> {
    /** The failure of doInBackground, or null when it succeeded. */
    public Exception exception;
}
