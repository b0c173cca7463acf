/*
 * Declares one teardown callback for implementers.
 */
package unnamed;

public interface Destroyable {

  /**
   * 表示需要销毁的时候调用的方法
   */
  void onDestroy();
}
