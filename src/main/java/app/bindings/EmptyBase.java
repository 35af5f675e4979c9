/*
 * Abstract class with no members, usable only as a supertype.
 */
package app.bindings;

public abstract class EmptyBase {
}
