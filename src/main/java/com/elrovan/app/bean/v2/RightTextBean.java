/*
 * Holds the two halves of a marquee line, exposed through getters only.
 */
package com.elrovan.app.bean.v2;

/**
 * One marquee line: its start and end text.
 */
public class RightTextBean {
    private String start;
    private String end;

    public String getStart() {
        return start;
    }

    public String getEnd() {
        return end;
    }
}
