/*
 * Runs a full-screen digital clock that draws the date, time, battery level and alarm/sound status
 * as seven-segment digits on a custom View, redrawn every 500 ms. onCreate builds the Painter view
 * and a daemon Timer whose task posts to the main thread. On each tick that task re-sets the
 * content view so it is drawn again, re-hides the navigation bar every few ticks and counts down
 * how long the option button stays visible. onResume reloads settings from the "rensarix"
 * preferences, registers for battery broadcasts and applies the chosen brightness, and onPause
 * undoes each of these. Each onDraw reads the current Calendar time, plays the hourly or
 * battery-full sound when due, and lays out every element from the display size and style flags.
 * Touching the option button, or using the options menu, opens the alarm, time-signal, customize
 * and help screens.
 */
package com.rensarix;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.media.AudioManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.melnezo.PaintButton;

import java.lang.reflect.Method;
import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The activity callbacks, the timer task and the inner Painter all share these fields. All of them
 * run on the main thread, because the timer only posts to mHandler, so the fields need no locking.
 */
public class MainActivity extends Activity {
	/**
	 * One AudioPlayer serves every sound: PlaySound re-creates its source for each play, and
	 * onPause stops it.
	 */
	AudioPlayer play;
	
	final static boolean LVL_ENABLE = false;

	/**
	 * Option button geometry as fractions: the centre sits at 80% of the width and 20% of the
	 * height, and the side is 10% of the longer display side. IsTouchingButton and onDraw both
	 * derive the same square from these values.
	 */
	final static float OPTION_BUTTON_SIZE = 0.1f;
	final static float OPTION_BUTTON_POS_X = 0.8f;
	final static float OPTION_BUTTON_POS_Y = 0.2f;
	
	View view;
	final boolean grid = false;

	/**
	 * Physical screen size in pixels, taken from getRealSize in onCreate. Every drawing position
	 * and the button hit test scale from these values, not from the view's own size.
	 */
	int Display_w;
	int Display_h;

	// battery level
	int BatteryLevel;

	// navigation bar hide counter
	int CloseTime = 0;

	// alarm status
	boolean AlarmStatus = false;
	
	// 12/24時間表示
	boolean AmPmOn = true;
	
	// colon blink
	boolean DotBlinkOn = true;
	
	// display second
	boolean SecDispOn = true;

	// alarm status display
	boolean DisplayAlarmOn = false;
	
	// date display sequence
	final int DATE_DAY_FIRST = 0;
	final int DATE_MONTH_FIRST = 1;
	final int DATE_YEAR_FIRST = 2;
	/**
	 * DateSeq selects one of three layouts in onDraw's date switch. Any value other than the first
	 * two falls to the year-first branch.
	 */
	int DateSeq = DATE_DAY_FIRST;
	
	// label display
	boolean LabelDispOn = true;
	
	// status display
	boolean StatusOn = true;
	
	// invalid parameter
	final int INVALID_PARAM = -1;
	
	// option button timer
	int ShowBtn = 0;
	
	// Timer Task
	MyTimerTask timerTask = null;
	Timer mTimer = null;
	/**
	 * mHandler is created with the activity on the main thread. MyTimerTask runs on the Timer's
	 * own thread and posts through this handler, so views and fields are touched only on the main
	 * thread.
	 */
	Handler mHandler = new Handler();
	
	// display style
	final int STYLE_FULL = 0;
	final int STYLE_CLOCK_ONLY = 1;
	final int STYLE_DATE_ONLY = 2;
	/**
	 * Style decides which blocks onDraw draws: full shows both date and clock, while the other two
	 * styles show only one of them.
	 */
	int Style = STYLE_FULL;
	
	/**
	 * Static so that CloseActivity can set it without an instance. onDraw checks it at the end of
	 * each frame, clears it and finishes the activity.
	 */
	static boolean CloseReq = false;
	
	// level of brightness
	int ScreenParamIndex = 0;
	/**
	 * Indexed by ScreenParamIndex, which must stay within 0..4 because every colour pattern array
	 * below also has five entries. The values are window screenBrightness fractions applied in
	 * onResume; the preference default index 1 gives 0.25.
	 */
	final float[] BrightnessLevel = {0.01f,0.25f,0.5f,0.75f,1.0f};
	/**
	 * Holds the window brightness read in onResume before this activity overrides it. onPause
	 * writes it back so the window regains its earlier setting.
	 */
	float BrightnessBkup;

	// 7-segment display color parameter
	final int[] OffColorPattern = {0xff282828, 0xff181818, 0xff101010, 0xff0e0e0e, 0xff0c0c0c};
	/**
	 * Each pattern array holds one colour per brightness level, indexed by ScreenParamIndex.
	 * onDraw picks the off-segment and label pair by ColorSchemeIndex: schemes 0, 1, 2, 7, 8 and 9
	 * have their own pairs, and the other indexes below 10 share the first pair.
	 */
	final int[] LabelColorPattern = {0xff808080, 0xff404040, 0xff303030, 0xff202020, 0xff202020};
	final int[] OffColorPatternLcd = {0xffe4e280, 0xffe4e280, 0xffe4e280, 0xffe4e280, 0xffe4e280};
	final int[] LabelColorPatternLcd = {0xff000000, 0xff000000, 0xff000000, 0xff000000, 0xff000000};
	final int[] OffColorPatternBlue = {0xff003579, 0xff003d82, 0xff003d82, 0xff003f84, 0xff004085};
	final int[] LabelColorPatternBlue = {0xff808080, 0xff909090, 0xffa0a0a0, 0xffa0a0a0, 0xffa0a0a0};
	final int[] OffColorPatternOrange = {0xffef8f30, 0xfff39334, 0xfff19536, 0xfff49839, 0xfff49839};
	final int[] LabelColorPatternOrange = {0xff000000, 0xff000000, 0xff000000, 0xff000000, 0xff000000};
	final int[] OffColorPatternChocolate = {0xff100804, 0xff100804, 0xff100804, 0xff100804, 0xff100804};
	final int[] LabelColorPatternChocolate = {0xffa88054, 0xffa88054, 0xffa88054, 0xffa88054, 0xffa88054};
	final int[] OffColorPatternSakura = {0xffffa0c8, 0xffffa0c8, 0xffffa0c8, 0xffffa0c8, 0xffffa0c8};
	final int[] LabelColorPatternSakura = {0xffffffff, 0xffffffff, 0xffffffff, 0xffffffff, 0xffffffff};
	final int[] OffColorPatternDandelion = {0xff005a00, 0xff005a00, 0xff005a00, 0xff005a00, 0xff005a00};
	final int[] LabelColorPatternDandelion = {0xffffc800, 0xffffc800, 0xffffc800, 0xffffc800, 0xffffc800};
	
	// available color scheme
	int ColorSchemeIndex = 0;

