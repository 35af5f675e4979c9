package app.ui2;

/**
 * A weighing screen that shows the scale's text messages (WeighingFragmentWeightListener hands
 * them on).
 */
public interface MessageReceiver {
    void handleMessage(String message);
}
