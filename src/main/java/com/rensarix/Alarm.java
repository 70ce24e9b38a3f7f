/*
 * Runs the ringing screen for one alarm. On creation it picks a layout by orientation and reads
 * the alarm id from BootedReceiver. It then prepares and starts sound and vibration according to
 * per-id keys in the "rensarix" preferences, wakes the screen and disables the keyguard. A
 * once-a-second timer redraws the current time on the UI thread through mHandler. The Stop and
 * Snooze buttons cancel or schedule a snooze through AlarmFileManager and then finish. onStop and
 * onDestroy stop the sound, restore the saved alarm-stream volume, cancel vibration and release
 * the wake lock.
 */
package com.rensarix;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.CycleInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import java.io.IOException;
import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

public class Alarm extends Activity
{
	MediaPlayer mp;
	MyTimerTask timerTask = null; 
	Timer mTimer = null;
	Handler mHandler = new Handler();
	/**
	 * Used as a repeating Vibrator pattern, with the first entry as the initial wait and the
	 * second as the on time, both in ms, so the phone buzzes one second out of every two.
	 */
	private long[] vibration_pattern = {1000,1000}; // OFF/ON
	private Vibrator vib;
	int AlarmId;
	SharedPreferences sharedPreferences;
	AudioManager audio;
	/**
	 * Alarm-stream volume read in CreateMusic just before it is overridden; StopMusic writes it
	 * back.
	 */
	int VolumeBackup;
	private KeyguardManager.KeyguardLock keylock;
	private PowerManager.WakeLock wakelock;
	/**
	 * Blocks the calling thread for up to msec ms on this object's monitor; an interrupt ends the
	 * wait early and is swallowed.
	 */
	public synchronized void sleep(long msec) {
	       try {
	           wait(msec);
	        } catch (InterruptedException e) { }
	}
	@Override 
	public void onCreate(Bundle savedInstanceState) 
	{ 
	    super.onCreate(savedInstanceState);  
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
	    
		// Layout and locked orientation follow the orientation at creation: a landscape start
		// stays landscape (sensor may flip it 180 degrees), anything else is fixed to portrait.
		Configuration config = getResources().getConfiguration();
		if(config.orientation == Configuration.ORIENTATION_LANDSCAPE)
		{
		    setContentView(R.xml.alarm_on);
		    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);		
		}
		else
		{
		    setContentView(R.xml.alarm_on_v);
		    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);				    
		}		
		// Must come before CreateMusic and StartPlayMusic, because every preference key they read
		// ends in this id.
		AlarmId = BootedReceiver.GetAlarmId();
	    vib = (Vibrator) getSystemService(VIBRATOR_SERVICE);  
		// Order matters: CreateMusic sets mp and the stream volume that StartPlayMusic relies on,
		// and ForceOn creates keylock, which the delayed runnable and onDestroy dereference.
		CreateMusic();
		StartPlayMusic();
		ForceOn();
		// Stop ringing automatically after 10 minutes
		final Handler handler = new Handler(); 
		// After 600000 ms (10 minutes) the sound, vibration and wake lock stop and the keyguard
		// comes back, but the activity stays open.
		handler.postDelayed(new Runnable() { 
		  @Override 
		  public void run() { 
		    StopMusic();
		    ReleaseAlarmScreen();
		    keylock.reenableKeyguard();
		  } 
		}, 600000);
		// Daemon timer first fires after 100 ms, then every 1000 ms; each tick only posts to
		// mHandler so the TextView is changed on the UI thread.
		timerTask = new MyTimerTask();
		mTimer = new Timer(true);	
		mTimer.schedule(timerTask, 100, 1000);	
	}
	
	
	/**
	 * Hour is 0-23, and -1 in either argument shows a placeholder. With hour_format true (the
	 * default) it uses a 12-hour clock: 0 gives "AM 12", 12 gives "PM 12", 13 gives "PM 1".
	 * Minutes under 10 get a leading zero, so 7:05 shows "AM 7 : 05".
	 */
	void SetTimeText(int hour, int minute)
	{
		TextView tv = (TextView) findViewById(R.id.ID_TIME_TEXT);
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
	void AnimationBtn(View view)
	{
		// CycleInterpolator(0.5) traces half a sine wave, so over 500 ms the scale goes 0.8 up to
		// 1.2 and back to 0.8 about the view's centre.
		ScaleAnimation Scale = new ScaleAnimation(0.8f,1.2f,0.8f,1.2f,view.getWidth()/2, view.getHeight()/2);
		
		Scale.setDuration(500);
		Scale.setInterpolator(new CycleInterpolator(0.5f));
		view.startAnimation(Scale);		
	}	

	public void onClickStop(View view)
	{
		AnimationBtn(view);
		AlarmFileManager afm = new AlarmFileManager();
		//stop snooze 	
		afm.CancelSnooze(view.getContext(), AlarmId);		
		finish();
	}
	public void onClickSnooze(View view)
	{
		AnimationBtn(view);
		//set snooze next time
		AlarmFileManager afm = new AlarmFileManager();
		SharedPreferences sp = view.getContext().getSharedPreferences("rensarix", Activity.MODE_PRIVATE);	
		// Snooze length is stored per alarm in minutes and defaults to 5 when unset.
		int set_minute = sp.getInt("snooze_" + AlarmId, 5); //default 5minute
		afm.SetSnoozeTime(getBaseContext(), AlarmId, set_minute);		
		finish();
	}
	
	/**
	 * TimerTask.run executes on the Timer's own thread, so it hands the UI update to mHandler,
	 * which was created on the UI thread with the activity.
	 */
	class MyTimerTask extends TimerTask 
	{
		
		public void run() 
		{
			mHandler.post(new Runnable() 
			{
				public void run() 
				{
					//현재시간 업데이트
					Calendar cldr = Calendar.getInstance();
					int hour_ = cldr.get(Calendar.HOUR_OF_DAY);
					int minute_ = cldr.get(Calendar.MINUTE);
					SetTimeText(hour_, minute_);
				}
			});
		}
	}
	/**
	 * keylock and wakelock are assigned here and later used by the 10-minute runnable,
	 * ReleaseAlarmScreen and onDestroy. ACQUIRE_CAUSES_WAKEUP turns the screen on at acquire, and
	 * ON_AFTER_RELEASE keeps it lit briefly after release.
	 */
	void ForceOn()
	{
		//Dismiss keyguard
        keylock = ((KeyguardManager)getSystemService(KEYGUARD_SERVICE)).newKeyguardLock("disableLock");
        keylock.disableKeyguard();
        
        //Wake lock
        wakelock = ((PowerManager)getSystemService(POWER_SERVICE)).newWakeLock(
        		PowerManager.SCREEN_DIM_WAKE_LOCK | 
        		PowerManager.ACQUIRE_CAUSES_WAKEUP | 
        		PowerManager.ON_AFTER_RELEASE, "disableLock");
        wakelock.acquire();
	    Log.d("Force On", "Start!");		
	    
	}
	/**
	 * The isHeld check means a second call, from the timeout runnable and then onStop, skips
	 * release instead of releasing twice.
	 */
	void ReleaseAlarmScreen()
	{
        Log.d("Alarm", "Release");
	    if (wakelock != null) 
	    {
	        if (wakelock.isHeld()) 
	        {
	            wakelock.release();
	        }
	    }		
	}
	/**
	 * Does nothing when mp is null. With manner_mode_<id> on, the ringer mode decides: silent
	 * gives nothing, vibrate gives vibration only, normal gives sound only. Otherwise sound plays
	 * and vibration is added when vibration_<id> is true.
	 */
	public void StartPlayMusic()
	{
		if(mp != null)
		{
			SharedPreferences sp1 = getSharedPreferences("rensarix", Activity.MODE_PRIVATE);	
			boolean manner_mode = sp1.getBoolean("manner_mode_" + AlarmId, false);		
			if(manner_mode)
			{
				AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
				// Get the user's ringer mode
				int mode = audioManager.getRingerMode();

				switch(mode) {
				case AudioManager.RINGER_MODE_SILENT:
				// Silent: no sound and no vibration
					break;
				case AudioManager.RINGER_MODE_VIBRATE:
				// Vibrate only
					StartVibration();
					break;
				default:
				// Play the alarm sound
					mp.start();
					break;
				}
			}
			else
			{
				mp.start();
				SharedPreferences sp = getSharedPreferences("rensarix", Activity.MODE_PRIVATE);	
				boolean vib_enable = sp.getBoolean("vibration_" + AlarmId, false);		
				if(vib_enable)
				{
					StartVibration();
				}				
			}
			Log.d("music","Music Start");
		}		
	}
	/**
	 * A null result, meaning no custom sound stored for this id, makes CreateMusic use the bundled
	 * alarm sound.
	 */
	String GetAlarmMusic(Context context)
	{
		SharedPreferences sp = context.getSharedPreferences("rensarix", Activity.MODE_PRIVATE);
		String path = sp.getString("music_path_" + AlarmId, null);
		return path;
	}
	/**
	 * Builds a looping player on the alarm stream from the stored path and falls back to the
	 * bundled R.raw.alarm if that path fails or cannot be prepared. It then overrides the
	 * alarm-stream volume with volume_<id>, default 5.
	 */
	public void CreateMusic() 
	{		
		String path = GetAlarmMusic(this);
		if(path == null)
		{
			String fileName = "android.resource://" + getPackageName() + "/" + R.raw.alarm;
			try {
				mp = new MediaPlayer();
				mp.setDataSource(this, Uri.parse(fileName));
				mp.setAudioStreamType(AudioManager.STREAM_ALARM);	
				// Hardware volume keys adjust the alarm stream while this activity is in front.
				setVolumeControlStream (AudioManager.STREAM_ALARM);
				mp.setLooping(true);
			} catch (IOException e) {
				e.printStackTrace();
			}	
		}
		else
		{
			try {
				mp = new MediaPlayer();
				mp.setDataSource(path);
				mp.setAudioStreamType(AudioManager.STREAM_ALARM);	
				setVolumeControlStream (AudioManager.STREAM_ALARM);
				mp.setLooping(true);
			} catch (Exception e) {
				e.printStackTrace();
				// Fall back to the built-in alarm sound
				String fileName = "android.resource://" + getPackageName() + "/" + R.raw.alarm;
				try {
					// The failed player is released before replacement so its native resources are
					// freed.
					mp.release();
					mp = new MediaPlayer();
					mp.setDataSource(this, Uri.parse(fileName));
					mp.setAudioStreamType(AudioManager.STREAM_ALARM);	
					setVolumeControlStream (AudioManager.STREAM_ALARM);
					mp.setLooping(true);
				} catch (IOException ee) {
					e.printStackTrace();
				}	
			}			
		}
		try {
			// Synchronous prepare, so mp is ready by the time StartPlayMusic calls start().
			mp.prepare();
		} catch (Exception e) { 
			e.printStackTrace();
			String fileName = "android.resource://" + getPackageName() + "/" + R.raw.alarm;
			try {
				mp.release();
				mp = new MediaPlayer();
				mp.setDataSource(this, Uri.parse(fileName));
				mp.setAudioStreamType(AudioManager.STREAM_ALARM);	
				setVolumeControlStream (AudioManager.STREAM_ALARM);
				mp.setLooping(true);
				mp.prepare();
			} catch (IOException ee) {
				ee.printStackTrace();
			}	
		}	
		Log.d("music","Music Create");	
		SharedPreferences sp = getSharedPreferences("rensarix", Activity.MODE_PRIVATE);	
		int volume = sp.getInt("volume_" + AlarmId, 5);		
		audio=(AudioManager)getSystemService(Context.AUDIO_SERVICE);
		// Saved before the override so StopMusic can put the previous level back.
		VolumeBackup = audio.getStreamVolume(AudioManager.STREAM_ALARM);
		audio.setStreamVolume(AudioManager.STREAM_ALARM, volume, 0);		
        Log.d("music", "Create volume is "+audio.getStreamVolume(AudioManager.STREAM_ALARM));		
	}

	/**
	 * Nulling mp makes a repeat call skip the player block, which matters because the timeout
	 * runnable, onStop and onDestroy can each call this. Vibration is cancelled even when mp was
	 * already null.
	 */
	public void StopMusic() 
	{	   
		if(mp != null)
		{
			mp.stop();
			mp.release();
			mp = null;
			if(audio != null)
				audio.setStreamVolume(AudioManager.STREAM_ALARM, VolumeBackup, 0);		
			Log.d("music","Music Stop");
		}	
		StopVibration();
	}	

	void StartVibration() //실제 진동 구현
	{
		// Repeat index 0 loops the whole pattern until StopVibration cancels it.
		if(vib != null)
			vib.vibrate(vibration_pattern, 0); 		
	}
	void StopVibration()
	{
		if(vib != null)
		{
			vib.cancel();	
		}
	}	
	/**
	 * Leaving the screen stops sound and releases the wake lock even though the activity may not
	 * be destroyed yet.
	 */
	@Override 
	protected void onStop() 
	{ 
		super.onStop(); 
		Log.d("Alarm", "onStop");
		ReleaseAlarmScreen();		
		StopMusic();
	}		
	@Override 
	protected void onPause() 
	{ 
		super.onPause(); 
		Log.d("Alarm", "Pause");
	}	
	
	@Override 
	protected void onResume() 
	{ 
		super.onResume(); 
		Log.d("Alarm", "Resume");
	}		
	/**
	 * keylock is never null here because ForceOn runs during onCreate, before any destroy.
	 */
	@Override 
	protected void onDestroy() 
	{ 
		super.onDestroy(); 
		Log.d("Alarm", "Destroy");
		StopMusic();				
		mTimer.cancel();
		keylock.reenableKeyguard();
	}		
}
