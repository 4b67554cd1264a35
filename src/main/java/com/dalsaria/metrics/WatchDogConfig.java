/*
 * Groups the broadcast action name, the TIA server base URL and endpoint paths, and the expected
 * success code as mutable public static strings.
 */
package com.dalsaria.metrics;

public class WatchDogConfig {

    /**
     * Public and non-final, so any code can reassign it at runtime.
     */
    public static String receiverAction = "watch_dog_receiver_action";

    public static class ServerUrls {
        /** TIA server */
        public static String baseUrl = "https://203.0.113.17:37050/MQMC/JSON/slb";

        public static String initPath = "/TIA/JSON/init";

        public static String periodicPath = "/TIA/JSON/Periodic";

        public static String realtimePath = "/TIA/JSON/Realtime";

        public static String errorEventPath = "/TIA/JSON/ErrorEvent";

        public static String crashLogPath = "/TIA/JSON/CrashLog";

    }

    /** TIA server业务检测码 */
    public static String successCode = "200";
}
