package com.valtatix.tubar.manager.database;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 此注释表示不存储到数据库
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface DbIgnore {
}
