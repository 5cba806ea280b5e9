/*
 * Maps entities to and from rows by reflection over their public fields, using each field name as
 * the column name. toContentValues fills values for an insert or update, fromCursor fills an
 * entity from the current cursor row, and getTableName reads the class's TableName annotation.
 */
package com.valtatix.tubar.manager.database;

import android.content.ContentValues;
import android.database.Cursor;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Entity与ContentValues的映射程序
 */
public class EntityMapper {
	/**
	 * 将实体对象转换为ContentValues
	 */
	public static ContentValues toContentValues(Object entity) {
		ContentValues values = new ContentValues();

		// getFields returns public fields only, inherited ones included.
		Field[] fields = entity.getClass().getFields();
		for (Field field : fields) {
			String name = field.getName();

			try {
				// 如果带有注释不转换成 contentvalues
				if (field.isAnnotationPresent(DbIgnore.class))
					continue;
				
				Class<?> type = field.getType();
				if (type == double.class) {
					double value = field.getDouble(entity);
					values.put(name, value);
				} else if (type == int.class) {
					int value = field.getInt(entity);
					values.put(name, value);
				} else {
					// Every other type is stored as text through String.valueOf, so a null field
					// becomes the string "null" and a long 5 becomes "5".
					Object value = field.get(entity);
					values.put(name, String.valueOf(value));
				}
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}

		return values;
	}
	
	/**
	 * 从数据库记录值填充Entity
	 */
	public static Object fromCursor(Object entity, Cursor cursor) {
		Field[] fields = entity.getClass().getFields();
		
		try {
			for (Field field : fields) {
				field.setAccessible(true);
				
				String fieldType = field.getType().getSimpleName();
				// Turns the field's type name into a Cursor getter, so int gives getInt and String
				// gives getString. The try encloses the whole loop, so one failing field stops the
				// loop and the remaining fields keep their values.
				String methodName = "get" + fieldType.substring(0,1).toUpperCase() + fieldType.substring(1);
				Method method = cursor.getClass().getMethod(methodName, int.class);
				Object value = method.invoke(cursor, cursor.getColumnIndex(field.getName()));
				field.set(entity, value);
			}
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
		
		return entity;
	}
	
	/**
	 * 从Entity Class中获取TableName值
	 */
	public static String getTableName(Class<?> clazz){
		Annotation[] tableNames=clazz.getAnnotations();
		// Reads only the first annotation, cast to TableName, and returns null when the class has
		// none.
		return tableNames.length>0?  //存在TableName定义
				((TableName)tableNames[0]).tableName():null;
	}

}
