/*
 * Static helpers that convert between JSON strings and Java objects with Gson, plus a Serializable
 * base type. The parse helpers return null when Gson throws, so a caller cannot tell a failed
 * parse from an absent value. Each call builds its own Gson instance, so no state is shared
 * between calls.
 */
package com.quametix.entity;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.List;

/**
 * 专门作为实体转换的基类
 */
public class BaseEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * json字符串转List
     */
    public static <T> List<T> parseToList(String jsonString, Type type) {
        Gson gson = new Gson();
        List<T> list = null;
        try {
            // The type must describe the whole list, for example one taken from a TypeToken of
            // List<Foo>. With a raw List type, Gson fills the list with its own map objects rather
            // than Foo. Any exception is printed and the method returns null.
            list = gson.fromJson(jsonString, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * json字符串转对象T
     */
    public static <T> T parseToT(String gsonStr, Class<T> clazz) {
        T t = null;
        try {
            Gson gson = new Gson();
            // Only JsonSyntaxException is caught here; other Gson failures, such as
            // JsonIOException, reach the caller. A Class cannot carry generic arguments, so use
            // parseToList for generic targets.
            t = gson.fromJson(gsonStr, clazz);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return t;
    }

    // 数组解析
    public static <T> List<T> jsonArrayToJava(String json, Type type) {
        GsonBuilder gsonBuilder = new GsonBuilder();
        Gson gson = gsonBuilder.create();
        List<T> ts = null;
        try {
            // Works like parseToList, but failures are swallowed without printing anything.
            ts = gson.fromJson(json, type);
        } catch (Exception e) {

        }

        return ts;
    }

    // 对象转json
    public static String javaToJson(Object lst, Type type) {
        GsonBuilder gsonBuilder = new GsonBuilder();
        Gson gson = gsonBuilder.create();
        String result = null;
        try {
            // The explicit type picks the serializer, so a declared generic type is written using
            // its full type rather than the runtime class.
            result = gson.toJson(lst, type);
        } catch (Exception e) {

        }

        return result;
    }

    /**
     * 根据实体转换为json
     *
     * @return json string
     */
    public static String getJsonStringByEntity(
            Object baseEntity) {
        Gson gson = new Gson();
        // Serializes using the runtime class of baseEntity.
        return gson.toJson(baseEntity);
    }

    /**
     * 根据list转换为 json
     *
     * @return json string
     */
    public static <E> String getJsonStringByList(List<E> subject) {
        // Joins each element's own JSON with commas inside brackets. Elements that serialize as
        // {"a":1} and {"a":2} give [{"a":1},{"a":2}], an empty list gives [], and a null list
        // throws NullPointerException at size().
        StringBuffer jsonString = new StringBuffer();
        jsonString.append("[");
        Gson gson = new Gson();
        for (int i = 0; i < subject.size(); i++) {
            // The comma is appended after every element except the last.
            if (i != subject.size() - 1) {
                jsonString.append(gson.toJson(subject.get(i)) + ",");
            } else {
                jsonString.append(gson.toJson(subject.get(i)));
            }
        }
        jsonString.append("]");

        return jsonString.toString();
    }

}
