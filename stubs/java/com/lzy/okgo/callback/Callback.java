// Stand-in for OkGo 3's com.lzy.okgo.callback.Callback (library not served); own code.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.io.IOException;

/**
 * Receives one request's life. onStart runs on the calling thread before the request is built,
 * convertResponse on a worker thread, onSuccess and onError on the main thread.
 */
public interface Callback<T> {

    void onStart(Request<T, ? extends Request> request);

    T convertResponse(okhttp3.Response response) throws IOException;

    void onSuccess(Response<T> response);

    void onError(Response<T> response);
}
