/*
 * Wraps an AdMob interstitial and a rewarded ad behind a few calls. showInterstitial shows a ready
 * ad, waits behind a progress dialog for one still loading, or starts a new load that shows itself
 * when the load callback arrives. Each progress dialog comes with a Timer that gives up after
 * 10500 ms and reports failure. The flags and dialog are shared between the ad callbacks, the UI
 * thread and the timer thread. setListener must run before any load can fail or an ad can open,
 * because listener is called without a null check.
 */
package com.zennero.ict;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.Timer;
import java.util.TimerTask;

import unnamed.ei;
import unnamed.ej;

public class InterstitialManager 
{
	/**
	 * Last activity passed to showInterstitial or loadNewAd; dialogs are shown on it, and the
	 * timeout task dismisses through it.
	 */
	private Activity          activity;
	private ProgressDialog    progressDialog;
	/**
	 * A new Timer is made with each progress dialog and is cancelled when that dialog is
	 * dismissed.
	 */
	private Timer             timeoutTimer;
	private AdListener        listener;
	/**
	 * Set when a show was asked for before the ad finished loading; the load callback then shows
	 * the ad.
	 */
	private boolean           showWhenLoaded;
	/**
	 * True from a load request until the load callbacks, the left-application callback or the
	 * timeout clear it; it decides whether showInterstitial waits or starts a new load.
	 */
	private boolean           adStillLoading;
	private boolean           showProgress;
	/**
	 * When false, showInterstitial and loadNewAd return at once.
	 */
	private boolean           enabled = true;
	
	ei rewardedAd;
	InterstitialAd     admobInterstitial;
	private ej     adCallback;
	
	/**
	 * Passes the app id to MobileAds, builds the interstitial on the application context with its
	 * unit id, attaches the callbacks below and obtains rewardedAd from MobileAds; no ad is
	 * requested yet.
	 */
	public InterstitialManager(final Activity activity)
	{
		this.activity = activity;
		MobileAds.a(activity,"YOUR_ADMOB_APP_ID");
		admobInterstitial = new InterstitialAd(activity.getApplicationContext());
		admobInterstitial.a("YOUR_INTERSTITIAL_AD_UNIT_ID");
		
		com.google.android.gms.ads.AdListener listener = new com.google.android.gms.ads.AdListener() {
			
			// Logged as onAdLoaded: it clears the loading flag and the dialog, then shows the ad
			// if a caller was waiting for it.
			@Override
			public void a() 
			{
				Log.i("AdMobGeneralManager", "onAdLoaded");
			    adStillLoading = false;
               
                dismissProgressDialog(activity);
                
                if(showWhenLoaded) 
                {
                   showInterstitial(activity);
                }
				super.a();
			}
			
			// Logged as onAdFailedToLoad: it clears the dialog and the loading flag, then tells
			// the listener.
			@Override
			public void a(int errorCode) 
			{	dismissProgressDialog(activity);
				adStillLoading = false;
				InterstitialManager.this.listener.onAdFailed();
				Log.i("AdMobGeneralManager","onAdFailedToLoad Error=" + errorCode);
				super.a(errorCode);
			}
			
			@Override
			public void b() 
			{
				Log.i("AdMobGeneralManager", "onAdOpened");
				super.b();
				
				InterstitialManager.this.listener.onAdOpened();
			}
			
			@Override
			public void c() 
			{
				Log.i("AdMobGeneralManager", "onAdClosed");
				super.c();
			}
			
			// Logged as onAdLeftApplication: it clears the loading state as a load result does,
			// but it does not notify the listener.
			@Override
			public void d() 
			{
				Log.i("AdMobGeneralManager", "onAdLeftApplication");
				dismissProgressDialog(activity);
				adStillLoading = false;
				
				super.d();
			}			
		};
		admobInterstitial.a(listener);
		rewardedAd = MobileAds.a(activity);
	}
	
	private void dismissProgressDialog(Activity activity) 
    {
		// Callable from ad callbacks and the timeout thread because the dismiss itself is posted
		// to the UI thread. It also cancels the timeout that came with the dialog. A null activity
		// skips it.
		if (activity == null) 
		{
		   return;
		}
		
		activity.runOnUiThread(new Runnable() 
	   {	public void run()
	      	{
	           if (timeoutTimer!=null) timeoutTimer.cancel();
	           if (progressDialog!=null && progressDialog.isShowing())
	           {
	         	  progressDialog.dismiss();
	           }
	        }
	   });
    }
	
	/**
	 * Assumes a connection when there is no activity or no ConnectivityManager; otherwise it needs
	 * an active network that reports connected, and no active network counts as offline.
	 */
	private boolean isNetworkAvailable() 
	{    if (activity==null) return true;
	     ConnectivityManager connectivityManager 
	          = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
	     if (connectivityManager == null) return true;
	     NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
	     
	     if (activeNetworkInfo == null) return false;
	     return activeNetworkInfo.isConnected();
	}
	 /**
	  * Issues a request only when rewardedAd.a() is false.
	  */
	 public void requestRewardedAd()
	 {	 if(!rewardedAd.a()) 
		 {
			AdRequest adRequest = new AdRequest.Builder().a();	 
			rewardedAd.a("YOUR_REWARDED_AD_UNIT_ID", adRequest);
		 }
	 }
	 
