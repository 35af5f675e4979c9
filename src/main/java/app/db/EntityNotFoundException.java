/*
 * Unchecked error thrown when an update or refresh finds that the model's row is gone.
 */
package app.db;

public final class EntityNotFoundException extends RuntimeException {
    public EntityNotFoundException() {
        super("Could not find entity in database");
    }
}
