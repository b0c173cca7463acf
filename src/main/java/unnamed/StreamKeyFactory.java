package unnamed;

import androidx.media3.common.StreamKey;

import java.util.List;
import androidx.annotation.Keep;

/**
 * Has a single abstract method, so a lambda can implement it.
 */
@Keep
public interface StreamKeyFactory<T> {

  /**
   * 从给定的 {@link StreamKey StreamKeys} 返回对象。
   *
   * @param keys 要使用的 {@link StreamKey StreamKeys}。
   * @return 一个新创建的对象。
   */
  T create(List<StreamKey> keys);

}
