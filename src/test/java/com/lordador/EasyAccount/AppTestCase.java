/*
 * Base for the Robolectric tests. Before each test it deletes the file named by SqlHelper.DB_NAME,
 * runs MainActivity through setup and keeps the intent it started, which must target
 * WelComeActivity. The start helpers build and set up an activity, with or without an intent. The
 * started helper reads the next intent an activity launched, so a test can follow one screen to
 * the next. The addMoney helpers build a Money from strings and insert it.
 */
package com.lordador.EasyAccount;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.lordador.database.MoneyDataAdapter;
import com.lordador.database.SqlHelper;
import com.lordador.mode.Money;

import java.io.File;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Each test starts the app from MainActivity on an empty data folder. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

	MainActivity main;

	/** What MainActivity started: the welcome screen. */
	Intent welcome;

	@Before
	public void startApp() {
		new File(SqlHelper.DB_NAME).delete();
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		welcome = started(main, WelComeActivity.class);
	}

	static <T extends Activity> T start(Class<T> activityClass, Intent intent) {
		return Robolectric.buildActivity(activityClass, intent).setup().get();
	}

	static <T extends Activity> T start(Class<T> activityClass) {
		return Robolectric.buildActivity(activityClass).setup().get();
	}

	/** The activity that {@code from} started last, which must be {@code expected}. */
	static Intent started(Activity from, Class<?> expected) {
		// The shadow hands out each started intent once, so two calls read two successive
		// launches; when nothing was started the intent is null and getComponent throws.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		return intent;
	}

	static void addMoney(String type, String name, String sum, String detail, String times) {
		addMoney(new MoneyDataAdapter(), type, name, sum, detail, times);
	}

	static void addMoney(MoneyDataAdapter adapter, String type, String name, String sum, String detail,
			String times) {
		Money money = new Money();
		money.setType(type);
		money.setName(name);
		money.setSum(sum);
		money.setDetail(detail);
		money.setTimes(times);
		adapter.InsertMoneys(money);
	}
}
