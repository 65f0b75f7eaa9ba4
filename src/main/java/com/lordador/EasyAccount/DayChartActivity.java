/*
 * Shows a line chart of per-day money totals for one month. onCreate reads the year and month
 * extras. InitData then queries every Money record whose MONEYTIMES starts with year-month- and
 * sums their amounts into day_sum by day of month. onCreate turns day_sum into two chart series
 * and launches the AChartEngine line chart as a separate activity. InitData must run before the
 * series are built, because they read the day_sum it fills. Both the button and the back key
 * return to Win8StyleActivity and close this screen.
 */
package com.lordador.EasyAccount;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.SimpleAdapter;

import com.umeng.analytics.MobclickAgent;
import com.lordador.database.MoneyDataAdapter;
import com.lordador.mode.Money;

import java.util.ArrayList;

import org.achartengine.ChartFactory;
import org.achartengine.chart.PointStyle;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

public class DayChartActivity extends Activity {

	/**
	 * Set from the intent extras in onCreate and used both in the query pattern and in the chart
	 * titles.
	 */
	String year="";
	String month="";

	MoneyDataAdapter mda=null;
	Money money=null;
	SimpleAdapter simpleAdapter01=null;
	/**
	 * Holds the records matched by InitData; the query result replaces the initial empty list.
	 */
	ArrayList<Money> list2=new ArrayList<Money>();