	/**
	 * One row per built-in scheme, for indexes 0..9, holding the lit-segment colour and then the
	 * background. Indexes of 10 and above never read this table and use the edit_ colours instead.
	 */
	final int[][] ColorScheme = {

			// on          background
			{ 0xff404040, 0xfff4f290},
			{ 0xffffffff, 0xff00458a},
			{ 0xff202020, 0xffff9f40},
			{ 0xff4b80ff, 0xff000000},
			{ 0xffff2020, 0xff000000},
			{ 0xff10ff10, 0xff000000},
			{ 0xffffffff, 0xff000000},
			{ 0xffffffff, 0xff281408},
			{ 0xffffffff, 0xffffa0c8},
			{ 0xffffffff, 0xff006400},

	};
	
	// editable parameters of color
	int edit_background_color = 0;
	/**
	 * These custom colours are loaded from keys suffixed with ColorSchemeIndex - 10. They are used
	 * only when ColorSchemeIndex is 10 or more.
	 */
	int edit_off_color = 0;
	int edit_on_color = 0;
	int edit_label_color = 0;
	
	
	// hours of alarms set on the hour
	int[] AlarmTimeOclock = new int[7];

	// timer signal selector
	int SelectTimeSignal = 0;
	
	// sound selector
	int SelectSound_TimeSignal = 0;
	int SelectSound_Battery100 = 4;
	/**
	 * select records which sound OpenSoundSelect is editing: 0 means the time signal, any other
	 * value the battery-full sound. The list listener runs later and reads it to write the
	 * matching field and key. sound is the list's starting choice.
	 */
	int select;
	int sound;

	// previous hour / battery level for signal sounds
	int PreHour = -1;
	/**
	 * PreHour starts at -1, so the first o'clock moment seen always counts as a new hour.
	 * PreBtrLvl starts at 100, so the full-charge sound plays only when the level changes to 100
	 * from some other value.
	 */
	int PreBtrLvl = 100;

	/**
	 * Tests whether (x, y) falls inside the option button's square, whose side is
	 * OPTION_BUTTON_SIZE times the longer display side. For 1920x1080 the side is 192 and the
	 * centre is (1536, 216), so x must be 1440..1632 and y 120..312, edges included.
	 */
	private boolean IsTouchingButton(float x, float y) {
		
		float size;
		
		if (Display_w < Display_h) {
			size = Display_h;
		} else {
			size = Display_w;
		}
		
		float leftupx = Display_w * OPTION_BUTTON_POS_X - OPTION_BUTTON_SIZE * size / 2.0f;
		float leftupy = Display_h * OPTION_BUTTON_POS_Y - OPTION_BUTTON_SIZE * size / 2.0f;
		float rightdownx = Display_w * OPTION_BUTTON_POS_X + OPTION_BUTTON_SIZE * size / 2.0f;
		float rightdowny = Display_h * OPTION_BUTTON_POS_Y + OPTION_BUTTON_SIZE * size / 2.0f;
		
		if(x < leftupx) return false;
		if(y < leftupy) return false;
		if(rightdownx < x) return false;
		if(rightdowny < y) return false;
		
		return true;
		
	}
	
	/**
	 * Only ACTION_DOWN is handled. A press inside the button square opens a list dialog whose item
	 * order 0..3 matches the options menu ids. Any press, on the button or not, shows the button
	 * again for six timer ticks, about 3 s. Returning true consumes every event.
	 */
	public boolean onTouchEvent(MotionEvent event) {
		
		switch(event.getAction()){

		case MotionEvent.ACTION_DOWN:

			// タッチされた
			if(IsTouchingButton(event.getX(), event.getY())) {
				

				// 項目・アイテムを設定
				String optionTitle = getString(R.string.STR_OPTION);
				String alarmLabel = getString(R.string.STR_ALARM);
				String timeSignalLabel = getString(R.string.STR_TIME_SIGNAL);
				String customizeLabel = getString(R.string.STR_CUSTOMIZE);
				String helpLabel = getString(R.string.STR_HELP);
				CharSequence[] items = {
						alarmLabel,
						timeSignalLabel,
						customizeLabel,
						helpLabel
				};
				AlertDialog.Builder listDlg = new AlertDialog.Builder(this);
				listDlg.setTitle(optionTitle);
				
				// アイテムを追加します
				listDlg.setItems(items, new DialogInterface.OnClickListener() {
					
					// which is the position of the tapped item in items, so reordering that array
					// means this switch must change to match.
					public void onClick(DialogInterface dialog, int which) {
							switch (which) {
							case 0:
								Intent alarmIntent = new Intent(getBaseContext(), AlarmList.class);
								startActivity(alarmIntent);
								break;
							case 1:
								OpenSoundSetting();
								break;
							case 2:
								Intent preferenceIntent = new Intent(getBaseContext(), Preference.class);
								startActivity(preferenceIntent);
								break;
							case 3:
								Intent helpIntent = new Intent(getBaseContext(), Help.class);
								startActivity(helpIntent);
								break;
							}
						}
				});
				
				// 表示
				AlertDialog alert = listDlg.create();
				alert.show();
				
			}

			// ボタン表示をリセット
			ShowBtn = 6;

			break;

		}

		return true;
	}    
	
