/*
 * Adapts a Jackson ObjectMapper to IJson behind a singleton. init stores the mapper, getInstance
 * throws until that has happened, and both mapping directions rethrow Jackson's IOException as a
 * RuntimeException that keeps the cause.
 */
package com.elnora.json.impl;

import com.elnora.json.IJson;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

/**
 * IJson on a Jackson ObjectMapper configured by the app. Mapping errors come out unchecked.
 */
public class JacksonImpl implements IJson {

    private static JacksonImpl _instance;

    private final ObjectMapper objectMapper;

    private JacksonImpl(ObjectMapper objectMapper) {
        this.objectMapper = objectMapper;
    }

    public static void init(ObjectMapper objectMapper) {
        // Calling init again swaps in a new mapper for every later getInstance call.
        _instance = new JacksonImpl(objectMapper);
    }

    public static JacksonImpl getInstance() {
        if (_instance == null) {
            throw new RuntimeException("请先调用JacksonImpl.init");
        }
        return _instance;
    }

    @Override
    public <T> T fromJson(String json, Class<T> cls) {
        try {
            // Malformed JSON or a type mismatch surfaces here as an IOException subtype, and it is
            // rethrown with the original as its cause.
            return objectMapper.readValue(json, cls);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public String toJson(Object object) {
        try {
            return objectMapper.writeValueAsString(object);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

}
