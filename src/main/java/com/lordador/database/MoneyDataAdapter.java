/*
 * Maps the money table behind SqlHelper to Money objects for listing, inserting, deleting and
 * updating. Either constructor replaces the shared static SqlHelper and seeds this class's own
 * static currentNums from column 0 of the last row, and InsertMoneys raises it for each new
 * MONEYID. Rows are read by position: id, type, name, sum, detail, times.
 */
package com.lordador.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.lordador.mode.Money;

import java.util.ArrayList;

public class MoneyDataAdapter {
	private static SqlHelper sqlHelper = null;
	public Context context;

	/**
	 * Separate from DataAdapter.currentNums; with a last MONEYID of 12, the next insert uses 13.
	 */
	public static int currentNums = 0; // 当前最大的nums

	public MoneyDataAdapter(Context context) {

		sqlHelper = new SqlHelper();
		Cursor c = null;
		c = sqlHelper.queryData(context, SqlHelper.TB_MONEY, null, null, null,
				null, null, null);

		// 空表时从0开始
		if (c == null) {
			currentNums = 0;
		} else if (c.getCount() == 0) {
			currentNums = 0;
		} else if (c.moveToLast()) {
			currentNums = Integer.parseInt(c.getString(0));
		}
		if (c != null) {
			c.close();
		}

		this.context = context;


	}
	
	/**
	 * Runs the same counter seeding as the other constructor but never assigns the context field.
	 */
	public MoneyDataAdapter () {
		sqlHelper = new SqlHelper();
		Cursor c = null;
		c = sqlHelper.queryData(context, SqlHelper.TB_MONEY, null, null, null,
				null, null, null);

		// 空表时从0开始
		if (c == null) {
			currentNums = 0;
		} else if (c.getCount() == 0) {
			currentNums = 0;
		} else if (c.moveToLast()) {
			currentNums = Integer.parseInt(c.getString(0));
		}
		if (c != null) {
			c.close();
		}
	}

	public ArrayList<Money> QueryMoneys(String where, String[] selectionArgs) {

		Cursor c = null;
		c = sqlHelper.queryData(context, SqlHelper.TB_MONEY, null, where,
				selectionArgs, null, null, null);
		ArrayList<Money> arr = new ArrayList<Money>();
		// With no matching rows moveToFirst is false and an empty list is returned.
		if (c.moveToFirst()) {

			do {

				Money m = new Money();

				m.setId(c.getString(0));
				m.setType(c.getString(1));
				m.setName(c.getString(2));
				m.setSum(c.getString(3));
				m.setDetail(c.getString(4));
				m.setTimes(c.getString(5));

				arr.add(m);
			} while (c.moveToNext());
		}
		c.close();

		return arr;
	}

	// 插入Money
	public void InsertMoneys(Money arg) {
		ContentValues args = new ContentValues();

		// The counter is raised before the insert, so ids continue from the last row's id read at
		// construction.
		args.put("MONEYID", String.valueOf(++currentNums));
		args.put("MONEYTYPE", arg.getType());
		args.put("MONEYNAME", arg.getName());
		args.put("MONEYSUM", arg.getSum());
		args.put("MONEYDETAIL", arg.getDetail());
		args.put("MONEYTIMES", arg.getTimes());

		sqlHelper.insertData(context, SqlHelper.TB_MONEY, args);

	}
	
	// 删除money by moneyid
	public void DeleteMoney(String id) {
		sqlHelper.deleteData(context, SqlHelper.TB_MONEY, "MONEYID = ?",
				new String[] { String.valueOf(id) });
	}

	public void DeleteAllMoney() {
		sqlHelper.deleteData(context, SqlHelper.TB_MONEY, null, null);
	}

	public void UpdateMoney(Money arg) {
		ContentValues args = new ContentValues();

		// MONEYID is written back unchanged; the row to update is chosen by that same id.
		args.put("MONEYID", arg.getId());
		args.put("MONEYTYPE", arg.getType());
		args.put("MONEYNAME", arg.getName());
		args.put("MONEYSUM", arg.getSum());
		args.put("MONEYDETAIL", arg.getDetail());
		args.put("MONEYTIMES", arg.getTimes());

		sqlHelper.updateData(context, SqlHelper.TB_MONEY, args, "MONEYID = ?",
				new String[] { String.valueOf(arg.getId()) });
	}

}
