/*
 * Creates the shared InstanceCache on the first call, then returns, cast to SharedLogger, what it
 * yields for the repository.
 */
package app.bindings;

import app.bridge.InstanceCache;

public abstract class CachedProvider {
    public static InstanceCache cache;

    public static synchronized SharedLogger provide(EntryModel repository) {
        if (cache == null)
            cache = new InstanceCache(2);

        return (SharedLogger) cache.get(repository);
    }
}
