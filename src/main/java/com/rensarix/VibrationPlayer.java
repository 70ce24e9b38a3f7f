package com.rensarix;

import android.app.Activity;
import android.content.Context;
import android.os.Vibrator;

public class VibrationPlayer extends Activity{

	Vibrator vr;
	VibrationPlayer(Context cntxt){
		// This object gets no context of its own, so the vibrator is looked up through the given
		// one.
		vr = (Vibrator)cntxt.getSystemService(VIBRATOR_SERVICE);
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
