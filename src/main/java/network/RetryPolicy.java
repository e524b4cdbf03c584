/*
 * Implements RequestPolicy; the no-argument constructor delegates to the six-argument one with
 * fixed defaults and Priority.DEFAULT.
 */
package network;

import app.common.Priority;

public class RetryPolicy implements RequestPolicy {
    public RetryPolicy(int initialTimeoutMillis,
                       int minTimeoutMillis,
                       int maxTimeoutMillis,
                       float maxImpactCount,
                       float jitter,
                       Priority priority) {

    }

    public RetryPolicy() {
        this(10000, 25000, 25000, .7f, .75f, Priority.DEFAULT);
    }
}
