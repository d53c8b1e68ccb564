package com.elnora.cache;

public final class R {
    public static final class drawable {
        public static final int ic_launcher = 0x7f02024a;
    }
    public static final class string {
        public static final int app_name = 0x7f07009a;
        public static final int log_message_exception = 0x7f070049;
    }
    public static final class style {
        /**
         * 父基础主题
         */
        public static final int AppBaseTheme = 0x7f0c0008;
        /**
         * 应用主题
         */
        public static final int AppTheme = 0x7f0c004e;
    }
}
