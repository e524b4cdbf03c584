/*
 * One shared instance whose methods all lock on it. setTimes updates both counts together, so a
 * reader never sees one new count beside one old count.
 */
package app.util;

/**
 * The free and bonus makes the user has left, as the server last reported them.
 */
public class QuotaCounter {
    private static final QuotaCounter instance = new QuotaCounter();
    private int freeTimes;
    private int bonusTimes;

    public static QuotaCounter getInstance() {
        return instance;
    }

    public synchronized void setTimes(int freeTimes, int bonusTimes) {
        this.freeTimes = freeTimes;
        this.bonusTimes = bonusTimes;
    }

    public synchronized int getFreeTimes() {
        return freeTimes;
    }

    public synchronized int getBonusTimes() {
        return bonusTimes;
    }

    public synchronized boolean hasTimes() {
        return freeTimes > 0 || bonusTimes > 0;
    }

    public synchronized void consumeFreeTime() {
        // Consuming stops at zero, so an extra call never makes a count negative. setTimes stores
        // whatever it is given.
        if (freeTimes > 0) {
            freeTimes--;
        }
    }

    public synchronized void consumeBonusTime() {
        if (bonusTimes > 0) {
            bonusTimes--;
        }
    }
}
