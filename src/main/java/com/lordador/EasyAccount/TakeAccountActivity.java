/*
 * Records a new account entry or edits an existing one from a screen with two text fields fed by
 * two grids of saved tags: name tags of type "0" fill et01 and amount tags of type "1" fill et02,
 * and each tap appends the tag and a comma. initMain looks up the views, attaches the listeners,
 * loads both tag lists into SimpleAdapters and then calls updateAccount, which prefills the fields
 * when the launching intent carries extras. The radio group opens dialogs that set the shared
 * fields type, detail (through Tip) and time. TakeAccount later reads those fields, sums the
 * comma-separated amounts and either updates or inserts a Money through MoneyDataAdapter. Tag
 * renames and deletes go through DataAdapter, and InitDatas refreshes both grids in place.
 */
package com.lordador.EasyAccount;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.lordador.database.DataAdapter;
import com.lordador.database.MoneyDataAdapter;
import com.lordador.mode.Money;
import com.lordador.mode.Tag;
import com.lordador.utils.CheckFormatUtils;
import com.lordador.utils.Tip;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("ParserError")
public class TakeAccountActivity extends Activity {

	/**
	 * Save button; its click runs TakeAccount.
	 */
	Button btn01 = null;

	// 修改账目时传入的数据
	Bundle bundle = null;

	/**
	 * Bound to the picker in each newly inflated ChooseTime dialog and read only by that dialog's
	 * OK handler.
	 */
	DatePicker dp01 = null;

	Button btn03 = null;

	Button btn04 = null;

	/**
	 * Holds the comma-separated name tags that become the entry's title.
	 */
	EditText et01 = null;

	/**
	 * Holds the comma-separated amounts; its input type is TYPE_NULL, so values arrive from
	 * amount-tag taps, the calculator screen or the edit-mode prefill.
	 */
	EditText et02 = null;

	EditText et03 = null;

	GridView gv01 = null;

	GridView gv02 = null;

	/**
	 * Backing rows of gv01, one map per type-"0" tag with keys list_id, list_name and list_times;
	 * the adapter keeps this list object, so it must be refilled rather than replaced.
	 */
	List<Map<String, String>> list01 = new ArrayList<Map<String, String>>();

	/**
	 * Same as list01, for the type-"1" amount tags shown in gv02.
	 */
	List<Map<String, String>> list02 = new ArrayList<Map<String, String>>();

	/**
	 * Tag store; AddToTag swaps in a new instance before inserting.
	 */
	DataAdapter dataAdapter = new DataAdapter(TakeAccountActivity.this);

	/**
	 * Money entry store used for both insert and update in TakeAccount.
	 */
	MoneyDataAdapter mda = new MoneyDataAdapter(TakeAccountActivity.this);

	Money money = null;

	SimpleAdapter simpleAdapter01 = null;

	SimpleAdapter simpleAdapter02 = null;

	Tag tag = null;

	/**
	 * Tag objects from the last type-"0" query, copied row by row into list01.
	 */
	ArrayList<Tag> list2 = new ArrayList<Tag>();

	ArrayList<Tag> list3 = new ArrayList<Tag>();

	/**
	 * Name of the last tapped tag from either grid, appended to that grid's field.
	 */
	String name = "";

	String title = "";

	/**
	 * Detail text taken from Tip.detail at save time; it stays empty unless the detail option was
	 * chosen.
	 */
	String detail = "";

	/**
	 * Total of the parsed amounts, reset to 0 before each parse in TakeAccount and AddToTag.
	 */
	double sum = 0;

	/**
	 * Date picked in ChooseTime as yyyy-MM-dd; empty means keep the old date when editing, or use
	 * today when adding.
	 */
	String time = "";

	/**
	 * Position of the chosen income/pay item as a string; empty means nothing was chosen on this
	 * screen.
	 */
	String type = "";

	// 接收数据变量
	String bundle_id = "";

	String bundle_type = "";

	String bundle_name = "";

	String bundle_sum = "";

