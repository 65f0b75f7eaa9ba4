/*
 * Builds a yearly report for one year of money records, showing each month's total and its share
 * of the year. onCreate calls initMain, which first reads the year from the launch extras, then
 * queries the records for that year. In one pass it fills the fields with per-type totals, the
 * largest and smallest amount, and per-month sums, which DetailMonth's dialog later reads. Picking
 * another year starts a fresh copy of this activity and finishes the current one, so these
 * accumulating fields start empty for each year. The back key and the first button both return to
 * Win8StyleActivity.
 */
package com.lordador.EasyAccount;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.umeng.analytics.MobclickAgent;
import com.lordador.database.MoneyDataAdapter;
import com.lordador.mode.Money;
import com.lordador.utils.CheckFormatUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 	月报表功能实现，外加选择年份
 */
public class MonthAnalysisActivity extends Activity
{

	Bundle bundle = null;
	String bundle_id = "";
	/**
	 * Year used when the activity is started with no extras; it becomes part of the SQL LIKE
	 * pattern in initMain.
	 */
	String bundle_year = "2012";
	ListView lv01 = null;
	List<Map<String, String>> list01 = new ArrayList<Map<String, String>>();
	List<Map<String, String>> list03 = new ArrayList<Map<String, String>>();
	MoneyDataAdapter mda = new MoneyDataAdapter(this);
	Money money = null;
	SimpleAdapter simpleAdapter01 = null;

	ArrayList<Money> list2 = new ArrayList<Money>();
	/**
	 * Not reset per record, so a record whose type is not 0 to 3 keeps the previous record's icon,
	 * or 0 if it is the first record.
	 */
	int show_icon = 0;

