package app.tasks;

/**
 * Interface for performing asynchronous work in response to a
 * {@link Driver} failing to complete normally.
 */
public interface OnFailureListener {
    /**
     * Not called for a canceled task; cancellation does not count as failure.
     */
    public void onFailure(Exception e);
}
