package app.json;

/**
 * Marks the resources' JSON decoders (FACTORY/ADAPTER objects). Each merged decoder class names its
 * decode method differently; PagedResponse.decode calls the right one.
 */
public interface JsonDecoder {
}
