package unnamed;

import android.content.Context;
import androidx.annotation.Nullable;

/**
 * 绑定定义，子类加入绑定方法要实现此接口
 *
 */
public interface AttachableListener {
    /**
     * 绑定方法
     *
     * @param context 上下文参数
     */
    void attach(@Nullable Context context);

    /**
     * 注销方法
     */
    void onDestroy();
}
