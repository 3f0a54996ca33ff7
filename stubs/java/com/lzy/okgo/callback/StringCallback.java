// Stand-in for OkGo 3's com.lzy.okgo.callback.StringCallback (library not served); own code.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.io.IOException;

/**
 * A callback whose result is the response body as a String.
 */
public abstract class StringCallback implements Callback<String> {

    @Override
    public void onStart(Request<String, ? extends Request> request) {
    }

    @Override
    public String convertResponse(okhttp3.Response response) throws IOException {
        return response.body() == null ? null : response.body().string();
    }

    @Override
    public void onError(Response<String> response) {
    }
}
