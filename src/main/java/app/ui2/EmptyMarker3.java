package app.ui2;

/**
 * The host of the transport search list, which opens the transport the user picked.
 */
public interface EmptyMarker3 {
    void openTransport(Long transportId);
}
