package com.quametix.util;

import com.google.gson.JsonObject;

/**
 * 请求参数
 */
public class JsonBuilder {

    private final JsonObject json = new JsonObject();

    public JsonBuilder put(String key, Object value) {
        if (value == null) {
            json.addProperty(key, "");
        } else if (value instanceof Number) {
            json.addProperty(key, (Number) value);
        } else if (value instanceof Boolean) {
            json.addProperty(key, (Boolean) value);
        } else {
            json.addProperty(key, String.valueOf(value));
        }
        return this;
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
