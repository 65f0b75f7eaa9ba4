/*
 * Runs a calculator that applies operators strictly left to right and hands the total back to its
 * caller. Digit and point keys build the typed number in et01 through input; an operator key first
 * calls calculate to fold that number into result with the pending operator, then stores the new
 * one. input clears newNumber and calculate sets it, so after a result the next digit starts a
 * fresh number. btn006 calculates once more and returns result, formatted by
 * CheckFormatUtils.FormatMoneyTwo, as the "result" extra with RESULT_OK.
 */
package com.lordador.EasyAccount;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.umeng.analytics.MobclickAgent;
import com.lordador.utils.CheckFormatUtils;

/**
 * 计算器：按键顺序从左到右计算，确定后把结果返回记账页面
 */
public class AccountCalcActivity extends Activity implements View.OnClickListener {

	// 数字键0~9
	static final int[] DIGIT_BUTTONS = { R.id.btn00, R.id.btn01, R.id.btn02,
			R.id.btn03, R.id.btn04, R.id.btn05, R.id.btn06, R.id.btn07,
			R.id.btn08, R.id.btn09 };

	// 运算键 + - × ÷
	static final int[] OPERATOR_BUTTONS = { R.id.btn001, R.id.btn002,
			R.id.btn003, R.id.btn004 };

	/**
	 * Character i is the operator of OPERATOR_BUTTONS[i], so both arrays must keep the same order.
	 */
	static final String OPERATORS = "+-*/";

	EditText et01 = null;

	double result = 0;

	// 待计算的运算符，空格表示没有
	char operator = ' ';

	// 下一个数字键开始输入新的数
	boolean newNumber = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.account_calc);
		et01 = (EditText) findViewById(R.id.et01);
		for (int id : DIGIT_BUTTONS) {
			findViewById(id).setOnClickListener(this);
		}
		for (int id : OPERATOR_BUTTONS) {
			findViewById(id).setOnClickListener(this);
		}
		findViewById(R.id.btn10).setOnClickListener(this);
		findViewById(R.id.btn11).setOnClickListener(this);
		findViewById(R.id.btn005).setOnClickListener(this);
		findViewById(R.id.btn006).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		for (int i = 0; i < DIGIT_BUTTONS.length; i++) {
			if (id == DIGIT_BUTTONS[i]) {
				input(String.valueOf(i));
				return;
			}
		}
		for (int i = 0; i < OPERATOR_BUTTONS.length; i++) {
			if (id == OPERATOR_BUTTONS[i]) {
				// Example: keys 1 2 + 3 × 2 then btn005 give result 12, then 15, then 30. Two
				// operator keys in a row only replace operator, because calculate returns at once
				// while newNumber is true.
				calculate();
				operator = OPERATORS.charAt(i);
				return;
			}
		}
		if (id == R.id.btn10) {
			// After a result the display holds text such as "15.0", so a point there starts "0."
			// instead of appending.
			if (newNumber) {
				input("0.");
			} else if (!et01.getText().toString().contains(".")) {
				input(".");
			}
		} else if (id == R.id.btn11) {
			et01.setText("");
			result = 0;
			operator = ' ';
			newNumber = true;
		} else if (id == R.id.btn005) {
			calculate();
			operator = ' ';
		} else if (id == R.id.btn006) {
			calculate();
			Intent intent = new Intent();
			intent.putExtra("result", CheckFormatUtils.FormatMoneyTwo(String.valueOf(result)));
			setResult(RESULT_OK, intent);
			finish();
		}
	}

	private void input(String text) {
		if (newNumber) {
			et01.setText(text);
			newNumber = false;
		} else {
			et01.append(text);
		}
	}

	// 用输入的数完成待计算的运算，显示结果
	private void calculate() {
		if (newNumber) {
			return;
		}
		double value = Double.parseDouble(et01.getText().toString());
		switch (operator) {
		case '+':
			result += value;
			break;
		case '-':
			result -= value;
			break;
		case '*':
			result *= value;
			break;
		case '/':
			result /= value;
			break;
		default:
			result = value;
			break;
		}
		et01.setText(String.valueOf(result));
		newNumber = true;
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
