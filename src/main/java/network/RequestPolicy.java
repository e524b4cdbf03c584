package network;

/**
 * How a request is timed and retried.
 */
public interface RequestPolicy {
}