	//用于存储日支出数据的数组
	double[] day_sum={0,0,0,0,0,0,0,0,0,0,
			0,0,0,0,0,0,0,0,0,0,
			0,0,0,0,0,0,0,0,0,0,0};
	/**
	 * Reassigned for each of the two series built in onCreate's loop.
	 */
	XYSeries series =null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState); 
		setContentView(R.layout.welcome_chart); 
		//获取按钮对象，并监听按钮操作  
		Button btn00 = (Button) findViewById(R.id.welcome_chart_btn00);
		btn00.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(DayChartActivity.this, Win8StyleActivity.class);
				startActivity(intent);

				DayChartActivity.this.finish();		
			}
		});


		mda=new MoneyDataAdapter(this);


		// The starting intent must carry "month" and "year" extras. They are joined as year-month-
		// in the LIKE pattern, so they must be written the way they appear in stored MONEYTIMES
		// values.
		month=getIntent().getExtras().getString("month");
		year=getIntent().getExtras().getString("year");
		


		// Fills day_sum before the loop below reads it. day_sum starts at zero only once per
		// activity instance and is never cleared.
		InitData();

		XYMultipleSeriesRenderer renderer = new XYMultipleSeriesRenderer(); 
		XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset(); 

		// Builds two series with identical points, mapping day k+1 to day_sum[k] for k from 0 to
		// 30. They differ only in title and, below, in colour and point style (blue squares first,
		// red circles second), because renderers pair with series in the order they are added.
		for (int i = 0; i < 2; i++) { 
			switch(i){
			case 0:
				series = new XYSeries(year+"年"); 
				break;
			case 1:
				series = new XYSeries(month+"月收支折线图"); 
				break;
			}
			for (int k = 0; k < day_sum.length; k++) 
			{ 
				series.add(k + 1, day_sum[k]); 
			} 
			dataset.addSeries(series); 
		} 
		renderer.setYTitle("总开销"); 
		renderer.setXTitle("日期"); 
		// The initial view spans x 0.5 to 10 and y 0 to 50, so at first only days 1 to 10 and
		// totals up to 50 are in view.
		renderer.setXAxisMin(0.5);
		renderer.setXAxisMax(10);	
		renderer.setYAxisMin(0);
		renderer.setYAxisMax(50);
		renderer.setChartTitle(year+"年"+month+"月收支折线图");//设置图表标题
		renderer.setChartTitleTextSize(20f);
		XYSeriesRenderer xRenderer = new XYSeriesRenderer();   
		xRenderer.setColor(android.graphics.Color.BLUE);   
		xRenderer.setPointStyle(PointStyle.SQUARE);   
		renderer.addSeriesRenderer(xRenderer);   

		XYSeriesRenderer xRenderer1 = new XYSeriesRenderer();   
		xRenderer1.setColor(android.graphics.Color.RED);   
		xRenderer1.setPointStyle(PointStyle.CIRCLE);   
		renderer.addSeriesRenderer(xRenderer1);   

		// The chart opens as its own activity on top of this one; this activity's layout with
		// btn00 stays underneath.
		Intent intent = ChartFactory.getLineChartIntent(this, dataset, renderer); 
		startActivity(intent); 



	}


	/**
	 * For each matched record, the part of getTimes() from index 8 onward is compared with "01"
	 * through "31". With a yyyy-MM-dd time whose tail is "07", getSum() is added to day_sum[6]. A
	 * tail that is not exactly one of those strings adds nothing. A time shorter than 8 characters
	 * throws StringIndexOutOfBoundsException, and a non-numeric sum throws NumberFormatException.
	 */
	private void InitData(){

		// An empty result leaves day_sum all zeros, which gives a flat chart.
		list2=mda.QueryMoneys("MONEYTIMES like"+" '"+year+"-"+month+"-"+"%'", null);

		for(int i=0;i<list2.size();i++){
			if(list2.get(i).getTimes().substring(8).equals("01")){
				day_sum[0]=day_sum[0]+Double.parseDouble(list2.get(i).getSum());
			}
			else if(list2.get(i).getTimes().substring(8).equals("02")){
				day_sum[1]=day_sum[1]+Double.parseDouble(list2.get(i).getSum());
			}
			else if(list2.get(i).getTimes().substring(8).equals("03")){
				day_sum[2]=day_sum[2]+Double.parseDouble(list2.get(i).getSum());
			}
			else if(list2.get(i).getTimes().substring(8).equals("04")){
				day_sum[3]=day_sum[3]+Double.parseDouble(list2.get(i).getSum());
			}
			else if(list2.get(i).getTimes().substring(8).equals("05")){
				day_sum[4]=day_sum[4]+Double.parseDouble(list2.get(i).getSum());
			}
			else if(list2.get(i).getTimes().substring(8).equals("06")){
				day_sum[5]=day_sum[5]+Double.parseDouble(list2.get(i).getSum());
			}
			else if(list2.get(i).getTimes().substring(8).equals("07")){
				day_sum[6]=day_sum[6]+Double.parseDouble(list2.get(i).getSum());
			}
			else if(list2.get(i).getTimes().substring(8).equals("08")){
				day_sum[7]=day_sum[7]+Double.parseDouble(list2.get(i).getSum());
			}
			else if(list2.get(i).getTimes().substring(8).equals("09")){
				day_sum[8]=day_sum[8]+Double.parseDouble(list2.get(i).getSum());
			}else if(list2.get(i).getTimes().substring(8).equals("10")){
				day_sum[9]=day_sum[9]+Double.parseDouble(list2.get(i).getSum());
			}			else if(list2.get(i).getTimes().substring(8).equals("11")){
				day_sum[10]=day_sum[10]+Double.parseDouble(list2.get(i).getSum());
			}
			else if(list2.get(i).getTimes().substring(8).equals("12")){
				day_sum[11]=day_sum[11]+Double.parseDouble(list2.get(i).getSum());
			}
			else if(list2.get(i).getTimes().substring(8).equals("13")){
				day_sum[12]=day_sum[12]+Double.parseDouble(list2.get(i).getSum());
			}
			else if(list2.get(i).getTimes().substring(8).equals("14")){
				day_sum[13]=day_sum[13]+Double.parseDouble(list2.get(i).getSum());
			}
			else if(list2.get(i).getTimes().substring(8).equals("15")){
				day_sum[14]=day_sum[14]+Double.parseDouble(list2.get(i).getSum());
			}
			else if(list2.get(i).getTimes().substring(8).equals("16")){
				day_sum[15]=day_sum[15]+Double.parseDouble(list2.get(i).getSum());
			}
			else if(list2.get(i).getTimes().substring(8).equals("17")){
				day_sum[16]=day_sum[16]+Double.parseDouble(list2.get(i).getSum());
			}
			else if(list2.get(i).getTimes().substring(8).equals("18")){
				day_sum[17]=day_sum[17]+Double.parseDouble(list2.get(i).getSum());
			}else if(list2.get(i).getTimes().substring(8).equals("19")){
				day_sum[18]=day_sum[18]+Double.parseDouble(list2.get(i).getSum());
			}			else if(list2.get(i).getTimes().substring(8).equals("20")){
				day_sum[19]=day_sum[19]+Double.parseDouble(list2.get(i).getSum());
			}
			else if(list2.get(i).getTimes().substring(8).equals("21")){
				day_sum[20]=day_sum[20]+Double.parseDouble(list2.get(i).getSum());
			}
			else if(list2.get(i).getTimes().substring(8).equals("22")){
				day_sum[21]=day_sum[21]+Double.parseDouble(list2.get(i).getSum());
			}
			else if(list2.get(i).getTimes().substring(8).equals("23")){
				day_sum[22]=day_sum[22]+Double.parseDouble(list2.get(i).getSum());
			}
			else if(list2.get(i).getTimes().substring(8).equals("24")){
				day_sum[23]=day_sum[23]+Double.parseDouble(list2.get(i).getSum());
			}
			else if(list2.get(i).getTimes().substring(8).equals("25")){
				day_sum[24]=day_sum[24]+Double.parseDouble(list2.get(i).getSum());
			}
			else if(list2.get(i).getTimes().substring(8).equals("26")){
				day_sum[25]=day_sum[25]+Double.parseDouble(list2.get(i).getSum());
			}
			else if(list2.get(i).getTimes().substring(8).equals("27")){
				day_sum[26]=day_sum[26]+Double.parseDouble(list2.get(i).getSum());
			}
			else if(list2.get(i).getTimes().substring(8).equals("28")){
				day_sum[27]=day_sum[27]+Double.parseDouble(list2.get(i).getSum());
			}else if(list2.get(i).getTimes().substring(8).equals("29")){
				day_sum[28]=day_sum[28]+Double.parseDouble(list2.get(i).getSum());
			}			else if(list2.get(i).getTimes().substring(8).equals("30")){
				day_sum[29]=day_sum[29]+Double.parseDouble(list2.get(i).getSum());
			}else if(list2.get(i).getTimes().substring(8).equals("31")){
				day_sum[30]=day_sum[30]+Double.parseDouble(list2.get(i).getSum());
			}
		}


	}



	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {     

		// Back starts Win8StyleActivity and finishes this one. The method returns false for every
		// key, back included.
		if (keyCode == KeyEvent.KEYCODE_BACK){
			Intent intent=new Intent(this, Win8StyleActivity.class);  
			startActivity(intent);
			finish();
		}
		return false;  
	}

	@Override
	public void onResume() {  
		super.onResume();  
		// Reports session resume and pause to the Umeng analytics agent.
		MobclickAgent.onResume(this);  
	}  
	@Override
	public void onPause() {  
		super.onPause();  
		MobclickAgent.onPause(this);  
	}  
}
