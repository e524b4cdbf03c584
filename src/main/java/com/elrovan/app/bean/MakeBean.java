/*
 * Holds the job id returned by a make request; the nested FacesBean declares no fields of its own.
 */
package com.elrovan.app.bean;

/**
 * The reply to a make request: the id of the job whose status is then polled.
 */
public class MakeBean {
    private String userEffectLogId;

    public String getUserEffectLogId() {
        return userEffectLogId;
    }

    /**
     * A face found in the uploaded photo; the history entries carry it.
     */
    public static class FacesBean {
    }
}
