package unnamed;

/**
 * 会话身份标识接口。
 */
public interface SessionIdentified {

    /**
     * 获取当前会话的 ID。
     *
     * @return 会话 ID
     */
    String getSessionId();
}
