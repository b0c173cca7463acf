package unnamed;

import android.os.SystemClock;

/**
 * 客户端防抖策略（仅当前 App 内有效）
 */
public class ClickDebouncer {

    /**
     * 记录上一次点击的时间，初始状态设为 -1（表示还没点过）
     */
    public static long lastClickTime = -1;

    /**
     * 防抖时间为 3 秒（3000ms）
     */
    public static final long DEBOUNCE_MS = 3000;

    /**
     * 判断当前操作是否应该被“做节流（throttle）”
     * @return true  => 说明距离上次点击太近，应该忽略本次操作
     * @return false => 允许本次操作，并更新最后点击时间
     */
    public static boolean shouldThrottle() {
        // 加锁以保证多线程环境下的线程安全，避免并发读写导致的竞态条件
        synchronized (ClickDebouncer.class) {
            // 获取设备自系统启动以来的毫秒数
            long now = SystemClock.elapsedRealtime();
            // 如果当前时间减去上一次时间，小于防抖阈值，则无需放开本次请求
            if (now - lastClickTime < DEBOUNCE_MS) {
                // Rejected calls leave lastClickTime unchanged, so the window runs from the last
                // accepted call. Accepted at 10000 ms: 12000 is throttled, 13000 passes.
                return true;
            }
            // 更新为当前时间，准备下一次判断
            lastClickTime = now;
            // 通过防抖判断，无需屏蔽操作
            return false;
        }
    }

}
