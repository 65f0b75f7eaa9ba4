/*
 * Startup activity. On first run it copies the bundled raw init_tag_data resource to the
 * SqlHelper.DB_NAME path and creates the tag and money tables. It then opens WelComeActivity and
 * finishes.
 */
package com.lordador.EasyAccount;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.umeng.analytics.MobclickAgent;
import com.lordador.database.SqlHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class MainActivity extends Activity {
	
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
               
        initMain();
    }
    
    private void initMain(){

		File file01=new File("data/data/com.lordador.EasyAccount/databases");
		if(!file01.exists()){
			file01.mkdir();
		}
		
		File file=new File(SqlHelper.DB_NAME);
		// Runs only when the database file is absent. The table creation below runs after the copy
		// even if copying threw.
		if(!file.exists()){
			try{ 
				FileOutputStream fos=new FileOutputStream(SqlHelper.DB_NAME);
				byte[] b=new byte[1024];
				int n=0;
				InputStream is=getResources().openRawResource(R.raw.init_tag_data);
				// Copies in 1 KB chunks until read returns no more bytes.
				while((n=is.read(b))>0){
					fos.write(b, 0, n);
				}
				
				fos.close();
				is.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
			

			SqlHelper helper=new SqlHelper();
			helper.createTable(MainActivity.this, SqlHelper.TB_TAG);
			helper.createTable(MainActivity.this, SqlHelper.TB_MONEY);
		}
		
		
	    Intent intent=new Intent(MainActivity.this,WelComeActivity.class);
	    startActivity(intent);
	    
	    finish();
	    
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
