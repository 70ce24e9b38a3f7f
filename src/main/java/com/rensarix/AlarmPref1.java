/*
 * Edits one alarm's settings: its time, alarm-stream volume, snooze length, vibration mode and
 * weekdays, and shows the title of its chosen sound. onCreate loads each stored value into its
 * widget and attaches listeners that write every change straight back with commit, so there is no
 * save step. The alarm time alone goes through AlarmFileManager rather than the preferences. The
 * sound label is rebuilt in onResume from the stored path, so it shows whatever path is stored
 * each time the screen returns to the front. Ad banners exist only under one package name, and
 * each lifecycle method passes its event on to whichever banners were created.
 */
package com.rensarix;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.CycleInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.File;

/**
 * Settings screen for the alarm whose id AlarmList.GetAlarmId() returns; every setting is stored
 * in the "rensarix" preferences under a key ending in "_" + AlarmId, so this id must be read
 * before any other step in onCreate.
 */
public class AlarmPref1 extends Activity implements SeekBar.OnSeekBarChangeListener {
	/**
	 * Set once in onCreate and used to build every preference key, including those written later
	 * by the listeners and click handlers.
	 */
	int AlarmId;
	/**
	 * Last notification spinner position seen by its listener. It starts at 2 so that loading a
	 * stored "follow vibrate mode" setting shows no warning; the toast appears only when the user
	 * moves to position 2 from another position.
	 */
	int preitem = 2;

	/**
	 * These stay null unless the package-name check in onCreate creates them, which is why
	 * onResume, onPause and onDestroy test each one for null.
	 */
	AdView adView;
	AdView adView2;
	AdView adView3;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
				
		// Android requires window features to be requested before setContentView, or it throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
			
		setContentView(R.layout.alarm_time1);
			
		// Must come before any preference or AlarmFileManager access, since every key and lookup
		// below uses it.
		AlarmId = AlarmList.GetAlarmId();
			
		AlarmFileManager afm = new AlarmFileManager();
		// An hour or minute of -1 makes SetTimeText show "-- : --" instead of a time.
		SetTimeText(afm.GetAlarmHour(this, AlarmId), afm.GetAlarmMinute(this, AlarmId));
		
		// Volume
		SeekBar SB = (SeekBar)findViewById(R.id.ID_SET_VOLUME_SEEK);
		SB.setOnSeekBarChangeListener(this);
		AudioManager audio = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
      	
		SharedPreferences sp = getSharedPreferences("rensarix", MODE_PRIVATE);
		// Volume is stored in alarm-stream steps; 5 is used when this alarm has none stored yet.
		int vl = sp.getInt("volume_" + AlarmId, 5);
		// Sets the range to the device's alarm-stream maximum, so one bar step equals one volume
		// step; a stored value above the maximum is clamped by the SeekBar.
		SB.setMax(audio.getStreamMaxVolume(AudioManager.STREAM_ALARM));
		SB.setProgress(vl);
		  
        /////////////////////////////////////////////////////////////////////////////////////
        // admob
        /////////////////////////////////////////////////////////////////////////////////////
				
