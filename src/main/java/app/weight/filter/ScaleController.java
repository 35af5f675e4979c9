package app.weight.filter;

/**
 * Control surface for one scale connection. This interface does not define the mode values
 * accepted by setMode.
 */
public interface ScaleController {

    /**
     * Sets the measurement mode.
     *
     * @param mode The mode to set to.
     */
    void setMode(int mode);

    /**
     * Checks whether the reader is currently connected.
     */
    boolean isConnected();

    /**
     * Checks whether the reader is enabled.
     */
    boolean isEnabled();

    /**
     * Starts the scale connection.
     */
    void start();

    /**
     * Stop reading from the scale.
     */
    void stop();

    /**
     * Checks whether the scale is busy.
     */
    boolean isBusy();

    /**
     * Resets the connection with the scale.
     */
    void reset();
}
