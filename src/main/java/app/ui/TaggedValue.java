/*
 * Holds an int tag with an object value, both set once in the constructor.
 */
package app.ui;

public final class TaggedValue {

    public final int tag;
    public final Object value;

    public TaggedValue(int i, Object obj) {
        this.tag = i;
        this.value = obj;
    }
}
