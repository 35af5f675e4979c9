/*
 * Value holding four quadrant teat counts. It passes the sum of the left pair and the sum of the
 * right pair to TeatCount; for example, (3, 4, 5, 2) gives totals 7 and 7.
 */
package app.pigs;

import androidx.lifecycle.e0_2;

import java.util.Objects;

public final class TeatCountInfo extends TeatCount {
    public final int anteriorLeft;
    public final int posteriorLeft;
    public final int anteriorRight;
    public final int posteriorRight;

    public TeatCountInfo(int anteriorLeft, int posteriorLeft, int anteriorRight, int posteriorRight) {
        super(anteriorLeft + posteriorLeft, anteriorRight + posteriorRight);
        this.anteriorLeft = anteriorLeft;
        this.posteriorLeft = posteriorLeft;
        this.anteriorRight = anteriorRight;
        this.posteriorRight = posteriorRight;
    }

    /**
     * Requires the exact class TeatCountInfo, so a plain TeatCount with the same totals is not
     * equal. The totals need no separate check because they follow from the four counts.
     */
    public final boolean equals(Object obj) {
        return obj == this || (obj != null && obj.getClass() == TeatCountInfo.class && this.anteriorLeft == ((TeatCountInfo) obj).anteriorLeft && this.posteriorLeft == ((TeatCountInfo) obj).posteriorLeft && this.anteriorRight == ((TeatCountInfo) obj).anteriorRight && this.posteriorRight == ((TeatCountInfo) obj).posteriorRight);
    }

    /**
     * Hashes the same four fields that equals compares, which keeps the two consistent.
     */
    public final int hashCode() {
        return Objects.hash(this.anteriorLeft, this.posteriorLeft, this.anteriorRight, this.posteriorRight);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("FullTeatCountInfo[anteriorLeft=");
        sb.append(this.anteriorLeft);
        sb.append(", posteriorLeft=");
        sb.append(this.posteriorLeft);
        sb.append(", anteriorRight=");
        sb.append(this.anteriorRight);
        sb.append(", posteriorRight=");
        return e0_2.o(sb, this.posteriorRight, ']');
    }
}
