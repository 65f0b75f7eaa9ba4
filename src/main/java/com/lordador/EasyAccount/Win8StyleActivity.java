/*
 * Acts as the app's home screen: six text tiles and one image share one click handler, which
 * either opens another activity or writes every stored money record to a text file on external
 * storage. On creation it runs the Umeng update check only while a boolean flag in this activity's
 * private preferences is false, then sets the flag. Pressing back clears the flag before asking
 * whether to quit, so the next start checks for updates again. The current year and month are cut
 * out of a formatted date string when the screen is created.
 */
package com.lordador.EasyAccount;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;
import com.lordador.database.MoneyDataAdapter;
import com.lordador.mode.Money;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class Win8StyleActivity extends Activity implements View.OnClickListener{
	MoneyDataAdapter mda=new MoneyDataAdapter(this);
	ArrayList<Money> list2=new ArrayList<Money>();
	String  year="";
	String  month="";
	TextView tv01=null;
	TextView tv02=null;
	TextView tv03=null;
	TextView tv04=null;
	TextView tv05=null;
	TextView tv06=null;
	ImageView iv01=null;
	/**
	 * Preference key for the update-checked flag; isAlreadyUpdate, saveIsUpdate and isNotUpdate
	 * all read or write this one key.
	 */
	public static final String is_check_update="EasyAccount_is_check_update"; 
	@Override
	public void onCreate(Bundle savedInstanceState) {  
		super.onCreate(savedInstanceState);  
		MobclickAgent.onError(this);
		isUpdate();
		setContentView(R.layout.window8style);
		tv01=(TextView)findViewById(R.id.w8s_tv01);
		tv02=(TextView)findViewById(R.id.w8s_tv02);
		tv03=(TextView)findViewById(R.id.w8s_tv03);
		tv04=(TextView)findViewById(R.id.w8s_tv04);
		tv05=(TextView)findViewById(R.id.w8s_tv05);
		tv06=(TextView)findViewById(R.id.w8s_tv06);
		iv01=(ImageView)findViewById(R.id.w8s_iv01);
		tv01.setOnClickListener(this);
		tv02.setOnClickListener(this);
		tv03.setOnClickListener(this);
		tv04.setOnClickListener(this);
		tv05.setOnClickListener(this);
		tv06.setOnClickListener(this);
		iv01.setOnClickListener(this);
		Date date=new Date();
		SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd-E");
		String times=sdf.format(date);
		// For a date formatted as 2014-05-09-..., characters 5 and 6 give month "05" and
		// characters 0 to 3 give year "2014".
		month=times.substring(5, 7);
		year=times.substring(0, 4);
	 }
	
	
	/**
	 * Calls the update agent only when the stored flag is false, then stores true, so later
	 * creations skip the check until isNotUpdate resets it.
	 */
	private void isUpdate(){
		if(this.isAlreadyUpdate()==false){//如果尚未检查过更新
		   UmengUpdateAgent.update(this);//检查更新
		   UmengUpdateAgent.setUpdateOnlyWifi(false);//不限于无线网络下升级
		   this.saveIsUpdate();
	 	}
	}
	
	
	/**
	 * A missing key reads as false, so a first launch always runs the update check.
	 */
	private boolean isAlreadyUpdate(){
		boolean is_already_update;
		/*得到自定义的UI存储对象*/
		SharedPreferences mySharedUI = this.getPreferences(this.MODE_PRIVATE);
		/*取得相应的值，如果没有该值,说明尚未设置，则使用第二个参数作为默认值*/
		is_already_update=mySharedUI.getBoolean(is_check_update, false);
		return is_already_update;
	}
	
	
	/**
	 * Writes false under the same key with a synchronous commit, so the next onCreate checks for
	 * updates again.
	 */
	private void isNotUpdate(){
		/*得到自定义的UI存储对象*/
		SharedPreferences myUI = this.getPreferences(this.MODE_PRIVATE);
		/*自定义UI存储对象自带的对象编辑器*/
		SharedPreferences.Editor myEditor=myUI.edit();
		myEditor.putBoolean(is_check_update, false);
		myEditor.commit();
	}
	
 
	private void saveIsUpdate(){
		/*得到自定义的UI存储对象*/
		SharedPreferences myUI = this.getPreferences(this.MODE_PRIVATE);
		/*自定义UI存储对象自带的对象编辑器*/
		SharedPreferences.Editor myEditor=myUI.edit();
		myEditor.putBoolean(is_check_update, true);
		myEditor.commit();
	}
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    if (keyCode == KeyEvent.KEYCODE_BACK) {
	    	// The flag is cleared before the prompt appears, so it is reset even if the user then
	    	// cancels.
	    	this.isNotUpdate();
	        exitDialog();
	    } 
		return false;
	}	
	private void exitDialog(){
		Dialog dialog = new AlertDialog.Builder(Win8StyleActivity.this) 
		                .setTitle("退出") 
		                .setMessage(
		                		"真的需要退出么?")
		                .setNegativeButton("取消", 
		                   new DialogInterface.OnClickListener() { 
		                   // Cancel only closes the dialog and the activity stays open.
		                   public void onClick(DialogInterface dialog, int which) {
		            	   } 
		                }) 
		                .setPositiveButton("确定", 
		                   new DialogInterface.OnClickListener() { 
                           public void onClick(DialogInterface dialog, int which) {
		                     // Only the confirm button ends the activity.
		                     finish();  
                           } 
                })
                .create();
		dialog.show();
	}
	
	
