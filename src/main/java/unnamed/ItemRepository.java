package unnamed;

import java.util.List;

/**
 * 物品仓库
 */
public interface ItemRepository {

     /**
     * 存储一个离线任务
     *
     * @param task 离线任务
     */
    boolean add(@NonNull2 OfflineTask task);

    /**
     * 删除任务
     *
     * @param id 任务ID
     */
    boolean remove(@NonNull2 String id);

    /**
     * 获取所有的离线任务
     */
    @NonNull2
    List<OfflineTask> getItems();
}
