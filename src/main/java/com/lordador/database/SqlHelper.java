/*
 * Wraps SQLite access to the single database file at DB_NAME without keeping a connection: each
 * method opens it, runs one operation and closes it again. queryData copies the rows into a
 * MatrixCursor first, so callers can read them after the close. None of the shown methods use
 * their Context argument.
 */
package com.lordador.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * 数据库操作：每次调用打开数据库，操作完即关闭
 */
public class SqlHelper {
	public static final String DB_NAME = "data/data/com.lordador.EasyAccount/databases/easy_account.db";
	public static final String TB_TAG = "tb_tag";
	public static final String TB_MONEY = "tb_money";

	private SQLiteDatabase openDatabase() {
		return SQLiteDatabase.openOrCreateDatabase(DB_NAME, null);
	}

	// 建表，表已存在时不做任何事
	public void createTable(Context context, String table) {
		// Any table name other than TB_TAG gets the money columns; all columns are text.
		String columns = TB_TAG.equals(table)
				? "TAGID text, TAGTYPE text, TAGNAME text, TAGTIMES text"
				: "MONEYID text, MONEYTYPE text, MONEYNAME text, MONEYSUM text, MONEYDETAIL text, MONEYTIMES text";
		SQLiteDatabase db = openDatabase();
		db.execSQL("create table if not exists " + table + " (" + columns + ")");
		db.close();
	}

	// 查询，结果复制到内存中，数据库随即关闭
	public Cursor queryData(Context context, String table, String[] columns,
			String selection, String[] selectionArgs, String groupBy,
			String having, String orderBy) {
		SQLiteDatabase db = openDatabase();
		Cursor c = db.query(table, columns, selection, selectionArgs, groupBy,
				having, orderBy);
		// Each cell is read with getString, so numbers come back as strings and SQL NULL as null;
		// the copy starts before its first row, like a fresh query cursor.
		MatrixCursor result = new MatrixCursor(c.getColumnNames());
		while (c.moveToNext()) {
			String[] row = new String[c.getColumnCount()];
			for (int i = 0; i < row.length; i++) {
				row[i] = c.getString(i);
			}
			result.addRow(row);
		}
		c.close();
		db.close();
		return result;
	}

	public void insertData(Context context, String table, ContentValues values) {
		SQLiteDatabase db = openDatabase();
		db.insert(table, null, values);
		db.close();
	}

	public void deleteData(Context context, String table, String where,
			String[] whereArgs) {
		SQLiteDatabase db = openDatabase();
		db.delete(table, where, whereArgs);
		db.close();
	}

	public void updateData(Context context, String table, ContentValues values,
			String where, String[] whereArgs) {
		SQLiteDatabase db = openDatabase();
		db.update(table, values, where, whereArgs);
		db.close();
	}
}
