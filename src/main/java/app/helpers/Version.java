/*
 * Numeric dotted version parsed from a string, compared part by part and printed back as dotted
 * numbers.
 */
package app.helpers;

public final class Version implements Comparable {
    public final int[] parts;

    public Version(final String s) {
        // Everything from the first hyphen onward is dropped, so "1.2.10-beta" gives parts 1, 2,
        // 10. A non-numeric part or an empty string throws NumberFormatException.
        final String[] split = s.split("\\-");
        final String[] split2 = split[0].split("\\.");
        this.parts = new int[split2.length];
        int n = 0;
        while (true) {
            final int[] parts = this.parts;
            if (n < parts.length) {
                parts[n] = Integer.valueOf(split2[n]);
                ++n;
            }
            else {
                break;
            }
        }
    }

    public final int compareParts(final Version version) {
        final int[] parts = this.parts;
        final int[] parts2 = version.parts;
        // Missing trailing parts count as 0, so "1.2" equals "1.2.0". Parts compare as numbers, so
        // 1.10 is greater than 1.9.
        for (int i = 0; i < Math.max(parts.length, parts2.length); ++i) {
            int n;
            if (i < parts.length) {
                n = parts[i];
            }
            else {
                n = 0;
            }
            int n2;
            if (i < parts2.length) {
                n2 = parts2[i];
            }
            else {
                n2 = 0;
            }
            if (n != n2) {
                int n3;
                if (n < n2) {
                    n3 = -1;
                }
                else {
                    n3 = 1;
                }
                return n3;
            }
        }
        return 0;
    }

    @Override
    public final int compareTo(final Object o) {
        // This is a raw Comparable, so a non-Version argument throws ClassCastException.
        return this.compareParts((Version)o);
    }

    @Override
    public final String toString() {
        // Rebuilds only the numeric parts, so any hyphen suffix from the input does not come back.
        final StringBuilder sb = new StringBuilder();
        int n = 0;
        while (true) {
            final int[] parts = this.parts;
            if (n >= parts.length) {
                return sb.toString();
            }
            if (n > 0) {
                sb.append('.');
            }
            sb.append(parts[n]);
            ++n;
        }
    }
}
