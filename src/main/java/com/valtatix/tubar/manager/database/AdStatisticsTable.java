/*
 * Defines the adStatistics table as a static map from column name to SQL type, which
 * TableDefinition.createSql turns into the CREATE statement that DatabaseHelper runs.
 */
package com.valtatix.tubar.manager.database;

import java.util.HashMap;
import java.util.Map;

/**
 * 广告统计表
 */
public class AdStatisticsTable extends TableDefinition {
	private final static Map columnMap=new HashMap();
	static{
		// _id matches BaseColumns._ID, inherited through TableDefinition.
		columnMap.put("_id", "integer primary key autoincrement");
		//广告id
		columnMap.put("ad_id", "text");
		//广告类型
		columnMap.put("ad_type", "integer");
		//广告名称
		columnMap.put("ad_name", "text");
		//事件名称
		columnMap.put("event_name", "text");
		//事件次数
		columnMap.put("count", "integer");
	}

	public static AdStatisticsTable create() {
		return new AdStatisticsTable();
	}

	@Override
	public String tableName() {
		return "adStatistics";
	}

	@Override
	protected Map columns() {
		return this.columnMap;
	}

}
