package inject;

/**
 * Provides a new instance on each get(). SessionHolder implements it for the provider role whose
 * get() builds a Client from its six providers.
 */
public interface Factory {
    Object get();
}
