package data.descriptor;

/**
 * Writes a value of one type into an encoding target (the encoders registered for the app's records).
 */
public interface ObjectEncoder {

    void encode(Object value, Object target);
}
