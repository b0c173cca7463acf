/*
 * Current-time helper that returns the channel's server time when it is positive, and
 * System.currentTimeMillis otherwise.
 */
package unnamed;

/**
 * 优先返回长连接（LiteRpc 的通道）提供的时间戳，不可用时使用系统时间。
 */
public class TimeSource3 {
    public static long now() {
        Client channel = LiteRpc.getInstance().channel;
        long time = channel != null ? channel.getServerTime() : 0;
        return time > 0 ? time : System.currentTimeMillis();
    }
}
