package unnamed;

public interface ViewStateListener extends BaseService2 {

    /**
     * 展示模式
     * */

    void setMode(int mode);

    /**
     * 是否启用
     * @param enabled
     */
    void setEnabled(boolean enabled);

    /**
     * 更新勾选状态
     * @param state
     */
    void setState(int state);

    /**
     * 是否可见
     * @param visible
     */
    void setVisible(boolean visible);

    /**
     * 是否锁定
     * @param locked
     */
    void setLocked(boolean locked);

    /**
     * 是否被选中
     * @param selected
     */
    void setSelected(boolean selected);

    /**
     * 是否获取到焦点
     * @param focused
     */
    void setFocused(boolean focused);

    /**
     * Values passed to setState: none, partial or full selection.
     */
    int STATE_NONE = 0x0;

    int STATE_PARTIAL = 0x1;

    int STATE_FULL = 0x2;
}
