/*
 * Robolectric tests that run YDHServerImpl's calls against a StubServer. setUp points the API root
 * property at the server, configures the Jackson mapper, hands it to JsonEngine and then
 * initialises YDHServerImpl. The tests cover login tokens, error codes and their messages, notice
 * type creation and paging, file upload, short URLs on their own host property, and the broadcast
 * for an illegal access token. Both system properties are cleared after use, so no later test
 * keeps them.
 */
package com.elnora.sdk.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.elnora.json.JsonEngine;
import com.elnora.sdk.R;
import com.elnora.json.impl.JacksonImpl;
import com.elnora.sdk.exception.APIException;
import com.elnora.sdk.o.so.core.AccessorySo;
import com.elnora.sdk.o.so.notice.CorpNoticeTypeDataSo;
import com.elnora.sdk.o.so.notice.CorpNoticeTypeSo;
import com.elnora.sdk.o.so.user.AccessTokenSo;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Locale;

import stubserver.StubServer;

/**
 * The calls of YDHServerImpl against the stand-in server, through the API root setting. The sdk
 * needs no more than a plain Application.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class YDHServerImplTest {

    private StubServer server;

    private YDHServerImpl api;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        // Set before YDHServerImpl.init and cleared in tearDown, so the root only holds while this
        // test's server runs.
        System.setProperty(DefaultURLImpl.ROOT_URL_PROPERTY, server.rootUrl());
        // as AppContext.initJson
        ObjectMapper objectMapper = new ObjectMapper();
        // Lets an empty JSON string bind to null for object-typed fields instead of failing.
        objectMapper.configure(DeserializationFeature.ACCEPT_EMPTY_STRING_AS_NULL_OBJECT, true);
        objectMapper.setDateFormat(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE));
        JacksonImpl.init(objectMapper);
        // JacksonImpl.getInstance is called only after init has received the configured mapper.
        JsonEngine.init(JacksonImpl.getInstance());
        YDHServerImpl.init(RuntimeEnvironment.getApplication());
        api = YDHServerImpl.getInstance();
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(DefaultURLImpl.ROOT_URL_PROPERTY);
    }

    private String login(String name, String password) {
        // Asks with the client_credentials grant and nulls for the other four arguments; a missing
        // token fails the calling test here.
        AccessTokenSo token = api.getAccessToken(name, password, "client_credentials", null, null, null, null);
        assertNotNull(token.getAccess_token());
        return token.getAccess_token();
    }

    @Test
    public void logInGivesATokenAndAWrongPasswordIsAnAPIException() {
        assertFalse(login("lihua", "agent123").isEmpty());
        try {
            // fail() is only reached if the wrong password returns normally.
            api.getAccessToken("lihua", "wrong", "client_credentials", null, null, null, null);
            fail();
        } catch (APIException e) {
            // no local text for 101: the server's message
            assertEquals(101, e.getCode());
            assertEquals("用户名或密码错误", e.getMessage());
        }
    }

    @Test
    public void createdNoticeTypeShowsInTheListAndPagesHoldPageSize() {
        String token = login("admin", "corp123");
        // Page size 100 is taken to hold the whole list, so the counts before and after compare
        // the full list.
        int before = api.getNoticeType(token, 1, 100).getItems().size();

        CorpNoticeTypeSo created = api.createNoticeType(token, "新品通知");
        assertEquals("新品通知", created.getName());

        CorpNoticeTypeDataSo all = api.getNoticeType(token, 1, 100);
        assertEquals(before + 1, all.getItems().size());
        boolean found = false;
        for (CorpNoticeTypeSo t : all.getItems()) {
            // |= keeps found true once any item carries the name.
            found |= "新品通知".equals(t.getName());
        }
        assertTrue(found);
        assertEquals(1, api.getNoticeType(token, 1, 1).getItems().size());
        // Pages count from 1: with page size 1, page 2 holds index 1 of the full list.
        assertEquals(all.getItems().get(1).getId(), api.getNoticeType(token, 2, 1).getItems().get(0).getId());

        try {
            // The same name a second time is expected to be refused with code 250.
            api.createNoticeType(token, "新品通知");
            fail();
        } catch (APIException e) {
            // the local text of 250 comes first
            assertEquals(250, e.getCode());
            assertEquals(RuntimeEnvironment.getApplication().getString(R.string.c250), e.getMessage());
        }
    }

    @Test
    public void uploadSendsTheFileAndTheShortUrlGoesToItsHostSetting() throws Exception {
        String token = login("lihua", "agent123");
        File file = File.createTempFile("slip", ".jpg");
        Files.write(file.toPath(), new byte[]{1, 2, 3, 4});
        AccessorySo accessory = api.postFileUploadAttachment(token, 2, file);
        assertEquals(file.getName(), accessory.getFileName());
        // Four bytes were written, so the reported size is 4.
        assertEquals(Long.valueOf(4), accessory.getSize());

        // Cleared in finally, so the host stays unset for later tests even if the assertion fails.
        System.setProperty(BaseServerImplWithCore.ABSOLUTE_URL_HOST_PROPERTY, server.rootUrl());
        try {
            assertTrue(api.postShareShortUrl("http://shop.example/goods?id=1").getTinyurl().startsWith("http://dwz.cn/"));
        } finally {
            System.clearProperty(BaseServerImplWithCore.ABSOLUTE_URL_HOST_PROPERTY);
        }
    }

    @Test
    public void illegalTokenAsksForLoginAgain() {
        // A one-element array, since the anonymous receiver can only capture effectively final
        // locals.
        final boolean[] received = {false};
        // Registered before the call that triggers the broadcast.
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received[0] = true;
            }
        }, new IntentFilter(BaseServerImplWithCore.ACTION_ILLEGAL_ACCESS_TOKEN));
        try {
            api.getNoticeType("no-such-token", 1, 10);
            fail();
        } catch (APIException e) {
            // APIException is caught first, so only other runtime exceptions reach the next
            // handler; code 165 must arrive as one of those.
            fail("165 must not surface as an APIException");
        } catch (RuntimeException e) {
            // the local broadcast is delivered on the main looper
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            assertTrue(received[0]);
        }
    }

}
