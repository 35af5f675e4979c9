package app.pigs;

import java.util.Objects;

/**
 * A sow's teat count per side. TeatCountInfo adds the anterior and posterior split; the pig
 * detail screen shows left + right as the total.
 */
public class TeatCount {
    public final int left;
    public final int right;

    public TeatCount(int left, int right) {
        this.left = left;
        this.right = right;
    }

    /** Requires the exact class and compares both sides, matching hashCode. */
    public boolean equals(Object obj) {
        return obj == this || (obj != null && obj.getClass() == TeatCount.class && this.left == ((TeatCount) obj).left && this.right == ((TeatCount) obj).right);
    }

    public int hashCode() {
        return Objects.hash(this.left, this.right);
    }

    public String toString() {
        return "TeatCountInfo[left=" + this.left + ", right=" + this.right + ']';
    }
}
