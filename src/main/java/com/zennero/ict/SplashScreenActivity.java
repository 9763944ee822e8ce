/*
 * Shows a full-screen splash layout for three seconds on a background thread, then opens
 * QuizDeskBoardActivity and finishes itself. The finally block opens the next screen even if the
 * sleep is interrupted.
 */
package com.zennero.ict;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

public class SplashScreenActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{	super.onCreate(savedInstanceState);
	
		// Window features must be requested before setContentView, which comes later.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		setContentView(R.layout.activity_splash_screen);
		
		Thread timer = new Thread()
		{	public void run()
			{	try 
				{	sleep(3000);	
				} 
				catch (InterruptedException e) 
				{	e.printStackTrace();	
				}
				finally
				{	Intent intent = new Intent(SplashScreenActivity.this, 
											   QuizDeskBoardActivity.class);
					startActivity(intent);
					SplashScreenActivity.this.finish();
				}
			}
		};
		
		timer.start();
	}
	
	@Override
	protected void onPause() 
	{	super.onPause();
		
	}
}
