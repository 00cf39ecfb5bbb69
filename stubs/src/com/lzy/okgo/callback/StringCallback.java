// Stand-in for OkGo's StringCallback: receives the answer body as a String.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public abstract class StringCallback {

    /** Runs on the calling thread just before the request is sent. */
    public void onStart(Request<String, ? extends Request> request) {
    }

    /** Runs on the main thread with the body of an HTTP-successful answer. */
    public abstract void onSuccess(Response<String> response);

    /** Runs on the main thread when the call fails or the answer is not HTTP-successful. */
    public void onError(Response<String> response) {
    }
}
