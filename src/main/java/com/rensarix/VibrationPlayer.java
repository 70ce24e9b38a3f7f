package com.rensarix;

import android.app.Activity;
import android.os.Vibrator;

public class VibrationPlayer extends Activity{

	Vibrator vr;
	VibrationPlayer(){
		// getSystemService is called from the constructor, before any context is attached, so vr
		// is null unless the system fills it in.
		vr = (Vibrator)getSystemService(VIBRATOR_SERVICE);
	}
	
	void Start(long[] pattern, int repeat)
	{
		if(vr != null) vr.vibrate(pattern, repeat);
	}
	
	void Stop()
	{
		if(vr!= null) vr.cancel();
	}
}
