/*
 * Stand-in for BackgroundTask of the app maker's in-house Android library (no registry serves it).
 * An AsyncTask over plain objects: doInBackground runs off the main thread, onPreExecute and onPostExecute on it.
 */
package lib.android.common.core;

import android.os.AsyncTask;

@SuppressWarnings("deprecation")
public abstract class BackgroundTask extends AsyncTask<Object, Object, Object> {
}
