/*
 * Holds four serializable capability flags for a characteristic (read, write, notify, indicate),
 * which toString prints under the short labels read, write, notify and indicate.
 */
package unnamed;

import java.io.Serializable;

public class CharacteristicProperty implements Serializable {
    /**
     * Fixed serialization id; keeping it unchanged lets instances serialized earlier still
     * deserialize after compatible field edits.
     */
    private static final long serialVersionUID = 3864121836231666104L;

    /**
     * 是否支持读数据
     */
    public boolean readable;
    /**
     * 是否支持写数据
     */
    public boolean writable;
    /**
     * 是否支持设备主动通知
     */
    public boolean notifiable;
    /**
     * 是否支持设备主动指示
     */
    public boolean indicatable;

    @Override
    public String toString() {
        return "CharacteristicProperty{" +
                "read=" + readable +
                ", write=" + writable +
                ", notify=" + notifiable +
                ", indicate=" + indicatable +
                '}';
    }
}
