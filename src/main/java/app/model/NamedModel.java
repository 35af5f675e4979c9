package app.model;

/**
 * A model that the screens show by its name (the origin a pig record came from).
 */
public interface NamedModel {
    String getName();
}
