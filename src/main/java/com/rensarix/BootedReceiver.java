/*
 * Handles system and alarm broadcasts. Charger connect opens MainActivity and disconnect calls
 * MainActivity.CloseActivity, each only when its boolean in the "rensarix" preferences is true
 * (the default). Boot and clock changes re-save each of the seven alarm slots, 0 to 6, through
 * AlarmFileManager. Any other action is matched to a slot name, and the slot index goes into the
 * static AlarmId. StartAlarm reads AlarmId and GetAlarmId exposes it, so AlarmId must be set
 * before StartAlarm runs.
 */
package com.rensarix;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.Calendar;

public class BootedReceiver extends BroadcastReceiver {

	AlarmFileManager afm = new AlarmFileManager();
	/**
	 * Static so the slot outlives onReceive and is visible through GetAlarmId; stays -1 until a
	 * slot action is first matched in this process.
	 */
	static int AlarmId = -1;

	@Override
	public void onReceive(Context context, Intent intent) {

		if (intent != null) {
			if (Intent.ACTION_DATE_CHANGED.equals(intent.getAction())) {
				/***** 日付変化を検知 *****/
				Log.d("BR", "Date changed");
			} else if (Intent.ACTION_POWER_CONNECTED.equals(intent.getAction())) {
				/***** 充電検知 *****/
				SharedPreferences sp = context.getSharedPreferences(
						"rensarix", Activity.MODE_PRIVATE);
				boolean startup_charging = sp.getBoolean("startup_charging",
						true);
				if (startup_charging == true) {
					// スイッチがONの場合、アプリを起動する
					StartMyself(context);
				}
			} else if (Intent.ACTION_POWER_DISCONNECTED.equals(intent
					.getAction())) {
				/***** 充電脱着を検知 *****/
				SharedPreferences sp = context.getSharedPreferences(
						"rensarix", Activity.MODE_PRIVATE);
				boolean close_charging = sp.getBoolean("close_charging",
						true);
				if (close_charging == true) {
					// スイッチがONの場合、アプリを終了する
					CloseMyself();
				}

			} else if (Intent.ACTION_BOOT_COMPLETED
					.equals(intent.getAction()) ||
					Intent.ACTION_TIME_CHANGED.equals(intent.getAction())) {
				/***** 再起動や時間変化時のアラームチェック *****/
				Log.d("BR", "Boot Alarm Check");
				// Each slot's stored hour and minute is passed back to SaveAlarmTime unchanged, so
				// all seven slots are set again after a reboot or a change of the clock.
				for (int i = 0; i < 7; i++) {
					int hour = afm.GetAlarmHour(context, i);
					int minute = afm.GetAlarmMinute(context, i);
					// アラームを(再)設定
					afm.SaveAlarmTime(context, i, hour, minute);
					Log.d("BR", i + " : " + hour + " : " + minute);
				}

			} else {
				/***** アラームを検知 *****/
				Log.d("AlarmReceiver", "Alarm Received! : "
						+ intent.getIntExtra(Intent.EXTRA_ALARM_COUNT, 0)
						+ " : " + intent.getAction());
				// The same Calendar later supplies the weekday, so the time and weekday checks see
				// one instant.
				Calendar cldr = Calendar.getInstance();
				int hour = cldr.get(Calendar.HOUR_OF_DAY);
				int minute = cldr.get(Calendar.MINUTE);
				Log.d("Check Time", " current is " + String.valueOf(hour)
						+ " : " + String.valueOf(minute));

				// "rensarix_alarm_N" actions go through the time and weekday check below.
				// "rensarix_alarm_s_N" actions start the alarm at once and return, skipping
				// both checks and the re-arm.
				if (intent.getAction().compareTo("rensarix_alarm_0") == 0) {
					AlarmId = 0;
				} else if (intent.getAction().compareTo("rensarix_alarm_1") == 0) {
					AlarmId = 1;
				} else if (intent.getAction().compareTo("rensarix_alarm_2") == 0) {
					AlarmId = 2;
				} else if (intent.getAction().compareTo("rensarix_alarm_3") == 0) {
					AlarmId = 3;
				} else if (intent.getAction().compareTo("rensarix_alarm_4") == 0) {
					AlarmId = 4;
				} else if (intent.getAction().compareTo("rensarix_alarm_5") == 0) {
					AlarmId = 5;
				} else if (intent.getAction().compareTo("rensarix_alarm_6") == 0) {
					AlarmId = 6;
				} else if (intent.getAction().compareTo(
						"rensarix_alarm_s_0") == 0) {
					AlarmId = 0;
					StartAlarm(context);
					return;
				} else if (intent.getAction().compareTo(
						"rensarix_alarm_s_1") == 0) {
					AlarmId = 1;
					StartAlarm(context);
					return;
				} else if (intent.getAction().compareTo(
						"rensarix_alarm_s_2") == 0) {
					AlarmId = 2;
					StartAlarm(context);
					return;
				} else if (intent.getAction().compareTo(
						"rensarix_alarm_s_3") == 0) {
					AlarmId = 3;
					StartAlarm(context);
					return;
				} else if (intent.getAction().compareTo(
						"rensarix_alarm_s_4") == 0) {
					AlarmId = 4;
					StartAlarm(context);
					return;
				} else if (intent.getAction().compareTo(
						"rensarix_alarm_s_5") == 0) {
					AlarmId = 5;
					StartAlarm(context);
					return;
				} else if (intent.getAction().compareTo(
						"rensarix_alarm_s_6") == 0) {
					AlarmId = 6;
					StartAlarm(context);
					return;
				} else {
					return;
				}

				// For the plain slot actions, the stored time must equal the current hour and
				// minute exactly, and a negative stored hour or minute takes the "default time."
				// branch. Example: stored 7:30 delivered at 7:31 logs "time check NG", and the
				// slot is neither saved again nor started.
				int a_hour = afm.GetAlarmHour(context, AlarmId);
				int a_minute = afm.GetAlarmMinute(context, AlarmId);
				if (a_hour >= 0 && a_minute >= 0) {
					// アラーム時と現在時間の判定
					if (minute == a_minute && hour == a_hour) {
						Log.d("BR", "time check ok");
						Log.d("BR", "ALARM ID : " + AlarmId);
						if (AlarmId >= 0) {
							// もう一度Alarmセット
							afm.SaveAlarmTime(context, AlarmId, a_hour,
									a_minute);
							// The slot was saved again just above, before the weekday test, so it
							// is set again even on a day it is switched off.
							SharedPreferences sp = context.getSharedPreferences(
									"rensarix", Activity.MODE_PRIVATE);

							// Day keys are the English day name plus the slot, such as
							// "wednesday_3", and each defaults to true, so a slot with no stored
							// flags fires every day. Example: slot 3 on a Wednesday with
							// "wednesday_3" false only logs "disable day".
							int week = cldr.get(Calendar.DAY_OF_WEEK);
							boolean sun = sp.getBoolean("sunday_" + AlarmId, true);
							boolean mon = sp.getBoolean("monday_" + AlarmId, true);
							boolean tue = sp.getBoolean("tuesday_" + AlarmId, true);
							boolean wed = sp.getBoolean("wednesday_" + AlarmId, true);
							boolean thu = sp.getBoolean("thursday_" + AlarmId, true);
							boolean fri = sp.getBoolean("friday_" + AlarmId, true);
							boolean sat = sp.getBoolean("saturday_" + AlarmId, true);
							if ((week == Calendar.SUNDAY && sun == true)
									|| (week == Calendar.MONDAY && mon == true)
									|| (week == Calendar.TUESDAY && tue == true)
									|| (week == Calendar.WEDNESDAY && wed == true)
									|| (week == Calendar.THURSDAY && thu == true)
									|| (week == Calendar.FRIDAY && fri == true)
									|| (week == Calendar.SATURDAY && sat == true)) {
								StartAlarm(context);
							} else {
								Log.d("BR", "disable day");
							}
						} else {
							if (a_hour > 0 && a_minute > 0) {
								afm.SaveAlarmTime(context, AlarmId, a_hour,
										a_minute);
							}
						}

					} else {
						Log.d("BR", "time check NG");
					}
				} else {
					Log.d("BR", "default time.");
				}
			}
		}

	}

	/**
	 * Returns the slot of the most recently matched alarm action, or -1 before any.
	 */
	static int GetAlarmId() {
		return AlarmId;
	}

	/**
	 * Last gate: the activity opens only when "alarm_on_" plus the current AlarmId is true, which
	 * defaults to false. The "_s_" actions reach here with no time or weekday check.
	 */
	void StartAlarm(Context context) {
		SharedPreferences sp = context.getSharedPreferences("rensarix",
				Activity.MODE_PRIVATE);
		boolean enable = sp.getBoolean("alarm_on_" + AlarmId, false);
		if (enable == true) {
			Intent i = new Intent(context, Alarm.class);
			// A receiver's context has no task of its own, so starting an activity from it needs
			// FLAG_ACTIVITY_NEW_TASK.
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(i);
			Log.d("BR", "Alarm Start!!");
		} else {
			Log.d("BR", "disable alarm");
		}
	}

	void StartMyself(Context context) {
		Intent i = new Intent(context, MainActivity.class);
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(i);
		Log.d("BR", "Charging Start!!");

	}

	void CloseMyself() {
		MainActivity.CloseActivity();
	}

}
