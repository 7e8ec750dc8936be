package com.lorrivan.hskj.http;

/**
 * Receives the outcome of an HttpService request on the main thread.
 */
public interface RequestCallback<T> {
    void onSuccess(T t);

    /**
     * Also gets replies of the right type whose status isn't the expected one.
     */
    void onFailure(HttpResponseBean message);
}
