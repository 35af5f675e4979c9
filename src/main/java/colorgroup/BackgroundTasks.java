package colorgroup;

import app.ui4.BackgroundExecutors;

/**
 * Runs the colour-group work that may take long (applying groups to many pigs) off the main thread.
 */
public final class BackgroundTasks {

    private BackgroundTasks() {
    }

    public static void run(Runnable task) {
        BackgroundExecutors.INSTANCE.executor.execute(task);
    }
}
