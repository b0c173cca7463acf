package unnamed;

import java.util.List;
import org.jetbrains.annotations.NotNull;

/**
 * 物品仓库
 */
public interface ItemRepository {

     /**
     * 存储一个离线任务
     *
     * @param task 离线任务
     */
    boolean add(@NotNull OfflineTask task);

    /**
     * 删除任务
     *
     * @param id 任务ID
     */
    boolean remove(@NotNull String id);

    /**
     * 获取所有的离线任务
     */
    @NotNull
    List<OfflineTask> getItems();
}
