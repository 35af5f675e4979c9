package app.ui2;

/**
 * Host of a pen list: told when a pen is picked (by tap or pen tag) or removed from the selection. The same
 * callbacks as PigEventListener, which the pen list calls; kept for the hosts that name it.
 */
public interface PenEventListener extends PigEventListener {
}
