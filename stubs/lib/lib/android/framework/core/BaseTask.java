/*
 * Stand-in for BaseTask of the app maker's in-house Android library (no registry serves it).
 * An AsyncTask over plain objects: doInBackground runs off the main thread, onPreExecute, onProgressUpdate and onPostExecute on it.
 */
package lib.android.framework.core;

import android.os.AsyncTask;

@SuppressWarnings("deprecation")
public abstract class BaseTask extends AsyncTask<Object, Object, Object> {
}
