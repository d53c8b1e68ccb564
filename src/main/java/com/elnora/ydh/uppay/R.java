package com.elnora.ydh.uppay;

/** 自动生成的，不需要手动更改 */
public final class R {

	public final static class string {

		public final static int app_name = 0x7f07009a;
	}

	public final static class drawable {

		public final static int ic_launcher = 0x7f02024a;
	}
}
