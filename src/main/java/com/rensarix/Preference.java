/*
 * Builds the clock's settings screen from the "rensarix" preferences and writes each control's new
 * value back to that file as soon as it changes. onCreate fills three spinners, eight toggles and
 * a five-step brightness bar from stored values, then paints four colour buttons that can only be
 * clicked when a custom colour scheme (spinner index 10 or above) is chosen. A colour button
 * records which part is being edited in the static SelectPart field and starts ColorPicker; on
 * returning, onResume reads that part's stored colour and repaints the matching button. Three
 * banner ad views exist only under one package name, and the lifecycle methods pause, resume and
 * destroy them when present.
 */
package com.rensarix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.CycleInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Settings screen for the clock. Every value is written to the "rensarix" preferences file as
 * soon as a control changes, so no save step runs when the screen closes.
 */
public class Preference extends Activity
implements SeekBar.OnSeekBarChangeListener {
	/**
	 * Screen size in pixels, read once in onCreate from the default display.
	 */
	int width, height;
	/**
	 * Base preference key of the colour part picked last, for example "positive_color". It is
	 * static so it can be read through GetSelectPart without an instance of this activity. It
	 * stays empty until a colour button is pressed.
	 */
	static String SelectPart = "";
	
	/**
	 * These stay null unless onCreate builds the ads, which is why every lifecycle method checks
	 * them before use.
	 */
	AdView adView, adView2, adView3;
	/**
	 * Returns the part key set by the last colour button handler; onResume appends the scheme slot
	 * number to it to form the full preference key.
	 */
	static String GetSelectPart() {
		return SelectPart;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title feature has to be requested before setContentView adds content; requesting
		// it afterwards makes the window throw.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.basic_configuration);
		
		// getWidth and getHeight on Display are deprecated, which is what the SuppressWarnings
		// annotation on this method covers.
		WindowManager wm = (WindowManager)getSystemService(Context.WINDOW_SERVICE);
		Display disp = wm.getDefaultDisplay();
		width = disp.getWidth();
		height = disp.getHeight();
		
		boolean IsFree = false;
		// Ads are shown, and the colour buttons later hidden, only when the running package name
		// equals the one tested here; IsFree carries that result to the end of onCreate.
		if(getPackageName().compareTo("com.prileza") == 0)
		{
			IsFree = true;
			//----- Admob ------
			adView = new AdView(this);
			adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
			adView.setAdSize(AdSize.BANNER);
			LinearLayout layout_ad = (LinearLayout) findViewById(R.id.ID_ADMOB_ALARM_CONFIG);
			// Each banner is placed into its own placeholder layout from basic_configuration, so
			// three separate slots receive ads.
			layout_ad.addView(adView);
			// initiate a generic request to load it with an ad
			AdRequest adRequest = new AdRequest.Builder().build();
			adView.loadAd(adRequest);
			
			adView2 = new AdView(this);
			adView2.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
			adView2.setAdSize(AdSize.BANNER);
			LinearLayout layout_ad2 = (LinearLayout) findViewById(R.id.ID_ADMOB_ALARM_CONFIG2);
			layout_ad2.addView(adView2);
			// initiate a generic request to load it with an ad
			AdRequest adRequest2 = new AdRequest.Builder().build();
			adView2.loadAd(adRequest2);
			
			adView3 = new AdView(this);
			adView3.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
			adView3.setAdSize(AdSize.BANNER);
			LinearLayout layout_ad3 = (LinearLayout) findViewById(R.id.ID_ADMOB_ALARM_CONFIG3);
			layout_ad3.addView(adView3);
			// initiate a generic request to load it with an ad
			AdRequest adRequest3 = new AdRequest.Builder().build();
			adView3.loadAd(adRequest3);
			//---- End Addmob -----
		}
		else
		{
			// Without ads the empty placeholders and their caption are removed with GONE so they
			// take up no space.
			LinearLayout layout_ad = (LinearLayout) findViewById(R.id.ID_ADMOB_ALARM_CONFIG);
			layout_ad.setVisibility(View.GONE);
			LinearLayout layout_ad2 = (LinearLayout) findViewById(R.id.ID_ADMOB_ALARM_CONFIG2);
			layout_ad2.setVisibility(View.GONE);
			LinearLayout layout_ad3 = (LinearLayout) findViewById(R.id.ID_ADMOB_ALARM_CONFIG3);
			layout_ad3.setVisibility(View.GONE);
			TextView tv = (TextView)findViewById(R.id.AD_TEXT_IN_SETTING);
			tv.setVisibility(View.GONE);
		}
		
		//add content in display item
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        CharSequence label = getString(R.string.STR_CLOCK_DATE);
        adapter.add(label + "");
        label = getString(R.string.STR_CLOCK);
        adapter.add(label + "");
        label = getString(R.string.STR_DATE);
        adapter.add(label + "");
        
        final Spinner spinner = (Spinner) findViewById(R.id.ID_DISPLAY_ITEM);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent,
                View view, int position, long id) {
            	// The write goes through view.getContext(), so a call with a null view is skipped
            	// and nothing is saved.
            	if(view != null)
            	{
	            	Spinner spinner = (Spinner) parent;
	            	// ArrayAdapter reports each row's position as its item id, so the stored value
	            	// is the 0-based index in the add order above.
	            	int item = (int)spinner.getSelectedItemId();
	            	Log.d( "set item", "item is " + item);
	            	SharedPreferences sp = view.getContext().getSharedPreferences("rensarix", MODE_PRIVATE);
	            	SharedPreferences.Editor edit = sp.edit();
	
	            	edit.putInt("display_item", item);
	            	// commit writes synchronously, so the value is on disk before the next
	            	// selection can arrive.
	            	edit.commit();
            	}
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        //set the current selection to the spinner
        SharedPreferences sp = getSharedPreferences("rensarix", MODE_PRIVATE);
    	// With no stored value the first entry, clock and date, is selected.
    	int item = sp.getInt("display_item", 0);
    	spinner.setSelection(item);
        
        //-----------------------
        
        //add content in date format
        ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item);
        adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Date format indices follow this order: 0 day-month-year, 1 month-day-year, 2
        // year-month-day.
        label = getString(R.string.STR_DAY_MONTH_YEAR);
        adapter1.add(label + "");
        label = getString(R.string.STR_MONTH_DAY_YEAR);
        adapter1.add(label + "");
        label = getString(R.string.STR_YEAR_MONTH_DAY);
        adapter1.add(label + "");
        
        final Spinner spinner1 = (Spinner) findViewById(R.id.ID_DATE_FORMAT);
        spinner1.setAdapter(adapter1);
        spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent,
                View view, int position, long id) {
            	if(view != null)
            	{
	            	Spinner spinner = (Spinner) parent;
	            	int item = (int)spinner.getSelectedItemId();
	            	Log.d( "date format", "format is " + item);
	            	SharedPreferences sp = view.getContext().getSharedPreferences("rensarix", MODE_PRIVATE);
	            	SharedPreferences.Editor edit = sp.edit();
	
	            	edit.putInt("date_format", item);
	            	edit.commit();
            	}
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        //set the current selection to the spinner
        item = sp.getInt("date_format", 0);
        spinner1.setSelection(item);
        
        //-----------------------
        
        //add content in color scheme
        ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item);
        adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Indices 0 to 9 are built-in schemes whose colours cannot be edited here.
        adapter2.add(getString(R.string.STR_LCD));
        adapter2.add(getString(R.string.STR_BLUE_BACK));
        adapter2.add(getString(R.string.STR_ORANGE_BACK));
        adapter2.add(getString(R.string.STR_BLUE_LED));
        adapter2.add(getString(R.string.STR_RED_LED));
        adapter2.add(getString(R.string.STR_GREEN_LED));
        adapter2.add(getString(R.string.STR_WHITE_LED));
        adapter2.add(getString(R.string.STR_CHOCOLATE));
        adapter2.add(getString(R.string.STR_SAKURA));
        adapter2.add(getString(R.string.STR_DANDELION));
        
        // Five editable schemes, indices 10 to 14, exist only under this package name; elsewhere
        // the spinner has just the ten built-in entries.
        if(getPackageName().compareTo("com.rensarix") == 0)
        {
	        adapter2.add(getString(R.string.STR_EDIT_COLOR)+ " 1");
	        adapter2.add(getString(R.string.STR_EDIT_COLOR)+ " 2");
	        adapter2.add(getString(R.string.STR_EDIT_COLOR)+ " 3");
	        adapter2.add(getString(R.string.STR_EDIT_COLOR)+ " 4");
	        adapter2.add(getString(R.string.STR_EDIT_COLOR)+ " 5");
        }
        
        
        final Spinner spinner2 = (Spinner) findViewById(R.id.ID_COLOR_SCHEME);
        spinner2.setAdapter(adapter2);
        spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent,
                View view, int position, long id) {
            	if(view != null)
            	{
	            	Spinner spinner = (Spinner) parent;
	            	// A scheme index of 10 or more marks a custom slot; the buttons below are
	            	// repainted for whichever scheme was just picked.
	            	int item = (int)spinner.getSelectedItemId();
	            	Log.d( "color scheme", "format is " + item);
	            	SharedPreferences sp = view.getContext().getSharedPreferences("rensarix", MODE_PRIVATE);
	            	SharedPreferences.Editor edit = sp.edit();
	
	            	edit.putInt("color_scheme", item);
	            	edit.commit();
	            	
	            	// The slot number is id - 10, so scheme 12 reads "background_color2". For a
	            	// built-in scheme the key ends in a negative number, and the value read is not
	            	// used because the branch below ignores it.
	            	int getcolor = sp.getInt("background_color"+(id-10), 0xff000000);
	        		Button btn = (Button)findViewById(R.id.ID_SET_BACKGROUND_COLOR);
	        		TextView tv2 = (TextView)findViewById(R.id.ID_C0);
	        		// Built-in schemes grey out the button and its caption and disable clicks,
	        		// since those colours are fixed.
	        		if(id < 10)
	        		{
	        			btn.setTextColor(0xff000000);
	            		btn.setBackgroundColor(0xff333333);
	            		tv2.setTextColor(0xff333333);
	            		btn.setClickable(false);
	        		}
	        		else
	        		{
	        			// XOR with 0xffffff flips the red, green and blue bits and keeps alpha, so
	        			// the text always contrasts with the fill: black 0xff000000 gives white
	        			// 0xffffffff, and 0xff336699 gives 0xffcc9966.
	        			btn.setTextColor(0xffffff ^ getcolor);
	            		btn.setBackgroundColor(getcolor);
	            		tv2.setTextColor(0xffffffff);
	            		btn.setClickable(true);
	        		}
	        		
	        		// Defaults differ per part: background black, positive and label white,
	        		// negative grey 0xff888888.
	        		getcolor = sp.getInt("positive_color"+(id-10), 0xffffffff);
	            	btn = (Button)findViewById(R.id.ID_SET_POSITIVE_COLOR);
	            	tv2 = (TextView)findViewById(R.id.ID_C1);
	            	
	        		if(id < 10)
	        		{
	        			btn.setTextColor(0xff000000);
	            		btn.setBackgroundColor(0xff333333);
	            		tv2.setTextColor(0xff333333);
	            		btn.setClickable(false);
	        		}
	        		else
	        		{
	        			btn.setTextColor(0xffffff ^ getcolor);
	            		btn.setBackgroundColor(getcolor);
	            		tv2.setTextColor(0xffffffff);
	            		btn.setClickable(true);
	        		}
	            	
	            	getcolor = sp.getInt("negative_color"+(id-10), 0xff888888);
	            	btn = (Button)findViewById(R.id.ID_SET_NEGATIVE_COLOR);
	            	tv2 = (TextView)findViewById(R.id.ID_C2);
	            	
	        		if(id < 10)
	        		{
	        			btn.setTextColor(0xff000000);
	            		btn.setBackgroundColor(0xff333333);
	            		tv2.setTextColor(0xff333333);
	            		btn.setClickable(false);
	        		}
	        		else
	        		{
	        			btn.setTextColor(0xffffff ^ getcolor);
	            		btn.setBackgroundColor(getcolor);
	            		tv2.setTextColor(0xffffffff);
	            		btn.setClickable(true);
	        		}
	            	
	            	getcolor = sp.getInt("label_color"+(id-10), 0xffffffff);
	            	btn = (Button)findViewById(R.id.ID_SET_LABEL_COLOR);
	            	tv2 = (TextView)findViewById(R.id.ID_C3);
	            	
	        		if(id < 10)
	        		{
	        			btn.setTextColor(0xff000000);
	            		btn.setBackgroundColor(0xff333333);
	            		tv2.setTextColor(0xff333333);
	            		btn.setClickable(false);
	        		}
	        		else
	        		{
	        			btn.setTextColor(0xffffff ^ getcolor);
	            		btn.setBackgroundColor(getcolor);
	            		tv2.setTextColor(0xffffffff);
	            		btn.setClickable(true);
	        		}
            	}
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        //set the current selection to the spinner
        item = sp.getInt("color_scheme", 3);
        int selected_color_scheme = item;
        spinner2.setSelection(item);
        //-----------------------
        //-----------------------
        
        final ToggleButton tb = (ToggleButton)findViewById(R.id.ID_HOUR_FORMAT);
        // Each toggle is only loaded here; its value is written by the matching click handler
        // further down.
        boolean state = sp.getBoolean("hour_format", true);
        tb.setChecked(state);
        //----------------------
        
        final ToggleButton tb1 = (ToggleButton)findViewById(R.id.ID_BLINK_COLON);
        state = sp.getBoolean("blink_colon", false);
        tb1.setChecked(state);
        //----------------------
        
        final ToggleButton tb2 = (ToggleButton)findViewById(R.id.ID_DISPLAY_SECOND);
        state = sp.getBoolean("display_second", true);
        tb2.setChecked(state);
        //----------------------
        
        final ToggleButton tb3 = (ToggleButton)findViewById(R.id.ID_DISPLAY_LABELS);
        state = sp.getBoolean("display_labels", true);
        tb3.setChecked(state);
        
        //----------------------
        
        final ToggleButton tb4 = (ToggleButton)findViewById(R.id.ID_DISPLAY_BATTERY_LEVEL);
        // The battery level toggle is stored under the key "display_status", not a key named after
        // its view id.
        state = sp.getBoolean("display_status", true);
        tb4.setChecked(state);
        
        //----------------------
        final ToggleButton tb5 = (ToggleButton)findViewById(R.id.ID_STARTUP_BY_BATTERY_CHARGE);
        state = sp.getBoolean("startup_charging", true);
        tb5.setChecked(state);
        
        //----------------------
        final ToggleButton tb6 = (ToggleButton)findViewById(R.id.ID_CLOSE_BY_END_CHARGE);
        state = sp.getBoolean("close_charging", true);
        tb6.setChecked(state);
      
        //----------------------
        final ToggleButton tb7 = (ToggleButton)findViewById(R.id.ID_DISPLAY_ALARM_ON);
        state = sp.getBoolean("display_alarm_on", false);
        tb7.setChecked(state);
        
        //set up for Seek bar
        SeekBar sb = (SeekBar)findViewById(R.id.ID_BRIGHTNESS);
        sb.setOnSeekBarChangeListener(this);
        // The bar has five steps, 0 to 4, matching the five labels in the switch below.
        sb.setMax(4);
        item = sp.getInt("brightness", 1);
        // Default brightness step is 1, shown as "25%".
        sb.setProgress(item);
        
        TextView tv = (TextView)findViewById(R.id.ID_TEXT_BRIGHTNESS);
        switch(item)
        {
        case 0: tv.setText("Min");
        		break;
        case 1: tv.setText("25%");
        		break;
        case 2: tv.setText("50%");
        		break;
        case 3: tv.setText("75%");
        		break;	
        case 4: tv.setText("Max");
			break;
        // A stored value outside 0 to 4 is shown as 25% and the bar is moved back to step 1; the
        // stored value itself is not rewritten here.
        default: 
        		tv.setText("25%");
        		sb.setProgress(1);
        		break;
        }
        
        SharedPreferences get_sp = getSharedPreferences("rensarix", MODE_PRIVATE);
        // Same painting rules as the colour scheme listener, applied to the stored scheme instead
        // of a new selection.
        int getcolor = get_sp.getInt("background_color"+(selected_color_scheme-10), 0xff000000);
		Button btn = (Button)findViewById(R.id.ID_SET_BACKGROUND_COLOR);
		TextView tv2 = (TextView)findViewById(R.id.ID_C0);
		if(selected_color_scheme < 10)
		{
			btn.setTextColor(0xff000000);
    		btn.setBackgroundColor(0xff333333);
    		tv2.setTextColor(0xff333333);
    		btn.setClickable(false);
		}
		else
		{
			btn.setTextColor(0xffffff ^ getcolor);
    		btn.setBackgroundColor(getcolor);
    		tv2.setTextColor(0xffffffff);
    		btn.setClickable(true);
		}
		// In the ad-supported package the colour rows are hidden completely, whatever scheme is
		// stored.
		if(IsFree)
		{
			tv2.setVisibility(View.GONE);
			btn.setVisibility(View.GONE);
		}
		
        getcolor = get_sp.getInt("positive_color"+(selected_color_scheme-10), 0xffffffff);
    	btn = (Button)findViewById(R.id.ID_SET_POSITIVE_COLOR);
    	tv2 = (TextView)findViewById(R.id.ID_C1);
    	if(selected_color_scheme < 10)
    	{
    		btn.setTextColor(0xff000000);
    		btn.setBackgroundColor(0xff333333);
    		tv2.setTextColor(0xff333333);
    		btn.setClickable(false);
    	}
    	else
    	{
    		btn.setTextColor(0xffffff ^ getcolor);
    		btn.setBackgroundColor(getcolor);
    		tv2.setTextColor(0xffffffff);
    		btn.setClickable(true);
    	}
    	if(IsFree)
		{
			tv2.setVisibility(View.GONE);
			btn.setVisibility(View.GONE);
		}
    	
    	getcolor = get_sp.getInt("negative_color"+(selected_color_scheme-10), 0xff888888);
    	btn = (Button)findViewById(R.id.ID_SET_NEGATIVE_COLOR);
    	tv2 = (TextView)findViewById(R.id.ID_C2);
    	if(selected_color_scheme < 10)
		{
    		btn.setTextColor(0xff000000);
    		btn.setBackgroundColor(0xff333333);
    		tv2.setTextColor(0xff333333);
    		btn.setClickable(false);
		}
		else
		{
			btn.setTextColor(0xffffff ^ getcolor);
    		btn.setBackgroundColor(getcolor);
    		tv2.setTextColor(0xffffffff);
    		btn.setClickable(true);
		}
		if(IsFree)
		{
			tv2.setVisibility(View.GONE);
			btn.setVisibility(View.GONE);
		}
    	
    	getcolor = get_sp.getInt("label_color"+(selected_color_scheme-10), 0xffffffff);
    	btn = (Button)findViewById(R.id.ID_SET_LABEL_COLOR);
    	tv2 = (TextView)findViewById(R.id.ID_C3);
    	if(selected_color_scheme < 10)
		{
    		btn.setTextColor(0xff000000);
    		btn.setBackgroundColor(0xff333333);
    		tv2.setTextColor(0xff333333);
    		btn.setClickable(false);
		}
		else
		{
			btn.setTextColor(0xffffff ^ getcolor);
    		btn.setBackgroundColor(getcolor);
    		tv2.setTextColor(0xffffffff);
    		btn.setClickable(true);
		}
		if(IsFree)
		{
			tv2.setVisibility(View.GONE);
			btn.setVisibility(View.GONE);
		}
	}
	

	@Override
	protected void onResume() {

		super.onResume();
		if (adView != null) {
			adView.resume();
		}
		if (adView2 != null) {
			adView2.resume();
		}
		if (adView3 != null) {
			adView3.resume();
		}
		
		// Runs on every return to the screen, including the return from ColorPicker, so only the
		// part named by SelectPart is repainted.
		SharedPreferences sp = getSharedPreferences("rensarix", MODE_PRIVATE);
		// Without a stored scheme the default read here is 0, a built-in scheme, so nothing is
		// repainted.
		int item = sp.getInt("color_scheme", 0);
		if(item >= 10){
        	// Example: scheme 11 and SelectPart "label_color" give "label_color1", which matches
        	// the last branch and repaints the label button.
        	String partName = GetSelectPart()+ (item-10);
            int color = sp.getInt(partName, 0xff000000);
            Button btn;
            if(partName.compareTo("background_color"+(item-10)) == 0) {
            	btn = (Button)findViewById(R.id.ID_SET_BACKGROUND_COLOR);
            } else if(partName.compareTo("positive_color"+(item-10)) == 0) {
            		btn = (Button)findViewById(R.id.ID_SET_POSITIVE_COLOR);
            	} else if(partName.compareTo("negative_color"+(item-10)) == 0) {
            			btn = (Button)findViewById(R.id.ID_SET_NEGATIVE_COLOR);
            		} else if(partName.compareTo("label_color"+(item-10)) == 0) {
            			btn = (Button)findViewById(R.id.ID_SET_LABEL_COLOR);
            		} else return;
            btn.setBackgroundColor(color);
    		// Text colour is the RGB inverse of the fill, as in onCreate.
    		btn.setTextColor(0xffffff ^ color);
		}
	}

	
	public void onSetBackgroundColor(View view){
		// SelectPart has to be set before ColorPicker starts, because onResume uses it to choose
		// which button to repaint.
		SelectPart = "background_color";
		Intent intent = new Intent(view.getContext(), ColorPicker.class);
		startActivity(intent);
		// The button pulses as press feedback while ColorPicker opens.
		AnimationBtn(view);
	}
	public void onSetPositiveColor(View view){
		SelectPart = "positive_color";
		Intent intent = new Intent(view.getContext(), ColorPicker.class);
		startActivity(intent);
		AnimationBtn(view);
	}
	
	public void onSetNegativeColor(View view){
		SelectPart = "negative_color";
		Intent intent = new Intent(view.getContext(), ColorPicker.class);
		startActivity(intent);
		AnimationBtn(view);
	}
	
	public void onSetLabelColor(View view){
		SelectPart = "label_color";
		Intent intent = new Intent(view.getContext(), ColorPicker.class);
		startActivity(intent);
		AnimationBtn(view);
	}
	
	public void onHourFormat(View view){
		SharedPreferences sp = view.getContext().getSharedPreferences("rensarix", MODE_PRIVATE);
		SharedPreferences.Editor edit = sp.edit();
		final ToggleButton tb = (ToggleButton)findViewById(R.id.ID_HOUR_FORMAT);
		// The toggle has already changed state when this runs, so isChecked is the new value that
		// gets committed.
		edit.putBoolean("hour_format", tb.isChecked());
		edit.commit();
	}
	
	public void onBlinkColon(View view){
		SharedPreferences sp = view.getContext().getSharedPreferences("rensarix", MODE_PRIVATE);
		SharedPreferences.Editor edit = sp.edit();
		final ToggleButton tb1 = (ToggleButton)findViewById(R.id.ID_BLINK_COLON);
		edit.putBoolean("blink_colon", tb1.isChecked());
		edit.commit();
	}
	
	public void onDisplaySecond(View view){
		SharedPreferences sp = view.getContext().getSharedPreferences("rensarix", MODE_PRIVATE);
		SharedPreferences.Editor edit = sp.edit();
		final ToggleButton tb2 = (ToggleButton)findViewById(R.id.ID_DISPLAY_SECOND);
		edit.putBoolean("display_second", tb2.isChecked());
		edit.commit();
	}
	
	public void onDisplayLabels(View view){
		SharedPreferences sp = view.getContext().getSharedPreferences("rensarix", MODE_PRIVATE);
		SharedPreferences.Editor edit = sp.edit();
		final ToggleButton tb3 = (ToggleButton)findViewById(R.id.ID_DISPLAY_LABELS);
		edit.putBoolean("display_labels", tb3.isChecked());
		edit.commit();
	}
	
	public void onDisplayBatteryLevel(View view){
		SharedPreferences sp = view.getContext().getSharedPreferences("rensarix", MODE_PRIVATE);
		SharedPreferences.Editor edit = sp.edit();
		final ToggleButton tb4 = (ToggleButton)findViewById(R.id.ID_DISPLAY_BATTERY_LEVEL);
		// Saved under "display_status", the key onCreate reads for this toggle.
		edit.putBoolean("display_status", tb4.isChecked());
		edit.commit();
	}
	
	public void onBatteryCharge(View view){
		SharedPreferences sp = view.getContext().getSharedPreferences("rensarix", MODE_PRIVATE);
		SharedPreferences.Editor edit = sp.edit();
		final ToggleButton tb5 = (ToggleButton)findViewById(R.id.ID_STARTUP_BY_BATTERY_CHARGE);
		// The startup on charge toggle is stored as "startup_charging".
		edit.putBoolean("startup_charging", tb5.isChecked());
		edit.commit();
	}
	
	public void onCloseCharge(View view){
		SharedPreferences sp = view.getContext().getSharedPreferences("rensarix", MODE_PRIVATE);
		SharedPreferences.Editor edit = sp.edit();
		final ToggleButton tb6 = (ToggleButton)findViewById(R.id.ID_CLOSE_BY_END_CHARGE);
		// The close at end of charge toggle is stored as "close_charging".
		edit.putBoolean("close_charging", tb6.isChecked());
		edit.commit();
	}
	
	public void onDisplayAlarmOn(View view){
		SharedPreferences sp = view.getContext().getSharedPreferences("rensarix", MODE_PRIVATE);
		SharedPreferences.Editor edit = sp.edit();
		final ToggleButton tb7 = (ToggleButton)findViewById(R.id.ID_DISPLAY_ALARM_ON);
		edit.putBoolean("display_alarm_on", tb7.isChecked());
		edit.commit();
	}
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		TextView tv = (TextView)findViewById(R.id.ID_TEXT_BRIGHTNESS);
		// Only the label follows the thumb while it moves; the value is saved in
		// onStopTrackingTouch.
		switch(progress)
        {
        case 0: tv.setText("Min");
        		break;
        case 1: tv.setText("25%");
        		break;
        case 2: tv.setText("50%");
        		break;
        case 3: tv.setText("75%");
        		break;	
        case 4: tv.setText("Max");
			break;
        default: 
        		
        		// Progress is capped at 4 by setMax, so no other value needs a label.
        		break;
        }
	}
	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}
	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// Saving on release means only the final position is written, one commit per drag instead
		// of one per step.
		int level = seekBar.getProgress();
		SharedPreferences sp = seekBar.getContext().getSharedPreferences("rensarix", MODE_PRIVATE);
		SharedPreferences.Editor edit = sp.edit();
		edit.putInt("brightness", level);
		edit.commit();
		
		Log.d("Brightness", ""+level);
		
	}
	
	void AnimationBtn(View btn)
	{
		// Pivot values are absolute pixels, the button's centre, so it scales about its middle.
		ScaleAnimation Scale = new ScaleAnimation(0.9f, 1.0f, 0.9f, 1.0f, btn.getWidth()/2, btn.getHeight()/2 );
		Scale.setDuration(500);
		// A half-cycle CycleInterpolator follows sin(pi*t): scale runs 0.9 to 1.0 at 250 ms and
		// back toward 0.9 by 500 ms, after which the view returns to its normal size.
		Scale.setInterpolator(new CycleInterpolator(0.5f));
		btn.startAnimation(Scale);
	}
	
	@Override
	public void onPause() {
		// Ads are paused before super.onPause so they stop loading while the screen is hidden.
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
		// Each created ad view is destroyed before the activity is torn down to release its
		// resources.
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
