/*
 * Builds a yearly summary of all stored money records in a single pass that sums amounts by type
 * and tracks the largest and smallest amount. The same pass adds each amount to one of seven
 * buckets for 2012 to 2018, chosen by two characters of the record's time string. The year buckets
 * fill a ListView with year, total and share-of-total rows. The type totals and extremes stay in
 * fields that the detail dialog reads later. Both the back key and the back button reopen
 * Win8StyleActivity and finish this screen.
 */
package com.lordador.EasyAccount;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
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

public class YearAnalysisActivity extends Activity {

	ListView lv01=null;
	List<Map<String,String>> list01=new ArrayList<Map<String,String>>();
	List<Map<String,String>> list03=new ArrayList<Map<String,String>>();
	MoneyDataAdapter mda=new MoneyDataAdapter(this);
	Money money=null;
	SimpleAdapter simpleAdapter01=null;
	ArrayList<Money> list2=new ArrayList<Money>();
	
	int show_icon=0;
 	/**
 	 * Index k holds the sum of amounts whose time string has year digits 12+k, so index 0 is 2012
 	 * and index 6 is 2018.
 	 */
 	double[] year_sum={0.0,0.0,0.0,0.0,0.0,0.0,0.0};
	int count=0;
	/**
	 * max_sum starts at 0.0 and stays there when there are no records or every amount is at most
	 * zero; min_sum is instead seeded from the first record.
	 */
	double max_sum=0.0;
	double min_sum=0.0;
 	/**
 	 * Index 4 is filled after the loop from year_sum, so it covers every bucketed amount whatever
 	 * its type.
 	 */
 	double[] count_sum={0.0,0.0,0.0,0.0,0.0};//  收入,支出,借入,借出,总计
	Button btn00=null;
	Button btn02=null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initMain();
	}

	private void initMain(){
		setContentView(R.layout.analysis_year_lv);
		//返回按钮
		btn00=(Button)findViewById(R.id.analysis_year_btn00);
		btn00.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(YearAnalysisActivity.this,Win8StyleActivity.class);
				startActivity(intent);
				YearAnalysisActivity.this.finish();
			}
		});
		
		//详细按钮
		btn02=(Button)findViewById(R.id.analysis_year_btn02);
		btn02.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DetailYear();
			}
		});
		
		lv01=(ListView)findViewById(R.id.analysis_year_lv01);
		list2=mda.QueryMoneys(null, null);
		
		for(int i=0;i<list2.size();i++){
			Map<String,String> map=new HashMap<String,String>();
			map.put("list_id", list2.get(i).getId());//获取id值
			String  type=list2.get(i).getType();

			// trim lets a type with surrounding spaces still parse; a type outside 0 to 3 adds to
			// no total and keeps show_icon from the previous record (0 for the first).
			switch (Integer.parseInt(type.trim())) {
			case 0:
				show_icon=R.drawable.income;//收入
				count_sum[0]=count_sum[0]+Double.parseDouble(list2.get(i).getSum());
				break;
			case 1:
				show_icon=R.drawable.cost;//支出
				count_sum[1]=count_sum[1]+Double.parseDouble(list2.get(i).getSum());
				break;
			case 2:
				show_icon=R.drawable.jieru;//借入
				count_sum[2]=count_sum[2]+Double.parseDouble(list2.get(i).getSum());
				break;
			case 3:
				show_icon=R.drawable.jiechu;//借出
				count_sum[3]=count_sum[3]+Double.parseDouble(list2.get(i).getSum());
				break;
			default:
				break;
			}
			
		
			if(Double.parseDouble(list2.get(i).getSum())>max_sum){
				max_sum=Double.parseDouble(list2.get(i).getSum());
			}
			// The i==0 test seeds the minimum from the first record so the initial 0.0 is never
			// kept; for example, sums 30, 12 and 50 give min 12 and max 50.
			if(i==0||Double.parseDouble(list2.get(i).getSum())<min_sum){
				min_sum=Double.parseDouble(list2.get(i).getSum());
			}
			
			map.put("list_type2",list2.get(i).getType());
			map.put("list_type", String.valueOf(show_icon));
			map.put("list_name", list2.get(i).getName());
			map.put("list_sum", list2.get(i).getSum());
			map.put("list_detail", list2.get(i).getDetail());
			// For a time string such as 2014-05-09, characters 2 and 3 are "14".
			map.put("list_times",list2.get(i).getTimes().substring(2,4));//取出年份的后两位

			System.out.println("Time:   "+list2.get(i).getTimes());
			System.out.println("TimeRRRRRRRR:   "+list2.get(i).getTimes().substring(1,3));
			System.out.println("DDDDDDDDDDDDDDD:   "+list2.get(i).getTimes().substring(2,4));
	
			// Only "12" to "18" are bucketed; a record from any other year still counts in the
			// type totals but adds nothing to year_sum or count_sum[4].
			if(list2.get(i).getTimes().substring(2,4).equals("12")){
				year_sum[0]=year_sum[0]+Double.parseDouble(list2.get(i).getSum());
			}else if(list2.get(i).getTimes().substring(2,4).equals("13")){
				year_sum[1]=year_sum[1]+Double.parseDouble(list2.get(i).getSum());
			}else if(list2.get(i).getTimes().substring(2,4).equals("14")){
				year_sum[2]=year_sum[2]+Double.parseDouble(list2.get(i).getSum());
			}else if(list2.get(i).getTimes().substring(2,4).equals("15")){
				year_sum[3]=year_sum[3]+Double.parseDouble(list2.get(i).getSum());
			}else if(list2.get(i).getTimes().substring(2,4).equals("16")){
				year_sum[4]=year_sum[4]+Double.parseDouble(list2.get(i).getSum());
			}else if(list2.get(i).getTimes().substring(2,4).equals("17")){
				year_sum[5]=year_sum[5]+Double.parseDouble(list2.get(i).getSum());
			}else if(list2.get(i).getTimes().substring(2,4).equals("18")){
				year_sum[6]=year_sum[6]+Double.parseDouble(list2.get(i).getSum());
			}
			list01.add(map);
		}

		
		for(int i=0;i<year_sum.length;i++){
			count_sum[4]=count_sum[4]+year_sum[i];
		}
		// For example, year_sum[2]=300 with count_sum[4]=1200 gives the row " 2014 年", "300.0" and
		// FormatMoney of 25.0 followed by "%".
		for(int i=0;i<year_sum.length;i++){//12~18年，共7年
			Map<String,String> map02=new HashMap<String,String>();
			map02.put("list_time", " 20"+(i+12)+" 年");//显示年份
			map02.put("list_sum", year_sum[i]+"");//显示收支总和
			
			// An empty year shows "0" with no percent sign, and this also avoids dividing by a
			// zero total when there are no records.
			if(year_sum[i]==0){
				map02.put("list_percent", "0");//显示百分比
			}else{
				map02.put("list_percent", CheckFormatUtils.FormatMoney(year_sum[i]/count_sum[4]*100.0+"")+"%");//显示百分比
			}
			list03.add(map02);
		}
			
		//定义ListView的数据适配器SimpleAdapter
		simpleAdapter01=new SimpleAdapter(
				this,
				list03,
				R.layout.analysis_month_data,
				new String[] {"list_time","list_sum","list_percent"},
				new int[] {R.id.analysis_month_account_time,R.id.analysis_month_account_sum,R.id.analysis_month_account_percent});
		
		
		// The adapter is bound to list03, so each row is a year, drawn with the three text views
		// of the month data layout.
		lv01.setAdapter(simpleAdapter01);//简单的适配器
	}
	/**显示出详细的收支信息*/
	private void DetailYear(){
		// The balance is income + borrowed − expense − lent; for example, 1000 + 200 − 600 − 100 =
		// 500.
		Dialog dialog = new AlertDialog.Builder(YearAnalysisActivity.this) 
		                .setTitle("收支详情") 
		                .setMessage(
		                		"收入:"+count_sum[0]+"  \t"+                   //收入
		                		"支出:"+count_sum[1]+"\n"+              //支出
		                		"借入:"+count_sum[2]+"  \t"+   //借入
		                		"借出:"+count_sum[3]+"\n"+            //借出
		                		
		                		"最大: "+max_sum+"      "+             //所有收支  最大值
		                		"最小:"+min_sum+"\n"+                //所有收支  最小值
		                		"结余: "+(count_sum[0]+count_sum[2]-count_sum[1]-count_sum[3]))   //结余
		                .setPositiveButton("确定", 
		                   new DialogInterface.OnClickListener() { 
		                    // This button only closes the dialog.
		                    public void onClick(DialogInterface dialog, int whichButton) {  
		                    }
		                }).create();
		dialog.show();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A new Win8StyleActivity is started because that screen finished itself when it opened
		// this one.
		if(keyCode==KeyEvent.KEYCODE_BACK){
			Intent intent=new Intent(YearAnalysisActivity.this,Win8StyleActivity.class);
			startActivity(intent);
			YearAnalysisActivity.this.finish();
		}
		return false;
	}
	
	@Override
	public void onResume() {
	    super.onResume();
	    // Paired with the call in onPause so the analytics agent records when this screen becomes
	    // visible and when it stops being visible.
	    MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
	    super.onPause();
	    MobclickAgent.onPause(this);
	}
}
