/*
 * Wraps the tag table behind SqlHelper as Tag objects for listing, lookup by id, insert, delete
 * and update. The constructor must run first: it sets the shared SqlHelper and seeds the static
 * currentNums, which InsertTags raises to give each new row its TAGID. Columns are read by
 * position: 0 id, 1 type, 2 name, 3 times.
 */
package com.lordador.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.lordador.mode.Tag;

import java.util.ArrayList;

public class DataAdapter {
	/**
	 * Static, so each new DataAdapter replaces the helper that all instances use.
	 */
	private static SqlHelper sqlHelper = null;
	public Context context;

	/**
	 * Shared by all DataAdapter instances; set by the constructor and raised by InsertTags.
	 */
	public static int currentNums = 0; // 当前最大的nums

	public DataAdapter(Context context) {

		sqlHelper = new SqlHelper();
		Cursor c = null;
		c = sqlHelper.queryData(context, SqlHelper.TB_TAG, null, null, null,
				null, null, null);

		// 空表时从0开始
		if (c == null) {
			currentNums = 0;
		} else if (c.getCount() == 0) {
			currentNums = 0;
		} else if (c.moveToLast()) {
			// Reads column 0 of the last row the query returns; a non-numeric id makes parseInt
			// throw NumberFormatException.
			currentNums = Integer.parseInt(c.getString(0));
		}
		if (c != null) {
			c.close();
		}

		this.context = context;


	}

	public ArrayList<Tag> QueryTags(String where, String[] selectionArgs) {

		Cursor c = null;
		c = sqlHelper.queryData(context, SqlHelper.TB_TAG, null, where,
				selectionArgs, null, null, null);
		ArrayList<Tag> arr = new ArrayList<Tag>();
		if (c.moveToFirst()) {

			do {

				Tag tag = new Tag();

				tag.setId(c.getString(0));
				tag.setType(c.getString(1));
				tag.setName(c.getString(2));
				tag.setTimes(c.getString(3));

				arr.add(tag);
			} while (c.moveToNext());
		}
		c.close();

		return arr;
	}

	public Tag GetTagByTagId(String tag_id, String where,
			String[] selectionArgs) {

		Cursor c = null;
		c = sqlHelper.queryData(context, SqlHelper.TB_TAG, null, where,
				selectionArgs, null, null, null);
		Tag tag = new Tag();
		if (c.moveToFirst()) {
			do {

				// Only a row whose id equals tag_id is copied; if several match the last wins, and
				// with no match the returned Tag is left unset.
				if (tag_id.equals(c.getString(0))) {
					tag.setId(c.getString(0));
					tag.setType(c.getString(1));
					tag.setName(c.getString(2));
					tag.setTimes(c.getString(3));
				}

			} while (c.moveToNext());
		}
		c.close();

		return tag;
	}

	// 插入Tag
	public void InsertTags(Tag arg) {
		ContentValues args = new ContentValues();

		// Pre-increment: with currentNums 7 the new row gets TAGID "8" and the counter stays 8.
		args.put("TAGID", String.valueOf(++currentNums));
		args.put("TAGTYPE", arg.getType());
		args.put("TAGNAME", arg.getName());
		args.put("TAGTIMES", arg.getTimes());

		sqlHelper.insertData(context, SqlHelper.TB_TAG, args);

	}
	
	// 删除tag
	public void DeleteTag(String id) {
		sqlHelper.deleteData(context, SqlHelper.TB_TAG, "TAGID = ?",
				new String[] { String.valueOf(id) });
	}

	public void DeleteAllTag() {
		sqlHelper.deleteData(context, SqlHelper.TB_TAG, null, null);
	}

	// 更新Tag
	public void UpdateTag(Tag arg) {
		ContentValues args = new ContentValues();

		// TAGID is written back with the same id the where clause matches, so the key is
		// unchanged.
		args.put("TAGID", arg.getId());
		args.put("TAGTYPE", arg.getType());
		args.put("TAGNAME", arg.getName());
		args.put("TAGTIMES", arg.getTimes());

		sqlHelper.updateData(context, SqlHelper.TB_TAG, args, "TAGID = ?",
				new String[] { String.valueOf(arg.getId()) });
	}

}
