/*
 * Lists three constants, IMMEDIATE, BOUNDARY and END, with no behaviour of their own.
 */
package app.rx2;

public enum ErrorMode {
    IMMEDIATE,
    BOUNDARY,
    END;
}
