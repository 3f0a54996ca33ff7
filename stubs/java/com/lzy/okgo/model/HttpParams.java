// Stand-in for OkGo 3's com.lzy.okgo.model.HttpParams (library not served); own code.
package com.lzy.okgo.model;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The text and file parameters of a request. A key may hold several values; putting a key again
 * replaces its values.
 */
public class HttpParams {

    public final LinkedHashMap<String, List<String>> urlParamsMap = new LinkedHashMap<>();
    public final LinkedHashMap<String, List<File>> fileParamsMap = new LinkedHashMap<>();

    public void put(String key, String value) {
        List<String> list = new ArrayList<>();
        list.add(value);
        urlParamsMap.put(key, list);
    }

    public void put(String key, File file) {
        List<File> list = new ArrayList<>();
        list.add(file);
        fileParamsMap.put(key, list);
    }

    /**
     * Adds the files under one key, after any files it already holds. No files adds nothing.
     */
    public void putFileParams(String key, List<File> files) {
        if (files == null || files.isEmpty()) return;
        List<File> list = fileParamsMap.get(key);
        if (list == null) fileParamsMap.put(key, list = new ArrayList<>());
        list.addAll(files);
    }

    /**
     * For example "pageNum=1&pageSize=10&file=a.jpg".
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, List<String>> e : urlParamsMap.entrySet()) {
            for (String v : e.getValue()) sb.append(sb.length() > 0 ? "&" : "").append(e.getKey()).append('=').append(v);
        }
        for (Map.Entry<String, List<File>> e : fileParamsMap.entrySet()) {
            for (File f : e.getValue()) sb.append(sb.length() > 0 ? "&" : "").append(e.getKey()).append('=').append(f.getName());
        }
        return sb.toString();
    }
}
