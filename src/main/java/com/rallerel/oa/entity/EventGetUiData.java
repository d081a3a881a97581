/*
 * Groups string action identifiers under a nested ACTION class; the outer class has no fields or
 * methods of its own.
 */
package com.rallerel.oa.entity;

public class EventGetUiData {

    /**
     * Holds seven constants, each a fixed string such as appresume or logout.
     */
    public static class ACTION {
        public static final String ACT_APP_RESUME = "appresume";
        public static final String ACT_APPSTART = "appstart";
        public static final String ACT_LOGINTOUT = "logout";
        public static final String ACT_LOGIN = "login";
        public static final String ACT_SWITCHON = "switchon";
        public static final String ACT_SWITCHOFF = "switchoff";
        public static final String ACT_ROM_REGISTER = "romRegister";
    }

}
