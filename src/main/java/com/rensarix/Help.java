/*
 * Shows the help screen: an app header built from resource strings and the package version, plus
 * an HTML help page loaded from assets into a WebView. The package name picks the variant. Under
 * com.prileza, onCreate adds two banner ads and links a phrase in the info text; otherwise the ad
 * containers are hidden. The ad views are paused, resumed and destroyed alongside the activity,
 * and each call is skipped while its view is null.
 */
package com.rensarix;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.util.Linkify;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Help extends Activity{
	/**
	 * Both banners use this same unit id.
	 */
	private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView for the window feature to take effect.
        requestWindowFeature( Window.FEATURE_NO_TITLE );
		setContentView(R.layout.help);
		
	    // Create the adView.
	    if (getPackageName().compareTo("com.prileza") == 0)  {
			//adMob
		    adView = new AdView(this);
		    // Each banner gets its own AdView and AdRequest and goes into its own container in the
		    // help layout.
		    adView.setAdUnitId(AD_UNIT_ID);
		    adView.setAdSize(AdSize.BANNER);
		        
		    LinearLayout layout_ad = (LinearLayout) findViewById(R.id.ID_ADMOB_ALARM_HELP);
		    layout_ad.addView(adView);
		    
		    AdRequest adRequest = new AdRequest.Builder().build();
		    adView.loadAd(adRequest);
		    
		    //adMob2
		    adView2 = new AdView(this);
		    adView2.setAdUnitId(AD_UNIT_ID);
		    adView2.setAdSize(AdSize.BANNER);
		        
		    LinearLayout layout_ad2 = (LinearLayout) findViewById(R.id.ID_ADMOB_ALARM_HELP2);
		    layout_ad2.addView(adView2);
		    
		    AdRequest adRequest2 = new AdRequest.Builder().build();
		    adView2.loadAd(adRequest2);

			// The text is set first because addLinks only scans the text the view holds at that
			// moment.
			TextView text = (TextView)findViewById(R.id.HELP_INFO_ID);
			text.setText(R.string.STR_HELP_INFO_ID);
			
			Pattern pattern = Pattern.compile("DIGITAL CLOCK SHG2");  
			// Every match of the pattern links to the developer page returned here. It starts with
			// the scheme passed to addLinks, so Linkify puts nothing in front of it.
			Linkify.TransformFilter filter = new Linkify.TransformFilter() {  
			    public final String transformUrl(final Matcher match, String url) {  
			        return "https://play.google.com/store/apps/developer?id=Sample+Developer";  
			    }  
			};  
			Linkify.addLinks(text, pattern, "https://", null, filter);  		    
	    }
	    else {
			//adMob invisible
	    	LinearLayout layout_ad = (LinearLayout) findViewById(R.id.ID_ADMOB_ALARM_HELP);
	    	// In this branch adView and adView2 stay null, which the lifecycle methods below check
	    	// for.
	    	layout_ad.setVisibility(View.GONE);	
	    	LinearLayout layout_ad2 = (LinearLayout) findViewById(R.id.ID_ADMOB_ALARM_HELP2);
	    	layout_ad2.setVisibility(View.GONE);	
	    }
		DisplayText();
	}

	void DisplayText(){
		String applicationname = null;
		
		// Application Version
        String versionName = "";
        PackageManager packageManager = getPackageManager();
        try {
            // If the lookup fails, versionName stays "" and the header reads "Version : " with
            // nothing after it.
            PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), PackageManager.GET_ACTIVITIES);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        
        // TextView for Application Information
        TextView t = (TextView)findViewById( R.id.HELP_VERSION_ID );
        
        // Only com.rensarix shows the full app name; every other package gets the free name and
        // the free icon.
        if (getPackageName().compareTo("com.rensarix") == 0)  	
        	 t.setText( R.string.APP_NAME );
        else{
        	t.setText( R.string.APP_NAME_FREE );
        	ImageView IV = (ImageView)findViewById( R.id.ICON_ID);
        	IV.setImageResource( R.drawable.ic_launcher_free );
        }
        
        // The TextView is used briefly to resolve resource strings, and its real content is set at
        // the end.
        applicationname = (String) t.getText();				// Application Name
        
    	t.setText( R.string.STR_MAKER_NAME );
    	String makername = (String) t.getText();
        
        // Example: a name of "Clock", version "1.0" and maker "X" give "Clock\nVersion : 1.0\n(C)
        // X\n\n".
        t.setText( "" + applicationname + "\nVersion : " + versionName + "\n(C) " + makername + "\n\n" );
        
        //  설정된 언어를 읽어온다...
        //  LANGUAGE 값을 읽어야함...
  	    String word = getString(R.string.LANGUAGE);
  	    String location = null;
  	    
  	    // The asset folder follows the package, and any LANGUAGE value other than "JAPANESE" falls
  	    // back to English.
  	    if(getPackageName().compareTo("com.prileza") == 0)    {
  		  
  	    	if( word.compareTo("JAPANESE") == 0 )  	 location = "file:///android_asset/free/jpn/help.htm";  
  	    	else                                   	 location = "file:///android_asset/free/eng/help.htm";
  	    }
	    else  	{
		    
	    	if( word.compareTo("JAPANESE") == 0 )  	 location = "file:///android_asset/official/jpn/help.htm";  
	    	else                                   	 location = "file:///android_asset/official/eng/help.htm";
	    }
  	    
  	    // 설정된 언어 파일을 HTML형식으로 읽어온다.
  	    WebView MyWebView = (WebView)findViewById( R.id.HELP_HTML_ID );
		// With a WebViewClient set, links clicked in the page load inside this WebView instead of
		// going to another app.
		MyWebView.setWebViewClient(new WebViewClient());	
		MyWebView.setVerticalScrollbarOverlay(true);
		
		MyWebView.loadUrl( location );
	}

    AdView adView;
    AdView adView2;

    /** Called when leaving the activity */
    @Override
    public void onPause() {
      // Null unless the com.prileza branch of onCreate created the ads.
      if (adView != null) {
        adView.pause();
      }
      if (adView2 != null) {
          adView2.pause();
        }
      super.onPause();
    }

    /** Called when returning to the activity */
    @Override
    protected void onResume() {
      super.onResume();
      if (adView != null) {
        adView.resume();
      }
      if (adView2 != null) {
          adView2.resume();
        }
    }

    /** Called before the activity is destroyed */
    @Override
    public void onDestroy() {
      // Destroyed before super.onDestroy so the ad views are released while the activity still
      // exists.
      if (adView != null) {
        adView.destroy();
      }
      if (adView2 != null) {
          adView2.destroy();
        }
      super.onDestroy();
    }
}
