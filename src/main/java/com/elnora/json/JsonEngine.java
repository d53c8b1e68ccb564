/*
 * Process-wide JSON facade that forwards fromJson and toJson to whichever IJson was passed to
 * init; getInstance throws until init has run.
 */
package com.elnora.json;

/**
 * The app's one JSON mapper, set once at start (AppContext.initJson).
 */
public class JsonEngine implements IJson {

    private static JsonEngine _instance;

    private final IJson json;

    private JsonEngine(IJson json) {
        this.json = json;
    }

    public static void init(IJson json) {
        // Each call replaces the previous instance, so the last init wins for all later callers.
        _instance = new JsonEngine(json);
    }

    public static JsonEngine getInstance() {
        if (_instance == null) {
            throw new RuntimeException("请在app入口初始化JsonEngine");
        }
        return _instance;
    }

    @Override
    public <T> T fromJson(String json, Class<T> cls) {
        return this.json.fromJson(json, cls);
    }

    @Override
    public String toJson(Object object) {
        return json.toJson(object);
    }

}
