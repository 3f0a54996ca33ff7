// Stand-in for OkGo 3's com.lzy.okgo.model.HttpMethod (library not served); own code.
package com.lzy.okgo.model;

public enum HttpMethod {
    GET, POST
}
