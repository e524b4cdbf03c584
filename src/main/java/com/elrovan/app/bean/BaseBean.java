/*
 * T is fixed per endpoint, so this one class serves every reply; callers read getData only after
 * checking getCode.
 */
package com.elrovan.app.bean;

/**
 * The envelope of every server reply: code 100 is success, data the payload.
 */
public class BaseBean<T> {
    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
