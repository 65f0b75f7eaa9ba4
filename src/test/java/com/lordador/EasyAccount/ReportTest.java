/*
 * Checks the month, year and day reports built from entries added with addMoney. The row helper
 * reads an adapter item map as time|sum|percent, and the details helper reads the message of the
 * latest alert dialog.
 */
package com.lordador.EasyAccount;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import java.util.Map;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class ReportTest extends AppTestCase {

	/** Row {@code position} of a report as "time|sum|percent". */
	@SuppressWarnings("unchecked")
	static String row(ListView list, int position) {
		Map<String, String> map = (Map<String, String>) list.getAdapter().getItem(position);
		return map.get("list_time") + "|" + map.get("list_sum") + "|" + map.get("list_percent");
	}

	static String details() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	@Test
	public void monthlyReportOfTheChosenYear() {
		addMoney("1", "衣服", "100.0", "", "2013-03-05");
		addMoney("0", "工资", "50.0", "", "2013-03-20");
		addMoney("3", "借给小王", "50.0", "", "2013-07-01");
		addMoney("1", "早餐", "9.0", "", "2014-03-05");
		MonthAnalysisActivity year2012 = start(MonthAnalysisActivity.class);
		year2012.findViewById(R.id.analysis_month_btn01).performClick();
		// Picking item 1 of the year dialog relaunches MonthAnalysisActivity. The rows below show
		// it covers 2013 and leaves out the 2014 entry.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		MonthAnalysisActivity month = start(MonthAnalysisActivity.class,
				started(year2012, MonthAnalysisActivity.class));

		ListView list = month.findViewById(R.id.analysis_month_lv01);
		assertEquals(12, list.getAdapter().getCount());
		// March adds 100 spent and 50 earned to make 150, and July holds the 50 lent. Each percent
		// is of the year's 200, so 150/200 gives 75%.
		assertEquals("3 月|150.0|75%", row(list, 2));
		assertEquals("7 月|50.0|25%", row(list, 6));
		// A month with no entries shows 0.0 and a bare "0" without a percent sign.
		assertEquals("1 月|0.0|0", row(list, 0));
		month.findViewById(R.id.analysis_month_btn02).performClick();
		// 结余 -100 matches 50 - 100 - 50, which is income less spending and lending. 最大 and 最小 are
		// the largest and smallest single entry.
		assertEquals("收入:50.0  \t支出:100.0\n借入:0.0  \t借出:50.0\n最大: 100.0      最小:50.0\n结余: -100.0",
				details());
	}

	@Test
	public void yearlyReport() {
		addMoney("1", "衣服", "100.0", "", "2013-03-05");
		addMoney("0", "工资", "300.0", "", "2014-01-20");
		YearAnalysisActivity year = start(YearAnalysisActivity.class);
		ListView list = year.findViewById(R.id.analysis_year_lv01);
		assertEquals(7, list.getAdapter().getCount());
		// The seven rows start at 2012, each with a leading space; 100 and 300 out of 400 give 25%
		// and 75%.
		assertEquals(" 2013 年|100.0|25%", row(list, 1));
		assertEquals(" 2014 年|300.0|75%", row(list, 2));
		assertEquals(" 2012 年|0.0|0", row(list, 0));
		year.findViewById(R.id.analysis_year_btn02).performClick();
		assertEquals("收入:300.0  \t支出:100.0\n借入:0.0  \t借出:0.0\n最大: 300.0      最小:100.0\n结余: 200.0",
				details());
	}

	@Test
	public void dailyChartSumsEachDayOfTheMonth() {
		addMoney("1", "早餐", "10.0", "", "2013-03-05");
		addMoney("1", "午餐", "20.0", "", "2013-03-05");
		addMoney("1", "衣服", "100.0", "", "2013-03-31");
		addMoney("1", "晚餐", "70.0", "", "2013-04-05");
		addMoney("1", "晚餐", "7.0", "", "2014-03-10");
		// Year and month are passed as strings, with the month zero-padded as "03".
		Intent intent = new Intent().putExtra("year", "2013").putExtra("month", "03");
		DayChartActivity chart = start(DayChartActivity.class, intent);
		XYMultipleSeriesDataset dataset = (XYMultipleSeriesDataset) started(chart,
				org.achartengine.GraphicalActivity.class).getSerializableExtra("dataset");
		XYSeries series = dataset.getSeriesAt(0);
		// There is one point per March day, with x as the day number. Index 4 is day 5 with 10 +
		// 20 = 30, and index 30 is day 31. The April and 2014 entries stay out of the 130 total.
		assertEquals(31, series.getItemCount());
		double total = 0;
		for (int k = 0; k < series.getItemCount(); k++) {
			total += series.getY(k);
		}
		assertEquals(130.0, total, 0);
		assertEquals(5.0, series.getX(4), 0);
		assertEquals(30.0, series.getY(4), 0);
		assertEquals(100.0, series.getY(30), 0);
		assertEquals(0.0, series.getY(9), 0);
	}
}
