package app.actions;

/**
 * What the buttons of a reader's status card do: the main button (and the card's row) and the
 * second button.
 */
public interface BucketActionHandler {
    void onPrimaryAction();

    void onSecondaryAction();
}
