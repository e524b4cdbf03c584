package app.api;

/**
 * Marker of a presenter's model: each repository implements one of its sub-interfaces.
 */
public interface BaseApi {
}
