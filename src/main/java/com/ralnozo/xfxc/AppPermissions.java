package com.ralnozo.xfxc;

/**
 * 应用权限声明。
 *
 */

public final class AppPermissions {


    /**
     * 应用具备的权限声明。
     */
    public static final class Permissions {
        /**
         * Permission of push message
         *
         */
        public static final String MESSAGE = "com.ralnozo.xfxc.push.permission.MESSAGE";

        /**
         * Permission of MiPush receive
         *
         */
        public static final String MIPUSH_RECEIVE ="com.ralnozo.xfxc.permission.MIPUSH_RECEIVE";

        /**
         * Permission of C2D message
         *
         */
        public static final String C2D_MESSAGE ="com.ralnozo.xfxc.permission.C2D_MESSAGE";
    }
}
