/*
 * Value type pairing a feed record with an integer weight; equals and hashCode both use the two
 * fields, and toString prints them as FeedingBag(feed=..., weight=...).
 */
package app.pigs;

import app.model.FeedRecord;

import java.util.Objects;

public final class FeedingBag
{
    public final FeedRecord feed;
    /**
     * Mutable and part of hashCode, so a bag must not be changed while it is held in a hash-based
     * set or used as a map key.
     */
    public int weight;
    
    public FeedingBag(final FeedRecord feed, final int weight) {
        this.feed = feed;
        this.weight = weight;
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FeedingBag)) {
            return false;
        }
        final FeedingBag feedingBag = (FeedingBag)o;
        return Objects.equals(this.feed, feedingBag.feed) && this.weight == feedingBag.weight;
    }
    
    @Override
    public final int hashCode() {
        // 31 times the feed's hash plus the weight, with a null feed counting as 0; for example a
        // null feed with weight 5 hashes to 5.
        return this.weight + ((this.feed == null) ? 0 : this.feed.hashCode()) * 31;
    }
    
    @Override
    public final String toString() {
        final FeedRecord feed = this.feed;
        final int weight = this.weight;
        final StringBuilder sb = new StringBuilder("FeedingBag(feed=");
        sb.append(feed);
        sb.append(", weight=");
        sb.append(weight);
        sb.append(")");
        return sb.toString();
    }
}
