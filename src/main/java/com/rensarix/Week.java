/*
 * Shows one alarm's weekday toggles and saves them. onCreate fixes AlarmId from AlarmList, then
 * loads each day's boolean into its ToggleButton. Each day handler writes its button's current
 * state back under the same key. Loading and saving share the file name and the key strings, so
 * the two must stay identical for each day.
 */
package com.rensarix;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ToggleButton;

/**
 * Screen of seven day toggles for one alarm; each day's state is stored under "<day>_<AlarmId>" in
 * the "rensarix" preferences file.
 */
public class Week extends Activity {
    /**
     * Read once in onCreate; every handler builds its key from this captured value.
     */
    int AlarmId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Must come before setContentView, which the platform enforces by throwing.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.week);
        
        // Must run before the keys below are built, since each key embeds AlarmId.
        AlarmId = AlarmList.GetAlarmId();

        ToggleButton wkSun = (ToggleButton) findViewById(R.id.ID_WEEK_SUN);
        
    	SharedPreferences shrPref = getSharedPreferences("rensarix", Activity.MODE_PRIVATE);
    	// Missing keys default to true, so a new alarm shows every day on; for AlarmId 3 this key
    	// is sunday_3.
    	boolean checked = shrPref.getBoolean("sunday_" + AlarmId, true);
        wkSun.setChecked(checked);
        
        ToggleButton wkMon = (ToggleButton) findViewById(R.id.ID_WEEK_MON);
        checked = shrPref.getBoolean("monday_" + AlarmId, true);
        wkMon.setChecked(checked);

        ToggleButton wkTue = (ToggleButton) findViewById(R.id.ID_WEEK_TUE);
        checked = shrPref.getBoolean("tuesday_" + AlarmId, true);
        wkTue.setChecked(checked);

        ToggleButton wkWed = (ToggleButton) findViewById(R.id.ID_WEEK_WED);
        checked = shrPref.getBoolean("wednesday_" + AlarmId, true);
        wkWed.setChecked(checked);

        ToggleButton wkThu = (ToggleButton) findViewById(R.id.ID_WEEK_THU);
        checked = shrPref.getBoolean("thursday_" + AlarmId, true);
        wkThu.setChecked(checked);

        ToggleButton wkFri = (ToggleButton) findViewById(R.id.ID_WEEK_FRI); 
        checked = shrPref.getBoolean("friday_" + AlarmId, true);
        wkFri.setChecked(checked);

        ToggleButton wkSat = (ToggleButton) findViewById(R.id.ID_WEEK_SAT);
        checked = shrPref.getBoolean("saturday_" + AlarmId, true);
        wkSat.setChecked(checked);
    }

    /**
     * A ToggleButton flips its state before the click handler runs, so isChecked gives the new
     * state to store.
     */
    public void onSunday(View view) {
        // Is the toggle on?
        ToggleButton wkSun = (ToggleButton) findViewById(R.id.ID_WEEK_SUN);
        // Reaches the same rensarix file that onCreate read, through the clicked view's context.
        SharedPreferences shrPref = view.getContext().getSharedPreferences("rensarix", Activity.MODE_PRIVATE);
        SharedPreferences.Editor    editor = shrPref.edit();
        editor.putBoolean("sunday_" + AlarmId, wkSun.isChecked());
        // commit writes synchronously, so the value is stored before the handler returns.
        editor.commit();
    }

    /**
     * Same pattern as onSunday, under the key monday_ plus AlarmId.
     */
    public void onMonday(View view) {
        // Is the toggle on?
        ToggleButton wkMon = (ToggleButton) findViewById(R.id.ID_WEEK_MON);
        SharedPreferences shrPref = view.getContext().getSharedPreferences("rensarix", Activity.MODE_PRIVATE);
        SharedPreferences.Editor    editor = shrPref.edit();
        editor.putBoolean("monday_" + AlarmId, wkMon.isChecked());
        editor.commit();
    }

    /**
     * Same as onSunday, with the tuesday_ key.
     */
    public void onTuesday(View view) {
        // Is the toggle on?
        ToggleButton wkTue = (ToggleButton) findViewById(R.id.ID_WEEK_TUE);
        SharedPreferences shrPref = view.getContext().getSharedPreferences("rensarix", Activity.MODE_PRIVATE);
        SharedPreferences.Editor    editor = shrPref.edit();
        editor.putBoolean("tuesday_" + AlarmId, wkTue.isChecked());
        editor.commit();
    }

    /**
     * Same as onSunday, with the wednesday_ key.
     */
    public void onWednesday(View view) {
        // Is the toggle on?
        ToggleButton wkWed = (ToggleButton) findViewById(R.id.ID_WEEK_WED);
        SharedPreferences shrPref = view.getContext().getSharedPreferences("rensarix", Activity.MODE_PRIVATE);
        SharedPreferences.Editor    editor = shrPref.edit();
        editor.putBoolean("wednesday_" + AlarmId, wkWed.isChecked());
        editor.commit();
    }

    /**
     * Same as onSunday, with the thursday_ key.
     */
    public void onThursday(View view) {
        // Is the toggle on?
        ToggleButton wkThu = (ToggleButton) findViewById(R.id.ID_WEEK_THU);
        SharedPreferences shrPref = view.getContext().getSharedPreferences("rensarix", Activity.MODE_PRIVATE);
        SharedPreferences.Editor    editor = shrPref.edit();
        editor.putBoolean("thursday_" + AlarmId, wkThu.isChecked());
        editor.commit();
    }

    /**
     * Same as onSunday, with the friday_ key.
     */
    public void onFriday(View view) {
        // Is the toggle on?
        ToggleButton wkFri = (ToggleButton) findViewById(R.id.ID_WEEK_FRI);
        SharedPreferences shrPref = view.getContext().getSharedPreferences("rensarix", Activity.MODE_PRIVATE);
        SharedPreferences.Editor    editor = shrPref.edit();
        editor.putBoolean("friday_" + AlarmId, wkFri.isChecked());
        editor.commit();
    }

    /**
     * Same as onSunday, with the saturday_ key, which matches the one onCreate reads.
     */
    public void onSaturday(View view) {
        // Is the toggle on?
        ToggleButton wkSat = (ToggleButton) findViewById(R.id.ID_WEEK_SAT);
        SharedPreferences shrPref = view.getContext().getSharedPreferences("rensarix", Activity.MODE_PRIVATE);
        SharedPreferences.Editor    editor = shrPref.edit();
        editor.putBoolean("saturday_" + AlarmId, wkSat.isChecked());
        editor.commit();
    }

}