	 /**
	  * A ready ad is shown at once. An ad still loading gets a progress dialog and a deferred
	  * show. Otherwise a new load starts with both show and progress on.
	  */
	 public void showInterstitial(final Activity activity)
	 {	 if (!enabled) return;  
		 
		 if (activity==null) 
		 {	 return;
		 }
		 
		 this.activity = activity;

	     if(admobInterstitial.a()) 
	     {	Log.i("AdMobGeneralManager", "displayInterstitial is loaded");
	     
			//ad already loaded, display it
	    	admobInterstitial.b();
	    } 
	    else 
	    {	Log.i("AdMobGeneralManager", "displayInterstitial is not loaded");
          
	    	if(adStillLoading) 
	    	{	Log.i("AdMobGeneralManager", "displayInterstitial isAdStillLaoding");
		         //need to wait for ad to finish loading...
	    		activity.runOnUiThread(new Runnable() {
	               public void run() 
	               {
		              //display a loading... type message
		              dismissProgressDialog(activity);
		              // This runs on the UI thread, so the work that dismissProgressDialog posts
		              // runs at once, cancelling any earlier timer and dialog before the new ones
		              // are made.
		              timeoutTimer = new Timer();
		              timeoutTimer.schedule(new AdTimeoutTask(), 10500);
		              // A finishing activity gets no dialog, but the timeout still runs.
		              if(!activity.isFinishing())
		              {
		            	  progressDialog = ProgressDialog.show(activity, activity.getText(R.string.loading), activity.getText(R.string.please_wait), false);
		              }
	               }
		        });
		         
		        // The load callback reads this flag and shows the ad once it arrives.
		        showWhenLoaded = true;
	    	}
	    	else 
		    {    Log.i("AdMobGeneralManager", "displayInterstitial !isAdStillLaoding");

		        //load a new ad (shown once loaded)
		         loadNewAd(activity, true, true);
		    }
	    }
	 }
	 
	/**
	 * Does nothing when disabled or offline. Otherwise it records the activity and the show
	 * choice, requests an ad with a test device id and marks loading; a requested dialog gets the
	 * same 10500 ms timeout as in showInterstitial.
	 */
	public void loadNewAd(final Activity activity, boolean show, boolean showProgress) 
	   {		if(!enabled) return;

	   		if(!isNetworkAvailable()) 
		    {
			    return;
		    }
	   
		    this.activity = activity;
		    showWhenLoaded = show;
		    this.showProgress = showProgress;
		
		    Log.i("AdMobGeneralManager", "loadNewAd");
		    
		   AdRequest adRequest = new AdRequest.Builder().b("YOUR_TEST_DEVICE_ID").a();
		   
		    if(admobInterstitial!=null) 
		    {
		       admobInterstitial.a(adRequest);
		    }

		    adStillLoading = true;
	
		    if(showProgress) 
		    {	if ((activity!=null))
		    	{
		        activity.runOnUiThread(new Runnable()
		        {
		           public void run() 
		           {
		              //display a loading... type message
		              dismissProgressDialog(activity);
		              timeoutTimer = new Timer();
		              timeoutTimer.schedule(new AdTimeoutTask(), 10500);
		              
		              if(!activity.isFinishing())
		              {
		              progressDialog = ProgressDialog.show(activity, activity.getText(R.string.loading), activity.getText(R.string.please_wait), false);
		              }
		           }
		        });
		      }
		    }
	   }
	 public void setListener(AdListener listener) 
	 {	   this.listener = listener;
	 }
	 
	 /**
	  * Runs on the Timer thread, so listener.onAdFailed is called there, not on the UI thread.
	  * showWhenLoaded stays set, so a load callback that comes late still shows the ad.
	  */
	 class AdTimeoutTask extends TimerTask 
	 {
		 public void run() 
	     {	 dismissProgressDialog(activity);
		     adStillLoading = false;
		     listener.onAdFailed();
	         }
	 }

	 /**
	  * Pass the callback before show so the events of rewardedAd reach the caller.
	  */
	 public void setAdCallback(ej callback)
	 {	  this.adCallback = callback;
	      rewardedAd.a(callback);
	 }
	 /**
	  * Starts a request when rewardedAd.a() is false. b() is then called either way, without
	  * waiting for that request.
	  */
	 public void show()
	 {	 if (!rewardedAd.a()) 
	     {	 AdRequest adRequest = new AdRequest.Builder().a();	 
			rewardedAd.a("YOUR_REWARDED_AD_UNIT_ID", adRequest);
	     }

		 rewardedAd.b();
	 }

}
