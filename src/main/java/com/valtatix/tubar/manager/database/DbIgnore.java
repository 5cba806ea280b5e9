package com.valtatix.tubar.manager.database;

/**
 * 此注释表示不存储到数据库
 */
public @interface DbIgnore {
}
