/*
 * Mutable record of an int type code, a byte array and an arbitrary tag. The constructor sets type
 * and data, and tag stays null until setTag; only data and tag can be replaced through setters.
 */
package unnamed;

/**
 * 带有类型定义的数据
 */
public class TypedPayload {

    /**
     * 数据类型
     */
    public int type;

    /**
     * 数据
     */
    public byte[] data;

    /**
     * 关联的数据
     */
    public Object tag;

    public TypedPayload(int type, byte[] data) {
        this.type = type;
        this.data = data;
    }

    /**
     * 数据类型
     */
    public int getType() {
        return this.type;
    }

    /**
     * 设置关联的数据
     */
    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    /**
     * 数据
     */
    public byte[] getData() {
        return this.data;
    }

    /**
     * 获取关联的数据
     */
    public Object getTag() {
        return this.tag;
    }
}