		if(getPackageName().compareTo("com.prileza") == 0)
       	{
        // Create an ad.
        adView = new AdView(this);
        // Each of the three banners follows the same sequence: create, set unit and size, add to
        // its container, then load.
        adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        adView.setAdSize(AdSize.BANNER);
		
        // Add the AdView to the view hierarchy.
        
		LinearLayout layout_ad = (LinearLayout) findViewById(R.id.ID_ADMOB_ALARM_TIME);
		layout_ad.addView(adView);

        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
		
       	adView2 = new AdView(this);
    	adView2.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        adView2.setAdSize(AdSize.BANNER);
		
        // Add the AdView to the view hierarchy.
        
		LinearLayout layout_ad2 = (LinearLayout) findViewById(R.id.ID_ADMOB_ALARM_TIME2);
		layout_ad2.addView(adView2);

        // Create an ad request.
        AdRequest adRequest2 = new AdRequest.Builder().build();

        // Start loading the ad in the background.
        adView2.loadAd(adRequest2);
        
    	adView3 = new AdView(this);
    	adView3.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        adView3.setAdSize(AdSize.BANNER);
		
        // Add the AdView to the view hierarchy.
        
		LinearLayout layout_ad3 = (LinearLayout) findViewById(R.id.ID_ADMOB_ALARM_TIME3);
		layout_ad3.addView(adView3);

        // Create an ad request.
        AdRequest adRequest3 = new AdRequest.Builder().build();

        // Start loading the ad in the background.
        adView3.loadAd(adRequest3);
       	}
		else
      	{
			// Under any other package no banners are made, and their containers are set to GONE so
			// they take no space in the layout.
			LinearLayout layout_ad = (LinearLayout) findViewById(R.id.ID_ADMOB_ALARM_TIME);
			layout_ad.setVisibility(View.GONE);

			LinearLayout layout_ad2 = (LinearLayout) findViewById(R.id.ID_ADMOB_ALARM_TIME2);
			layout_ad2.setVisibility(View.GONE);
			
			LinearLayout layout_ad3 = (LinearLayout) findViewById(R.id.ID_ADMOB_ALARM_TIME3);
			layout_ad3.setVisibility(View.GONE);       		
      	}
		
