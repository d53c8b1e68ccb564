package com.selretro.library.headergridview;

public final class R {

	public final static class string {

		public final static int app_name = 0x7f07009a;
	}

	public final static class drawable {

		public final static int ic_launcher = 0x7f02024a;
	}

	public final static class style {

		public final static int AppBaseTheme = 0x7f0c0008;

		public final static int AppTheme = 0x7f0c004e;
	}
}
