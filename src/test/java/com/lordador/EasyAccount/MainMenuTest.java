/*
 * Checks the Win8StyleActivity menu: tiles launch their screens, the lottery screen loads
 * Globals.LOTTERY_URI while the menu stays open, backup writes a dated file or shows a failure
 * toast, and the back key asks before finishing.
 */
package com.lordador.EasyAccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.lordador.utils.Globals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

public class MainMenuTest extends AppTestCase {

	@Test
	@SuppressWarnings("unchecked")
	public void eachMenuItemStartsItsScreen() {
		int[] items = { R.id.w8s_tv01, R.id.w8s_tv02, R.id.w8s_tv03, R.id.w8s_tv04, R.id.w8s_tv05 };
		Class<?>[] screens = { TakeAccountActivity.class, ListAccountActivity.class,
				LotteryActivity.class, MonthAnalysisActivity.class, YearAnalysisActivity.class };
		for (int i = 0; i < items.length; i++) {
			// A fresh menu for each tile makes that click's intent the next one started reads;
			// starting the screen then checks that it sets up with that intent.
			Win8StyleActivity menu = start(Win8StyleActivity.class);
			menu.findViewById(items[i]).performClick();
			start((Class<Activity>) screens[i], started(menu, screens[i]));
		}
	}

	@Test
	public void lotteryOpensOverTheMenuAndLoadsItsPage() {
		Win8StyleActivity menu = start(Win8StyleActivity.class);
		menu.findViewById(R.id.w8s_tv03).performClick();
		LotteryActivity lottery = start(LotteryActivity.class, started(menu, LotteryActivity.class));
		assertFalse(menu.isFinishing());
		WebView webView = lottery.findViewById(R.id.lottery_webview_wv01);
		assertEquals(Globals.LOTTERY_URI, shadowOf(webView).getLastLoadedUrl());
	}

	@Test
	public void backupWritesEveryEntryToTheSdCard() throws Exception {
		addMoney("1", "早餐,午餐", "15.0", "吃饭", "2013-03-05");
		addMoney("0", "工资", "100.0", "", "2013-03-20");
		// Without this, external storage is not mounted and backup fails, as
		// backupWithoutSdCardWritesNothing shows.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		File backup = todaysBackup();
		try {
			start(Win8StyleActivity.class).findViewById(R.id.w8s_tv06).performClick();
			// Each entry is written as time, name, sum, type label, detail and a blank line. Type
			// "0" appears as 收入, and an empty detail gives an empty line.
			assertEquals("2013-03-05\n早餐,午餐\n15.0\n支出\n吃饭\n\n2013-03-20\n工资\n100.0\n收入\n\n\n",
					new String(Files.readAllBytes(backup.toPath()), StandardCharsets.UTF_8));
			assertEquals("账目备份成功！保存到，内存卡EasyAccount目录下...", ShadowToast.getTextOfLatestToast());
		} finally {
			// The file is deleted in finally, so a failed assertion doesn't leave today's backup
			// for backupWithoutSdCardWritesNothing, which expects none.
			backup.delete();
		}
	}

	@Test
	public void backupWithoutSdCardWritesNothing() {
		addMoney("1", "早餐", "5.0", "", "2013-03-05");
		start(Win8StyleActivity.class).findViewById(R.id.w8s_iv01).performClick();
		assertEquals("SD卡不存在，或者暂时不可用，保存失败！请稍后重试！！", ShadowToast.getTextOfLatestToast());
		assertFalse(todaysBackup().exists());
	}

	/**
	 * The name uses today's date and the weekday pattern E in the default locale, so it matches
	 * only a backup made on the same day.
	 */
	static File todaysBackup() {
		return new File(Environment.getExternalStorageDirectory(), "EasyAccount/标签记账_"
				+ new SimpleDateFormat("yyyy-MM-dd-E").format(new Date()) + ".txt");
	}

	@Test
	public void backKeyAsksBeforeExiting() {
		Win8StyleActivity menu = start(Win8StyleActivity.class);
		menu.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertFalse(menu.isFinishing());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The positive button's click is delivered through the main looper, so the menu starts
		// finishing only after idling.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(menu.isFinishing());
	}
}
