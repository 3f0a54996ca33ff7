// Stand-in for OkGo 3's com.lzy.okgo.request.base.Request (library not served); own code on okhttp3.
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpMethod;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.IOException;

import okhttp3.Call;

/**
 * A request being set up: url, parameters, headers and tag. execute sends it asynchronously.
 *
 * @param <T> the type the callback converts the body to
 * @param <R> the concrete request type, returned by the chaining setters
 */
public abstract class Request<T, R extends Request> {

    protected final String url;
    protected final HttpParams params = new HttpParams();
    private final HttpHeaders headers = new HttpHeaders();
    private Object tag;

    protected Request(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R params(String key, String value) {
        params.put(key, value);
        return (R) this;
    }

    public R params(String key, int value) {
        return params(key, String.valueOf(value));
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    /**
     * Adds the given headers, replacing any of the same name.
     */
    @SuppressWarnings("unchecked")
    public R headers(HttpHeaders add) {
        for (String name : add.getNames()) headers.put(name, add.get(name));
        return (R) this;
    }

    public Object getTag() {
        return tag;
    }

    public HttpHeaders getHeaders() {
        return headers;
    }

    public String getUrl() {
        return url;
    }

    public HttpParams getParams() {
        return params;
    }

    public abstract HttpMethod getMethod();

    /**
     * The okhttp request for url and params, without headers and tag.
     */
    protected abstract okhttp3.Request.Builder generateRequest();

    /**
     * Calls callback.onStart, then builds and enqueues the request. The body is converted on
     * okhttp's thread; onSuccess (2xx and the conversion worked) or onError follows on the main
     * thread, unless the request was cancelled.
     */
    public void execute(final Callback<T> callback) {
        callback.onStart(this);
        okhttp3.Request.Builder builder = generateRequest().tag(Object.class, tag);
        for (String name : headers.getNames()) {
            String value = headers.get(name);
            builder.header(name, value == null ? "" : value);
        }
        OkGo.getInstance().getOkHttpClient().newCall(builder.build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(call, callback, new Response<T>(null, null), false);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response raw) {
                if (!raw.isSuccessful()) {
                    raw.close();
                    deliver(call, callback, new Response<T>(null, raw), false);
                    return;
                }
                try {
                    deliver(call, callback, new Response<>(callback.convertResponse(raw), raw), true);
                } catch (IOException e) {
                    deliver(call, callback, new Response<T>(null, raw), false);
                } finally {
                    raw.close();
                }
            }
        });
    }

    private void deliver(final Call call, final Callback<T> callback, final Response<T> response, final boolean success) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (call.isCanceled()) return;
                if (success) callback.onSuccess(response);
                else callback.onError(response);
            }
        });
    }
}
