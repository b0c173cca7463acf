package unnamed;

import java.util.Map;

/**
 * 设备信息定义
 *
 * 各终端设备定义需要实现该接口
 */
public interface DeviceInfo2 {

    /**
     * 设备标识
     *
     * @return 设备标识
     */
    String getId();

    /**
     * 获取设备连接状态
     *
     * @return 0 0ffline 1 online
     */
    OnlineState getStatus();

    /**
     * 获取设备类型
     *
     * @return 设备类型
     */
    String getType();

    /**
     * 获取设备姓名
     *
     * @return 设备姓名
     */
    String getName();


    /**
     * Defaults to null, so callers must handle a missing description.
     */
    default String getDescription() {
        return null;
    }

    /**
     * 获取设备最后在线时间
     *
     * @return 设备最后在线时间
     */
    long getTimestamp();

    /**
     * Defaults to null, not an empty map.
     */
    default Map<String, String> getExtras() {
        return null;
    }

    /**
     * 设备是否允许被查看到，默认为不允许
     *
     * @return true 设备允许被发现
     */
    default boolean isEnabled() {
        // Devices stay hidden unless an implementation overrides this.
        return false;
    }

    /**
     * 在线状态
     */
    enum OnlineState {
        /**
         * The codes 0 and 1 match the values documented on getStatus.
         */
        OFFLINE(0),
        ONLINE(1);

        public int code;

        OnlineState(int code) {
            this.code = code;
        }

        public int getCode() {
            return this.code;
        }

    }

}
