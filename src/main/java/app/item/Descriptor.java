/*
 * Mutable holder for a count, an object payload, a code and a label.
 */
package app.item;

public final class Descriptor {
    public int count;
    public Object payload;
    public String code;
    public String label;
}
