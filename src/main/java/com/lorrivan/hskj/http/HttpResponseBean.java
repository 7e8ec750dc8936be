package com.lorrivan.hskj.http;

import com.google.gson.annotations.SerializedName;

/**
 * Status and message of a reply: the weather service names the message "msg", AMap "info".
 */
public class HttpResponseBean {
    private int status;
    @SerializedName(value = "msg", alternate = "info")
    private String msg;

    /**
     * Gson and the subclasses build through this; status stays 0 until a reply sets it.
     */
    protected HttpResponseBean() {
    }

    public HttpResponseBean(int status, String msg) {
        this.status = status;
        this.msg = msg;
    }

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
