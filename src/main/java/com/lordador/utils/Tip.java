/*
 * Builds and immediately shows a centred, full-width dialog with one text field and a button.
 * Pressing the button copies the text into the static detail field and dismisses the dialog, so
 * callers read Tip.detail after it closes; each new Tip overwrites that shared value.
 */
package com.lordador.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.lordador.EasyAccount.R;

public class Tip {
	private Dialog mDialog;
	
	/**
	 * Starts empty and keeps its last value until some Tip's button is pressed again.
	 */
	public static String detail = "";
	
	EditText et01 = null;
	Button btn01 = null;

	public Tip(Context context) {
		mDialog = new Dialog(context, R.style.dialog);
		Window window = mDialog.getWindow();

		WindowManager.LayoutParams wl = window.getAttributes();
		wl.x = -30;
		wl.y = 20;
		window.setAttributes(wl);
		window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		// 以下这些设置可以提到xml中定义
		/**
		 * 设置对话框大小
		 */
		window.setGravity(Gravity.CENTER);
		window.setLayout(WindowManager.LayoutParams.FILL_PARENT, // 宽度
				WindowManager.LayoutParams.WRAP_CONTENT); // 高度

		// The content view must be set before findViewById, or the two views come back null.
		mDialog.setContentView(R.layout.take_details);
		mDialog.setFeatureDrawableAlpha(Window.FEATURE_OPTIONS_PANEL, 0);

		et01 = (EditText) mDialog.findViewById(R.id.take_details_et01);
		btn01 = (Button) mDialog.findViewById(R.id.take_details_btn01);
		
		btn01.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				detail = et01.getText().toString();
				System.out.println("==>2"+detail);
				mDialog.dismiss();
			}
		});
		show();
	}

	public void show() {
		mDialog.show();
	}
}
