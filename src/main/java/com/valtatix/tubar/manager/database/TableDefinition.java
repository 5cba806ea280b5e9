/*
 * Base class that turns a subclass's map from column name to SQL type into a CREATE TABLE
 * statement through createSql.
 */
package com.valtatix.tubar.manager.database;

import android.provider.BaseColumns;

import java.util.Map;

/**
 * 定义数据的基类。
 * 派生类必须定义[tableName(), columns()]函数；
 * 字段的名称从columns()中获取
 */
public abstract class TableDefinition implements BaseColumns{
    /**
     * 定义表的字段
     */
    protected abstract Map columns();

    /**
     * 定义表名
     */
    public abstract String tableName();

    /**
     * 创建脚本
     */
    public String createSql(){
        return buildCreateSql(tableName(), columns());
    }

    /**
     * 创建脚本生成器
     */
    private final String buildCreateSql(String tableName, Map columns){
        // Columns appear in the map's key order. For example, keys _id ("integer primary key")
        // then name ("text") on table t give "CREATE TABLE t( _id integer primary key,name text)",
        // with no trailing semicolon.
        String[] keys = (String[]) columns.keySet().toArray(new String[0]);
        int numColumns =  keys.length;

        StringBuilder sb=new StringBuilder();
        sb.append("CREATE TABLE ")
                .append(tableName)
                .append("( ");
        for(int i=0;i<numColumns;i++){
            String col = keys[i];
            String def = (String)columns.get(col);
            sb.append(col).append(" ");
            sb.append(def);
            if(i<numColumns-1)
                sb.append(",");//, comma
        }
        sb.append(")");

        return sb.toString();
    }
}
