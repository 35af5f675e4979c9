/*
 * An empty abstract type that EncodingConfig pairs with AbstractMarkerEncoder.
 */
package app.bindings;

public abstract class AbstractMarker {
}
