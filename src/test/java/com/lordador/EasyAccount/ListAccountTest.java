/*
 * Drives ListAccountActivity over entries that addMoney stores before the screen starts. It checks
 * each row's fields and type label, then uses entryAction to tap a row and pick from its dialog,
 * either editing through TakeAccountActivity or deleting, and it compares the stored rows
 * afterwards.
 */
package com.lordador.EasyAccount;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lordador.database.MoneyDataAdapter;
import com.lordador.mode.Money;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class ListAccountTest extends AppTestCase {

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** Taps an entry and picks 修改 (0) or 删除 (1). */
	static void entryAction(ListView list, int position, int choice) {
		// A null view is passed, and the position doubles as the row id.
		list.performItemClick(null, position, position);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(choice);
	}

	@Test
	public void listsEveryEntry() {
		addMoney("1", "早餐,午餐", "15.0", "", "2013-03-05");
		addMoney("3", "借给小王", "50.0", "", "2013-07-01");
		ListView list = start(ListAccountActivity.class).findViewById(R.id.list_account_lv01);
		assertEquals(2, list.getAdapter().getCount());
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("2013-07-01", text(row, R.id.list_account_time));
		assertEquals("借给小王", text(row, R.id.list_account_name));
		// Type codes show as labels: "3" as 借出 here and "1" as 支出 in row 0. Rows follow insertion
		// order, so index 1 is the second entry.
		assertEquals("借出", text(row, R.id.list_account_type));
		assertEquals("50.0", text(row, R.id.list_account_sum));
		assertEquals("支出", text(list.getAdapter().getView(0, null, list), R.id.list_account_type));
	}

	@Test
	public void editSavesTheSameEntry() {
		addMoney("1", "早餐", "5.0", "面条", "2013-03-05");
		ListAccountActivity listScreen = start(ListAccountActivity.class);
		entryAction((ListView) listScreen.findViewById(R.id.list_account_lv01), 0, 0);
		TakeAccountActivity take = start(TakeAccountActivity.class, started(listScreen, TakeAccountActivity.class));
		EditText et02 = take.findViewById(R.id.take_account_et02);
		// The amount field gets the stored sum followed by a comma, and the "8," typed below is
		// saved as "8.0".
		assertEquals("5.0,", et02.getText().toString());
		et02.setText("8,");
		// This opens the detail dialog; its text field is filled and its button confirms before
		// the entry is saved.
		take.findViewById(R.id.take_account_rb02).performClick();
		Dialog tip = ShadowDialog.getLatestDialog();
		((EditText) tip.findViewById(R.id.take_details_et01)).setText("换了一本");
		tip.findViewById(R.id.take_details_btn01).performClick();
		take.findViewById(R.id.take_account_btn).performClick();

		ArrayList<Money> moneys = new MoneyDataAdapter().QueryMoneys(null, null);
		assertEquals(1, moneys.size());
		// Id "1" with a single row left shows that the edit updated the first entry of the emptied
		// database instead of adding a row.
		assertEquals("1", moneys.get(0).getId());
		assertEquals("8.0", moneys.get(0).getSum());
		assertEquals("换了一本", moneys.get(0).getDetail());
		assertEquals("2013-03-05", moneys.get(0).getTimes());
		// Saving also returns to the list screen.
		started(take, ListAccountActivity.class);
	}

	@Test
	public void deleteRemovesTheEntry() {
		MoneyDataAdapter adapter = new MoneyDataAdapter();
		addMoney(adapter, "1", "早餐", "5.0", "", "2013-03-05");
		addMoney(adapter, "1", "午餐", "12.0", "", "2013-03-05");
		ListView list = start(ListAccountActivity.class).findViewById(R.id.list_account_lv01);
		entryAction(list, 0, 1);
		ArrayList<Money> moneys = new MoneyDataAdapter().QueryMoneys(null, null);
		assertEquals(1, moneys.size());
		assertEquals("午餐", moneys.get(0).getName());
		// The adapter count drops without restarting the screen, so the list refreshes after the
		// delete.
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("午餐", text(list.getAdapter().getView(0, null, list), R.id.list_account_name));
	}
}
