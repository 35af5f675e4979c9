package app.ui2;

/**
 * Declares no members, so implementing it adds no methods.
 */
public interface SamplingCallback {}
