/*
 * Shows the page at Globals.LOTTERY_URI in a WebView and reports resume and pause to
 * MobclickAgent.
 */
package com.lordador.EasyAccount;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.umeng.analytics.MobclickAgent;
import com.lordador.utils.Globals;

/**
 * 彩票页面，所打开的网页都留在本页的WebView中
 */
public class LotteryActivity extends Activity {

	WebView wv01 = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lottery_webview);
		wv01 = (WebView) findViewById(R.id.lottery_webview_wv01);
		// Setting a WebViewClient makes link clicks load inside wv01 instead of being sent to an
		// external browser.
		wv01.setWebViewClient(new WebViewClient());
		wv01.loadUrl(Globals.LOTTERY_URI);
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
