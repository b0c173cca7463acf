/*
 * Stand-in for the UT analytics SDK's database entity base (Alibaba SDK, not served): a row of a
 * table named by @TableName, its columns the fields marked @Column.
 */
package com.alibaba.analytics.core.db;

public class Entity {
    public long _id = -1;
}
