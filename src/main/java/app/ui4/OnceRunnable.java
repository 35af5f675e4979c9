/*
 * Wraps a Runnable so it executes at most once.
 */
package app.ui4;

public final class OnceRunnable implements Runnable
{
    public boolean ran;
    public final Runnable task;

    public OnceRunnable(final Runnable task)
    {
        ran = false;
        this.task = task;
    }

    public final void run()
    {
        if (!ran)
        {
            // Set before running, so re-entrant calls never repeat it.
            ran = true;
            task.run();
        }
    }
}