		// snooze
		// Create an ArrayAdapter with a default spinner layout
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item);

		// Specify the layout to use when the list of choices appears
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		// The order of these eight entries is the contract shared with both switches below:
		// position n here must mean the same minutes in the listener and in the reverse mapping.
		CharSequence str = getString(R.string.STR_MIN);
		
		adapter.add("1 " + str);
		adapter.add("3 " + str);
    	adapter.add("5 " + str);
    	adapter.add("10 " + str);
		adapter.add("15 " + str);
		adapter.add("30 " + str);
		adapter.add("45 " + str);
		adapter.add("60 " + str);
    	
    	// Apply the adapter to the spinner
    	Spinner spinner = (Spinner) findViewById(R.id.ID_SNOOZE);
		spinner.setAdapter(adapter);
		spinner.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {

			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// Preferences are reached through the row view's context, so nothing is written
				// when the callback comes without a row view.
				if(view != null)
				{
					Spinner spinner = (Spinner)parent;
					// For an ArrayAdapter the item id equals the position, so this is the list
					// index 0 to 7.
					int item = (int) spinner.getSelectedItemId();
				
    				Log.d("AlarmPref","set snooze is " + item);
	
    				int set_snooze;
    				
					// Maps position to minutes, e.g. position 3 → 10 minutes stored as "snooze_" +
					// AlarmId. The default branch only applies to an index outside the eight
					// entries.
					switch(item)
					{
    				case 0:	set_snooze=1;	break;
    				case 1:	set_snooze=3;	break;
    				case 2: set_snooze=5;	break;					
    				case 3: set_snooze=10;	break;
    				case 4: set_snooze=15;	break;
    				case 5: set_snooze=30;	break;
    				case 6: set_snooze=45;	break;
    				case 7: set_snooze=60;	break;
    				default:				set_snooze=5;	break;
					}
				
	    			SharedPreferences sp = view.getContext().getSharedPreferences("rensarix", MODE_PRIVATE);
	    			SharedPreferences.Editor edit = sp.edit();
	    			edit.putInt("snooze_" + AlarmId, set_snooze);
	    			// commit writes synchronously, so the value is on disk before the callback
	    			// returns.
	    			edit.commit();
				}
			}

			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		
		sp = getSharedPreferences("rensarix", MODE_PRIVATE);
		// Falls back to 5 minutes when this alarm has no snooze stored.
		int set_minute = sp.getInt("snooze_" + AlarmId, 5);
		
		int item;
		
		// Reverse of the listener's mapping, e.g. a stored 45 → position 6. A stored value not in
		// the list selects position 3, which is 10 minutes, not the 5-minute default used above.
		switch(set_minute)
		{
		case 1:		item = 0;	break;
		case 3:		item = 1;	break;
		case 5:		item = 2;	break;
		case 10:	item = 3;	break;
		case 15:	item = 4;	break;
		case 30:	item = 5;	break;
		case 45:	item = 6;	break;
		case 60:	item = 7;	break;
		default:	item = 3;	break;
		}
		
      	spinner.setSelection(item);
      	
      	// notification
      	ArrayAdapter<String> adapter_n = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item);
      	
		// Specify the layout to use when the list of choices appears
      	adapter_n.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
      	
      	// The three entries must stay in this order: positions 0, 1 and 2 are what the listener's
      	// switch and the selection code further down expect.
      	CharSequence str_n = getString(R.string.STR_NO_VIBRATION);
		adapter_n.add(str_n + "");
		
		str_n = getString(R.string.STR_ENABLE_VIBRATION);
		adapter_n.add(str_n + "");
    	
		str_n = getString(R.string.STR_FOLLOW_VIBRATE_MODE);
		adapter_n.add(str_n + "");
		
    	// Apply the adapter to the spinner
    	Spinner spinner_n = (Spinner) findViewById(R.id.ID_NOTIFICATION);
      	spinner_n.setAdapter(adapter_n);
      	
      	spinner_n.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {

			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				if(view != null)
				{
					Spinner spinner = (Spinner)parent;
					int item = (int) spinner.getSelectedItemId();
				
    				Log.d("AlarmPref","set notification is " + item);
	
    				boolean on_v,on_m;
    				
					// Position 0 turns both flags off, position 1 turns vibration on, and position
					// 2 turns manner_mode on with vibration off.
					switch(item)
					{
    				case 0:	on_v=false;	on_m=false;		break;
    				case 1:	on_v=true;	on_m=false;		break;
    				case 2: on_v=false;	on_m=true;	
    							// Warns only on a move to position 2 from a different position,
    							// not when the same position is reported again.
    							if(preitem != 2)
    							{
    								CharSequence str = getString(R.string.STR_SILENT_MODE_WARNING);
    								Toast.makeText(view.getContext(), str + "", Toast.LENGTH_LONG).show();
    							}
    							break;					
    				default:			on_v=false;	on_m=false;		break;
					}
				
    				// Updated before the write so the next callback compares against this choice.
    				preitem = item;
    				
	    			SharedPreferences sp = view.getContext().getSharedPreferences("rensarix", MODE_PRIVATE);
	    			SharedPreferences.Editor edit = sp.edit();
	    			edit.putBoolean("vibration_" + AlarmId, on_v);
	    			edit.putBoolean("manner_mode_" + AlarmId, on_m);
	    			edit.commit();
				}
			}

			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
    	
		sp = getSharedPreferences("rensarix", MODE_PRIVATE);
		boolean on_v = sp.getBoolean("vibration_" + AlarmId, false);
		boolean on_m = sp.getBoolean("manner_mode_" + AlarmId, false);
		
		int select;
		
		// manner_mode takes priority: if it is true, position 2 is chosen whatever the vibration
		// flag says. Otherwise vibration picks between 1 and 0, e.g. vibration true with
		// manner_mode false → position 1.
		if(on_m == false)
		{
			if(on_v == false)	select = 0;
			else				select = 1;
		}
		else	select = 2;
		
		spinner_n.setSelection(select);
      	
		// Runs last, once the layout with the seven day toggles is in place.
		onCreateWeek();
	}
			
	// Refresh the title of the selected music
	@Override
	protected void onResume() {
		super.onResume();
		
		// Banners resume before the label is rebuilt; each one is checked because all three are
		// null outside the ad package.
		if(adView != null)
        {
        adView.resume();
        }
		
		if(adView2 != null)
        {
        adView2.resume();
        }
		
		if(adView3 != null)
        {
        adView3.resume();
        }
		
		String Path;
		String Title;
		
		SharedPreferences sp = getSharedPreferences("rensarix", MODE_PRIVATE);
		// A null path means no file has been chosen, and the buzzer label is shown instead.
		Path = sp.getString("music_path_" + AlarmId, null);
		
		if(Path != null)
		{
			MediaMetadataRetriever MMR = new MediaMetadataRetriever();
			try
			{
				
			// Throws for a path the retriever cannot open; the catch below then falls back to the
			// file's name.
			MMR.setDataSource(Path);
				
			// Uses the title tag when one exists, else the file name, e.g. a file with no title
			// tag at "/x/song.mp3" shows "song.mp3".
			if(MMR != null && MMR.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE) != null)	
				Title = MMR.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE);
			else
			{
				File f = new File(Path);
				
				if(f == null)
				{
					CharSequence str = getString(R.string.STR_ERROR);
					Title = str + "";
				}
				else
					Title = f.getName();
			}
			}
			catch(Exception e)
			{
				File f = new File(Path);
				
				if(f == null)
				{
					CharSequence str = getString(R.string.STR_ERROR);
					Title = str + "";
				}
				else
					Title = f.getName();
			}
			// Release runs after both the success and the failure branch; any error it raises is
			// ignored so the label is still set.
			try { MMR.release(); } catch(Exception e) { }
		}
		else
		{
			CharSequence str = getString(R.string.STR_BUZZER_SOUND);
			Title = str + "";
		}

		Button btn = (Button)findViewById(R.id.ID_SET_MUSIC);
		btn.setText(Title);
	}
		
	/**
	 * Opens the weekday screen, then plays the same press animation as the music button.
	 */
	public void onToWeekList( View view )
	{
		Intent intent = new Intent(view.getContext(), Week.class);
		startActivity(intent);
			
		AnimationBtn(view);
	}
			
	/**
	 * In 12-hour mode, hours over 11 get "PM" and 12 is subtracted; a result of 0 shows as 12.
	 * Examples: 13:05 → "PM 1 : 05", 0:00 → "AM 12 : 00", 12:30 → "PM 12 : 30". In 24-hour mode,
	 * 7:05 → "7 : 05", because only the minute is zero-padded.
	 */
	void SetTimeText(int hour, int minute)
	{
		Button tv = (Button)findViewById(R.id.ID_SET_TIME);
			
		if(hour == -1 || minute == -1)
			tv.setText("-- : --");
		else
		{
			SharedPreferences sp = getSharedPreferences("rensarix", MODE_PRIVATE);
			// A missing "hour_format" counts as true, meaning 12-hour display.
			boolean am_pm_on = sp.getBoolean("hour_format", true);
				
			String minute_s;
				
			if(minute < 10)
				minute_s = "0" + minute;
			else
				minute_s = "" + minute;
					
			if(am_pm_on == true)
			{
				if(hour > 11)
				{
					hour -= 12;
					tv.setText("PM " + (hour==0? 12:hour) + " : " + minute_s);
				}
				else
					tv.setText("AM " + (hour==0? 12:hour) + " : " + minute_s);
			}
			else
			{
				tv.setText((hour) + " : " + minute_s);
			}
		}
	}
			
	public void onClickButton(View view)
	{
		// animation
		ScaleAnimation Scale = new ScaleAnimation(0.9f, 1.0f, 0.9f, 1.0f, view.getWidth()/2, view.getHeight()/2);
		Scale.setDuration( 0 );
		Scale.setInterpolator( new CycleInterpolator(0.05f) );
		view.startAnimation(Scale);
			
		SharedPreferences sp = getSharedPreferences("rensarix", MODE_PRIVATE);
			
		boolean am_pm_on = sp.getBoolean("hour_format", true);
				
		AlarmFileManager afm = new AlarmFileManager();
						
		// Reads the time freshly on each click, so the dialog opens at the current saved value.
		int hour = afm.GetAlarmHour(this, AlarmList.GetAlarmId());
		int minute = afm.GetAlarmMinute(this, AlarmList.GetAlarmId());
			
		// An unset time (-1) opens the picker at 00:00 instead of passing a negative value to it.
		if(hour<0)
			hour=0;
			
		if(minute<0)
			minute=0;
			
			//Now launch the Time Picker Dialog
		TimePickerDialog timePickerDialog = new TimePickerDialog(
		this, new TimePickerDialog.OnTimeSetListener() {

		// Saves the picked time through AlarmFileManager, then updates the label and confirms with
		// a toast.
		public void onTimeSet(TimePicker view, int set_hourOfDay, int set_minute) {
			AlarmFileManager afm = new AlarmFileManager();

			afm.SaveAlarmTime(view.getContext(), AlarmId, set_hourOfDay, set_minute);
					
			SetTimeText(set_hourOfDay, set_minute);

			CharSequence str = getString(R.string.STR_ALARM_SET);
			Toast.makeText(view.getContext(), str, Toast.LENGTH_LONG).show();
		}}, hour, minute, !am_pm_on);
		// The dialog uses 24-hour mode exactly when "hour_format" is false, matching SetTimeText.
		timePickerDialog.show();
	}
			
	/**
	 * Opens the file picker screen; the button label is refreshed from the stored path in onResume
	 * when this screen comes back.
	 */
	public void onSelectMusic( View view )
	{
		Intent intent = new Intent(view.getContext(), FileList.class);
		startActivity(intent);			
		AnimationBtn(view);
	}
			
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Only updates the mute label while dragging; the level is stored in onStopTrackingTouch.
		TextView tv = (TextView)findViewById(R.id.ID_SET_VOLUME_TEXT);
				
		if(progress <= 0)
			tv.setText(R.string.STR_MUTE);
		else
			tv.setText("");
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// The level is persisted once, when the finger lifts, so intermediate drag values and
		// programmatic setProgress calls are never stored.
		int level=seekBar.getProgress();

		SharedPreferences sp = seekBar.getContext().getSharedPreferences("rensarix", MODE_PRIVATE);
		SharedPreferences.Editor edit = sp.edit();
		edit.putInt("volume_" + AlarmId, level);
		edit.commit();

		Log.d("AlarmPref","progress " + level);
	}
	
	/**
	 * With a 0.5-cycle CycleInterpolator, the view grows from 0.9 to full size at about 250 ms and
	 * shrinks back to 0.9 by 500 ms.
	 */
	void AnimationBtn(View view)
	{
		ScaleAnimation Scale = new ScaleAnimation(0.9f, 1.0f, 0.9f, 1.0f, view.getWidth()/2, view.getHeight()/2);
		Scale.setDuration(500);
		Scale.setInterpolator( new CycleInterpolator( 0.5f ) );
		view.startAnimation(Scale);
	}
		
	/**
	 * Any day with no stored value shows as checked, so a new alarm starts out active every day.
	 */
	public void onCreateWeek() {
		boolean check;
	
    	ToggleButton tb = (ToggleButton)findViewById(R.id.ID_WEEK_SUN);
    	SharedPreferences sp = getSharedPreferences("rensarix", MODE_PRIVATE);
    	check = sp.getBoolean("sunday_" + AlarmId, true);
    	tb.setChecked(check);
    	
    	ToggleButton tb1 = (ToggleButton)findViewById(R.id.ID_WEEK_MON);
    	check = sp.getBoolean("monday_" + AlarmId, true);
    	tb1.setChecked(check);
    	
    	ToggleButton tb2 = (ToggleButton)findViewById(R.id.ID_WEEK_TUE);
    	check = sp.getBoolean("tuesday_" + AlarmId, true);
    	tb2.setChecked(check);
    	
    	ToggleButton tb3 = (ToggleButton)findViewById(R.id.ID_WEEK_WED);
    	check = sp.getBoolean("wednesday_" + AlarmId, true);
    	tb3.setChecked(check);
    	
    	ToggleButton tb4 = (ToggleButton)findViewById(R.id.ID_WEEK_THU);
    	check = sp.getBoolean("thursday_" + AlarmId, true);
    	tb4.setChecked(check);
    	
    	ToggleButton tb5 = (ToggleButton)findViewById(R.id.ID_WEEK_FRI);
    	check = sp.getBoolean("friday_" + AlarmId, true);
    	tb5.setChecked(check);
    	
    	ToggleButton tb6 = (ToggleButton)findViewById(R.id.ID_WEEK_SAT);
    	check = sp.getBoolean("saturday_" + AlarmId, true);
    	tb6.setChecked(check);
	}
	
	/**
	 * Reads the toggle's state after the click has flipped it and stores it under this alarm's key
	 * for that day.
	 */
	public void onSunday(View view) {
    	ToggleButton tb = (ToggleButton)findViewById(R.id.ID_WEEK_SUN);
    	
    	SharedPreferences sp = view.getContext().getSharedPreferences("rensarix", MODE_PRIVATE);
    	SharedPreferences.Editor edit = sp.edit();
    	edit.putBoolean("sunday_" + AlarmId, tb.isChecked());
    	edit.commit();    	
	}
	
	/**
	 * Same pattern as onSunday, for Monday's key.
	 */
	public void onMonday(View view) {
    	ToggleButton tb = (ToggleButton)findViewById(R.id.ID_WEEK_MON);
    	
    	SharedPreferences sp = view.getContext().getSharedPreferences("rensarix", MODE_PRIVATE);
    	SharedPreferences.Editor edit = sp.edit();
    	edit.putBoolean("monday_" + AlarmId, tb.isChecked());
    	edit.commit();    	
	}
	
	public void onTuesday(View view) {
    	ToggleButton tb = (ToggleButton)findViewById(R.id.ID_WEEK_TUE);
    	
    	SharedPreferences sp = view.getContext().getSharedPreferences("rensarix", MODE_PRIVATE);
    	SharedPreferences.Editor edit = sp.edit();
    	edit.putBoolean("tuesday_" + AlarmId, tb.isChecked());
    	edit.commit();    	    	
	}
	
	public void onWednesday(View view) {
    	ToggleButton tb = (ToggleButton)findViewById(R.id.ID_WEEK_WED);
    	
    	SharedPreferences sp = view.getContext().getSharedPreferences("rensarix", MODE_PRIVATE);
    	SharedPreferences.Editor edit = sp.edit();
    	edit.putBoolean("wednesday_" + AlarmId, tb.isChecked());
    	edit.commit();    	    	    	    	    	    	
	}
	
	public void onThursday(View view) {
    	ToggleButton tb = (ToggleButton)findViewById(R.id.ID_WEEK_THU);
    	
    	SharedPreferences sp = view.getContext().getSharedPreferences("rensarix", MODE_PRIVATE);
    	SharedPreferences.Editor edit = sp.edit();
    	edit.putBoolean("thursday_" + AlarmId, tb.isChecked());
    	edit.commit();    	    	    	
	}
	
	public void onFriday(View view) {
    	ToggleButton tb = (ToggleButton)findViewById(R.id.ID_WEEK_FRI);
    	
    	SharedPreferences sp = view.getContext().getSharedPreferences("rensarix", MODE_PRIVATE);
    	SharedPreferences.Editor edit = sp.edit();
    	edit.putBoolean("friday_" + AlarmId, tb.isChecked());
    	edit.commit();    	    	
	}
	
	/**
	 * Same pattern as onSunday; each of the seven day handlers writes only its own key.
	 */
	public void onSaturday(View view) {
    	ToggleButton tb = (ToggleButton)findViewById(R.id.ID_WEEK_SAT);
    	
    	SharedPreferences sp = view.getContext().getSharedPreferences("rensarix", MODE_PRIVATE);
    	SharedPreferences.Editor edit = sp.edit();
    	edit.putBoolean("saturday_" + AlarmId, tb.isChecked());
    	edit.commit();    	    	    	
	}
	
    @Override
    public void onPause() {
        // Banners are paused before the superclass call; any banner that was never created is
        // skipped.
        if (adView != null) {
        adView.pause();
        }
        
        if (adView2 != null) {
            adView2.pause();
        }
        
        if (adView3 != null) {
            adView3.pause();
        }
        
        super.onPause();
    }

		 /** Called before the activity is destroyed. */
    @Override
    public void onDestroy() {     
        // Each existing banner is destroyed before the superclass tears down the activity.
        if (adView != null) {
        adView.destroy();
        }
        
        if (adView2 != null) {
            adView2.destroy();
        }
        
        if (adView3 != null) {
            adView3.destroy();
        }
        
        super.onDestroy();
    }		
}
