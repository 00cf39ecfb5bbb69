// Stand-in for OkGo's entry point: OkGo.get(url) makes a GET request that OkHttp carries out.
package com.lzy.okgo;

import com.lzy.okgo.request.GetRequest;

public class OkGo {

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }
}
