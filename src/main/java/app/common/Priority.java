/*
 * Three levels in rising order: ordinal and compareTo follow the declaration, with LOW lowest and
 * HIGH highest.
 */
package app.common;

public enum Priority {
    LOW,
    DEFAULT,
    HIGH
}
