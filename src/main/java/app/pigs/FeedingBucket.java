/*
 * Immutable value type pairing a name with an integer weight; equals and hashCode both use the two
 * fields, and toString prints them as FeedingBucket(name=..., weight=...).
 */
package app.pigs;

import java.util.Objects;

public final class FeedingBucket {
    public final String name;
    public final int weight;
    
    public FeedingBucket(final String name, final int weight) {
        this.name = name;
        this.weight = weight;
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FeedingBucket)) {
            return false;
        }
        final FeedingBucket feedingBucket = (FeedingBucket)o;
        return Objects.equals(this.name, feedingBucket.name) && this.weight == feedingBucket.weight;
    }
    
    @Override
    public final int hashCode() {
        // 31 times the name's hash plus the weight, a null name counting as 0: name "a" (hash 97)
        // with weight 2 gives 97 × 31 + 2 = 3009.
        return this.weight + ((this.name == null) ? 0 : this.name.hashCode()) * 31;
    }
    
    @Override
    public final String toString() {
        final String name = this.name;
        final int weight = this.weight;
        final StringBuilder sb = new StringBuilder("FeedingBucket(name=");
        sb.append(name);
        sb.append(", weight=");
        sb.append(weight);
        sb.append(")");
        return sb.toString();
    }
}
