/*
 * Shows the quiz result passed in the "result" extra: red with a bad-luck message below 5, green
 * with congratulations otherwise. Restart resets the shared score and closes the screen. Continue
 * registers this activity as the rewarded ad callback and asks the shared ad manager to show. The
 * screen closes from x_ or from the callback taking an error code, and the back key does nothing.
 */
package com.zennero.ict;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.TextView;

import unnamed.eh;
import unnamed.ej;

public class QuizResultActivity extends AppCompatActivity implements View.OnClickListener, ej {

	TextView scoreText;
	TextView greetingText;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_quiz_result);
		
		setupActionBar();
		
		scoreText = findViewById(R.id.txtScore);
		greetingText = findViewById(R.id.txtGreetings);
		Bundle extras = getIntent().getExtras();
		// Defaults to 0 when the extra is missing, but extras itself must not be null.
		int result = extras.getInt("result", 0);
		
		scoreText.setText(getString(R.string.score) + result);
		startGreetingAnimation();
		
		// Threshold example: a result of 4 is shown red, 5 green.
		if(result < 5) 
		{	scoreText.setTextColor(Color.RED);
			greetingText.setText(R.string.bad_luck);			
		} 
		else 
		{	scoreText.setTextColor(Color.GREEN);
			greetingText.setText(R.string.congratulation);
		}
		
		Button btnRestart = findViewById(R.id.btnRestart);
		btnRestart.setOnClickListener(this);
		
		Button btnContinue = findViewById(R.id.btnContinue);
		btnContinue.setOnClickListener(this);
	}
	private void setupActionBar() {
		final ActionBar actionBar = g();
		actionBar.a(R.drawable.trophy);
		actionBar.a(true);
		actionBar.b(true);
		actionBar.a(getResources().getString(R.string.app_name));
	}
	
	private void startGreetingAnimation()
	{	AlphaAnimation anim = new AlphaAnimation(0f, 1.0f);
		anim.setDuration(50);
		anim.setStartOffset(20);
		anim.setRepeatMode(Animation.REVERSE);
		greetingText.setAnimation(anim);
	}
	
	public void onClick(View v) 
	{	int id = v.getId();	

		switch(id)
		{
		case R.id.btnRestart:
			AppState.score = 0;
			finish();
			break;
		case R.id.btnContinue:
			// AppState.adManager must already be set when Continue is pressed.
			AppState.adManager.setAdCallback(this);
			AppState.adManager.show();
			break;
		}
	}

	@Override
	public void a() {
				
	}

	@Override
	public void a(eh reward) {
			
	}

	@Override
	public void b() {
				
	}

	@Override
	public void e() {	
				
	}

	@Override
	public void x_() {	
		finish();
	}

	@Override
	public void y_() {
				
	}

	@Override
	public void z_() {
				
	}

	@Override
	public void a(int errorCode) {
		
		finish();
	}
	
	/**
	 * Empty override: back is swallowed, so the screen is left only through the buttons or the ad
	 * callbacks.
	 */
	@Override
    public void onBackPressed() 
	{    									
	    
    }
}
