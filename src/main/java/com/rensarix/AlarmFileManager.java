/*
 * Schedules one-shot RTC_WAKEUP broadcasts to BootedReceiver, using action rensarix_alarm_<id> for
 * the main alarm and rensarix_alarm_s_<id> for a snooze. Saving a time writes the preference and
 * schedules its next occurrence, which also cancels any snooze pending for that id. Every method
 * takes the Context it works with, so callers create this class with new and call it directly.
 */
package com.rensarix;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.Calendar;

/**
 * Stores alarm times in the "rensarix" preferences and schedules alarm and snooze broadcasts to
 * BootedReceiver.
 */
class AlarmFileManager extends Activity
{
	/**
	 * -1 means no time stored; the screens show "-- : --" for it.
	 */
	int GetAlarmHour(Context context, int id)
	{
		SharedPreferences sp = context.getSharedPreferences("rensarix", Activity.MODE_PRIVATE);
	    return sp.getInt("hour_" + id, -1);
	}
	int GetAlarmMinute(Context context, int id)
	{
		SharedPreferences sp = context.getSharedPreferences("rensarix", Activity.MODE_PRIVATE);
	    return sp.getInt("minute_" + id, -1);
	}		
	/**
	 * Fires Minute minutes from now, added as seconds (5 gives +300 s). The PendingIntent is
	 * matched by component, action and request code, so a new snooze for the same id replaces the
	 * pending one.
	 */
	void SetSnoozeTime(Context context, int id, int Minute)
	{		
		//1. snooze알람울리는 시간을 계산한다. 
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(System.currentTimeMillis());
		calendar.add(Calendar.SECOND, Minute*60);
		Log.d("Snooze", Minute + " minutes late");		
		//3. 계산한값 세팅
		// Create a new PendingIntent and add it to the AlarmManager
		Intent intent_a = new Intent(context, BootedReceiver.class);
		intent_a.setAction("rensarix_alarm_s_" + id);		

		PendingIntent sender = PendingIntent.getBroadcast(context, 0, intent_a, 0);
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Activity.ALARM_SERVICE);
		alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), sender);			
	}
	/**
	 * Rebuilds exactly the intent and request code used by SetSnoozeTime so AlarmManager.cancel
	 * matches it.
	 */
	void CancelSnooze(Context context, int alarm_id)
	{
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Activity.ALARM_SERVICE);
		Intent intent_s = new Intent(context, BootedReceiver.class);
		intent_s.setAction("rensarix_alarm_s_" + alarm_id);	
		PendingIntent sender_s = PendingIntent.getBroadcast(context, 0, intent_s, 0);
		alarmManager.cancel(sender_s);		//일단 스누즈랑 겹치는 일 방지...			
	}	
	void SaveAlarmTime(Context context, int alarm_id, int set_hourOfDay, int set_minute)
	{
	    SharedPreferences sp = context.getSharedPreferences("rensarix", Activity.MODE_PRIVATE);
		SharedPreferences.Editor edit = sp.edit();
		edit.putInt("hour_" + alarm_id, set_hourOfDay);
		edit.putInt("minute_" + alarm_id, set_minute);
		// commit() writes synchronously, so the stored time is in place before the alarm is
		// scheduled.
		edit.commit();	
		SetAlarmTime(context, alarm_id, set_hourOfDay, set_minute);		
	}
	/**
	 * Schedules the next occurrence of sethour:setminute at second zero (milliseconds are left as
	 * they are). For example, at 07:30:40 with target 07:00, the gap is 420-450 = -30, plus 1440 =
	 * 1410 minutes; now plus 1410 min minus 40 s gives 07:00:00 the next day. A target equal to
	 * the current minute gives 0 and is pushed a full day ahead.
	 */
	private void SetAlarmTime(Context context, int alarm_id, int sethour, int setminute)
	{
		String AlarmAction = "rensarix_alarm_" + alarm_id;		
		
		//알람시간 지정
		if(sethour < 0 || setminute < 0) //시간정보 없는 경우 알람 안함.
			return;
		 		
		Calendar calendar = Calendar.getInstance();
		int currentHour = calendar.get(Calendar.HOUR_OF_DAY);
		int currentMinute = calendar.get(Calendar.MINUTE);	
		int currentSecond = calendar.get(Calendar.SECOND);	
		int currentFullMinute = currentHour * 60 + currentMinute;
		int setFullMinute = sethour * 60 + setminute;
		int LateMinute = setFullMinute - currentFullMinute;
		if(LateMinute <= 0)
			LateMinute += 24*60;			
		
		calendar.setTimeInMillis(System.currentTimeMillis());
		calendar.add(Calendar.MINUTE, LateMinute);
		calendar.add(Calendar.SECOND, -currentSecond);		
		
		Log.d("Alarm", LateMinute + "minutes late. ID : " + alarm_id);
			
		Intent intent_a = new Intent(context, BootedReceiver.class);
		intent_a.setAction(AlarmAction);
		// Same action per id, so rescheduling replaces that id's earlier main alarm.
		PendingIntent sender = PendingIntent.getBroadcast(context, 0, intent_a, 0);
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(ALARM_SERVICE);
		alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), sender);
		
		//스누즈 예약되어있음 캔슬
		CancelSnooze(context, alarm_id);
	
	}	
}
