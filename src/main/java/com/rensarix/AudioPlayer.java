/*
 * Holds a single MediaPlayer that each Create overload replaces, from either a packaged resource
 * id or a file path, and sets to a given audio stream. Playback sets looping, then prepares and
 * starts synchronously. Stop and destroy act on the player currently held. Each failure returns
 * its own negative code and is logged; after a data-source failure the player is released, so a
 * later Playback returns -2.
 */
package com.rensarix;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;

import java.io.IOException;

public class AudioPlayer extends Activity{

	MediaPlayer mp;
	
	public int Create(Context cntxt, int id, int type)
	{
		int result = 0;
		// Releases the previous player, in whatever state it is, before mp is overwritten just
		// after.
		this.destroy();
		
		mp = new MediaPlayer();
		
		try
		{

            String full_path = "android.resource://" + cntxt.getPackageName() + "/" + String.valueOf(id);

            Log.d("AudioPlayer","Create path " + full_path);

			mp.setDataSource(cntxt, Uri.parse(full_path));
		} catch (IOException e) {
			result = -2;
			Log.d("AudioPlayer","Create Error " + result);
			this.destroy();
			return result;
		}
		
		try
		{
			// A failure here keeps the player and returns -4; the data source stays set.
			mp.setAudioStreamType(type);
		}
		catch(Exception e)
		{
			result = -4;
		}
		
		if(result != 0)
			Log.d("AudioPlayer","Create Error " + result);
		
		return result;

	}
	
	/**
	 * Like the resource overload, this one releases a previous player before it replaces mp.
	 */
	public int Create(String path, int type)
	{
		int result = 0;
		this.destroy();
		mp = new MediaPlayer();
		
		try
		{
			mp.setDataSource(path);
		} 
		catch (Exception e)
		{
			result = -1;
			Log.d("AudioPlayer","Create Error " + result);
			this.destroy();
			return result;
		}
		
		try
		{
			mp.setAudioStreamType(type);
		}
		catch(Exception e)
		{
			result = -3;
		}

		if(result != 0)
			Log.d("AudioPlayer","Create Error " + result);
		
		return result;
	}
		
	public int SetVolumeControlStream(Context cntxt, int type)
	{
		// Returns -1 when the context is not an Activity, since the cast then throws.
		int result = 0;	
		try
		{
			((Activity)cntxt).setVolumeControlStream(type);
		}
		catch(Exception e)
		{
			result = -1;
		}
		
		if(result != 0)
			Log.d("AudioPlayer","Create Error " + result);
		
		return result;
	}
	public int Playback(boolean loop)
	{
		int result = 0;
		
		if(mp != null)
		{
			try{
				mp.setLooping( loop );
				// prepare runs synchronously, so this call blocks until the source is ready.
				mp.prepare();
				mp.start();
			}
			catch(Exception e)
			{
				result = -1;
			}
		}
		else
			result = -2;
	
		if(result != 0)
			Log.d("AudioPlayer","Playback Error " + result);
		
		return result;
	}
	
	public void Stop()
	{
		if(mp != null)
		{
			mp.stop();
		}
	}
	
	/**
	 * Clears mp after release, so repeated calls and a later Create are harmless.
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
