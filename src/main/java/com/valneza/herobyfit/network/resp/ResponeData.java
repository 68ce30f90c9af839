package com.valneza.herobyfit.network.resp;

/**
 * Envelope of every server reply: code 200 means success, message explains a failure, and data
 * carries the payload, which RequestManager hands on re-serialized as JSON.
 */
public class ResponeData {
    private int code;
    private String message;
    private Object data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Object getData() {
        return data;
    }
}
