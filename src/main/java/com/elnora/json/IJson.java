package com.elnora.json;

/**
 * A JSON mapper: text to object and back.
 */
public interface IJson {

    <T> T fromJson(String json, Class<T> cls);

    String toJson(Object object);

}
