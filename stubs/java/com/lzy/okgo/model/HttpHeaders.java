// Stand-in for OkGo 3's com.lzy.okgo.model.HttpHeaders (library not served); own code.
package com.lzy.okgo.model;

import java.util.LinkedHashMap;
import java.util.Set;

/**
 * Request headers by name, in the order they were put.
 */
public class HttpHeaders {

    private final LinkedHashMap<String, String> values = new LinkedHashMap<>();

    public void put(String name, String value) {
        values.put(name, value);
    }

    public String get(String name) {
        return values.get(name);
    }

    public Set<String> getNames() {
        return values.keySet();
    }
}