/**存储按照时间来组装好的收支记录，这是准备存储到SD卡的记录*/
	private void BackUpData(){
		// Declared outside the loop, so a record whose type is not 0 to 3 gets the previous
		// record's label, or an empty string if it is the first.
		String income_type="";
		StringBuilder allAccount=new StringBuilder();//备份的账目
		list2=mda.QueryMoneys(null, null);

		for(int i=0;i<list2.size();i++){
			// Each record becomes five lines (time, name, sum, type label, detail) followed by a
			// blank line that separates it from the next record.
			allAccount.append(list2.get(i).getTimes()+"\n");
			allAccount.append(list2.get(i).getName()+"\n");
			allAccount.append(list2.get(i).getSum()+"\n");	
			
			// The stored type is a numeric string: 0 income, 1 expense, 2 borrowed, 3 lent.
			switch (Integer.parseInt(list2.get(i).getType())) {
			case 0:
				income_type="收入";
				break;
			case 1:
				income_type="支出";
				break;
			case 2:
				income_type="借入";
				break;
			case 3:
				income_type="借出";
				break;

			default:
				break;
			}

			allAccount.append(income_type+"\n");
			allAccount.append(list2.get(i).getDetail());
			allAccount.append("\n\n");//一个账目写完
		}
		try{
			// The file is written only when external storage reports mounted; otherwise a short
			// toast is shown and nothing is written.
			if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
				//生成一个文本文件
				Date date=new Date();
				SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd-E");
				String times=sdf.format(date);
				// The name changes only with the date, so a second backup on the same day reuses
				// the file and the stream below replaces its contents.
				String FILENAME =  "标签记账_"+times+".txt";
				File fileDir = new File(Environment.getExternalStorageDirectory(), "EasyAccount/");
				File   file = new File(fileDir, FILENAME);  //内存卡目录由系统给出，不一定是/mnt/sdcard/
			    System.out.println("filefile:  "+file);
				try {
					if(!fileDir.exists()){
						// mkdir creates only this last directory level, whose parent is the
						// external storage root.
						fileDir.mkdir();//目录不存在，则创建文件夹
					} 
					if(!file.exists()){
						file.createNewFile();//文件不存在，则创建文本文件，txt
					}
				} catch (Exception e) {
					// A failure here is only logged; if the file still cannot be opened, the
					// FileOutputStream below throws and the outer catch shows the failure toast.
					e.printStackTrace();
				}
				FileOutputStream    outputStream = new FileOutputStream(file);
				// getBytes uses the platform default charset to encode the text, including the
				// Chinese type labels.
				outputStream.write(allAccount.toString().getBytes());//将新的值写入文件
				outputStream.close();//关闭流
				Toast.makeText(this, "账目备份成功！保存到，内存卡EasyAccount目录下...", Toast.LENGTH_LONG).show();
			}else{
				Toast.makeText(this, "SD卡不存在，或者暂时不可用，保存失败！请稍后重试！！", Toast.LENGTH_SHORT).show();
			}
		}catch(Exception e){
			Toast.makeText(this, "保存失败！！！", Toast.LENGTH_SHORT).show();
			e.printStackTrace();
		}
	}
	
	

	
	
	@Override
	public void onClick(View v) {
		// Tiles 01, 02, 04 and 05 finish this screen after starting the next one, tile 03 leaves
		// it on the back stack, and tile 06 and the image both run the backup and stay here.
		switch (v.getId()) {
		case R.id.w8s_tv01:
			Intent intent=new Intent(Win8StyleActivity.this,TakeAccountActivity.class);
			startActivity(intent);
			Win8StyleActivity.this.finish();
			break;
		case R.id.w8s_tv02:
			Intent intent2=new Intent(Win8StyleActivity.this,ListAccountActivity.class);
			startActivity(intent2);
			Win8StyleActivity.this.finish();
			break;
		case R.id.w8s_tv03:
			Intent intent3=new Intent(Win8StyleActivity.this,LotteryActivity.class);
			startActivity(intent3);
			break;
		case R.id.w8s_tv04:
			Intent intent4=new Intent(Win8StyleActivity.this,MonthAnalysisActivity.class);
			startActivity(intent4);
			Win8StyleActivity.this.finish();
			break;
		case R.id.w8s_tv05:
			Intent intent5=new Intent(Win8StyleActivity.this,YearAnalysisActivity.class);
			startActivity(intent5);
			Win8StyleActivity.this.finish();
			break;
		case R.id.w8s_tv06:
			BackUpData();//备份用户的账目到SD卡
			break;
		case R.id.w8s_iv01:
			BackUpData();//备份用户的账目到SD卡
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onResume() {
	    super.onResume();
	    // Paired with the call in onPause so the analytics agent sees the start and end of each
	    // period the screen is visible.
	    MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
	    super.onPause();
	    MobclickAgent.onPause(this);
	}
}
