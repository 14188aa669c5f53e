/*
 * Static helpers that take a caller's Context to reach platform features: a network check, and
 * intents that share an image, open a store link, open a prefilled tweet page and compose an
 * email. The methods share no state and do not call each other. openURL(Context), sendATweet and
 * sendEMail add FLAG_ACTIVITY_NEW_TASK, so they can start from a Context that is not an Activity.
 */
package com.lanronor.boatcrash;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

public class JNIMethods {

	public static void helloWorld(){
		Log.v("InternetConnection","HELLO WORLD"); 
	}
	
	/**
	 * Returns true only when an active network exists and reports both connected and available;
	 * every other path leaves exito false.
	 */
	public static boolean isInternetConnection(Context myContext){
		boolean exito = false;
		
		Log.v("InternetConnection","isInternetConnection Start");
		
		// Showing a Toast needs a thread with a Looper, so callers should be on the main thread.
		Toast.makeText(myContext, "Checking Internet", Toast.LENGTH_SHORT).show();
		
		ConnectivityManager conMgr=(ConnectivityManager)myContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = conMgr.getActiveNetworkInfo();
        
        // getActiveNetworkInfo gives null when no network is active, for example in airplane mode.
        if(networkInfo == null){
                //network is null
        	Log.v("InternetConnection","isInternetConnection NULL :S");
        }else{
                if(networkInfo.isConnected()){
                        //Network has data connectivity
                    if(networkInfo.isAvailable()){
                    	
                    	Log.v("InternetConnection","isInternetConnection DONE!");
                    	exito = true;
                    	
                    }else{
                    	Log.v("InternetConnection","isInternetConnection is not available");
                    }
                }else{
                	Log.v("InternetConnection","isInternetConnection is not connected");
                }
        }
		
		
		return exito;
	}
	
	public static void openURL(String link){
		Log.e("Boat Crash", "Open URL: "+link);
	}
	
	/**
	 * Sends the link as text, plus the image at filePath once the media store has turned it into a
	 * content URI that other apps can read.
	 */
	public static void shareURL(Context myContext,String filePath, String link){
		Log.e("JNIMethods", "Open URL: "+filePath);
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("image/*");
		share.putExtra(Intent.EXTRA_TEXT, link );
		// decodeFile returns null when the file is missing or cannot be decoded.
		Bitmap bmp = BitmapFactory.decodeFile(filePath);
		Log.e("JNIMethods", "Bitmap: "+bmp);
		String image = MediaStore.Images.Media.insertImage(myContext.getContentResolver(), bmp, "CutGirlDressup", "Cut Girl Dress UP!");
		// If the media store gives back no URI, the chooser still opens with only the text.
		if (image != null) share.putExtra(Intent.EXTRA_STREAM, Uri.parse(image));
		// This intent sets no NEW_TASK flag, so myContext is expected to be an Activity.
		myContext.startActivity(Intent.createChooser(share, "Share Image"));
	}
	
	public static void openURL(Context myContext){
		
		Log.e("JNIMethods", "Open URL: "+myContext.toString());
		// The target comes from the to_market string resource and is parsed as a URI for
		// ACTION_VIEW.
		Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(myContext.getResources().getString(R.string.to_market)));
		browserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		myContext.startActivity(browserIntent);
		
	}
	
	public static void sendATweet(Context myContext) {
		Log.d("activity", "Tweet on Java EDITABLE (Bad way, better use a library; Current version use web navigator)");
            String score = "123";
		String tweetUrl = "https://twitter.com/intent/tweet?text=Hello ! I have just got " + score + " points in mygame for Android !!!!";
		// ACTION_VIEW on this URL opens the tweet page in a browser or an app that handles it,
		// with the text already filled in.
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(tweetUrl));
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		myContext.startActivity(intent);
	}
	
	public static void sendEMail(Context myContext){
            Log.d("activity", "Send a email on Java");
		Intent intent = new Intent(Intent.ACTION_SEND);
		// This MIME type limits the handlers to apps that accept email messages.
		intent.setType("message/rfc822");
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		// EXTRA_EMAIL expects an array of recipient addresses, even when there is only one.
		intent.putExtra(Intent.EXTRA_EMAIL  , new String[]{"contact@mail.example"});
		intent.putExtra(Intent.EXTRA_SUBJECT, "Subject goes here");
		intent.putExtra(Intent.EXTRA_TEXT   , "Test body goes here");

		myContext.startActivity(intent);
	}
}
