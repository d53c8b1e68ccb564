package com.elnora.sdk;

/**
 * Constants of the server client: the OAuth client this app logs in as, grant types, result codes
 * and the ids of the one-shot guides.
 */
public class Constants {

    /**
     * OAuth client of the app, sent with every /oauth2/token and /dbid/switch.json request.
     */
    public static final String CLIENT_ID = "ydh-agent";

    public static final String CLIENT_SECRET = "ydh-agent-secret";

    public static final String SCOPE = "read,write";

    /**
     * Log in with user name and password (UserManager sends the same literal).
     */
    public static final String GRANT_TYPE_CLIENT_CREDENTIALS = "client_credentials";

    /**
     * Switch to another account of the same login (the access token goes with it).
     */
    public static final String GRANT_TYPE_SWITCH_USER = "switch_user";

    /**
     * Result code of a call the account has no permission for; the lists show their
     * "no permission" page for it.
     */
    public static final int NO_PERMISSION_CODE = 403;

    /**
     * Result code of an illegal or expired access token: the app asks for login again.
     */
    public static final int ILLEGAL_ACCESS_TOKEN_CODE = 165;

    /**
     * Single-shot ids of the order guides (ShowcaseView shows each once).
     */
    public static final Long IS_SHOW_ORDER_GUIDE = 1L;

    public static final Long ORDER_OUT_STORAGE = 2L;

}
