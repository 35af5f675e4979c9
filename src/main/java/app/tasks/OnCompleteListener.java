package app.tasks;

/**
 * Interface for performing asynchronous work following the completion of another task.
 */
public interface OnCompleteListener {
    /**
     * Called for every outcome: success, failure or cancellation.
     */
    public void onComplete(Driver task);
}
