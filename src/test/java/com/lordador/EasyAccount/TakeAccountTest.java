/*
 * Tests TakeAccountActivity and AccountCalcActivity through their views. Helpers tap grid items,
 * send a bare touch at a given x, read a grid item's list_name, long-press a tag and pick from its
 * dialog, and click calculator buttons in order. The tests record an entry, reject a non-number
 * amount, save, rename and delete tags, and take a calculator result back into the amount field
 * through the intent started for a result.
 */
package com.lordador.EasyAccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;

import com.lordador.database.DataAdapter;
import com.lordador.database.MoneyDataAdapter;
import com.lordador.mode.Money;
import com.lordador.mode.Tag;

import java.util.ArrayList;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class TakeAccountTest extends AppTestCase {

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void tapItem(GridView grid, int position) {
		grid.performItemClick(null, position, position);
	}

	static void touch(View view, float x) {
		long now = SystemClock.uptimeMillis();
		// Only an ACTION_UP at x and y 5 is sent, with no down event before it; the touch tests
		// below show this is enough to trigger the fields' actions.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 5, 0));
	}

	@SuppressWarnings("unchecked")
	static String itemName(GridView grid, int position) {
		return ((Map<String, String>) grid.getAdapter().getItem(position)).get("list_name");
	}

	/** Long-presses a tag and picks 修改 (0) or 删除 (1) in the dialog that opens. */
	static void tagAction(GridView grid, int position, int choice) {
		// The listener is called directly and must report the long press as handled.
		assertTrue(grid.getOnItemLongClickListener().onItemLongClick(grid, null, position, position));
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(choice);
	}

	@Test
	public void recordsAnEntryFromTagsAndDialogs() {
		TakeAccountActivity take = start(TakeAccountActivity.class);
		GridView names = take.findViewById(R.id.take_account_gv01);
		GridView amounts = take.findViewById(R.id.take_account_gv02);
		tapItem(names, 0);
		tapItem(amounts, 0);
		// The tapped name and the two tapped amounts end up saved as 早餐 with a single sum of 15.0.
		tapItem(amounts, 1);
		assertEquals("早餐,", ((EditText) take.findViewById(R.id.take_account_et01)).getText().toString());

		take.findViewById(R.id.take_account_rb01).performClick();
		// Item 0 of the type dialog is saved as type "0".
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);

		take.findViewById(R.id.take_account_rb02).performClick();
		Dialog tip = ShadowDialog.getLatestDialog();
		((EditText) tip.findViewById(R.id.take_details_et01)).setText("和同事");
		tip.findViewById(R.id.take_details_btn01).performClick();

		take.findViewById(R.id.take_account_rb03).performClick();
		AlertDialog dateDialog = ShadowAlertDialog.getLatestAlertDialog();
		((DatePicker) dateDialog.findViewById(R.id.take_account_dp01)).updateDate(2013, 2, 5);
		dateDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The positive button's click goes through the main looper, so the looper is idled before
		// saving.
		idle();

		take.findViewById(R.id.take_account_btn).performClick();
		ArrayList<Money> moneys = new MoneyDataAdapter().QueryMoneys(null, null);
		assertEquals(1, moneys.size());
		Money money = moneys.get(0);
		assertEquals("早餐", money.getName());
		assertEquals("15.0", money.getSum());
		assertEquals("0", money.getType());
		assertEquals("和同事", money.getDetail());
		assertEquals("2013-03-05", money.getTimes());
		// Saving opens the list screen.
		started(take, ListAccountActivity.class);
	}

	@Test
	public void nonNumberAmountSavesNothing() {
		TakeAccountActivity take = start(TakeAccountActivity.class);
		((EditText) take.findViewById(R.id.take_account_et01)).setText("早餐,");
		((EditText) take.findViewById(R.id.take_account_et02)).setText("5,abc,");
		take.findViewById(R.id.take_account_btn).performClick();
		// The non-number part of "5,abc," stops the save with a toast, stores nothing and opens no
		// screen.
		assertEquals("开销，输入了非数字字符，请检查！", ShadowToast.getTextOfLatestToast());
		assertTrue(new MoneyDataAdapter().QueryMoneys(null, null).isEmpty());
		assertNull(shadowOf(take).getNextStartedActivity());
	}

	@Test
	public void savesRenamesAndDeletesTags() {
		TakeAccountActivity take = start(TakeAccountActivity.class);
		GridView names = take.findViewById(R.id.take_account_gv01);
		EditText et01 = take.findViewById(R.id.take_account_et01);
		et01.setText("夜宵,");
		// The touch on the name field saves 夜宵 as a new name tag, added after the five existing
		// ones.
		touch(et01, 10);
		assertEquals(6, names.getAdapter().getCount());
		assertEquals("夜宵", itemName(names, 5));

		tagAction(names, 0, 0);
		AlertDialog rename = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) rename.findViewById(R.id.tag_et01)).setText("早点");
		rename.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals("早点", itemName(names, 0));
		// The rename reaches the database, since tag id 1 now reads 早点.
		assertEquals("早点", new DataAdapter(take).GetTagByTagId("1", null, null).getName());

		tagAction(names, 1, 1);
		ArrayList<Tag> left = new DataAdapter(take).QueryTags("TAGTYPE = '0'", null);
		assertEquals(5, left.size());
		assertEquals("晚餐", left.get(1).getName());
		// Deleting position 1 leaves five name tags, and 晚餐 moves up into that place in both the
		// database and the grid.
		assertEquals("晚餐", itemName(names, 1));

		DataAdapter tags = new DataAdapter(take);
		Tag snack = new Tag();
		snack.setType("0");
		snack.setName("零食");
		tags.InsertTags(snack);
		// The same Tag is inserted twice, and deleting the last id removes only one row, so
		// duplicate names are stored as separate rows.
		tags.InsertTags(snack);
		ArrayList<Tag> both = tags.QueryTags("TAGTYPE = '0'", null);
		tags.DeleteTag(both.get(both.size() - 1).getId());
		assertEquals(both.size() - 1, tags.QueryTags("TAGTYPE = '0'", null).size());
	}

	@Test
	public void calculatorResultFillsTheAmount() {
		TakeAccountActivity take = start(TakeAccountActivity.class);
		EditText et02 = take.findViewById(R.id.take_account_et02);
		// Touching the middle of the amount field starts the calculator for a result.
		touch(et02, et02.getWidth() / 2);
		ShadowActivity.IntentForResult request = shadowOf(take).getNextStartedActivityForResult();
		assertEquals(AccountCalcActivity.class.getName(), request.intent.getComponent().getClassName());

		AccountCalcActivity calc = start(AccountCalcActivity.class, request.intent);
		press(calc, R.id.btn01, R.id.btn02, R.id.btn001, R.id.btn03, R.id.btn003, R.id.btn02, R.id.btn006);
		assertEquals(Activity.RESULT_OK, shadowOf(calc).getResultCode());
		Intent result = shadowOf(calc).getResultIntent();
		// The result comes back as a two-decimal string with RESULT_OK, and the calculator
		// finishes.
		assertEquals("30.00", result.getStringExtra("result"));
		assertTrue(calc.isFinishing());

		// Delivering that result to the take screen replaces the amount field's text with it.
		shadowOf(take).receiveResult(request.intent, Activity.RESULT_OK, result);
		assertEquals("30.00", et02.getText().toString());
	}

	@Test
	public void calculatorDecimalsClearEqualsAndDivision() {
		AccountCalcActivity calc = start(AccountCalcActivity.class);
		EditText display = calc.findViewById(R.id.et01);
		press(calc, R.id.btn10, R.id.btn05, R.id.btn10, R.id.btn002, R.id.btn09, R.id.btn005);
		assertEquals("-8.5", display.getText().toString());
		press(calc, R.id.btn11);
		// This button clears the display to an empty string.
		assertEquals("", display.getText().toString());
		press(calc, R.id.btn07, R.id.btn004, R.id.btn02, R.id.btn006);
		assertEquals("3.50", shadowOf(calc).getResultIntent().getStringExtra("result"));
	}

	static void press(Activity calc, int... buttons) {
		for (int id : buttons) {
			calc.findViewById(id).performClick();
		}
	}
}
