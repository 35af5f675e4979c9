package app.flow;

/**
 * Forwards an input to one call of a sink (ApiModelDecoder kinds 22 to 25).
 */
public interface ActionHandler {
    void applyTo(Sink sink, Input input);
}
