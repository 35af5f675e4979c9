package app.ui2;

/**
 * Marks the activity that hosts the scale connection fragments (ConnectScaleReaderActivity).
 */
public interface ScaleReaderHost {
}
