package com.elnora.sdk.impl;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.common.net.helper.RestHelper;
import com.elnora.json.JsonEngine;
import com.elnora.sdk.Constants;
import com.elnora.sdk.IUrl;
import com.elnora.sdk.exception.APIException;
import com.elnora.sdk.o.BaseWithMsgSo;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLEncoder;
import java.util.Map;

import org.springframework.util.LinkedMultiValueMap;

/**
 * How the app calls its server: a path joined to the IUrl root, the query built from the
 * uriVariables (null values left out, the rest URL-encoded as UTF-8), sent through RestHelper, and
 * the JSON answer mapped by JsonEngine. The first layer of every server client (BaseServerImpl,
 * ServerManager).
 */
public class BaseServerImplWithCore {

    /**
     * Run setting for the hosts the code names absolutely (short URL, SSO, the QR-code images that
     * ImageLoader fetches): when this system property holds a root such as http://127.0.0.1:PORT,
     * it replaces their scheme and host.
     */
    public static final String ABSOLUTE_URL_HOST_PROPERTY = "absolute_url_host";

    /**
     * Action of the local broadcast that makes the app ask for login again.
     */
    public static final String ACTION_ILLEGAL_ACCESS_TOKEN = "ILLEGAL_ACCESS_TOKEN";

    private Context context;

    private IUrl iUrl;

    public void setContext(Context context) {
        this.context = context;
    }

    public void setIUrl(IUrl iUrl) {
        this.iUrl = iUrl;
    }

    public String getRootUrl() {
        return iUrl.getRootURL();
    }

    /**
     * Root + path + the query of uriVariables. A path that already has a query gets the rest
     * after '&'.
     */
    protected String getUrl(String path, Map<String, ?> uriVariables) {
        return withQuery(getRootUrl() + path, uriVariables);
    }

    protected String getForString(String path, Map<String, ?> uriVariables) {
        return RestHelper.getInstance().getForObject(URI.create(getUrl(path, uriVariables)), String.class);
    }

    protected String getForStringByAbsoluteUrl(String url, Map<String, ?> uriVariables) {
        return RestHelper.getInstance().getForObject(URI.create(withQuery(mapAbsoluteUrl(url), uriVariables)), String.class);
    }

    /**
     * A form of only text values goes as application/x-www-form-urlencoded, one with a file as
     * multipart.
     */
    protected String postForString(String path, Map<String, ?> uriVariables, LinkedMultiValueMap<String, Object> formData) {
        return RestHelper.getInstance().postForObject(URI.create(getUrl(path, uriVariables)), formData, String.class);
    }

    protected String postForStringByAbsoluteUrl(String url, Map<String, ?> uriVariables, LinkedMultiValueMap<String, Object> formData) {
        return RestHelper.getInstance().postForObject(URI.create(withQuery(mapAbsoluteUrl(url), uriVariables)), formData, String.class);
    }

    /**
     * Posts a multipart form to fullUrl (made by getUrl, so it already holds uriVariables) and maps
     * the answer to soClass.
     */
    protected <T> T postFormData(int code, Class<T> soClass, LinkedMultiValueMap<String, Object> formData, Map<String, ?> uriVariables, String fullUrl) {
        String json = RestHelper.getInstance().postForObject(URI.create(fullUrl), formData, String.class);
        return fromJson(json, soClass, code);
    }

    /**
     * The code names the API in the error of an answer that can't be read.
     */
    protected <T> T fromJson(String json, Class<T> cls, int code) {
        try {
            return fromJson(json, cls);
        } catch (RuntimeException e) {
            throw new RuntimeException("API " + code + ": 无法解析返回数据", e);
        }
    }

    protected <T> T fromJson(String json, Class<T> cls) {
        return JsonEngine.getInstance().fromJson(json, cls);
    }

    /**
     * The app's rule (as SoUtils.checkResult): no answer is an error; success=false with code 165
     * is an illegal token, broadcast so the app asks for login again; any other failure is an
     * APIException with the server's code and the local text of that code, or else the server's
     * message.
     */
    protected void checkResult(BaseWithMsgSo so, int code) {
        if (so == null) {
            throw new RuntimeException("发生异常");
        }
        if (!so.isSuccess()) {
            if (so.getCode() == Constants.ILLEGAL_ACCESS_TOKEN_CODE) {
                LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(ACTION_ILLEGAL_ACCESS_TOKEN));
                throw new RuntimeException();
            }
            String msg = getLocalMessage(so.getCode());
            throw new APIException(so.getCode(), msg != null && msg.trim().length() > 0 ? msg : so.getMessage());
        }
    }

    /**
     * The local text of a server code: the string resource c{code} (as
     * MessageHelper.getServerMessage), or null.
     */
    private String getLocalMessage(int code) {
        int resId = context.getResources().getIdentifier("c" + code, "string", context.getPackageName());
        return resId == 0 ? null : context.getString(resId);
    }

    /**
     * Replaces scheme and host of an absolute URL when the run setting asks for it; path and query stay.
     */
    public static String mapAbsoluteUrl(String url) {
        String host = System.getProperty(ABSOLUTE_URL_HOST_PROPERTY);
        if (host == null) {
            return url;
        }
        URI uri = URI.create(url);
        return host + uri.getRawPath() + (uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery());
    }

    private static String withQuery(String url, Map<String, ?> uriVariables) {
        StringBuilder sb = new StringBuilder(url);
        char separator = url.indexOf('?') < 0 ? '?' : '&';
        try {
            for (Map.Entry<String, ?> entry : uriVariables.entrySet()) {
                if (entry.getValue() == null) {
                    continue;
                }
                sb.append(separator).append(URLEncoder.encode(entry.getKey(), "UTF-8"))
                        .append('=').append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
                separator = '&';
            }
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
        return sb.toString();
    }

}