	String bundle_detail = "";

	String bundle_times = "";

	// 常用账目标签id，old_tag
	String tag_id = "";

	/**
	 * Name of the long-pressed tag, shown for renaming; tag_id holds its id.
	 */
	String old_tag = "";

	// 控件
	RadioGroup rg01 = null;

	RadioButton rb01 = null;

	RadioButton rb02 = null;

	RadioButton rb03 = null;

	/**
	 * Returns to Win8StyleActivity and finishes this screen, as the back key does.
	 */
	Button btn00 = null;

	/**
	 * Set by WriteDetail; tells TakeAccount to take the detail from Tip.detail, after which both
	 * the flag and Tip.detail are cleared.
	 */
	boolean Is_Detail_Tip = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.take_account);

		initMain();
	}

	/**
	 * The text watchers are attached before updateAccount runs, so its edit-mode prefill already
	 * triggers them and shows the clear icon.
	 */
	private void initMain() {
		btn00 = (Button) this.findViewById(R.id.take_account_btn00);
		btn00.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(TakeAccountActivity.this,
						Win8StyleActivity.class);
				startActivity(intent);
				TakeAccountActivity.this.finish();
			}
		});

		btn01 = (Button) this.findViewById(R.id.take_account_btn);
		btn01.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				TakeAccount();
			}
		});

		rg01 = (RadioGroup) this.findViewById(R.id.take_account_rg01);
		rb01 = (RadioButton) this.findViewById(R.id.take_account_rb01);
		rb01 = (RadioButton) this.findViewById(R.id.take_account_rb02);
		rb03 = (RadioButton) this.findViewById(R.id.take_account_rb03);

		// The group reports only changes, so tapping the option that is already checked does not
		// reopen its dialog; another option has to be chosen first.
		rg01.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (checkedId == R.id.take_account_rb01) {
					ChooseIncomeOrPayType();
				} else if (checkedId == R.id.take_account_rb02) {
					WriteDetail();
				} else if (checkedId == R.id.take_account_rb03) {
					ChooseTime();
				}

			}
		});

		et01 = (EditText) this.findViewById(R.id.take_account_et01);
		et02 = (EditText) this.findViewById(R.id.take_account_et02);
		// TYPE_NULL keeps the soft keyboard from editing the amounts directly.
		et02.setInputType(InputType.TYPE_NULL);

		// The left icon is the add-tag target and the right icon the clear target used by the
		// touch handlers below.
		clear_account_drawable = getResources().getDrawable(
				R.drawable.txt_search_clear);
		add_account_drawable = getResources()
				.getDrawable(R.drawable.add_tag);
		
		et01.addTextChangedListener(Et01TextChanged);
		// The touch zones are fixed at 38 pixels: in a 300-pixel-wide field, a release past x 262
		// clears non-empty text, and a release between 1 and 37 saves the text as a name tag and
		// reloads the grids; any other release gets normal handling.
		et01.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				boolean ret = false;
				switch (event.getAction()) {
				case MotionEvent.ACTION_UP:
					int curX = (int) event.getX();
					if (curX > view.getWidth() - 38
							&& !TextUtils.isEmpty(et01.getText())) {
						et01.setText("");

						// Replays the release through the field while its input type is TYPE_NULL,
						// then restores the saved type.
						int cacheInputType = et01.getInputType();
						et01.setInputType(InputType.TYPE_NULL);
						et01.onTouchEvent(event);
						et01.setInputType(cacheInputType);

						// Returning true consumes the release so the field does not handle it a
						// second time.
						ret = true;
					}else if(curX > 0 && curX < 38){
						AddToTag(0);
						InitDatas();
					}
					break;
				}
				return ret;
			}
		});

		et02.addTextChangedListener(Et02TextChanged);
		et02.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				boolean ret = false;
				switch (event.getAction()) {
				case MotionEvent.ACTION_UP:
					int curX = (int) event.getX();
					if (curX > view.getWidth() - 38
							&& !TextUtils.isEmpty(et02.getText())) {
						et02.setText("");

						int cacheInputType = et02.getInputType();
						et02.setInputType(InputType.TYPE_NULL);
						et02.onTouchEvent(event);
						et02.setInputType(cacheInputType);

						ret = true;
					}else if(curX > 0 && curX < 38){
						AddToTag(1);
						InitDatas();
					}else {
						Intent intent = new Intent(TakeAccountActivity.this, AccountCalcActivity.class);  
	        			startActivityForResult(intent, 0);  
					}
					break;
				}
				return ret;
			}
		});

		// Both fields start with only the add icon; the watchers add the clear icon once text
		// appears.
		et01.setCompoundDrawablesWithIntrinsicBounds(add_account_drawable, null, null, null);
		et02.setCompoundDrawablesWithIntrinsicBounds(add_account_drawable, null, null, null);

		gv01 = (GridView) this.findViewById(R.id.take_account_gv01);
		gv02 = (GridView) this.findViewById(R.id.take_account_gv02);

		// Loads the type-"0" tags; the printouts only log their names to standard output.
		list2 = dataAdapter.QueryTags("TAGTYPE = '0'", null);
		for (int i = 0; i < list2.size(); i++) {
			System.out.println(list2.get(i).getName());

			Map<String, String> map = new HashMap<String, String>();
			map.put("list_id", list2.get(i).getId());
			map.put("list_name", list2.get(i).getName());
			map.put("list_times", list2.get(i).getTimes());
			list01.add(map);
		}

		// Each cell shows only list_name; list_id and list_times come along for the long-press
		// handlers.
		simpleAdapter01 = new SimpleAdapter(TakeAccountActivity.this, list01,
				R.layout.take_account_data, new String[] { "list_name" },
				new int[] { R.id.take_account_data_tv01 });

		gv01.setAdapter(simpleAdapter01);

		list3 = dataAdapter.QueryTags("TAGTYPE = '1'", null);
		for (int i = 0; i < list3.size(); i++) {
			System.out.println(list3.get(i).getName());

			Map<String, String> map = new HashMap<String, String>();
			map.put("list_id", list3.get(i).getId());
			map.put("list_name", list3.get(i).getName());
			map.put("list_times", list3.get(i).getTimes());
			list02.add(map);
		}
		simpleAdapter02 = new SimpleAdapter(TakeAccountActivity.this, list02,
				R.layout.take_account_data_num, new String[] { "list_name" },
				new int[] { R.id.take_account_data_num_tv01 });

		gv02.setAdapter(simpleAdapter02);

		gv01.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// getItem returns the row map from list01, the same list that InitDatas refills.
				Map<String, String> map = (Map<String, String>) simpleAdapter01
						.getItem(position);
				name = map.get("list_name");
				// Appending with a trailing comma builds the list that TakeAccount later splits;
				// tapping A then B gives "A,B,".
				et01.append(name + ",");
			}
		});

		gv02.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Map<String, String> map = (Map<String, String>) simpleAdapter02
						.getItem(position);
				name = map.get("list_name");
				et02.append(name + ",");
			}
		});

		// Runs after et01 and et02 are looked up, since it writes into them.
		updateAccount();

		gv01.setOnItemLongClickListener(new OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id) {
				Map<String, String> map = (Map<String, String>) simpleAdapter01
						.getItem(position);
				// The id and name are kept in fields so the dialog callback, which runs later, can
				// read them.
				tag_id = map.get("list_id");
				old_tag = map.get("list_name");

				Dialog dialog = new AlertDialog.Builder(TakeAccountActivity.this)
						.setTitle("标签操作")
						.setItems(R.array.list_account_choice,
								new DialogInterface.OnClickListener() {

									public void onClick(DialogInterface dialog,
											int which) {
										// Item 0 renames through TagUpdate and item 1 deletes by
										// id; both then reload the grids, while the two buttons
										// only dismiss the dialog.
										switch (which) {
										case 0:
											TagUpdate(old_tag, tag_id);
											// TagUpdate only shows a dialog and returns, so this
											// reload runs before any rename; the rename's OK
											// handler reloads the grids again on its own.
											InitDatas();
											break;
										case 1:
											dataAdapter.DeleteTag(tag_id);
											InitDatas();
											break;
										default:
											break;
										}
									}
								})
						.setPositiveButton("确定",
								new DialogInterface.OnClickListener() {

									public void onClick(DialogInterface dialog,
											int whichButton) {

									}
								})
						.setNeutralButton("取消",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int whichButton) {

									}
								}).create();
				dialog.show();

				return true;
			}
		});

		// Same dialog as for gv01, applied to amount tags.
		gv02.setOnItemLongClickListener(new OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id) {
				Map<String, String> map = (Map<String, String>) simpleAdapter02
						.getItem(position);
				tag_id = map.get("list_id");
				old_tag = map.get("list_name");

				Dialog dialog = new AlertDialog.Builder(TakeAccountActivity.this)
						.setTitle("标签操作")
						.setItems(R.array.list_account_choice,
								new DialogInterface.OnClickListener() {

									public void onClick(DialogInterface dialog,
											int which) {
										switch (which) {
										case 0:
											TagUpdate(old_tag, tag_id);
											InitDatas();
											break;
										case 1:
											dataAdapter.DeleteTag(tag_id);
											InitDatas();
											break;
										default:
											break;
										}
									}
								})
						.setPositiveButton("确定",
								new DialogInterface.OnClickListener() {

									public void onClick(DialogInterface dialog,
											int whichButton) {

									}
								})
						.setNeutralButton("取消",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int whichButton) {

									}
								}).create();
				dialog.show();

				return true;
			}
		});
	}

	/**
	 * Only request 0, the calculator, is handled; a cancelled or empty result leaves et02
	 * unchanged, while a returned result replaces the whole field instead of appending.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 0)  
			if (resultCode == RESULT_OK && null != data) {
				String result = data.getStringExtra("result");
				et02.setText(result);
			}
	}
	
	// 收入花销类型
	private void ChooseIncomeOrPayType() {
		// Stores the position of the tapped item as the type string, so the order of
		// R.array.app_income_or_pay_type_array defines the stored codes; dismissing without a
		// choice leaves type unchanged.
		Dialog dialog = new AlertDialog.Builder(TakeAccountActivity.this)
				.setTitle(getString(R.string.app_income_or_pay_type))
				.setItems(R.array.app_income_or_pay_type_array,
						new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog,
									int which) {

								System.out.println("======>>" + which);
								type = which + "";
							}
						}).create();
		dialog.show();
	}

	// 修改保存信息
	private void updateAccount() {

		// Any extras at all make bundle non-null, which TakeAccount treats as edit mode.
		Intent intent = this.getIntent();
		bundle = intent.getExtras();

		if (bundle != null) {
			bundle_id = bundle.getString("id");
			bundle_type = bundle.getString("type");
			bundle_name = bundle.getString("name");
			bundle_sum = bundle.getString("sum");
			bundle_detail = bundle.getString("detail");
			bundle_times = bundle.getString("times");

			// The added comma matches the format that grid taps produce.
			et01.setText(bundle_name + ",");
			et02.setText(bundle_sum + ",");
		}

	}

	// 记账方法
	private void TakeAccount() {

		// A blank or all-whitespace title stops the save without a message.
		if (et01.getText().toString().trim().equals("")
				|| et01.getText().toString().trim().equals("")) {
			return;
		} else {
			title = et01.getText().toString();
			String num = et02.getText().toString();

			// One trailing comma is dropped from each field before use.
			if (title.endsWith(",")) {
				title = title.substring(0, title.length() - 1);
			}

			if (num.endsWith(",")) {
				num = num.substring(0, num.length() - 1);
			}

			sum = 0;

			// Each piece is parsed and added, so "12.5,3," becomes "12.5,3" and sums to 15.5; an
			// empty piece, as in "5,,2", or an empty field fails to parse, shows a toast and
			// aborts the save.
			String[] nums = num.split(",");
			for (int i = 0; i < nums.length; i++) {
				try {
					sum += Double.parseDouble(nums[i]);
				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(this, "开销，输入了非数字字符，请检查！",
							Toast.LENGTH_SHORT).show();
					return;
				}
			}

			// Edit path: values not changed on this screen fall back to those passed in the
			// extras.
			if (bundle != null) {
				money = new Money();
				money.setId(bundle_id);

				if (type.equals("")) {
					money.setType(bundle_type);
				} else {
					money.setType(type);
				}
				if (title.equals("")
						|| String.valueOf(sum).equals("")) {
					Toast.makeText(this, "标签为空，或者没输入花费的金额，请检查！",
							Toast.LENGTH_SHORT).show();
					return;
				} else {
					money.setName(title);
					money.setSum(String.valueOf(sum));
				}

				// Tip.detail is shared static state; it is read once and cleared so a later entry
				// does not reuse it.
				if (Is_Detail_Tip) {
					detail = Tip.detail;
					Tip.detail = "";
					Is_Detail_Tip = false;
				}
				if (detail.equals("")) {
					money.setDetail(bundle_detail);
				} else {
					money.setDetail(detail);
				}

				if (time.equals("")) {
					money.setTimes(bundle_times);
				} else {
					money.setTimes(time);
				}

				// After the update, the list screen opens and this one finishes; the insert path
				// ends the same way.
				mda.UpdateMoney(money);
				Toast.makeText(this, "账目已经为你成功保存！", Toast.LENGTH_SHORT).show();

				Intent intent = new Intent(this, ListAccountActivity.class);
				startActivity(intent);
				finish();
			} else {
				// New path: the id comes from MoneyDataAdapter.currentNums, and type defaults to
				// "1" when no item was chosen.
				money = new Money();
				money.setId(String.valueOf(MoneyDataAdapter.currentNums));

				if (type.trim().equals("")) {
					money.setType("1");
				} else {
					money.setType(type);
				}
				if (title.equals("")
						|| String.valueOf(sum).equals("")) {
					Toast.makeText(this, "标签为空，或者没输入花费的金额，请检查！",
							Toast.LENGTH_SHORT).show();
					return;
				} else {
					money.setName(title);
					money.setSum(String.valueOf(sum));
				}

				if (Is_Detail_Tip) {
					detail = Tip.detail;
					System.out.println("==>" + detail);
					money.setDetail(detail);
					Tip.detail = "";
					Is_Detail_Tip = false;
				} else {
					money.setDetail(detail);
				}

				// Today's date in the same yyyy-MM-dd shape that ChooseTime produces, used when no
				// date was picked.
				Date date = new Date();
				// new Date()为获取当前系统时间
				SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
				String currentTime = dateFormat.format(date);

				if (time.equals("")) {
					money.setTimes(currentTime);
				} else {
					money.setTimes(time);
				}

				mda.InsertMoneys(money);
				Toast.makeText(this, "账目已经为你成功保存！", Toast.LENGTH_SHORT).show();

				Intent intent = new Intent(this, ListAccountActivity.class);
				startActivity(intent);
				finish();
			}
		}
	}

	// 保存标签或金额至账目标签
	private void AddToTag(int type) {
		// The parameter type selects the field (0 for names, 1 for amounts) and hides the field of
		// the same name inside this method.
		dataAdapter = new DataAdapter(TakeAccountActivity.this);
		switch (type) {
		case 0:
			// Also writes the shared title field; TakeAccount overwrites it on save.
			title = et01.getText().toString();
			if (title.equals("")) {
				Toast.makeText(this, "常用标签输入为空，请重新输入！",
						Toast.LENGTH_SHORT).show();
			} else {
				tag = new Tag();
				// New tag ids come from DataAdapter.currentNums.
				tag.setId(String.valueOf(DataAdapter.currentNums));
				tag.setType("0");
				if (title.endsWith(",")) {
					title = title.substring(0, title.length() - 1);
				}
				tag.setName(title);
				tag.setTimes("0");

				dataAdapter.InsertTags(tag);

				Toast.makeText(this, "账目标签已经成功保存！", Toast.LENGTH_SHORT)
						.show();
			}
			break;
		case 1:
			tag = new Tag();
			tag.setId(String.valueOf(DataAdapter.currentNums));
			tag.setType("1");
			// Amount tags store the formatted total, not the pieces: "10,5," is saved as the
			// FormatMoney form of "15.0". An empty field fails in the parse and aborts with a
			// toast.
			String num = et02.getText().toString();
			if (num.endsWith(",")) {
				num = num.substring(0, num.length() - 1);
			}

			sum = 0;

			String[] nums = num.split(",");
			for (int i = 0; i < nums.length; i++) {
				try {
					sum += Double.parseDouble(nums[i]);
				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(this, "开销，输入了非数字字符，请检查！",
							Toast.LENGTH_SHORT).show();
					return;
				}
			}

			tag.setName(CheckFormatUtils.FormatMoney(String.valueOf(sum)));
			tag.setTimes("0");

			dataAdapter.InsertTags(tag);

			Toast.makeText(this, "金额标签已经成功保存！", Toast.LENGTH_SHORT).show();

			break;
		default:
			break;
		}
	}

	// 选择时间
	private void ChooseTime() {
		LayoutInflater inflater = LayoutInflater.from(this);
		View view = inflater.inflate(R.layout.take_account_dp, null);

		// Binds dp01 to the newly inflated picker so the OK handler reads this dialog's values.
		dp01 = (DatePicker) view.findViewById(R.id.take_account_dp01);

		Dialog dialog = new AlertDialog.Builder(TakeAccountActivity.this)
				.setTitle(getString(R.string.app_choose_date)).setView(view)
				.setPositiveButton(getString(R.string.app_sure),
						new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog,
									int whichButton) {

								// getMonth is zero-based, hence the +1. The four branches cover
								// every mix of month and day below 10 or from 10 up, adding a
								// leading zero to each value under 10, so month index 2 and day 7
								// give year-03-07. Cancel leaves time unchanged.
								if ((dp01.getMonth() + 1 < 10)
										&& (dp01.getDayOfMonth() < 10)) {
									time = dp01.getYear() + "-0"
											+ (dp01.getMonth() + 1) + "-0"
											+ dp01.getDayOfMonth();
								}
								if ((dp01.getMonth() + 1 >= 10)
										&& (dp01.getDayOfMonth() >= 10)) {
									time = dp01.getYear() + "-"
											+ (dp01.getMonth() + 1) + "-"
											+ dp01.getDayOfMonth();
								}

								if ((dp01.getMonth() + 1 < 10)
										&& (dp01.getDayOfMonth() >= 10)) {
									time = dp01.getYear() + "-0"
											+ (dp01.getMonth() + 1) + "-"
											+ dp01.getDayOfMonth();
								}
								if ((dp01.getMonth() + 1 >= 10)
										&& (dp01.getDayOfMonth() < 10)) {
									time = dp01.getYear() + "-"
											+ (dp01.getMonth() + 1) + "-0"
											+ dp01.getDayOfMonth();
								}
							}
						})
				.setNeutralButton(getString(R.string.app_cancel),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {

							}
						}).create();
		dialog.show();
	}

	// 写详细信息
	private void WriteDetail() {
		// The flag is raised before Tip collects text, so the next save reads Tip.detail whatever
		// it then holds.
		Is_Detail_Tip = true;

		new Tip(TakeAccountActivity.this);
	}

	// 标签修改
	private void TagUpdate(final String old_tag, final String tag_id) {

		LayoutInflater inflater = LayoutInflater.from(this);
		View view = inflater.inflate(R.layout.tag_update, null);

		// This local et01 hides the field et01; it is the dialog's input, prefilled with the
		// current name.
		final EditText et01 = (EditText) view.findViewById(R.id.tag_et01);
		et01.setText(old_tag);
		Dialog dialog = new AlertDialog.Builder(TakeAccountActivity.this)
				.setTitle("修改标签")
				.setView(view)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int whichButton) {
						if (et01.getText().toString().equals("")) {
							Toast.makeText(TakeAccountActivity.this,
									"标签输入为空，请重新输入！", Toast.LENGTH_SHORT).show();
						} else {
							// The stored tag is reloaded by id and only its name is changed before
							// UpdateTag, so its type and times stay as saved.
							tag = dataAdapter.GetTagByTagId(tag_id, null, null);
							tag.setId(tag.getId());
							tag.setType(tag.getType());
							tag.setName(et01.getText().toString());
							tag.setTimes(tag.getTimes());
							dataAdapter.UpdateTag(tag);
							InitDatas();
							Toast.makeText(TakeAccountActivity.this, "标签修改成功！",
									Toast.LENGTH_SHORT).show();
						}
					}
				})
				.setNeutralButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {

					}
				}).create();
		dialog.show();
	}

	// 重新加载标签数据
	private void InitDatas() {
		// The lists are cleared and refilled in place because the adapters hold these exact list
		// objects; notifyDataSetChanged then redraws both grids.
		list01.clear();
		list02.clear();
		list2 = dataAdapter.QueryTags("TAGTYPE = '0'", null);
		for (int i = 0; i < list2.size(); i++) {
			Map<String, String> map = new HashMap<String, String>();
			map.put("list_id", list2.get(i).getId());
			map.put("list_name", list2.get(i).getName());
			map.put("list_times", list2.get(i).getTimes());
			list01.add(map);
		}

		list3 = dataAdapter.QueryTags("TAGTYPE = '1'", null);
		for (int i = 0; i < list3.size(); i++) {
			Map<String, String> map = new HashMap<String, String>();
			map.put("list_id", list3.get(i).getId());
			map.put("list_name", list3.get(i).getName());
			map.put("list_times", list3.get(i).getTimes());
			list02.add(map);
		}
		simpleAdapter01.notifyDataSetChanged();
		simpleAdapter02.notifyDataSetChanged();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back opens Win8StyleActivity and finishes this screen; false is returned for every key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent(TakeAccountActivity.this,
					Win8StyleActivity.class);
			startActivity(intent);

			finish();
		}
		return false;
	}

	/**
	 * 退出提示框
	 */
	private void ExitDialog() {
		// Asks for confirmation and finishes only on the positive button.
		new AlertDialog.Builder(this).setTitle("温馨提示")
				.setMessage("亲,确认要退出了哦~")
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

					}
				})
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						finish();
					}
				}).show();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Paired with the onPause call, so the analytics agent sees each resume and pause of this
		// screen.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * Shared by both fields' touch zones and watchers; loaded in initMain.
	 */
	Drawable add_account_drawable;
	Drawable clear_account_drawable;
	TextWatcher Et01TextChanged = new TextWatcher() {
		// True while the field is empty; only the change from empty to text sets the drawables,
		// and emptying the field just resets the flag, leaving the icons as they are.
		private boolean isnull = true;

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			if (TextUtils.isEmpty(s)) {
				if (!isnull)
					isnull = true;
			} else {
				if (isnull) {
					et01.setCompoundDrawablesWithIntrinsicBounds(
							add_account_drawable, null, clear_account_drawable, null);
					isnull = false;
				}

			}
		}
	};

	/**
	 * Same logic as Et01TextChanged, applied to et02.
	 */
	TextWatcher Et02TextChanged = new TextWatcher() {
		private boolean isnull = true;

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			if (TextUtils.isEmpty(s)) {
				if (!isnull)
					isnull = true;
			} else {
				if (isnull) {
					et02.setCompoundDrawablesWithIntrinsicBounds(
							add_account_drawable, null, clear_account_drawable, null);
					isnull = false;
				}
			}
		}
	};
}
