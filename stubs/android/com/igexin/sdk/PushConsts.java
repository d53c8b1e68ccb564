// Stand-in for the Getui push SDK (PushConsts): the key and the command codes of the broadcast that the SDK sends to the app's receiver.
package com.igexin.sdk;

public class PushConsts {

	/** Bundle key of the command code (int). */
	public static final String CMD_ACTION = "action";
	/** A pass-through message: bundle "payload" (byte[]). */
	public static final int GET_MSG_DATA = 10001;
	/** The client id of this install: bundle "clientid" (String). */
	public static final int GET_CLIENTID = 10002;
}
