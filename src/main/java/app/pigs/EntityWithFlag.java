/*
 * Immutable pair of a slaughter transport pig and a boolean flag, both set at construction.
 */
package app.pigs;

import app.model.SlaughterTransportPig;

public final class EntityWithFlag {
    public final SlaughterTransportPig entity;
    public final boolean flag;

    public EntityWithFlag(SlaughterTransportPig entity, boolean flag) {
        this.entity = entity;
        this.flag = flag;
    }

}
