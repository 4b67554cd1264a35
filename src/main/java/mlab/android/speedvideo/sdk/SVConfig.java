package mlab.android.speedvideo.sdk;

/**
 * Switches of the SDK. Location and the SDK's own uploads are off: the app uploads the results it
 * gets (SpeedSDKAgent.UploadTestResultToServerInBackground).
 */
public final class SVConfig {
    public static boolean DEBUG = false;
    /** Location may be obtained (the app holds the permission). */
    public static boolean OBTAIN_PERMISSION_LOCATION = false;
    public static boolean ENABLE_BAIDU_LOCATION = false;
    public static boolean ENABLE_GPS_LOCATION = false;
    /** The SDK uploads records itself to the first server of its list. */
    public static boolean ENABLE_DATA_UPLOAD = false;
    /** The SDK uploads records itself to the second server of its list. */
    public static boolean ENABLE_DATA_UPLOAD_TO_ALTERNATE_IP = false;
    /** Records that fail the quality checks of DataFilter are not uploaded. */
    public static boolean ENABLE_DATA_FILTER = false;
    public static boolean ENABLE_FIRST_REACHABLE_HOP_MEASURE = false;
    public static boolean ENABLE_USER_IMSI_DATA_OBTAIN = false;
    /** The table of records uploaded to the second server. */
    public static String DB_TABLE_NAME = "clean_videoinfocollection_export";
}
