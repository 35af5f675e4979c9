package app.flow;

/**
 * An input that an ActionHandler hands to a Sink.
 */
public interface Input {
}
