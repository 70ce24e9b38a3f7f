/*
 * Shows seven alarm slots (ids 0-6), each with a time button and an on/off toggle whose state is
 * restored from alarm_on_<id>. When the package name matches the one compared, IsFree is set, a
 * banner ad is loaded and slots 1-6 are hidden, leaving only slot 0 usable; otherwise the ad area
 * and its label are removed. onResume redraws every slot's time from AlarmFileManager, so changes
 * made in AlarmPref1 show on return. Pressing a time button stores its slot in the static AlarmID,
 * read through GetAlarmId, before opening AlarmPref1.
 */
package com.rensarix;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.CycleInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class AlarmList extends Activity
{
	/**
	 * Static, so it keeps the last chosen slot across activities in the same process; it starts at
	 * 0.
	 */
	static int AlarmID = 0;
	AdView adView;  //admob	
	@Override 
	public void onCreate(Bundle savedInstanceState) 
	{ 
	    super.onCreate(savedInstanceState);  
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.alarm_list);   
		
		boolean IsFree = false;
		
		// compareTo returns 0 only for equal strings.
		if(getPackageName().compareTo("com.prileza") == 0)
		{  //무료버전 광고설정
			IsFree = true;
			// Create an ad.
	        adView = new AdView(this);
	        adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
	        adView.setAdSize(AdSize.BANNER);

	        // Add the AdView to the view hierarchy.
	        LinearLayout layout_ad = (LinearLayout) findViewById(R.id.ID_ADMOB_ALARM_LIST) ;
	        layout_ad.addView(adView);

	        // Create an ad request.
	        AdRequest adRequest = new AdRequest.Builder()
	                .build();

	        // Start loading the ad in the background.
	        adView.loadAd(adRequest);		
		}
		else
		{
	        LinearLayout layout_ad = (LinearLayout) findViewById(R.id.ID_ADMOB_ALARM_LIST) ;
	        // GONE removes the ad container from the layout so it takes no space.
	        layout_ad.setVisibility(View.GONE);
	        TextView tv = (TextView) findViewById(R.id.AD_TEXT_IN_LIST);
	        tv.setVisibility(View.GONE);
		}
		
    	// Each toggle starts unchecked unless alarm_on_<id> was stored true. In the free case
    	// toggles 1-6 become INVISIBLE, which keeps their space in the layout, unlike the GONE
    	// used for the ad area.
    	ToggleButton tb = (ToggleButton) findViewById(R.id.ID_ENABLE0);
    	boolean check = getSharedPreferences("rensarix", Activity.MODE_PRIVATE).getBoolean("alarm_on_0", false);
    	tb.setChecked(check);	
    	tb = (ToggleButton) findViewById(R.id.ID_ENABLE1);
    	check = getSharedPreferences("rensarix", Activity.MODE_PRIVATE).getBoolean("alarm_on_1", false);
    	tb.setChecked(check);	
    	if(IsFree)
    		tb.setVisibility(View.INVISIBLE);
    	tb = (ToggleButton) findViewById(R.id.ID_ENABLE2);
    	check = getSharedPreferences("rensarix", Activity.MODE_PRIVATE).getBoolean("alarm_on_2", false);
    	tb.setChecked(check);	
    	if(IsFree)
    		tb.setVisibility(View.INVISIBLE);
    	tb = (ToggleButton) findViewById(R.id.ID_ENABLE3);
    	check = getSharedPreferences("rensarix", Activity.MODE_PRIVATE).getBoolean("alarm_on_3", false);
    	tb.setChecked(check);	
    	if(IsFree)
    		tb.setVisibility(View.INVISIBLE);
    	tb = (ToggleButton) findViewById(R.id.ID_ENABLE4);
    	check = getSharedPreferences("rensarix", Activity.MODE_PRIVATE).getBoolean("alarm_on_4", false);
    	tb.setChecked(check);
    	if(IsFree)
    		tb.setVisibility(View.INVISIBLE);	
    	tb = (ToggleButton) findViewById(R.id.ID_ENABLE5);
    	check = getSharedPreferences("rensarix", Activity.MODE_PRIVATE).getBoolean("alarm_on_5", false);
    	tb.setChecked(check);	
    	if(IsFree)
    		tb.setVisibility(View.INVISIBLE);
    	tb = (ToggleButton) findViewById(R.id.ID_ENABLE6);
    	check = getSharedPreferences("rensarix", Activity.MODE_PRIVATE).getBoolean("alarm_on_6", false);
    	tb.setChecked(check);	
    	if(IsFree)
    		tb.setVisibility(View.INVISIBLE);

    	// Hiding time buttons 1-6 means AlarmPref1 can only be opened for slot 0.
    	if(IsFree)
    	{
        	Button tv = (Button) findViewById(R.id.ID_SET_ALARM1);  
        	tv.setVisibility(View.INVISIBLE);	
        	tv = (Button) findViewById(R.id.ID_SET_ALARM2);  
        	tv.setVisibility(View.INVISIBLE);
        	tv = (Button) findViewById(R.id.ID_SET_ALARM3);  
        	tv.setVisibility(View.INVISIBLE); 
        	tv = (Button) findViewById(R.id.ID_SET_ALARM4);  
        	tv.setVisibility(View.INVISIBLE); 
        	tv = (Button) findViewById(R.id.ID_SET_ALARM5);  
        	tv.setVisibility(View.INVISIBLE);	
        	tv = (Button) findViewById(R.id.ID_SET_ALARM6);  
        	tv.setVisibility(View.INVISIBLE);        		
    	}
	}
	
    @Override
    public void onPause() {
        // adView exists only when the ad was created, so every lifecycle call on it is
        // null-checked.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /** Called when leaving the activity */
    @Override
    public void onDestroy() {
        // The ad is destroyed before super.onDestroy, mirroring onPause, which pauses it before
        // super.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /** Called when returning to the activity */
    @Override
    protected void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
        
        //불러올때마다 세팅.
        AlarmFileManager afm = new AlarmFileManager();
        int alarm_hour = -1; 
        int alarm_minute = -1;
        // A slot with no stored hour or minute gets -1, which SetTimeText shows as "-- : --".
        alarm_hour = afm.GetAlarmHour(this, 0);
        alarm_minute = afm.GetAlarmMinute(this, 0);  
        SetTimeText(alarm_hour, alarm_minute, R.id.ID_SET_ALARM0);
        alarm_hour = afm.GetAlarmHour(this, 1);
        alarm_minute = afm.GetAlarmMinute(this, 1);  
        SetTimeText(alarm_hour, alarm_minute, R.id.ID_SET_ALARM1);  
        alarm_hour = afm.GetAlarmHour(this, 2);
        alarm_minute = afm.GetAlarmMinute(this, 2);  
        SetTimeText(alarm_hour, alarm_minute, R.id.ID_SET_ALARM2); 
        alarm_hour = afm.GetAlarmHour(this, 3);
        alarm_minute = afm.GetAlarmMinute(this, 3);  
        SetTimeText(alarm_hour, alarm_minute, R.id.ID_SET_ALARM3);  
        alarm_hour = afm.GetAlarmHour(this, 4);
        alarm_minute = afm.GetAlarmMinute(this, 4);  
        SetTimeText(alarm_hour, alarm_minute, R.id.ID_SET_ALARM4);  
        alarm_hour = afm.GetAlarmHour(this, 5);
        alarm_minute = afm.GetAlarmMinute(this, 5);  
        SetTimeText(alarm_hour, alarm_minute, R.id.ID_SET_ALARM5);  
        alarm_hour = afm.GetAlarmHour(this, 6);
        alarm_minute = afm.GetAlarmMinute(this, 6);  
        SetTimeText(alarm_hour, alarm_minute, R.id.ID_SET_ALARM6);          
    }
	
	/**
	 * Uses the same formatting as the ringing screen's clock, applied to the button with the given
	 * id. For example, hour 0 and minute 5 show "AM 12 : 05" in 12-hour format and "0 : 05" in
	 * 24-hour format.
	 */
	void SetTimeText(int hour, int minute, int id)
	{
		Button tv = (Button) findViewById(id);
		if(hour == -1 || minute == -1)
			tv.setText("-- : --");
		else
		{
			SharedPreferences sharedPreferences = getSharedPreferences("rensarix", Activity.MODE_PRIVATE);
			boolean am_pm_on = sharedPreferences.getBoolean("hour_format", true);	
			String minute_s;
			if(minute < 10)
				minute_s = "0" + minute;
			else
				minute_s = minute + "";
			if(am_pm_on == true)
			{
				if(hour > 11)
				{
					hour -= 12;  //pm
					tv.setText("PM " + (hour == 0 ? 12 : hour) + " : " + minute_s);
				}
				else
					tv.setText("AM " + (hour == 0 ? 12 : hour) + " : " + minute_s);
			}
			else
				tv.setText(hour + " : " + minute_s);
		}
	}
	/**
	 * Returns the slot last chosen here, 0 until any setting button is pressed.
	 */
	public static int GetAlarmId()
	{
		return AlarmID;
	}
	public void onAlarmSetting0(View view)
	{
		// The slot is stored before startActivity, so it is already set when AlarmPref1 starts.
		AlarmID = 0;
		Intent intent = new Intent(view.getContext(), AlarmPref1.class);
		startActivity(intent);	
		AnimationBtn(view);
		
	}
	public void onAlarmSetting1(View view)
	{
		AlarmID = 1;
		Intent intent = new Intent(view.getContext(), AlarmPref1.class);
		startActivity(intent);	
		AnimationBtn(view);
	}
	public void onAlarmSetting2(View view)
	{
		AlarmID = 2;
		Intent intent = new Intent(view.getContext(), AlarmPref1.class);
		startActivity(intent);	
		AnimationBtn(view);
	}
	public void onAlarmSetting3(View view)
	{
		AlarmID = 3;
		Intent intent = new Intent(view.getContext(), AlarmPref1.class);
		startActivity(intent);	
		AnimationBtn(view);
	}
	public void onAlarmSetting4(View view)
	{
		AlarmID = 4;
		Intent intent = new Intent(view.getContext(), AlarmPref1.class);
		startActivity(intent);	
		AnimationBtn(view);
	}
	public void onAlarmSetting5(View view)
	{
		AlarmID = 5;
		Intent intent = new Intent(view.getContext(), AlarmPref1.class);
		startActivity(intent);	
		AnimationBtn(view);
	}
	public void onAlarmSetting6(View view)
	{
		AlarmID = 6;
		Intent intent = new Intent(view.getContext(), AlarmPref1.class);
		startActivity(intent);	
		AnimationBtn(view);
	}
	
	public void onEnableAlarm0(View view)
	{
		// Reads the toggle by its id rather than from view. Only the flag is stored; this method
		// schedules and cancels no broadcast.
		ToggleButton tb = (ToggleButton) findViewById(R.id.ID_ENABLE0);
		
	    SharedPreferences sp = view.getContext().getSharedPreferences("rensarix", Activity.MODE_PRIVATE);
		SharedPreferences.Editor edit = sp.edit();
		edit.putBoolean("alarm_on_0", tb.isChecked());
		edit.commit();	
	}
	public void onEnableAlarm1(View view)
	{
		ToggleButton tb = (ToggleButton) findViewById(R.id.ID_ENABLE1);
		
	    SharedPreferences sp = view.getContext().getSharedPreferences("rensarix", Activity.MODE_PRIVATE);
		SharedPreferences.Editor edit = sp.edit();
		edit.putBoolean("alarm_on_1", tb.isChecked());
		edit.commit();	
	}
	public void onEnableAlarm2(View view)
	{
		ToggleButton tb = (ToggleButton) findViewById(R.id.ID_ENABLE2);
		
	    SharedPreferences sp = view.getContext().getSharedPreferences("rensarix", Activity.MODE_PRIVATE);
		SharedPreferences.Editor edit = sp.edit();
		edit.putBoolean("alarm_on_2", tb.isChecked());
		edit.commit();	
	}
	public void onEnableAlarm3(View view)
	{
		ToggleButton tb = (ToggleButton) findViewById(R.id.ID_ENABLE3);
		
	    SharedPreferences sp = view.getContext().getSharedPreferences("rensarix", Activity.MODE_PRIVATE);
		SharedPreferences.Editor edit = sp.edit();
		edit.putBoolean("alarm_on_3", tb.isChecked());
		edit.commit();	
	}
	public void onEnableAlarm4(View view)
	{
		ToggleButton tb = (ToggleButton) findViewById(R.id.ID_ENABLE4);
		
	    SharedPreferences sp = view.getContext().getSharedPreferences("rensarix", Activity.MODE_PRIVATE);
		SharedPreferences.Editor edit = sp.edit();
		edit.putBoolean("alarm_on_4", tb.isChecked());
		edit.commit();	
	}
	public void onEnableAlarm5(View view)
	{
		ToggleButton tb = (ToggleButton) findViewById(R.id.ID_ENABLE5);
		
	    SharedPreferences sp = view.getContext().getSharedPreferences("rensarix", Activity.MODE_PRIVATE);
		SharedPreferences.Editor edit = sp.edit();
		edit.putBoolean("alarm_on_5", tb.isChecked());
		edit.commit();	
	}
	public void onEnableAlarm6(View view)
	{
		ToggleButton tb = (ToggleButton) findViewById(R.id.ID_ENABLE6);
		
	    SharedPreferences sp = view.getContext().getSharedPreferences("rensarix", Activity.MODE_PRIVATE);
		SharedPreferences.Editor edit = sp.edit();
		edit.putBoolean("alarm_on_6", tb.isChecked());
		edit.commit();	
	}		

	/**
	 * A smaller press effect than the ringing screen's pulse: the scale goes 0.9 to 1.0 and back
	 * over 500 ms about the centre, then the view returns to normal size.
	 */
	void AnimationBtn(View view)
	{
		ScaleAnimation Scale = new ScaleAnimation(0.9f, 1.0f, 0.9f, 1.0f, view.getWidth() / 2, view.getHeight() / 2);
		Scale.setDuration(500);
		Scale.setInterpolator(new CycleInterpolator(0.5f));
		view.startAnimation(Scale);		
	}
}
