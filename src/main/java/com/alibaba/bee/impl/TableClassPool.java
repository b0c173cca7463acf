/*
 * Caches one TableInfo per entity class in a concurrent map, shared through a lazily created
 * singleton, so the annotation scan in TableInfo.toTableInfo runs once per class. getAndSet is the
 * building path; get only reads, and put, remove and clear edit the cache directly.
 */
package com.alibaba.bee.impl;

import com.alibaba.bee.impl.table.TableEntry;
import com.alibaba.bee.impl.table.TableInfo;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 本地的表映射，减少java反射
 */
public class TableClassPool {

    /**
     * 缓存
     */
    private ConcurrentHashMap<Class<?>, TableInfo<?>> classCache = new ConcurrentHashMap<Class<?>, TableInfo<?>>();

    /**
     * 单例
     *
     * @return TableClassPool
     */
    public static TableClassPool getInstance() {
        return InstanceHolder.sInstance;
    }

    /**
     * 释放资源
     */
    public void clear() {
        classCache.clear();
    }

    /**
     * 通过类获取
     *
     * @param clazz clazz
     * @return TableInfo
     */
    public TableInfo<?> get(Class<? extends TableEntry> clazz) {
        return classCache.get(clazz);
    }

    /**
     * 获取并设置
     *
     * @param clazz clazz
     * @return TableInfo
     */
    public TableInfo<?> getAndSet(Class<? extends TableEntry> clazz) {
        if (clazz == null) {
            return null;
        }

        TableInfo<?> result = null;

        // Locking on the Class object makes concurrent first lookups of the same class build its
        // TableInfo only once, while lookups of different classes do not block each other. A null
        // result is not cached, so a class without usable annotations is rescanned on every call.
        synchronized (clazz) {
            result = classCache.get(clazz);

            if (result == null) {
                result = TableInfo.toTableInfo(clazz);
                if (result != null) {
                    put(clazz, result);
                }
            }

        }

        return result;
    }

    /**
     * 设置
     *
     * @param clazz     clazz
     * @param tableInfo tableInfo
     */
    public void put(Class<? extends TableEntry> clazz, TableInfo<? extends TableEntry> tableInfo) {
        classCache.put(clazz, tableInfo);
    }

    /**
     * 删除元素
     *
     * @param clazz clazz
     */
    public void remove(Class<? extends TableEntry> clazz) {
        classCache.remove(clazz);
    }

    private TableClassPool() {

    }

    /**
     * 单例
     */
    public static class InstanceHolder {

        /**
         * Created when InstanceHolder is first loaded, which the first getInstance call triggers.
         */
        public static TableClassPool sInstance = new TableClassPool();

        private InstanceHolder() {

        }

    }
}
