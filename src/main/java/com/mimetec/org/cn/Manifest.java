package com.mimetec.org.cn;

public final class Manifest {
    public static final class permission {
        /**
         * Holds the name of one custom permission scoped to the app's package.
         */
        public static final String JPUSH_MESSAGE = "com.mimetec.org.cn.permission.JPUSH_MESSAGE";
    }
}
