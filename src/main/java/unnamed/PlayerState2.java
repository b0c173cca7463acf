package unnamed;

/**
 * Declaration order fixes ordinal values, so reordering changes ordinal() and compareTo.
 */
public enum PlayerState2 {
    IDLE,    // 初始状态
    READY,   // 准备就绪，可以开始播放
    PLAYING, // 播放中
    PAUSED,  // 暂停
    ENDED,   // 播放结束
    ERROR
}
