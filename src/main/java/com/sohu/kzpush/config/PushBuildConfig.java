/*
 * Holds the push server's HTTP and MQTT base addresses, the endpoint URLs built from the HTTP
 * base, and the broadcast action and extra keys used to hand received notifications to apps.
 */
package com.sohu.kzpush.config;

/**
 * @Description Push service hosts, endpoint URLs and broadcast constants.<br/>
 */
public class PushBuildConfig {

    public static String PUSH_HOST = "http://push.service.example:1818/";
    public static String MQTT_HOST = "tcp://push.service.example:1883";

    public static final String KZ_PUSH = "com.sohu.kzpush";
    public static final String CALLBACK_TO_APPS = "com.sohu.kzpush.action.NOTIFICATION_RECEIVED";
    public static final String CALLBACK_TO_APPS_DATA = "com.sohu.kzpush.Data";
    public static final String CALLBACK_TO_APPS_CHANNEL = "com.sohu.kzpush.Channel";
    public static final String CALLBACK_TO_APPS_URL = "com.sohu.kzpush.Url";

    /**
     * Evaluates to 300000.
     */
    public static final long RETRY_DELAY = 1000 * 60 * 5;
    public static final int RECEIVE_ACK = 1;

    /**
     * These URLs are concatenated once at class initialisation, so reassigning PUSH_HOST alone
     * leaves them on the old host; enableDebug rebuilds all three for that reason.
     */
    public static String PUSH_REGISTER_URL = PUSH_HOST + "api/v1/devices/device";
    public static String PUSH_AUTH_URL = PUSH_HOST + "api/v1/tokens/token";

    public static String PUSH_ACK_URL = PUSH_HOST + "api/v1/stats/inc";

    /**
     * Only a true argument changes anything; false does not restore the default hosts after an
     * earlier true call.
     */
    public static void enableDebug(boolean enableDebug) {
        if(enableDebug) {
            PUSH_HOST = "http://192.168.44.196:1818/";
            MQTT_HOST = "tcp://192.168.44.196:1883";
            PUSH_REGISTER_URL = PUSH_HOST + "api/v1/devices/device";
            PUSH_AUTH_URL = PUSH_HOST + "api/v1/tokens/token";
            PUSH_ACK_URL = PUSH_HOST + "api/v1/stats/inc";
        }
    }

}
