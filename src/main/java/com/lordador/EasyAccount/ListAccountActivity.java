/*
 * Lists the account records returned by MoneyDataAdapter.QueryMoneys(null, null) and lets the user
 * edit or delete one. InitDatas replaces list2 and rebuilds list01, the row maps that
 * simpleAdapter01 displays, in the same order, so a ListView position is also an index into list2.
 * Editing passes the record's fields to TakeAccountActivity and finishes this screen; deleting
 * removes the record by id and reloads. The header button and the back key both open
 * Win8StyleActivity and finish.
 */
package com.lordador.EasyAccount;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.umeng.analytics.MobclickAgent;
import com.lordador.database.MoneyDataAdapter;
import com.lordador.mode.Money;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 账目列表：点击账目可修改或删除
 */
public class ListAccountActivity extends Activity {

	MoneyDataAdapter mda = new MoneyDataAdapter(this);
	ArrayList<Money> list2 = new ArrayList<Money>();
	/**
	 * simpleAdapter01 keeps this list object, so InitDatas clears and refills it rather than
	 * assigning a new list.
	 */
	List<Map<String, String>> list01 = new ArrayList<Map<String, String>>();
	SimpleAdapter simpleAdapter01 = null;
	ListView lv01 = null;
	Button btn00 = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_account);

		btn00 = (Button) findViewById(R.id.list_account_btn00);
		btn00.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ListAccountActivity.this,
						Win8StyleActivity.class);
				startActivity(intent);
				ListAccountActivity.this.finish();
			}
		});

		lv01 = (ListView) findViewById(R.id.list_account_lv01);
		// The i-th key of each row map fills the i-th view id of list_account_data.
		simpleAdapter01 = new SimpleAdapter(this, list01,
				R.layout.list_account_data, new String[] { "list_times",
						"list_name", "list_type", "list_sum" }, new int[] {
						R.id.list_account_time, R.id.list_account_name,
						R.id.list_account_type, R.id.list_account_sum });
		lv01.setAdapter(simpleAdapter01);
		InitDatas();

		lv01.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				ChooseAction(list2.get(position));
			}
		});
	}

	// 修改或删除账目
	private void ChooseAction(final Money money) {
		new AlertDialog.Builder(this)
				.setTitle("账目操作")
				.setItems(R.array.list_account_choice,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								// which is the index of the tapped entry in
								// R.array.list_account_choice: 0 opens the editor, 1 deletes.
								switch (which) {
								case 0:
									Intent intent = new Intent(ListAccountActivity.this,
											TakeAccountActivity.class);
									intent.putExtra("id", money.getId());
									intent.putExtra("type", money.getType());
									intent.putExtra("name", money.getName());
									intent.putExtra("sum", money.getSum());
									intent.putExtra("detail", money.getDetail());
									intent.putExtra("times", money.getTimes());
									startActivity(intent);
									ListAccountActivity.this.finish();
									break;
								case 1:
									mda.DeleteMoney(money.getId());
									// Reloading keeps list2 and the shown rows aligned after the
									// removal.
									InitDatas();
									break;
								default:
									break;
								}
							}
						}).create().show();
	}

	// 重新加载账目数据
	private void InitDatas() {
		String[] types = getResources().getStringArray(
				R.array.app_income_or_pay_type_array);
		list01.clear();
		list2 = mda.QueryMoneys(null, null);
		for (int i = 0; i < list2.size(); i++) {
			Map<String, String> map = new HashMap<String, String>();
			map.put("list_times", list2.get(i).getTimes());
			map.put("list_name", list2.get(i).getName());
			// type is stored as a number string indexing app_income_or_pay_type_array; for example
			// " 1 " is trimmed to 1 and shows types[1]. Text that is not an integer throws
			// NumberFormatException.
			map.put("list_type", types[Integer.parseInt(list2.get(i).getType().trim())]);
			map.put("list_sum", list2.get(i).getSum());
			list01.add(map);
		}
		simpleAdapter01.notifyDataSetChanged();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent(ListAccountActivity.this,
					Win8StyleActivity.class);
			startActivity(intent);
			finish();
		}
		// Returns false for every key without calling super.
		return false;
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
