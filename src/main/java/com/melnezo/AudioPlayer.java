/*
 * Wraps a single MediaPlayer held in mp. A Create overload releases any earlier player and loads a
 * packaged resource or a file path. Playback sets looping, prepares and starts the player, Stop
 * halts it and destroy frees it. Each method that returns a value reports failure through negative
 * codes rather than exceptions.
 */
package com.melnezo;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;

import java.io.IOException;

public class AudioPlayer extends Activity
{
	MediaPlayer mp = null;
	
	/**
	 * Returns 0 on success, -2 if the resource can't be set (the player is then released) or -4 if
	 * the stream type is rejected; with -4 the loaded player is kept.
	 */
	public int Create(Context cntxt, int id, int stream)
	{
		int ret = 0;
		// Releases any earlier player, in whatever state it is, before its reference is replaced.
		destroy();
		
		mp = new MediaPlayer();
		try {
			String full_path = "android.resource://" +cntxt.getPackageName()+ "/" + String.valueOf(id);
			Log.d("AudioPlayer", "Create path " + full_path);
			mp.setDataSource(cntxt, Uri.parse(full_path));
		} catch(IOException e)
		{
			ret = -2;
	 		Log.d("AudioPlayer", "Create Error " + ret);
	 		// Leaves mp null, so a later Playback returns -2.
	 		destroy();
	 		return ret;
		}
		try {
			mp.setAudioStreamType(stream);
		} catch(Exception e)
		{
			ret = -4;
	 		Log.d("AudioPlayer", "Create Error " + ret);
		}
		return ret;
	}

	/**
	 * Returns 0, -1 on a bad source or -3 on a rejected stream type; like the other overload, it
	 * releases the earlier player.
	 */
	public int Create(String path, int stream)
	{
		int ret = 0;
		destroy();
		mp = new MediaPlayer();
		try {
			mp.setDataSource(path);
		} catch(Exception e)
		{
			ret = -1;
	 		Log.d("AudioPlayer", "Create Error " + ret);
	 		destroy();
	 		return ret;
		}
		try {
			mp.setAudioStreamType(stream);
		} catch(Exception e)
		{
			ret = -3;
	 		Log.d("AudioPlayer", "Create Error " + ret);
		}
		return ret;
	}
	
	/**
	 * A context that is not an Activity fails the cast; the exception is caught and the method
	 * returns -1.
	 */
	public int SetVolumeControlStream(Context cntxt, int stream)
	{
		int ret = 0;
		try{
			((Activity)cntxt).setVolumeControlStream(stream);
		} catch(Exception e)
		{
			ret = -1;
	 		Log.d("AudioPlayer", "Create Error " + ret);
		}
		return ret;
	}
	
	/**
	 * Prepares on every call, so Playback after Stop works again; two calls without Stop reach
	 * prepare while the player is started, which throws and returns -1.
	 */
	public int Playback(boolean is_repeat)
	{
		int ret = 0;
		if(mp != null)
		{
			try
			{
				mp.setLooping(is_repeat);			
				mp.prepare();
				mp.start();
			} catch(Exception e)
			{
				ret = -1;
				Log.d("AudioPlayer", "Playback Error " + ret);
			}
		} else
		{
			ret = -2;
			Log.d("AudioPlayer", "Playback Error " + ret);
		}
		return ret;
	}
	
	public void Stop()
	{
		if(mp != null){ mp.stop(); }
	}
	
	/**
	 * Nulling mp makes repeated calls harmless.
	 */
	public void destroy()
	{
		if(mp != null)
		{
			mp.release();
			mp = null;
		}
	}
}
