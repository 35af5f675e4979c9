/*
 * An immutable pair of total and sampled pig counts with value equality. Its hash is totalPigs
 * times 31 plus sampledPigs, so (10, 4) hashes to 314. toString labels it Progress.
 */
package app.model.state;

public final class SamplingProgress {
    public final int totalPigs;
    public final int sampledPigs;

    public SamplingProgress(int totalPigs, int sampledPigs) {
        this.totalPigs = totalPigs;
        this.sampledPigs = sampledPigs;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SamplingProgress)) {
            return false;
        }
        SamplingProgress other = (SamplingProgress) o;
        return totalPigs == other.totalPigs && sampledPigs == other.sampledPigs;
    }

    @Override
    public final int hashCode() {
        return totalPigs * 31 + sampledPigs;
    }

    @Override
    public final String toString() {
        return "Progress(totalPigs=" + totalPigs + ", sampledPigs=" + sampledPigs + ")";
    }
}
