/*
 * Single-method source of an untyped value, called with no arguments.
 */
package app.supplier;

public interface Supplier {
  Object get();
}
