package com.calretix.sjxd.bean;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

/**
 * Reads the envelope of a server answer.
 */
public class Parse {

    /**
     * Code of an answer that is not the envelope (empty, not JSON, or no code in it).
     */
    private static final int CODE_NOT_ENVELOPE = -1;

    /**
     * Reads {code, msg} of a body whatever its data is (object, array, string or absent). Never
     * returns null: an empty body, a body that is not JSON or an object without code gives code
     * -1 and a message, so a caller's getCode() is always safe.
     */
    public static ParseBean parseCommon(String json) {
        ParseBean bean = null;
        try {
            JsonElement root = json == null ? null : new JsonParser().parse(json);
            if (root != null && root.isJsonObject() && root.getAsJsonObject().has("code")) {
                bean = new Gson().fromJson(root, ParseBean.class);
            }
        } catch (JsonParseException e) {
            bean = null;
        }
        if (bean == null) {
            bean = new ParseBean();
            bean.code = CODE_NOT_ENVELOPE;
            bean.msg = "服务器返回数据异常";
        }
        return bean;
    }
}