	/**
	 * CloseBars runs before UpdateView because requestWindowFeature must come before
	 * setContentView. The daemon timer is cancelled in onDestroy. Display_w and Display_h are set
	 * after scheduling, but nothing draws until onCreate returns, and the first tick waits 500 ms.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CloseBars();
		
		play = new AudioPlayer();
		
		view = new Painter(this);
		UpdateView();
		
		// create timer object
		timerTask = new MyTimerTask();
		mTimer = new Timer(true);
		// 500ms後にタイマータスクを500ms周期で実行
		mTimer.schedule(timerTask, 500, 500);
		
		Display_w = getRealSize().x;
		Display_h = getRealSize().y;
		
        Log.d("main", "create");

	}
	
	/**
	 * On API 14 and up, this hides the status and navigation bars. It also installs a listener
	 * that shows the option button again whenever the system reports visibility 0, meaning the
	 * bars came back. On older versions it only sets the fullscreen window flag. Any exception,
	 * including one from calling requestWindowFeature too late, is ignored.
	 */
	void CloseBars() {
		
        try {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {  // Android4.0以上は、ステータスバーを消す
                View decor = getWindow().getDecorView();
                if (decor != null) {
                    decor.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
                        @Override
                        public void onSystemUiVisibilityChange(int visibility) {
                     
                            // ナビゲーションバーが復帰したとき
                            if (visibility == 0) {
                                
                            	// オプションボタン表示
                            	ShowBtn = 6;
                                    
                            }
                        } 
                    });
                    decor.setSystemUiVisibility( 
							View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | 
                    		View.SYSTEM_UI_FLAG_FULLSCREEN |
                    		View.SYSTEM_UI_FLAG_HIDE_NAVIGATION ); 
                }
            } else {        // Android3.2以下は、フルスクリーンにする
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        } catch (Exception e) {}
        
        
	}
	
	/**
	 * Reapplies the same hide flags without requesting the window feature again, since the
	 * navigation bar returns after user interaction. The timer calls this every eighth tick.
	 */
	void CloseNaviBar() {
		
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {  // Android4.0以上の場合、ナビゲーションバーを消す
                View decor = getWindow().getDecorView();
                if (decor != null) {
                    decor.setSystemUiVisibility( 
                    			View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | 
                    			View.SYSTEM_UI_FLAG_FULLSCREEN |
                    			View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);  
                }
            }
        } catch (Exception e) {}
        
		
	}
	
	/**
	 * Reloads every display and sound setting from the private "rensarix" preferences, using the
	 * second arguments as first-run defaults (scheme 3, brightness index 1). The custom colours
	 * use keys suffixed with ColorSchemeIndex - 10, so scheme 12 reads "background_color2". For
	 * built-in schemes the suffix is negative and the loaded values go unused. An exception leaves
	 * any field not yet read at its earlier value.
	 */
	void RestoreSettingParam() {
		
		try {
			
			SharedPreferences sp = getSharedPreferences("rensarix", MODE_PRIVATE);

			// 設定読込
			AmPmOn = sp.getBoolean("hour_format", true);
			DotBlinkOn = sp.getBoolean("blink_colon", false);
			SecDispOn = sp.getBoolean("display_second", true);
			LabelDispOn = sp.getBoolean("display_labels", true);
			StatusOn = sp.getBoolean("display_status", true);
			ColorSchemeIndex = sp.getInt("color_scheme", 3);
			ScreenParamIndex = sp.getInt("brightness", 1);
			SelectTimeSignal = sp.getInt("time_signal", 0);
			SelectSound_TimeSignal = sp.getInt("Sound_TimeSignal", 0);
			SelectSound_Battery100 = sp.getInt("Sound_Battery100", 4);
			DateSeq = 	sp.getInt("date_format", DATE_DAY_FIRST);
			Style = sp.getInt("display_item", STYLE_FULL);
			edit_background_color = sp.getInt("background_color" + (ColorSchemeIndex - 10), 0xff000000);
			edit_off_color = sp.getInt("negative_color" + (ColorSchemeIndex - 10), 0xff888888);
			edit_on_color = sp.getInt("positive_color" + (ColorSchemeIndex - 10), 0xffffffff);
			edit_label_color = sp.getInt("label_color" + (ColorSchemeIndex - 10), 0xffffffff);

			// アラームディスプレイ
			DisplayAlarmOn = sp.getBoolean("display_alarm_on", false);
			// AlarmStatus is recomputed only when the alarm indicator is shown: it becomes true if
			// any of the seven alarm_on_N flags is set. When the indicator is off, the field keeps
			// its previous value.
			if(DisplayAlarmOn) {

				AlarmStatus = false;
				
				if(sp.getBoolean("alarm_on_0", false)) {
					AlarmStatus = true;
				}
				if(sp.getBoolean("alarm_on_1", false)) {
					AlarmStatus = true;
				}
				if(sp.getBoolean("alarm_on_2", false)) {
					AlarmStatus = true;
				}
				if(sp.getBoolean("alarm_on_3", false)) {
					AlarmStatus = true;
				}
				if(sp.getBoolean("alarm_on_4", false)) {
					AlarmStatus = true;
				}
				if(sp.getBoolean("alarm_on_5", false)) {
					AlarmStatus = true;
				}
				if(sp.getBoolean("alarm_on_6", false)) {
					AlarmStatus = true;
				}

			}
			
		} catch (Exception e) {}
				
	}

	/**
	 * Sets the same Painter as the content view each time. The timer calls this every 500 ms, so
	 * the clock is drawn again with the current time. Exceptions are ignored.
	 */
	void UpdateView() {
		
		try {

			setContentView(view);
			
		} catch (Exception e) {}
		
	}
	
	/**
	 * Only raises CloseReq. The finish happens on the main thread at the end of the next onDraw,
	 * within about one timer tick, not immediately.
	 */
	static void CloseActivity() {
		CloseReq = true;
	}
	
	/**
	 * Overrides the brightness of this window only, not the system setting, by writing
	 * screenBrightness into the window attributes.
	 */
	void SetBrightness(float brightness) {
		
		try {
			WindowManager.LayoutParams lp = getWindow().getAttributes(); 
			lp.screenBrightness=brightness; 
			getWindow().setAttributes(lp);
		} catch (Exception e) {}
		
		
	}
	
	/**
	 * Returns the window's current screenBrightness override, which Android sets to a negative
	 * value when the window follows the system brightness. It returns 0.5 only if reading the
	 * attributes fails.
	 */
	float GetPublicBrightness() {
		
		float brightness = 0.5f;
		
		try {
			WindowManager.LayoutParams lp = getWindow().getAttributes();
			brightness = lp.screenBrightness;
		} catch (Exception e) {}
		
		return brightness;
		
	}

	
	/**
	 * Returns the full display size, including the areas used by system bars. API 17 and up use
	 * getRealSize, and API 13..16 call the raw size getters by reflection. Older versions, or a
	 * failed reflective call, fall back to getWidth/getHeight, which may exclude those bars.
	 */
	@SuppressLint("NewApi") private Point getRealSize() {
	    Display display = getWindowManager().getDefaultDisplay();
	    Point real = new Point(0,0);
	    try {
		    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
		        // JellyBean MR1 (4.2) 以上用
	            display.getRealSize(real);
	            return real;
		    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
		        // HoneyComb MR2 (3.2) 以上用（隠し API）
		    	Method getRawWidth  = Display.class.getMethod("getRawWidth");
		    	Method getRawHeight = Display.class.getMethod("getRawHeight");
	            int width = (Integer) getRawWidth.invoke(display);
	            int height = (Integer) getRawHeight.invoke(display);
	            real.set(width, height);
	            return real;
		    }
    	} catch (Exception e) {}

    	real.set(display.getWidth(),display.getHeight());
	    return real;
	  
	}
	
	/**
	 * Scales a pixel size by a fraction; for example, 1920 and 0.5f give 960.0.
	 */
	float CalcScale(int size, float param) {
		return size * param;
	}
	
	/**
	 * Returns the last EXTRA_LEVEL received. The value is 0 before the first broadcast and after a
	 * failed read.
	 */
	int GetBatteryLevel() {
		return BatteryLevel;
	}

	/**
	 * Item ids 0..3 match the indexes the touch dialog uses, and onOptionsItemSelected dispatches
	 * on these ids.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) { 
	    MenuItem item;
	    
	    item = menu.add(Menu.NONE, 0, Menu.NONE, R.string.STR_ALARM);
	    item.setIcon(R.drawable.alarm);
	    item = menu.add(Menu.NONE, 1, Menu.NONE, R.string.STR_TIME_SIGNAL);
	    item.setIcon(R.drawable.sound);
	    item = menu.add(Menu.NONE, 2, Menu.NONE, R.string.STR_CUSTOMIZE);
	    item.setIcon(R.drawable.setting);
	    item = menu.add(Menu.NONE, 3, Menu.NONE, R.string.STR_HELP);
	    item.setIcon(R.drawable.help);

	    return true;
	}

	/**
	 * Any id other than 0..3 returns false, leaving the item to the default handling.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) { 
	    switch (item.getItemId()) {
	    case 0:
			Intent alarmIntent = new Intent(getBaseContext(), AlarmList.class);
			startActivity(alarmIntent);
	        break;
	    case 1:
			OpenSoundSetting();
	        break;
	    case 2:
			Intent preferenceIntent = new Intent(getBaseContext(), Preference.class);
			startActivity(preferenceIntent);
	        break;
	    case 3:
			Intent helpIntent = new Intent(getBaseContext(), Help.class);
			startActivity(helpIntent);
	    	break;
	    default:
	        return false;
	    }

	    return true;
	}
	
	/**
	 * Shows the time-signal mode as a single-choice list: 0 is off, 1 the hourly signal, 2 the
	 * battery-full sound and 3 both, matching the checks in onDraw. A choice is saved at once with
	 * commit, so the buttons only navigate. Back presses and outside taps cannot dismiss the
	 * dialog.
	 */
	void OpenSoundSetting() {
		// 項目・アイテムを設定
		String offLabel = getString(R.string.STR_TIME_SIGNAL_OFF);						 
		String oclockLabel = getString(R.string.STR_TIME_SIGNAL_OCLOCK);			 
		String batteryFullLabel = getString(R.string.STR_TIME_SIGNAL_BATTERY_FULL);  
		String bothLabel = getString(R.string.STR_TIME_SIGNAL_BOTH);
		CharSequence[] items = {
			offLabel,
			oclockLabel,
			batteryFullLabel,
			bothLabel
		};

		 //ダイアログ
		 AlertDialog.Builder cnfmdlg = new AlertDialog.Builder(this);
		 cnfmdlg.setTitle(R.string.STR_TIME_SIGNAL);
		 cnfmdlg.setCancelable(false);
		 
		 cnfmdlg.setSingleChoiceItems(items, SelectTimeSignal,new DialogInterface.OnClickListener(){
	            public void onClick(DialogInterface dialog, int whichButton) {
	            	SelectTimeSignal = whichButton;
	            	
	        		// 設定を保存
	        		SharedPreferences sp = getBaseContext().getSharedPreferences("rensarix", MODE_PRIVATE);
	        		SharedPreferences.Editor edit = sp.edit();
	        		edit.putInt("time_signal", SelectTimeSignal);
	        		edit.commit();

	            }
		 });
		 // When the package name equals this exact value, the dialog offers an information message
		 // instead of the two sound pickers. compareTo returns 0 only for equal strings.
		 if(getPackageName().compareTo("com.prileza") == 0) {
		      cnfmdlg.setPositiveButton(getString(R.string.STR_INFO), new DialogInterface.OnClickListener(){
		            public void onClick(DialogInterface dialog, int whichButton) {
		            	OpenMessage();
		            }
		      });			 
		 } else {
		      cnfmdlg.setPositiveButton(getString(R.string.STR_SETTING_TIME_SIGNAL), new DialogInterface.OnClickListener(){
		            public void onClick(DialogInterface dialog, int whichButton) {
		            	OpenSoundSelect(0);
		            }
		      });
		      cnfmdlg.setNeutralButton(getString(R.string.STR_SETTING_FULLY_CHARGED), new DialogInterface.OnClickListener(){
		            public void onClick(DialogInterface dialog, int whichButton) {
		            	OpenSoundSelect(1);
		            }
		      });
		 }
		 // The OK listener is empty, so pressing it just dismisses the dialog.
		 cnfmdlg.setNegativeButton( "OK",new DialogInterface.OnClickListener(){
	            public void onClick(DialogInterface dialog, int whichButton) {
	            }
		 });
		 
		 //表示
		 cnfmdlg.show();
		
	}
	
	void OpenMessage() {
		AlertDialog.Builder cnfmdlg = new AlertDialog.Builder(this);
		cnfmdlg.setTitle(getString(R.string.STR_INFO));
		cnfmdlg.setMessage(getString(R.string.STR_SOUND_INFO));
		cnfmdlg.show();
	}
	
	/**
	 * Lists the twelve sounds with the current choice checked. id 0 edits the time-signal sound
	 * and any other value the battery-full sound. The choice is stored in select because the
	 * listener runs later and must write the right field. Each tap saves at once and plays a
	 * preview through PlaySelectSound, whose case numbers follow this list's order.
	 */
	void OpenSoundSelect(int id) {
		
		select = id;
		
		// 項目・アイテムを設定
		String checkLabel = getString(R.string.STR_SOUND_CHECK);					 
		String beatupLabel = getString(R.string.STR_SOUND_BEATUP);				 
		String bellLabel = getString(R.string.STR_SOUND_BELL);					 
		String bitonLabel = getString(R.string.STR_SOUND_BITON);					 
		String cureLabel = getString(R.string.STR_SOUND_CURE);					 
		String pickupLabel = getString(R.string.STR_SOUND_PICKUP);				 
		String birdLabel = getString(R.string.STR_SOUND_BIRD);					 
		String jingleLabel = getString(R.string.STR_SOUND_JINGLE);				 
		String popupLabel = getString(R.string.STR_SOUND_POPUP);					 
		String selectLabel = getString(R.string.STR_SOUND_SELECT);				 
		String chimeLabel = getString(R.string.STR_SOUND_CHIME);					 
		String tsuzumiLabel = getString(R.string.STR_SOUND_TSUZUMI);				 
		CharSequence[] items = {
			checkLabel,
			beatupLabel,
			bellLabel,
			bitonLabel,
			cureLabel,
			pickupLabel,
			birdLabel,
			jingleLabel,
			popupLabel,
			selectLabel,
			chimeLabel,
			tsuzumiLabel
		};
		
		 //ダイアログ
		 AlertDialog.Builder cnfmdlg = new AlertDialog.Builder(this);
		 
		 cnfmdlg.setCancelable(false);

		 if(select == 0) {
			
			 cnfmdlg.setTitle(getString(R.string.STR_TIME_SIGNAL_SOUND));
			 
			 sound = SelectSound_TimeSignal;
		 } else {
			 cnfmdlg.setTitle(getString(R.string.STR_FULLY_CHARGED_SOUND));

			 sound = SelectSound_Battery100;
		 }
		 
		 cnfmdlg.setSingleChoiceItems(items, sound,new DialogInterface.OnClickListener(){
	            public void onClick(DialogInterface dialog, int whichButton) {
	        		SharedPreferences sp = getBaseContext().getSharedPreferences("rensarix", MODE_PRIVATE);
	        		SharedPreferences.Editor edit = sp.edit();

	        		// select is read at tap time, not when the dialog was built, so it must not
	        		// change while this dialog is open.
	        		if(select == 0) {
	        			SelectSound_TimeSignal = whichButton;
	                	
	                	// 設定を保存
	        			edit.putInt("Sound_TimeSignal", whichButton);
	        		} else {
		            	SelectSound_Battery100 = whichButton;
		            	
		            	// 設定を保存
	        			edit.putInt("Sound_Battery100", whichButton);
	        		}
	        		
	        		edit.commit();
	                
            		PlaySelectSound(whichButton);

	            }
		 });
		 // OK reopens the mode dialog, returning the user to where the picker was started.
		 cnfmdlg.setPositiveButton( "OK",new DialogInterface.OnClickListener(){
	            public void onClick(DialogInterface dialog, int whichButton) {
	  	    	  
	            	OpenSoundSetting();
	  	    	  

	            }
		 });
		 
		 //表示
		 cnfmdlg.show();
		 
	}
	
	/**
	 * Maps a list index to a raw sound resource in the same order as OpenSoundSelect's items. Any
	 * index outside 0..11, such as a bad saved value, plays the first sound.
	 */
	void PlaySelectSound(int id) {
		switch(id) {
		case 0:
			PlaySound(R.raw.check);
			break;
		case 1:
			PlaySound(R.raw.beatup);
			break;
		case 2:
			PlaySound(R.raw.bell);
			break;
		case 3:
			PlaySound(R.raw.biton);
			break;
		case 4:
			PlaySound(R.raw.cure);
			break;
		case 5:
			PlaySound(R.raw.pickup);
			break;
		case 6:
			PlaySound(R.raw.bird);
			break;
		case 7:
			PlaySound(R.raw.jingle);
			break;
		case 8:
			PlaySound(R.raw.popup);
			break;
		case 9:
			PlaySound(R.raw.select);
			break;
		case 10:
			PlaySound(R.raw.chime);
			break;
		case 11:
			PlaySound(R.raw.tsuzumi);
			break;
		default:
			PlaySound(R.raw.check);
			break;
		}
		
	}

	/**
	 * Keeps BatteryLevel current from battery change broadcasts. A missing EXTRA_LEVEL reads as 0,
	 * and any exception, such as from a null action, also sets 0.
	 */
	private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            // 充電状態受信
        	try {    
	        	String action = intent.getAction();
	            if(action.equals(Intent.ACTION_BATTERY_CHANGED)){
	                int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL,0);
	                BatteryLevel = level;
	            } 
        	} catch (Exception e){
        		
        		BatteryLevel = 0;
        		
        	}
        }
    };

	/**
	 * Order matters here. The receiver is registered here and removed in onPause. The window
	 * brightness is saved before SetBrightness changes it. Settings are restored before
	 * AlarmTimeOclock and the brightness index are used. Setting ShowBtn to 0 hides the option
	 * button until the next touch or the bars reappear.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		
		// 状態受信機登録
        IntentFilter filter   = new IntentFilter();
        filter.addAction(Intent.ACTION_BATTERY_CHANGED);
        registerReceiver(mBroadcastReceiver, filter);
        
        BrightnessBkup = GetPublicBrightness();
        
		RestoreSettingParam();
		
		SharedPreferences sp = getSharedPreferences("rensarix", MODE_PRIVATE);
		
		AlarmFileManager afm = new AlarmFileManager();
		
		// Only alarms that are on and set to minute 0 are recorded as clashing with the hourly
		// signal, read again on each resume so that alarms edited meanwhile count. Each other
		// slot is set to -1.
		for(int i=0; i<7; i++) {
			// AlarmTimeOclockを毎時刻にセット
			if((afm.GetAlarmMinute(this,i) == 0) && (sp.getBoolean("alarm_on_" + i, false))) {
				AlarmTimeOclock[i] = afm.GetAlarmHour(this,i);
			} else {
				AlarmTimeOclock[i] = -1;
			}
		}
		
		// ScreenParamIndex comes from saved preferences and must be within 0..4 to index the five
		// levels.
		SetBrightness(BrightnessLevel[ScreenParamIndex]);

		getWindow().addFlags( WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); 
		
        ShowBtn = 0;
        
        Log.d("main", "resume");
       
	}
	
	/**
	 * Undoes each onResume step: restores the saved brightness, lets the screen turn off again,
	 * removes the battery receiver so it is not leaked, and stops any playing sound.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		
		SetBrightness(BrightnessBkup);
		
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		        
        // 状態受信機削除
        unregisterReceiver(mBroadcastReceiver);
		StopSound();

        Log.d("main", "pause");
        
	}
	
	@Override
	public void onStop() {
		super.onStop();

        Log.d("main", "stop");
        
	} 
	
	/**
	 * Cancelling the timer stops further ticks, but a task already posted to mHandler can still
	 * run once.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		mTimer.cancel();
	}
	
	/**
	 * Creates the player for the given resource on the notification stream, so its volume follows
	 * the notification volume, then starts playback.
	 */
	void PlaySound(int id) {
		play.Create(this, id, AudioManager.STREAM_NOTIFICATION);
		play.Playback(false);
	}

	void StopSound() {
		play.Stop();
	}
	
	// TimerTaskクラス
	class MyTimerTask extends TimerTask {
		/**
		 * Runs on the Timer thread every 500 ms and only posts work to the main thread, where
		 * views may be changed.
		 */
		@Override
		public void run() {
			// メインスレッドで処理を実行
			mHandler.post(new Runnable() {
				@Override
				public void run() {

			        UpdateView();

					// CloseTime counts ticks from 0 to 7, and the bars are re-hidden on the tick
					// after it reaches 7. That is every 8 ticks, about 4 s.
					if(CloseTime > 6) {
						CloseTime = 0;
						
				        CloseNaviBar();
					}else {
						CloseTime++;
					}
					
					// ShowBtn drops by one per tick and stops at 0, so the value 6 set on a touch
					// keeps the button drawn for about 3 s.
					if (ShowBtn > 0) {
						ShowBtn--;
					}

				}
			});
		}
	}

	/**
	 * Draws the whole clock face in onDraw. One Paint is shared by the segment, component and
	 * button drawers, and the canvas is handed to them at the start of each frame.
	 */
	class Painter extends View {
		Canvas cnvs;
		int LabelColor = 0;
		int OnColor = 0;
		int OffColor = 0;
		Painter(Context context) {
			super(context);
		}
		Paint pnt = new Paint();
		Paint7Seg P7s = new Paint7Seg();
		PaintComponents Pcp = new PaintComponents();
		PaintButton pb = new PaintButton(pnt);
		
		/**
		 * Draws four digits spaced 6*size apart around x, peeling off decimal places with integer
		 * division. For 2024 the digits are 2024/1000=2, 20-20=0, 202-200=2 and 2024-2020=4. The
		 * label sits 7*size below.
		 */
		void DisplayYear(float x, float y, int year, int size, int labelsize) {
			
			P7s.Set7Seg(x - size * 9 , y, year / 1000, size);
			P7s.Set7Seg(x - size * 3 , y, year / 100 - (year / 1000) * 10, size);
			P7s.Set7Seg(size * 3 + x  , y, year / 10 - (year / 100) * 10, size);
			P7s.Set7Seg(size * 9 + x , y, year - (year / 10) * 10, size);
			if(LabelDispOn) Pcp.DrawText(x - labelsize * 1.3F, y + size * 7, "YEAR", LabelColor, labelsize, true);
		
		}
		/**
		 * Passes -1 instead of a zero tens digit so months 1..9 show one digit. For 7 the calls
		 * get -1 and 7; for 12 they get 1 and 12-10=2.
		 */
		void DisplayMonth(float x, float y, int month, int size, int labelsize) {
			
			if(month/10 == 0) {
				P7s.Set7Seg(x - size * 3 , y, -1, size);	
			} else {
				P7s.Set7Seg(x - size * 3 , y, month/10, size);
			}
			P7s.Set7Seg(size * 3 + x  , y, month - (month/10) * 10, size);
			if(LabelDispOn) Pcp.DrawText(x - labelsize * 1.7F, y + size * 7, "MONTH", LabelColor, labelsize, true);

		}
		/**
		 * Uses the same two-digit scheme as DisplayMonth, with -1 in place of a leading zero; only
		 * the label text and its offset differ.
		 */
		void DisplayDay(float x, float y, int day, int size, int labelsize) {
			
			if(day/10 == 0) {
				P7s.Set7Seg(x - size * 3 , y, -1, size);	
			} else {
				P7s.Set7Seg(x - size * 3 , y, day/10, size);
			}
			P7s.Set7Seg(size * 3 + x  , y, day - (day/10) * 10, size);
			if(LabelDispOn) Pcp.DrawText(x - labelsize * 1.0F, y + size * 7, "DAY", LabelColor, labelsize, true);
			
		}
		/**
		 * Unlike the date, the hour keeps its leading zero, so 9 draws as 0 and 9.
		 */
		void DisplayHour(float x, float y, int hour, int size, int labelsize) {
			
			P7s.Set7Seg(x - size * 3, y, hour/10, size);
			P7s.Set7Seg(size * 3 + x  , y, hour- (hour/10) * 10, size);
			if(LabelDispOn) Pcp.DrawText(x - labelsize * 1.3F, y + size * 6, "HOUR", LabelColor, labelsize, true);
			
		}

		void DisplayMinute(float x, float y, int minute, int size, int labelsize) {
			
			P7s.Set7Seg(x - size * 3, y, minute/10, size);
			P7s.Set7Seg(size * 3 + x  , y, minute- (minute/10) * 10, size);
			if(LabelDispOn) Pcp.DrawText(x - labelsize * 2.0F, y + size * 6, "MINUTE", LabelColor, labelsize, true);
			
		}
		/**
		 * When seconds are hidden, both digit calls receive non-digits: -9999/10 is -999, and
		 * -9999 - (-999*10) is -9. The label is omitted in that case.
		 */
		void DisplaySecond(float x, float y, int second, int size, int labelsize) {
			
			if(!SecDispOn) {
				second = -9999;
			}
			
			P7s.Set7Seg(x - size * 3, y, second/10, size);
			P7s.Set7Seg(size * 3 + x  , y, second- (second/10) * 10, size);

			// 表示ONの場合のみラベル表示する。
			if(LabelDispOn && SecDispOn) Pcp.DrawText(x - labelsize * 2.0F, y + size * 8.4F, "SECOND", LabelColor, labelsize, true);

		}
		
		/**
		 * Runs on each redraw. It sets the colours, reads the time once and checks the sound
		 * signals. It then draws the date, clock, battery, alarm status and option button in that
		 * order, each gated by its setting. Finally it finishes the activity if closing was
		 * requested. All positions are fractions of Display_w and Display_h.
		 */
		protected void onDraw(Canvas canvas) {
			super.onDraw(canvas);
				cnvs = canvas;
				boolean Landscape = true;
				// The canvas can differ per frame, so the drawers receive the current one before
				// anything is drawn.
				P7s.SetCanvasPaint(cnvs, pnt);
				Pcp.SetCanvasPaint(cnvs, pnt);
				
				int width = Display_w;
				int height = Display_h;
				
				// Portrait when the screen is taller than wide; equal sides count as landscape.
				if (width < height) Landscape = false;

				// Schemes 0, 1, 2, 7, 8 and 9 take their off-segment and label colours from their
				// own arrays by brightness level. Schemes 10 and above use the custom colours from
				// preferences. Schemes 3..6 fall through to the shared default arrays in the last
				// branch.
				if(ColorSchemeIndex == 0) {
					Pcp.DrawBackground(width, height,ColorScheme[ColorSchemeIndex][1]);
					LabelColor = LabelColorPatternLcd[ScreenParamIndex];
					OffColor = OffColorPatternLcd[ScreenParamIndex];
					OnColor = ColorScheme[ColorSchemeIndex][0];
				} else if(ColorSchemeIndex == 1) {
					Pcp.DrawBackground(width, height,ColorScheme[ColorSchemeIndex][1]);
					LabelColor = LabelColorPatternBlue[ScreenParamIndex];
					OffColor = OffColorPatternBlue[ScreenParamIndex];
					OnColor = ColorScheme[ColorSchemeIndex][0];
				} else if(ColorSchemeIndex == 2) {
					Pcp.DrawBackground(width, height,ColorScheme[ColorSchemeIndex][1]);
					OffColor = OffColorPatternOrange[ScreenParamIndex];
					LabelColor = LabelColorPatternOrange[ScreenParamIndex];
					OnColor = ColorScheme[ColorSchemeIndex][0];
				} else if(ColorSchemeIndex == 7) {
					Pcp.DrawBackground(width, height,ColorScheme[ColorSchemeIndex][1]);
					OffColor = OffColorPatternChocolate[ScreenParamIndex];
					LabelColor = LabelColorPatternChocolate[ScreenParamIndex];
					OnColor = ColorScheme[ColorSchemeIndex][0];
				} else if(ColorSchemeIndex == 8) {
					Pcp.DrawBackground(width, height,ColorScheme[ColorSchemeIndex][1]);
					OffColor = OffColorPatternSakura[ScreenParamIndex];
					LabelColor = LabelColorPatternSakura[ScreenParamIndex];
					OnColor = ColorScheme[ColorSchemeIndex][0];
				} else if(ColorSchemeIndex == 9) {
					Pcp.DrawBackground(width, height,ColorScheme[ColorSchemeIndex][1]);
					OffColor = OffColorPatternDandelion[ScreenParamIndex];
					LabelColor = LabelColorPatternDandelion[ScreenParamIndex];
					OnColor = ColorScheme[ColorSchemeIndex][0];
				} else if(ColorSchemeIndex >= 10) {
					Pcp.DrawBackground(width, height, edit_background_color);
					OffColor = edit_off_color;
					OnColor = edit_on_color;
					LabelColor = edit_label_color;
				} else {
					Pcp.DrawBackground(width, height,ColorScheme[ColorSchemeIndex][1]);
					OffColor = OffColorPattern[ScreenParamIndex];
					LabelColor = LabelColorPattern[ScreenParamIndex];
					OnColor = ColorScheme[ColorSchemeIndex][0];
				}

				// The drawers must hold the colours before any digit or dot below is drawn.
				P7s.SetOffColor(OffColor);
				P7s.SetOnColor(OnColor);
				Pcp.SetOffColor(OffColor);
				Pcp.SetOnColor(OnColor);
				
				// Every field comes from one Calendar instance, so date and time stay consistent
				// within the frame. MONTH is 0-based, hence the +1.
				Calendar cal = Calendar.getInstance();

				int year = cal.get(Calendar.YEAR);
				int month = cal.get(Calendar.MONTH) + 1;
				int day = cal.get(Calendar.DAY_OF_MONTH);
				int hour = cal.get(Calendar.HOUR_OF_DAY);
				int minute = cal.get(Calendar.MINUTE);
				int second = cal.get(Calendar.SECOND);
				int week = cal.get(Calendar.DAY_OF_WEEK);

				float AdjustY = 0.0f;
				
				boolean SoundReq = true;
				// The hourly signal fires in mode 1 or 3 at second 0 of minute 0. Frames come
				// about every 500 ms, so second 0 can be seen twice; PreHour prevents a second
				// play in the same hour.
				if((SelectTimeSignal == 1 || SelectTimeSignal == 3) && second == 0 && minute == 0) {
					 if(hour != PreHour) {
						PreHour = hour;
						 
						 SoundReq = true;
						 // The signal is skipped when an enabled alarm falls on this hour;
						 // AlarmTimeOclock holds -1 for every other slot. For example, an alarm at
						 // 7:00 silences the 7 o'clock signal.
						 for(int i=0; i<7; i++) {
							 if(AlarmTimeOclock[i] == hour) {
								 SoundReq = false; 
							 }
						 }
						 if(SoundReq == true) PlaySelectSound(SelectSound_TimeSignal);
					 }
				 }
				 // In mode 2 or 3, the battery sound plays once each time the level changes to
				 // exactly 100. SoundReq is false here only when this same frame skipped an hourly
				 // signal for an alarm, so that case stays silent too.
				 if(SelectTimeSignal == 2 || SelectTimeSignal == 3) {
					 if(GetBatteryLevel() != PreBtrLvl) {
						 PreBtrLvl = GetBatteryLevel();
						 if(PreBtrLvl == 100 && SoundReq)
							 PlaySelectSound(SelectSound_Battery100);
					 }
				 }

				// 日付表示
				if(Style == STYLE_DATE_ONLY || Style == STYLE_FULL) {

					float date_y;
					// Date-only style centres the date vertically. With the status line shown,
					// AdjustY lifts it by 5% of the width in landscape or 13% in portrait. Full
					// style puts the date near the top, slightly lower in landscape when the
					// status line is hidden.
					if(Style == STYLE_DATE_ONLY) {
						if(StatusOn) {
							if (Landscape) {
								AdjustY = width * ( - 1 ) * 0.05f ;
							} else {
								AdjustY = width * ( - 1 ) * 0.13f ;
							}
							date_y = height * 0.5f;
						} else {
							date_y = height * 0.5f;
						}
					} else {
						
						if (!Landscape) {
							date_y = height * 0.35f;
						} else {
							if(StatusOn) {
								date_y = height * 0.15f;
							} else {
								date_y = height * 0.20f;
							}
						}
					}
					
					// Date digit size is width*5/400 in integer pixels, for example 24 on a
					// 1920-wide display, and labels are twice that. Day-first puts day, month and
					// year left to right; month-first swaps day and month; any other value puts
					// the year first.
					switch (DateSeq) {
					case DATE_DAY_FIRST:
						DisplayYear(width * 0.58f, date_y + AdjustY,year, width * 5/400, 2*(width * 5/400));
						DisplayMonth(width * 0.3f, date_y + AdjustY, month, width * 5/400, 2*(width * 5/400));
						DisplayDay(width * 0.1f, date_y + AdjustY, day, width * 5/400, 2*(width * 5/400));
						break;
					case DATE_MONTH_FIRST:
						DisplayYear(width * 0.58f, date_y + AdjustY,year, width * 5/400, 2*(width * 5/400));
						DisplayMonth(width * 0.1f, date_y + AdjustY, month, width * 5/400, 2*(width * 5/400));
						DisplayDay(width * 0.3f, date_y + AdjustY, day, width * 5/400, 2*(width * 5/400));
						break;
					default:
						DisplayYear(width * 0.18f, date_y + AdjustY,year, width * 5/400, 2*(width * 5/400));
						DisplayMonth(width * 0.46f, date_y + AdjustY, month, width * 5/400, 2*(width * 5/400));
						DisplayDay(width * 0.66f, date_y + AdjustY, day, width * 5/400, 2*(width * 5/400));
						break;
					}
					
					// The weekday marker follows the date's vertical choices. The portrait
					// overrides come last, so they replace the landscape value.
					float week_y;
					if(Style == STYLE_DATE_ONLY) {
						week_y = height * 0.49f + AdjustY;
						if (!Landscape) week_y = height * 0.498f;
						if(!Landscape && StatusOn) week_y = height * 0.425f;
					} else {
						week_y = height * 0.14f + AdjustY;
						if (!Landscape) {
							week_y = height * 0.35f;
						} else {
							if(!StatusOn) {
								week_y = height * 0.20f;
							}
						}
					}

					// DAY_OF_WEEK runs 1..7 starting from Sunday, so week-1 gives 0..6.
					Pcp.DrawDotWeek(width * 0.8f, week_y, width/100 , week-1);
					// With no status line, the clock below moves down by 5% of the width. The
					// clock block may overwrite AdjustY again in portrait.
					if(!StatusOn) AdjustY = width * 0.05f;

				} else {

					// These values lift the clock when no date is drawn. In clock-only style with
					// the status line on, the clock block overwrites AdjustY, so only the portrait
					// no-status value of -10% of the width reaches the drawing.
					if(StatusOn) {
						AdjustY = width * ( - 1 ) * 0.05f;
						if (!Landscape) AdjustY = width * ( - 1 ) * 0.2f;
					} else if (!Landscape) {
						AdjustY = width * ( - 1 ) * 0.1f;
					}

				}
				
				
				// 時刻表示	
				if(Style == STYLE_FULL || Style == STYLE_CLOCK_ONLY) {

					float AdjustSec = 0.0f;
					float AdjustAmPm = 0.0f;

					// AmPmTime keeps the 0..23 hour for choosing AM or PM, because hour is
					// rewritten for 12-hour display just below.
					int AmPmTime = hour;
					
					// Hidden seconds shift the hour, colon and minute right by width/30, which is
					// 64 px at width 1920 with integer division. 24-hour mode drops the AM/PM mark
					// and shifts them left by the same amount.
					if (!SecDispOn) AdjustSec += width/30;
					if (!AmPmOn) AdjustAmPm -= width/30;
					
					// 12-hour conversion: 0 becomes 12, 13 becomes 1, and 12 stays 12.
					if(AmPmOn) {
						if(hour >= 12) hour -= 12;
						if(hour == 0) hour = 12;
					}
					

			        if (!Landscape) {
			        	if(Style == STYLE_FULL && StatusOn) AdjustY = width * ( - 1 ) * 0.05f;
			        	if(Style == STYLE_CLOCK_ONLY && StatusOn) AdjustY = width * ( - 1 ) * 0.1f;
			        } else {
			        	if(Style == STYLE_CLOCK_ONLY && StatusOn) AdjustY = width * ( - 1 ) * 0.05f;
			        }
			        
			        DisplayHour(width * 0.275f + AdjustSec + AdjustAmPm, height * 0.53f + AdjustY, hour, width * 1/40, (width * 1/40) * 3/2);
					// The third argument is 0 in 24-hour mode, 1 before noon and 2 from noon on,
					// taken from the unconverted hour.
					Pcp.SetAMPM(width * 0.035f + AdjustSec + AdjustAmPm/2.0f, height * 0.53f - 2.4f * (width * 1/40) + AdjustY, (AmPmOn?(AmPmTime < 12?1:2):0), width/20 );
					int dcol = OnColor;
					// With blinking on, the colon is drawn in the off colour on odd seconds, so it
					// flashes once every two seconds.
					if((second & 1) != 0 && DotBlinkOn){
						dcol = OffColor;
					}
					Pcp.DrawDot(width * 0.455f + AdjustSec + AdjustAmPm, height * 0.53f - 2.5f*(width/50) + AdjustY, dcol, width/50);
					Pcp.DrawDot(width * 0.455f + AdjustSec + AdjustAmPm, height * 0.53f + 1.5f*(width/50) + AdjustY, dcol, width/50);
					DisplayMinute(width * 0.655f + AdjustSec + AdjustAmPm, height * 0.53f + AdjustY, minute, width * 1/40, (width * 1/40) * 3/2);
					// Seconds use half the digit size of hour and minute (width*5/400 against
					// width/40) and move by only half of the two adjustments.
					DisplaySecond(width * 0.89f + AdjustSec/2.0f + AdjustAmPm/2.0f, height * 0.53f + 2 * (width * 1/40) + AdjustY, second, width * 5/400, 3*(width * 5/400));

				}

				// バッテリー表示
				if(StatusOn) {

					// Battery digits are size/7, where size is width/30. The hundreds, tens and
					// ones digits sit one size apart, starting at x + 18*size.
					int blvl = GetBatteryLevel();
					int size = width/30;
					
					float x= width*0.21f;
					float y= height*0.9f;
					if(!Landscape) {
						
						y = height*0.65f;
						if(Style == STYLE_CLOCK_ONLY || Style == STYLE_DATE_ONLY) {
							y = height*0.6f;
						}
						
					} else {
						
						if(Style == STYLE_CLOCK_ONLY) {
							y = height*0.85f;
						} else if(Style == STYLE_DATE_ONLY) {
							y = height*0.7f;
						}

					}

					float Adjust_x = x;
					// Without the BATTERY label, the gauge moves left to 30% of x.
					if (!LabelDispOn) Adjust_x = x*0.3f;
					
					Pcp.SetBatteryLevel(Adjust_x, y - size / 2, blvl, size, LabelDispOn);

					// Leading digits are blanked with -1: 57 draws blank, 5, 7; 8 draws blank,
					// blank, 8; 100 draws 1, 0, 0.
					if(blvl == 100) {
						P7s.Set7Seg(x + size * 18, y + size * 0, blvl/100, size/7);	
					} else {
						P7s.Set7Seg(x + size * 18, y + size * 0, -1 , size/7);
					}
					if(blvl < 10) {
						P7s.Set7Seg(x + size * 19f, y + size * 0, -1, size/7);
					} else {
						P7s.Set7Seg(x + size * 19f, y + size * 0, blvl/10 - (blvl/100) * 10, size/7);
					}
					P7s.Set7Seg(x + size * 20, y + size * 0, blvl- (blvl/10) * 10, size/7);
					Pcp.DrawText(x + size * 21, y + size * 0.5f, "%", LabelColor, width/30, true);
					
					if(LabelDispOn) Pcp.DrawText(x - size * 5, y + size * 0.35f, "BATTERY", LabelColor, width/30, true);

				}
				
				// アラームディスプレイ
				if(DisplayAlarmOn) {
					float posx, posy, posy2;
					// Each combination of style, orientation and status line has its own fixed
					// position for the ALARM and SOUND words; posy2 is the second line.
					if(Style == STYLE_CLOCK_ONLY) {
						
						if(StatusOn) {
							if (!Landscape) {
								posx = width * 0.85f;
								posy = height * 0.435f;
								posy2 = height * 0.455f;
							} else {
								posx = width * 0.85f;
								posy = height * 0.31f;
								posy2 = height * 0.36f;
							}
						} else {
							if (!Landscape) {
								posx = width * 0.85f;
								posy = height * 0.435f;
								posy2 = height * 0.455f;
							} else {
								posx = width * 0.85f;
								posy = height * 0.40f;
								posy2 = height * 0.45f;
							}
						}
						
					} else if(Style == STYLE_DATE_ONLY) {
						
						if (Landscape) {	
							if(StatusOn) {
								posx = width * 0.84f;
								posy = height * 0.34f;
								posy2 = height * 0.38f;
							} else {
								posx = width * 0.84f;
								posy = height * 0.43f;
								posy2 = height * 0.47f;
							}
						} else {
							if(StatusOn) {
								posx = width * 0.84f;
								posy = height * 0.405f;
								posy2 = height * 0.42f;
							} else {
								posx = width * 0.84f;
								posy = height * 0.475f;
								posy2 = height * 0.49f;
							}
						}
						
					} else {
						
						if (!Landscape) {
							if(StatusOn) {
								posx = width * 0.85f;
								posy = height * 0.46f;
								posy2 = height * 0.48f;
							} else {
								posx = width * 0.85f;
								posy = height * 0.52f;
								posy2 = height * 0.54f;
							}
						} else {
							if(StatusOn) {
								posx = width * 0.85f;
								posy = height * 0.40f;
								posy2 = height * 0.45f;
							} else {
								posx = width * 0.85f;
								posy = height * 0.485f;
								posy2 = height * 0.535f;
							}
						}
						
					}
					
					int color;
					int sound_color;
					
					// ALARM is lit when any alarm is enabled, and SOUND when a time-signal mode
					// other than off is chosen. Otherwise each word is drawn in the off colour.
					if (AlarmStatus) {
						color = OnColor;
					} else {
						color = OffColor;
					}

					if(SelectTimeSignal != 0) {
						sound_color = OnColor;
					} else {
						sound_color = OffColor;
					}
					
					Pcp.DrawText(posx, posy, "ALARM", color , width/40, false);

					Pcp.DrawText(posx, posy2, "SOUND", sound_color , width/40, false);

				}

				// オプションボタンを表示
				if (ShowBtn > 0) {
					
					// Uses the same centre fractions and longer-side size as IsTouchingButton, so
					// the drawn button matches the touch area.
					float size;
					
					if (Display_w < Display_h) {
						size = Display_h;
					} else {
						size = Display_w;
					}
					
					pb.SetOptionButton(0xff000000, 0xff888888, 0xffffffff, Display_w * OPTION_BUTTON_POS_X, 
							Display_h * OPTION_BUTTON_POS_Y, size * OPTION_BUTTON_SIZE, 10, cnvs);
					
				}
				
				// 時計画面を終了
				if(CloseReq) {
					// The flag is static, so it is cleared before finish to keep it from closing
					// the next instance of this activity on its first draw.
					CloseReq = false;
					finish();
				}

				return;

			}

		}

}
