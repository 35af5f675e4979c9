/*
 * Contract for activity results: an intent is built from an input, and the returned intent and
 * result code are parsed back into a value. getSynchronousResult returns null unless a subclass
 * overrides it.
 */
package app.databinding.text;

import android.content.Intent;

import app.activity.BaseActivity;
import app.results.ActivityResultOptions;

public abstract class ActivityResultContract {
    public abstract Intent createIntent(BaseActivity activity, Object input);

    public ActivityResultOptions getSynchronousResult(BaseActivity activity, Object input) {
        return null;
    }

    public abstract Object parseResult(Intent intent, int resultCode);
}
