/*
 * Edits one stored color. The color is loaded from the "rensarix" preferences under a key built
 * from Preference.GetSelectPart() and the color_scheme number minus 10. It is changed through
 * ColorPickerView or the three decimal R, G, B fields, and onSetColor writes it back under the
 * same key. SetColor is the working value they share, and every change repaints the button in that
 * color with inverted text.
 */
package com.rensarix;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

public class ColorPicker extends Activity implements TextWatcher {
	int SetColor;
	Button btn;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.color_picker);

		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		btn = (Button) findViewById(R.id.ID_COLOR_SET_BTN);

		SharedPreferences sp = getSharedPreferences("rensarix",
				Activity.MODE_PRIVATE);
		int item = sp.getInt("color_scheme", Color.TRANSPARENT);
		String str = Preference.GetSelectPart();
		// Example: a color_scheme of 12 gives the suffix "2". onSetColor must build exactly the
		// same key.
		int color = sp.getInt(str + (item - 10),
				Color.BLACK);
		SetColor = color;
		// Runs before the TextWatchers are attached below, so filling the fields here does not
		// call afterTextChanged.
		SetColorEditText(SetColor);
		btn.setBackgroundColor(color);
		// XOR with 0xFFFFFF flips red, green and blue but keeps alpha, so 0xFF102030 gets text
		// 0xFFEFDFCF.
		btn.setTextColor(color ^ 0xFFFFFF);

		ColorPickerView cpv = (ColorPickerView) findViewById(R.id.ID_COLOR_PICKER);
		cpv.setSelectColor(color);
		cpv.setListener(new ColorPickerView.OnColorChangedListener() {
			@Override
			public void colorChanged(int color) {
				SetColor = color;
				btn.setBackgroundColor(color);
				btn.setTextColor(color ^ 0xFFFFFF);
				// With the watchers attached, each of the three setText calls fires
				// afterTextChanged, which rebuilds SetColor from the fields. The last call sees
				// all three new values and forces alpha to 0xFF.
				SetColorEditText(color);
			}
		});

		EditText edittext1 = (EditText) this.findViewById(R.id.ID_R);
		edittext1.addTextChangedListener(this);

		EditText edittext2 = (EditText) this.findViewById(R.id.ID_G);
		edittext2.addTextChangedListener(this);

		EditText edittext3 = (EditText) this.findViewById(R.id.ID_B);
		edittext3.addTextChangedListener(this);

		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

	}

	void SetColorEditText(int color) {
		TextView tv1 = (TextView) findViewById(R.id.ID_R);
		int r = (color & 0x00FF0000) >> 16;
		tv1.setText("" + r);

		TextView tv2 = (TextView) findViewById(R.id.ID_G);
		int g = (color & 0x0000FF00) >> 8;
		tv2.setText("" + g);

		TextView tv3 = (TextView) findViewById(R.id.ID_B);
		int b = (color & 0x000000FF);
		tv3.setText("" + b);
	}

	public void onSetColor(View view) {
		SharedPreferences sp = view.getContext().getSharedPreferences(
				"rensarix", Activity.MODE_PRIVATE);
		SharedPreferences.Editor edit = sp.edit();
		int item = sp.getInt("color_scheme", Color.TRANSPARENT);

		edit
		.putInt(
				Preference.GetSelectPart()
				+ (item - 10),
				SetColor);
		// commit writes synchronously, so the value is stored before finish closes the screen.
		edit.commit();
		finish();
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable s) {

		EditText et1 = (EditText) this.findViewById(R.id.ID_R);
		String str = et1.getText().toString();
		// An empty field counts as 0, and any value above 255 is clamped, so "300" in the red
		// field gives red 0xFF.
		if (str.compareTo("") == 0) {
			str = "0";
		}
		int r = Integer.parseInt(str);
		if(r>0xFF) r=0xFF;

		EditText et2 = (EditText) this.findViewById(R.id.ID_G);
		str = et2.getText().toString();
		if (str.compareTo("") == 0) {
			str = "0";
		}
		int g = Integer.parseInt(str);
		if(g>0xFF) g=0xFF;

		EditText et3 = (EditText) this.findViewById(R.id.ID_B);
		str = et3.getText().toString();
		if (str.compareTo("") == 0) {
			str = "0";
		}
		int b = Integer.parseInt(str);
		if(b>0xFF) b=0xFF;

		// Alpha is always 0xFF here. Example: 18, 52 and 86 give 0xFF123456.
		SetColor = 0xFF000000 | (r << 16) | (g << 8) | b;
		btn.setBackgroundColor(SetColor);
		btn.setTextColor(SetColor ^ 0xFFFFFF);

	}

}
