/*
 * Application subclass that wires up app-wide singletons at startup: icon font modules, logging,
 * the Jackson-backed JSON engine, memory and database caches, the server client with its time
 * decorator, the server manager and the injector. It publishes itself in the static context field.
 * isPriceShield reads a settings flag for corporate accounts and returns false if anything fails.
 */
package com.elnora.ydh.agents;

import com.common.sdk.SDKUtils;
import com.mimeren.icon.EGOWModule;
import com.mimeren.icon.ICOMOONModule;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.elnora.cache.impl.DBCacheImpl;
import com.elnora.cache.impl.MemoryCacheImpl;
import com.elnora.json.IJson;
import com.elnora.json.JsonEngine;
import com.elnora.json.impl.JacksonImpl;
import com.elnora.log.LoggerFactory;
import com.elnora.sdk.impl.YDHServerImpl;
import com.elnora.sdk.impl.YDHServerTimeDecoratorImpl;
import com.elnora.sdk.impl.YDHURLImpl;
import com.elnora.ydh.agents.core.module.Injector;
import com.elnora.ydh.agents.core.module.RootModule;
import com.elnora.ydh.agents.manager.server.ServerManager;
import com.joanzapata.iconify.Iconify;
import com.socks.library.KLog;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

import org.slf4j.Logger;

public class AppContext extends AppContextWithShare {
    /**
     * Stays null until onCreateAction runs during the application's onCreate.
     */
    public static AppContext context = null;
    final public Logger logger = LoggerFactory.getLogger("YDH");

    @Override
    public void onCreate() {
        super.onCreate();
        Iconify.with(new EGOWModule())
                .with(new ICOMOONModule());

        KLog.init(BuildConfig.DEBUG);

        // Runs after the base class and KLog are initialised, and before the SDKs are set up.
        onCreateAction();

        SDKUtils.initSDKs(getApplicationContext());
    }

    protected void onCreateAction() {
        // Assigned first because each init call below is given this instance.
        context = this;
        initJson();
        MemoryCacheImpl.init(context);
        DBCacheImpl.init(context);
        YDHServerImpl.init(context, new YDHURLImpl(context));

        // The decorator wraps the instance created above, so YDHServerImpl.init must run first.
        YDHServerTimeDecoratorImpl.init(YDHServerImpl.getInstance());

        // The server manager receives the decorated server, not the raw one.
        ServerManager.init(context, YDHServerTimeDecoratorImpl.getInstance());

        Injector.init(new RootModule(context));
    }

    private void initJson() {
        ObjectMapper objectMapper = new ObjectMapper();
        // With this setting, an empty JSON string deserialises to null for object-typed fields
        // instead of failing.
        objectMapper.configure(
                DeserializationFeature.ACCEPT_EMPTY_STRING_AS_NULL_OBJECT,
                true);
        // All Date fields use this pattern both when parsed and when written out.
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE);
        objectMapper.setDateFormat(dateFormat);

        JacksonImpl.init(objectMapper);
        IJson iJson = JacksonImpl.getInstance();

        JsonEngine.init(iJson);
    }

    public boolean isPriceShield() {
        boolean result = false;
        // Only corporate accounts read the setting. Any exception, such as a missing user or
        // config, is logged and leaves the result false.
        try {
            if (getUserVoFromCache().isAccountCorp()) {
                result = getAppManager().getSystemConfig().getSettings().isPriceShield();
            }
        } catch (Exception e) {
            error(e);
        }
        return result;
    }

    @Override
    protected void debug(String message) {
        logger.debug(message);
    }

    protected void error(Throwable throwable) {
        logger.error("发生异常", throwable);
    }
}
