package persistence;

/**
 * A unit of work run in one go, returning its result; Q2_2 implements it for storing an event.
 */
public interface Provider {
    Object execute();
}
