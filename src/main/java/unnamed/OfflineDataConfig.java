/*
 * Holds mutable static settings read elsewhere: a debug flag plus the URL and host used for
 * repeat-data requests.
 */
package unnamed;

public class OfflineDataConfig {
    public static boolean isDebug;
    public static String repeatDataUrl = "https://pre-aloc-offline.amap.com/LoadOfflineData/repeatData?&sourcefrom=loadrunner_test"; //repeateData地址
    public static String repeatDataHost = "aloc-offline.amap.com/LoadOfflineData/repeatData"; //repeateData的Host
}
