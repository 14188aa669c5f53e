/*
 * Runs a Cocos2d-x native game in an Android activity: the native library loads when the class
 * loads, and onCreate wires the layout's GL surface to an OpenGL ES 2 Cocos2dx renderer, with
 * pause and resume forwarded to it. Each resume loads a banner ad and creates an interstitial
 * whose listener shows it once it loads. Static fields let the static callInterstitialAd reach
 * that interstitial through the handler made in onCreate, so onCreate and one resume must run
 * before it is called.
 */
package com.lanronor.boatcrash;

import android.os.Bundle;
import android.os.Handler;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxRenderer;

public class BoatCrashUltimate extends Cocos2dxActivity{
	/**
	 * Set in onCreate; a newer instance replaces the older one.
	 */
	static Cocos2dxActivity myActivity;
	static {
		// Runs once when the class loads, before any native game code can be called.
		System.loadLibrary("cocos2dcpp");
	}
	private Cocos2dxGLSurfaceView mGLSurfaceView;

	 private static AdView mAdView;
	    private static InterstitialAd interstitialAds;
	    private static Handler handler;
	    
	@Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        myActivity = this;
	        setContentView(R.layout.activity_main);
	        // Built on the thread running onCreate, the main thread, so posted work runs there.
	        handler = new Handler();
	        mGLSurfaceView = findViewById(R.id.game_gl_surfaceview);
	        // GLSurfaceView needs the client version chosen before its renderer is set.
	        mGLSurfaceView.setEGLContextClientVersion(2);
	        mGLSurfaceView.setCocos2dxRenderer(new Cocos2dxRenderer());
	        mGLSurfaceView.setKeepScreenOn(true);
	    }

	    @Override
	    protected void onResume() {
	        super.onResume();
	        // Stops and restarts GL rendering along with the activity.
	        mGLSurfaceView.onResume();
	        loadAds();
	    }

	    @Override
	    protected void onPause() {
	        super.onPause();
	        mGLSurfaceView.onPause();
	    }

	    @Override
	    protected void onDestroy() {
	        super.onDestroy();
	        mAdView.destroy();
	    }

	    private void loadAds() {
	        String adUnitId = getResources().getString(R.string.interstitial_ad_unit_id);
	        mAdView = findViewById(R.id.adView);
	        mAdView.loadAd(new AdRequest.Builder().build());
	        interstitialAds = new InterstitialAd(this);
	        interstitialAds.setAdUnitId(adUnitId);
	        
	        // Only configured here; nothing loads until callInterstitialAd runs.
	        interstitialAds.setAdListener(new InterstitialAdListener());
	    }

	    public static void callInterstitialAd() {
	        // Callable from any thread; posting moves the ad request onto the main thread.
	        handler.post(new Runnable() {
	            @Override
	            public void run() {
	                interstitialAds.loadAd(new AdRequest.Builder().build());
	            }
	        }); 
	    }
	    /**
	     * Shows each interstitial as soon as it loads, so one callInterstitialAd leads to one
	     * display with no separate show call.
	     */
	    private class InterstitialAdListener extends AdListener {
	        @Override
	        public void onAdLoaded() {
	            super.onAdLoaded();
	            interstitialAds.show();
	        }
	    }

	    @Override
	    public Cocos2dxGLSurfaceView onCreateView() {
	        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
	        // Requests RGB 5-6-5 colour, no alpha, a 16-bit depth buffer and an 8-bit stencil
	        // buffer.
	        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
	        return glSurfaceView;
	    }

	    
}
