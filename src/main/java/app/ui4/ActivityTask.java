/*
 * Runnable that does up navigation for a BaseActivity. Mode 0 restarts the parent activity. Every
 * other mode delegates to onNavigateUp and falls back to finishing.
 */
package app.ui4;

import android.content.Intent;

public final class ActivityTask implements Runnable
{
    public final int mode;
    public final BaseActivity activity;

    public ActivityTask(final BaseActivity activity, final int mode)
    {
        this.mode = mode;
        this.activity = activity;
    }

    public final void run()
    {
        switch (mode)
        {
            // Restart the parent activity on top of the back stack
            case 0:
                Intent intent = androidx.core.app.NavUtils.getParentActivityIntent(activity);
                // CLEAR_TOP removes the activities above the parent when the parent is already in
                // the task, instead of stacking a new copy on top.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
                break;

            default:
                // When onNavigateUp reports that nothing was handled, the activity finishes and
                // runs any exit transition first.
                if (!activity.onNavigateUp())
                {
                    activity.finishAfterTransition();
                }
                break;
        }
    }
}
