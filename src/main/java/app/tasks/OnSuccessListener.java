package app.tasks;

/**
 * Interface for performing asynchronous work in response to
 * the success of a {@link Driver task}.
 */
public interface OnSuccessListener {
    /**
     * Called through ListenerDispatcher only when the task reports isSuccessful().
     */
    public void onSuccess(Object result);
}
