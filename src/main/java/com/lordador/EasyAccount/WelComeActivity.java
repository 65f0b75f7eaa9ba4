/*
 * Shows the welcome layout, then after 2000 ms opens DayChartActivity for the current year and
 * month and finishes itself.
 */
package com.lordador.EasyAccount;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 欢迎页，稍等片刻后打开本月的收支折线图
 */
public class WelComeActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.welcome);

		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				// The "yyyy-MM" pattern gives four year digits, a dash, then two month digits, so
				// substrings 0–4 and 5–7 are the year and the zero-padded month, both passed as
				// strings.
				String times = new SimpleDateFormat("yyyy-MM").format(new Date());
				Intent intent = new Intent(WelComeActivity.this, DayChartActivity.class);
				intent.putExtra("year", times.substring(0, 4));
				intent.putExtra("month", times.substring(5, 7));
				startActivity(intent);
				WelComeActivity.this.finish();
			}
		}, 2000);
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
