// Stand-in for the Umeng update SDK: the new version an update check found.
package com.umeng.update;

public class UpdateResponse {

	public String version;
	public String updateLog;
	/** Size of the package in bytes, as text. */
	public String target_size;
}
