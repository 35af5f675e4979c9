package app.flow;

/**
 * Receives the inputs an ActionHandler forwards.
 */
public interface Sink {
    void accept(Input input);

    void acceptAll(Input input);

    void acceptOne(Input input);

    void clear();

    void finish();
}
