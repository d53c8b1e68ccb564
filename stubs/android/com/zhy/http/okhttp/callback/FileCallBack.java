// Stand-in for okhttputils (hongyangAndroid): saves the response body as destFileDir/destFileName and hands back that file.
package com.zhy.http.okhttp.callback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Response;

public abstract class FileCallBack extends Callback<File> {

	private final String destFileDir;
	private final String destFileName;

	public FileCallBack(String destFileDir, String destFileName) {
		this.destFileDir = destFileDir;
		this.destFileName = destFileName;
	}

	@Override
	public File parseNetworkResponse(Response response, int id) throws Exception {
		File dir = new File(destFileDir);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		File file = new File(dir, destFileName);
		// Written beside the target first, so a broken transfer leaves no partial file under its name.
		File part = new File(dir, destFileName + ".part");
		InputStream in = response.body().byteStream();
		OutputStream out = new FileOutputStream(part);
		try {
			byte[] buf = new byte[2048];
			int len;
			while ((len = in.read(buf)) != -1) {
				out.write(buf, 0, len);
			}
			out.flush();
		} finally {
			out.close();
			in.close();
		}
		file.delete();
		if (!part.renameTo(file)) {
			throw new IOException("cannot move " + part + " to " + file);
		}
		return file;
	}
}
