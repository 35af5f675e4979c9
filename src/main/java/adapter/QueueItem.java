package adapter;

import java.util.Date;

/**
 * One row of the upload queue summary: an action type, how many of its actions wait, and the
 * earliest and latest time one of them was queued.
 */
public final class QueueItem {
    public String type;
    public int quantity;
    public Date minQueuedAt;
    public Date maxQueuedAt;
}
