// Stand-in for OkGo 3's com.lzy.okgo.model.Response (library not served); own code.
package com.lzy.okgo.model;

/**
 * The converted body of a request and the okhttp response it came from. On a network failure
 * both are null; on an HTTP error status the body is null.
 */
public class Response<T> {

    private final T body;
    private final okhttp3.Response rawResponse;

    public Response(T body, okhttp3.Response rawResponse) {
        this.body = body;
        this.rawResponse = rawResponse;
    }

    public T body() {
        return body;
    }

    public okhttp3.Response getRawResponse() {
        return rawResponse;
    }
}
