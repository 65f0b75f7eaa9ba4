/*
 * Follows a first start: MainActivity fills the tag table, leaves the money table empty and
 * finishes. The welcome screen waits three seconds of main looper time, then opens
 * DayChartActivity for the current year and month, and the chart's button leads to the menu. A
 * second start keeps the stored entries.
 */
package com.lordador.EasyAccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.lordador.database.DataAdapter;
import com.lordador.database.MoneyDataAdapter;
import com.lordador.mode.Tag;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartTest extends AppTestCase {

	@Test
	public void firstStartCreatesDatabaseAndLeadsThroughWelcomeAndChartToMainMenu() {
		ArrayList<Tag> nameTags = new DataAdapter(main).QueryTags("TAGTYPE = '0'", null);
		ArrayList<Tag> amountTags = new DataAdapter(main).QueryTags("TAGTYPE = '1'", null);
		assertEquals("早餐", nameTags.get(0).getName());
		assertEquals("1", nameTags.get(0).getId());
		assertEquals("5", amountTags.get(0).getName());
		assertTrue(new MoneyDataAdapter(main).QueryMoneys(null, null).isEmpty());
		assertTrue(main.isFinishing());

		WelComeActivity splash = start(WelComeActivity.class, welcome);
		// Nothing is started before the looper clock advances, so the move to the chart is
		// delayed.
		assertNull(shadowOf(splash).getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		Intent chartIntent = started(splash, DayChartActivity.class);
		// For "2013-03" the extras must be "2013" and "03", both zero-padded strings.
		String today = new SimpleDateFormat("yyyy-MM").format(new Date());
		assertEquals(today.substring(0, 4), chartIntent.getStringExtra("year"));
		assertEquals(today.substring(5, 7), chartIntent.getStringExtra("month"));
		assertTrue(splash.isFinishing());

		DayChartActivity chart = start(DayChartActivity.class, chartIntent);
		started(chart, org.achartengine.GraphicalActivity.class);
		chart.findViewById(R.id.welcome_chart_btn00).performClick();
		start(Win8StyleActivity.class, started(chart, Win8StyleActivity.class));
	}

	@Test
	public void secondStartKeepsTheDatabase() {
		addMoney("1", "早餐", "5.0", "", "2013-03-05");
		// Running MainActivity again over the existing data keeps the entry added above.
		Robolectric.buildActivity(MainActivity.class).setup();
		assertEquals("早餐", new MoneyDataAdapter().QueryMoneys(null, null).get(0).getName());
	}
}
