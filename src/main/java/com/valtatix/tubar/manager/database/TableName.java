package com.valtatix.tubar.manager.database;

/**
 * 定义数据表名称
 * 本注释用在Entity Class的类定义前面
 */
public @interface TableName {
    /**
     * Read by EntityMapper.getTableName, which casts the class's first annotation to this type.
     */
    String tableName();
}
