/*
 * Carries the fields of one update description as plain get/set pairs: a file URL, a channel,
 * extra text, a force flag and two version values.
 */
package com.elrovan.app.bean;

public class UpdateBean {

    private String appendInformation;
    private String channel;
    private String fileUrl;
    /**
     * isForce is an int, not a boolean, and defaults to 0; callers compare it against whatever
     * number they treat as set.
     */
    private int isForce;
    /**
     * version compares numerically, while versionCode is a String and compares as text, where "10"
     * sorts before "9".
     */
    private int version;
    private String versionCode;

    public String getAppendInformation() {
        return appendInformation;
    }

    public String getChannel() {
        return channel;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public int getIsForce() {
        return isForce;
    }

    public int getVersion() {
        return version;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public void setAppendInformation(String appendInformation) {
        this.appendInformation = appendInformation;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public void setIsForce(int isForce) {
        this.isForce = isForce;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }
}
