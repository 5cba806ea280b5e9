/*
 * Runtime annotation on an entity class naming its table, read by EntityMapper.getTableName.
 */
package com.valtatix.tubar.manager.database;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 定义数据表名称
 * 本注释用在Entity Class的类定义前面
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface TableName {
    String tableName();
}
