/*
 * Packs the three kinds of Observer event into plain Objects, so they can be queued together and
 * later replayed in order through deliver.
 */
package app.rx2;

import io.reactivex.Observer;

/**
 * Stored notifications: a value stands for itself, COMPLETE for onComplete and error(e) for
 * onError.
 */
public enum NotificationHelper {
    COMPLETE;

    /**
     * A private wrapper, so a Throwable sent as an ordinary value is never mistaken for an error
     * signal; only error() creates one.
     */
    private static final class ErrorNotification {
        final Throwable error;

        ErrorNotification(Throwable error) {
            this.error = error;
        }
    }

    public static Object error(Throwable error) {
        return new ErrorNotification(error);
    }

    /**
     * Replays one stored notification to the observer; true when it ended the stream.
     */
    @SuppressWarnings("unchecked")
    public static <T> boolean deliver(Object notification, Observer<? super T> observer) {
        if (notification == COMPLETE) {
            observer.onComplete();
            return true;
        }
        if (notification instanceof ErrorNotification) {
            observer.onError(((ErrorNotification) notification).error);
            return true;
        }
        // Anything else counts as a value. The cast is unchecked, so a stored object of the wrong
        // type fails only inside the observer.
        observer.onNext((T) notification);
        return false;
    }
}