	/**
	 * Index 0 to 11 holds January to December, picked from characters 5 and 6 of each record's
	 * time string.
	 */
	double[] month_sum =
	{ 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
	int count = 0;
	/**
	 * Starts at 0, so if every amount is negative the reported maximum stays 0.
	 */
	double max_sum = 0;
	double min_sum = 0;
	/**
	 * Slots 0 to 3 hold the totals for types 0 to 3 (income, cost, borrowed in, lent out); slot 4
	 * holds the sum of all twelve months.
	 */
	double[] count_sum =
	{ 0, 0, 0, 0, 0 };

	Button btn00 = null;
	Button btn02 = null;
	Button btn01 = null;

	/**
	 * @category 创建
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		initMain();
	}

	/**
	 * @category 加载账本数据
	 */
	private void loadAccountDatas()
	{
		Intent intent = this.getIntent();
		bundle = intent.getExtras();
		if (bundle != null)
		{
			bundle_id = bundle.getString("id");
			// Bundle.getString returns null for a missing key, which would make the query pattern
			// look for "null-".
			bundle_year = bundle.getString("year");

		} else
		{
			bundle_year = "2012";
		}
	}

	/**
	 * @category 选择年份
	 */
	private void chooseYear()
	{
		// Items come from R.array.year_choice; the switch below maps positions 0 to 6 to the years
		// 2012 to 2018, and any other position does nothing.
		Dialog dialog = new AlertDialog.Builder(this)
				.setTitle("选择年份")
				.setItems(R.array.year_choice,
						new DialogInterface.OnClickListener()
						{

							@Override
							public void onClick(DialogInterface dialog,
									int which)
							{
								// For example, position 3 relaunches with id "3" and year "2015".
								switch (which)
								{
								case 0:
									System.out.println("0000");
									Intent intent = new Intent(
											MonthAnalysisActivity.this,
											MonthAnalysisActivity.class);
									Bundle bundle = new Bundle();
									bundle.putString("id", "0");
									bundle.putString("year", "2012");
									intent.putExtras(bundle);
									startActivity(intent);
									MonthAnalysisActivity.this.finish();
									break;
								case 1:
									System.out.println("0000");
									Intent intent1 = new Intent(
											MonthAnalysisActivity.this,
											MonthAnalysisActivity.class);
									Bundle bundle1 = new Bundle();
									bundle1.putString("id", "1");
									bundle1.putString("year", "2013");
									intent1.putExtras(bundle1);
									startActivity(intent1);
									MonthAnalysisActivity.this.finish();
									break;
								case 2:
									System.out.println("0000");
									Intent intent2 = new Intent(
											MonthAnalysisActivity.this,
											MonthAnalysisActivity.class);
									Bundle bundle2 = new Bundle();
									bundle2.putString("id", "2");
									bundle2.putString("year", "2014");
									intent2.putExtras(bundle2);
									startActivity(intent2);
									MonthAnalysisActivity.this.finish();
									break;
								case 3:
									System.out.println("0000");
									Intent intent3 = new Intent(
											MonthAnalysisActivity.this,
											MonthAnalysisActivity.class);
									Bundle bundle3 = new Bundle();
									bundle3.putString("id", "3");
									bundle3.putString("year", "2015");
									intent3.putExtras(bundle3);
									startActivity(intent3);
									MonthAnalysisActivity.this.finish();
									break;
								case 4:
									System.out.println("0000");
									Intent intent4 = new Intent(
											MonthAnalysisActivity.this,
											MonthAnalysisActivity.class);
									Bundle bundle4 = new Bundle();
									bundle4.putString("id", "4");
									bundle4.putString("year", "2016");
									intent4.putExtras(bundle4);
									startActivity(intent4);
									MonthAnalysisActivity.this.finish();
									break;
								case 5:
									System.out.println("0000");
									Intent intent5 = new Intent(
											MonthAnalysisActivity.this,
											MonthAnalysisActivity.class);
									Bundle bundle5 = new Bundle();
									bundle5.putString("id", "5");
									bundle5.putString("year", "2017");
									intent5.putExtras(bundle5);
									startActivity(intent5);
									MonthAnalysisActivity.this.finish();
									break;
								case 6:
									System.out.println("0000");
									Intent intent6 = new Intent(
											MonthAnalysisActivity.this,
											MonthAnalysisActivity.class);
									Bundle bundle6 = new Bundle();
									bundle6.putString("id", "6");
									bundle6.putString("year", "2018");
									intent6.putExtras(bundle6);
									startActivity(intent6);
									MonthAnalysisActivity.this.finish();
									break;
								default:
									break;
								}
							}
						})
				.setNeutralButton("取消",
						new DialogInterface.OnClickListener()
						{

							@Override
							public void onClick(DialogInterface dialog,
									int whichButton)
							{

							}
						}).create();
		dialog.show();
	}

	/**
	 * @category主函数
	 */
	private void initMain()
	{

		// 加载账本数据
		loadAccountDatas();

		// loadAccountDatas must already have run, because the query below reads bundle_year.
		setContentView(R.layout.analysis_month_lv);
		btn00 = (Button) findViewById(R.id.analysis_month_btn00);
		btn00.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				Intent intent = new Intent(MonthAnalysisActivity.this,
						Win8StyleActivity.class);
				startActivity(intent);
				finish();
			}
		});

		btn02 = (Button) findViewById(R.id.analysis_month_btn02);
		btn02.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{

				DetailMonth();

			}
		});

		btn01 = (Button) findViewById(R.id.analysis_month_btn01);
		btn01.setText("选择年份");
		btn01.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// 选择年份
				chooseYear();
			}
		});

		lv01 = (ListView) findViewById(R.id.analysis_month_lv01);

		System.out.println("KKKKKKKKKKKKKKKKKKKKKKKKKK   " + bundle_year);
		// For year 2013 the pattern is '%2013-%', which matches any MONEYTIMES containing "2013-";
		// sqlEscapeString adds the quotes and escapes single quotes.
		list2 = mda.QueryMoneys("MONEYTIMES like "
				+ DatabaseUtils.sqlEscapeString("%" + bundle_year + "-%"), null);
		for (int i = 0; i < list2.size(); i++)
		{

			Map<String, String> map = new HashMap<String, String>();
			map.put("list_id", list2.get(i).getId());

			String type = list2.get(i).getType();
			// A type that is not a number throws NumberFormatException; a numeric type outside 0
			// to 3 adds to no type total but still counts toward max, min and the month sums.
			switch (Integer.parseInt(type.trim()))
			{
			// 收入
			case 0:
				show_icon = R.drawable.income;
				count_sum[0] += Double.parseDouble(list2.get(i).getSum());
				break;
			// 支出
			case 1:
				show_icon = R.drawable.cost;
				count_sum[1] += Double.parseDouble(list2.get(i).getSum());
				break;
			// 借入
			case 2:
				show_icon = R.drawable.jieru;
				count_sum[2] += Double.parseDouble(list2.get(i).getSum());
				break;
			// 借出
			case 3:
				show_icon = R.drawable.jiechu;
				count_sum[3] += Double.parseDouble(list2.get(i).getSum());
				break;
			default:
				break;
			}

			if (Double.parseDouble(list2.get(i).getSum()) > max_sum)
			{
				max_sum = Double.parseDouble(list2.get(i).getSum());
			}
			// The i == 0 test seeds the minimum from the first record, so it is not stuck at the
			// initial 0.
			if (i == 0 || Double.parseDouble(list2.get(i).getSum()) < min_sum)
			{
				min_sum = Double.parseDouble(list2.get(i).getSum());
			}
			map.put("list_type2", list2.get(i).getType());
			map.put("list_type", String.valueOf(show_icon));
			map.put("list_name", list2.get(i).getName());
			map.put("list_sum", list2.get(i).getSum());
			map.put("list_detail", list2.get(i).getDetail());
			// Assumes a time string like "2013-04-15": characters 5 and 6 give "04", which adds to
			// month_sum[3]; a string shorter than 7 characters throws
			// StringIndexOutOfBoundsException.
			map.put("list_times", list2.get(i).getTimes().substring(5, 7));

			if (list2.get(i).getTimes().substring(5, 7).equals("01"))
			{
				month_sum[0] += Double.parseDouble(list2.get(i).getSum());
			} else if (list2.get(i).getTimes().substring(5, 7).equals("02"))
			{
				month_sum[1] += Double.parseDouble(list2.get(i).getSum());
			} else if (list2.get(i).getTimes().substring(5, 7).equals("03"))
			{
				month_sum[2] += Double.parseDouble(list2.get(i).getSum());

			} else if (list2.get(i).getTimes().substring(5, 7).equals("04"))
			{
				month_sum[3] += Double.parseDouble(list2.get(i).getSum());

			} else if (list2.get(i).getTimes().substring(5, 7).equals("05"))
			{
				month_sum[4] += Double.parseDouble(list2.get(i).getSum());

			} else if (list2.get(i).getTimes().substring(5, 7).equals("06"))
			{
				month_sum[5] += Double.parseDouble(list2.get(i).getSum());
			} else if (list2.get(i).getTimes().substring(5, 7).equals("07"))
			{
				month_sum[6] += Double.parseDouble(list2.get(i).getSum());
			} else if (list2.get(i).getTimes().substring(5, 7).equals("08"))
			{
				month_sum[7] += Double.parseDouble(list2.get(i).getSum());
			} else if (list2.get(i).getTimes().substring(5, 7).equals("09"))
			{
				month_sum[8] += Double.parseDouble(list2.get(i).getSum());
			} else if (list2.get(i).getTimes().substring(5, 7).equals("10"))
			{
				month_sum[9] += Double.parseDouble(list2.get(i).getSum());
			} else if (list2.get(i).getTimes().substring(5, 7).equals("11"))
			{
				month_sum[10] += Double.parseDouble(list2.get(i).getSum());
			} else if (list2.get(i).getTimes().substring(5, 7).equals("12"))
			{
				month_sum[11] += Double.parseDouble(list2.get(i).getSum());
			}
			// list01 collects a row for each record, but the list view is bound to list03.
			list01.add(map);
		}

		// The year total adds the amounts of every type, so income, cost and both loan types all
		// count toward one figure.
		for (int j = 0; j < 12; j++)
		{
			System.out.println("=>>" + month_sum[j]);
			count_sum[4] += month_sum[j];
		}

		for (int j = 0; j < 12; j++)
		{
			Map<String, String> map = new HashMap<String, String>();
			map.put("list_time", (j + 1) + " 月");
			map.put("list_sum", month_sum[j] + "");

			// An empty month shows "0" and skips the division; this also avoids 0/0 when the whole
			// year has no records.
			if (month_sum[j] == 0)
			{
				map.put("list_percent", "0");
			} else
			{
				// For example, 150 in a month out of a 600 total gives 25.0, which goes through
				// FormatMoney before "%" is added.
				System.out.println("--->" + month_sum[j] + "/" + count_sum[4]);
				map.put(
						"list_percent",
						CheckFormatUtils.FormatMoney((month_sum[j]
								/ count_sum[4] * 100)
								+ "") + "%");
			}
			list03.add(map);
		}

		// Each row of list03 fills the time, sum and percent text views of the analysis_month_data
		// layout.
		simpleAdapter01 = new SimpleAdapter(this, list03,
				R.layout.analysis_month_data, new String[]
				{ "list_time", "list_sum", "list_percent" }, new int[]
				{ R.id.analysis_month_account_time,
						R.id.analysis_month_account_sum,
						R.id.analysis_month_account_percent });
		lv01.setAdapter(simpleAdapter01);
	}

	/**
	 * 弹出收支详情
	 */
	private void DetailMonth()
	{
		// Shows the fields filled by initMain. Balance is income plus borrowed minus cost minus
		// lent; for example 1000 + 200 − 600 − 100 = 500.
		Dialog dialog = new AlertDialog.Builder(this)
				.setTitle("收支详情")
				.setMessage(
						"收入:" + count_sum[0] + "  \t支出:" + count_sum[1]
								+ "\n借入:" + count_sum[2] + "  \t借出:"
								+ count_sum[3] + "\n最大: " + max_sum + "      最小:"
								+ min_sum + "\n结余: "
								+ (count_sum[0] + count_sum[2] - count_sum[1]
										- count_sum[3]))
				.setPositiveButton("确定",
						new DialogInterface.OnClickListener()
						{
							@Override
							public void onClick(DialogInterface dialog,
									int whichButton)
							{
							}
						}).create();
		dialog.show();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Back leaves this screen for Win8StyleActivity instead of just closing it.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			Intent intent = new Intent(MonthAnalysisActivity.this,
					Win8StyleActivity.class);
			startActivity(intent);
			finish();
		}
		// Returns false for every key, so no key event is marked as handled here.
		return false;
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// onResume and onPause report to MobclickAgent in pairs, so both overrides must stay.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause()
	{
		super.onPause();
		MobclickAgent.onPause(this);
	}

}
