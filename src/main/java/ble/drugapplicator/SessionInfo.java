/*
 * Immutable snapshot of one applicator session. createdOn may be null until the session details
 * arrive, and both counts are nullable.
 */
package ble.drugapplicator;

import java.util.Objects;

public final class SessionInfo {
    public final int sessionId;
    public final org.threeten.bp.LocalDate createdOn;
    public final Integer shotCount;
    public final Integer rinseCount;

    public SessionInfo(int sessionId, org.threeten.bp.LocalDate createdOn, Integer shotCount, Integer rinseCount) {
        this.sessionId = sessionId;
        this.createdOn = createdOn;
        this.shotCount = shotCount;
        this.rinseCount = rinseCount;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SessionInfo)) {
            return false;
        }
        SessionInfo other = (SessionInfo) o;
        if (sessionId != other.sessionId) {
            return false;
        }
        if (!Objects.equals(createdOn, other.createdOn)) {
            return false;
        }
        if (!Objects.equals(shotCount, other.shotCount)) {
            return false;
        }
        if (!Objects.equals(rinseCount, other.rinseCount)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Multiplier 31, with null fields counting as 0, consistent with equals.
        int result = sessionId * 31;
        result = (result + (createdOn == null ? 0 : createdOn.hashCode())) * 31;
        result = (result + (shotCount == null ? 0 : shotCount.hashCode())) * 31;
        return result + (rinseCount != null ? rinseCount.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "SessionInfo(id=" + sessionId + ", createdOn=" + createdOn + ", shotCount=" + shotCount + ", rinseCount=" + rinseCount + ")";
    }
}
