package unnamed;

/**
 * 优先返回 LwpManager2 提供的时间戳，不可用时使用系统时间。
 */
public class TimeSource3 {
    public static long now() {
        long time = LwpManager2.getTimestamp();
        // A zero or negative timestamp falls back to System.currentTimeMillis().
        return time > 0 ? time : System.currentTimeMillis();
    }
}
