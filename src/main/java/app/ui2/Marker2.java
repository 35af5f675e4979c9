package app.ui2;

/**
 * Empty interface declaring no methods; implementing it adds no behaviour.
 */
public interface Marker2 {
}
