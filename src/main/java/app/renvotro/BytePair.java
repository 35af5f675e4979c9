/*
 * Mutable holder for two public bytes, first and second, both zero initially.
 */
package app.renvotro;

public final class BytePair {
    public byte first;
    public byte second;
}
