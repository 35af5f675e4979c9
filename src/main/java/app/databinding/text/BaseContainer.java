/*
 * Abstract base type with two empty constructors, one of them taking an int capacity.
 */
package app.databinding.text;

public abstract class BaseContainer {
    public BaseContainer() {}

    public BaseContainer(int capacity) {}
}
