/*
 * Lets the user pick the sound for one alarm: it lists audio files found on the SD card and on
 * primary external storage, with a buzzer entry first, and saves the chosen path. onCreate shows a
 * cancelable spinner and starts a worker thread on this Runnable. run() calls
 * LoadMusicFilesToList, which uses getMount_sd, searchMusicFiles and isMounted to fill musicFiles,
 * FilePathList and adapter. It then posts back to the UI thread to attach the adapter and the
 * click handler. The bgThread field is shared between the UI callbacks and the worker: cancel and
 * onStop set it to null.
 */
package com.rensarix;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

public class FileList extends Activity implements Runnable {
	/**
	 * Counts the files searchMusicFiles accepts, then gets one more for the buzzer row, so after a
	 * load it equals FilePathList.length.
	 */
	int 		FileNum = 0; // available music files number
	/**
	 * Runs parallel to the adapter rows: index 0 is null for the buzzer entry, and index k is the
	 * path shown in row k.
	 */
	String[]	FilePathList;
	Handler		handler = new Handler();
	ProgressDialog PD;
	ListView 	listView;
	/**
	 * Becomes the key suffix under which SaveAlarmMusic stores the chosen path.
	 */
	int 		AlarmId;	// incomming alarm id
	Thread	 	bgThread;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.xml.file_list);
		// Read before the scan starts, so the key "music_path_" + AlarmId is fixed for this
		// screen.
		AlarmId	= AlarmList.GetAlarmId();
		
		// screen orientation switch
		Configuration config = getResources().getConfiguration();
		try {
			// Locks the screen to the orientation it had at start; if reading or setting it
			// throws, portrait is used.
			if( config.orientation == Configuration.ORIENTATION_LANDSCAPE ) setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
			else setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}catch( Exception ex ){ setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); }
		
		try{
			// bgThread is null on a fresh instance, so the dialog and the scan start once per
			// instance.
			if( bgThread == null ){
				PD = new ProgressDialog(this);
				PD.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				CharSequence text = getString(R.string.STR_PLEASE_WAIT); 
				PD.setMessage("" + text);
				PD.setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						// Only the first cancel does anything, because the field is cleared right
						// after finish().
						if( bgThread != null ){
							finish();
							bgThread = null;
						}
					}
				});
				text = getString(R.string.STR_CANCEL);
				PD.setButton(DialogInterface.BUTTON_NEGATIVE, text, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				});
				PD.setCanceledOnTouchOutside(false);
				PD.show();
				bgThread = new Thread( this );
				if( bgThread != null ) bgThread.start();
				else finish();
			}
		} catch( Exception ex ) { finish(); }
	}
	
	public void run() {
        if( bgThread != null ){
        	Log.d("bgThread","search start");
    		LoadMusicFilesToList();	// threadgets file list and adapter status
    		Log.d("bgThread","search end");
        }
		else{ 
			Log.d("bgThread"," is null");
			finish();
		}
		
		// Views and the dialog are touched only through the main-thread handler, and this is
		// posted on both branches above.
		handler.post(new Runnable() {
			@Override
			public void run() {
				PD.dismiss();
				// connect listview and adapter
				listView =(ListView)findViewById(R.id.FILE_LIST_ID);
				listView.setAdapter(adapter);
				// adapter on item click listener
		        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		            @Override
		            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		            	// For an ArrayAdapter the row id equals its position, so it indexes
		            	// FilePathList directly; row 0 passes a null path.
		            	if( FileNum > 0 ) SaveAlarmMusic(view.getContext(), FilePathList[(int) id]);
		            	finish();
		            }
		        });
			}
		});
	}
	
	ArrayAdapter<String> adapter;
	
    void SaveAlarmMusic( Context context, String Path ){
		SharedPreferences sp = context.getSharedPreferences("rensarix", Activity.MODE_PRIVATE);
		SharedPreferences.Editor edit = sp.edit();
		// Passing a null value to putString removes the key, so choosing the buzzer row clears any
		// saved path for this alarm.
		edit.putString("music_path_" + AlarmId, Path);		// save the path
		// commit() writes synchronously, so the value is stored before the click handler calls
		// finish().
		edit.commit();	// done
		Log.d("AlarmMusic", "set path is " + Path);
    }
    
    private List<File> musicFiles;

    @SuppressLint("InlinedApi")
	void LoadMusicFilesToList()  {
    	// Reset here so the list and the count start from empty on each load.
    	musicFiles = new ArrayList<File>();
    	FileNum = 0;
    	
    	String mount_sd = null;
    	try{
    		// mount_sd Path Search
    		mount_sd = getMount_sd();	// get mount_sd path
        	if( mount_sd != null ){
				File sd = new File( mount_sd + "/music/" );			// sd
				// Each of the three folders is searched recursively; a folder that is missing is
				// not a directory and its name matches no suffix, so nothing is added.
				searchMusicFiles( sd );
				sd = new File( mount_sd + "/audio/" );
				searchMusicFiles( sd );
				sd = new File( mount_sd + "/media/" );
				searchMusicFiles( sd );
        	}
    	}catch(Exception ex){
    		// getMount_sd rethrows a missing vold.fstab or /proc/mounts as a RuntimeException,
    		// which ends up here with mount_sd still null.
    		Log.d("AlarmMusic", "Mount SD getting path error");
    	}

    	try{
	    	// storage Path Search
			File ExStorage = Environment.getExternalStorageDirectory();
			String storage = ExStorage.getPath();
			// A removable primary storage that getMount_sd gave as the SD card was scanned above.
			if( storage != null && !storage.equals( mount_sd ) ){
				File sd = new File( storage + "/music/" );
				searchMusicFiles( sd );
				sd = new File( storage + "/audio/" );
				searchMusicFiles( sd );
				sd = new File( storage + "/media/" );
				searchMusicFiles( sd );
			}
    	}catch(Exception ex){
    		Log.d("AlarmMusic", "EX storage getting path error");
    	}
    		
    	// set adapter
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1 );
        
		// Adds the buzzer row to the count. Example: two files found gives FileNum 3, FilePathList
		// [null, p1, p2] and rows [buzzer, title1, title2].
		FileNum++;
		FilePathList = new String[FileNum];
        FilePathList[0] = null;
        int count = 0;
        // count starts at 1 because slot 0 belongs to the buzzer, so each file lands one slot
        // after its index in musicFiles.
        count++;
        CharSequence str = getString(R.string.STR_BUZZER_SOUND);
        adapter.add("" + str);
        MediaMetadataRetriever MMR = new MediaMetadataRetriever();
        for( File f : musicFiles ){
			FilePathList[count] = f.getPath();
	    	try{
				// setDataSource throws on a file it cannot open, and the catch below then shows
				// the plain file name.
				MMR.setDataSource(FilePathList[count]);					// Media Info Extractor
				if( MMR == null ) adapter.add( f.getName() );			// no Media info in mp4
				else{
					String Title = MMR.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE);
					if( Title == null ) adapter.add( f.getName() );		// no Media title 
					else adapter.add( Title );							// Media Title
				}
	    	}catch(Exception ex){
	    		adapter.add( f.getName() );		// no Media info in mp4
	    	}
        	count++;
        }
        // Frees the retriever once after all files; any error on release is ignored.
        try{ MMR.release(); }catch(Exception ex){}
    }
    
    
	// Mp3 Search
	private void searchMusicFiles( File f )	{
		// Walks directories depth first. listFiles returns null for an unreadable folder, and such
		// a folder is skipped.
		if( f.isDirectory() )	{
			File[] children = f.listFiles();
			if( children != null ){
				for( File child : children ) searchMusicFiles( child );
			}
		}
		else{
			// The suffix is matched without a dot and only in all-lower or all-upper case, so
			// "a.Mp3" is skipped while "xmp3" is kept.
			if( f.getName().endsWith( "mp3" ) 	// mp3 audio
				|| f.getName().endsWith( "MP3" ) 
				|| f.getName().endsWith( "m4a" )	// aac audio
				|| f.getName().endsWith( "M4A" )
				|| f.getName().endsWith( "ogg" )	// ogg audio
				|| f.getName().endsWith( "OGG" )
				|| f.getName().endsWith( "mp4" )	// mp4 media video+Audio
				|| f.getName().endsWith( "MP4" )
				|| f.getName().endsWith( "wav" )	// wave audio
				|| f.getName().endsWith( "WAV" ) )	{
				musicFiles.add( f );
				FileNum++;
			}
		}
	}

	// mount_sd Searcher...
    private String getMount_sd() {
		// Vold 에서 정보를 읽어옵니다.
		List<String> mountList = new ArrayList<String>();
		
		Scanner scanner = null;
		// Collects mount points from vold.fstab, drops non-removable primary storage and anything
		// absent from /proc/mounts, and returns the first one left, or null.
		try{
			File vold_fstab = new File("/system/etc/vold.fstab");
			if( vold_fstab == null ) return null;
			scanner = new Scanner( new FileInputStream( vold_fstab ) );
			while (scanner.hasNextLine()) {
				String line = scanner.nextLine();
				if( line.startsWith("dev_mount") || line.startsWith("fuse_mount") ){
					String[] lineElements = line.replaceAll("\t", " ").split(" +");
					// The mount point is the third whitespace-separated field; a run of spaces
					// counts as one separator.
					String element = lineElements[2];

					// The same mount point listed twice is kept once.
					if( !mountList.contains(element) )	mountList.add( element );
				}
			}
		}catch( FileNotFoundException e ){
			// Turned into an unchecked exception, which the caller's catch(Exception) logs.
			throw new RuntimeException( e );
		}finally{
			if( scanner != null )	scanner.close();
		}

		// API 레벨 9 이상인 경우에는, 설정 내역에서 External Storage에 대한 정보를 가져옵니다.
		if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD )	{
			// Non-removable primary storage is internal memory, so it must not be chosen as the SD
			// card.
			if( !Environment.isExternalStorageRemovable() ){
				mountList.remove( Environment.getExternalStorageDirectory().getPath() );
			}
		}

		for( int i = 0; i < mountList.size(); i++ ){
			String m = mountList.get(i);
			// The i-- keeps the entry that shifts into slot i from being skipped.
			if( !isMounted( m ) )	mountList.remove( i-- );
		}

		String mount_sdcard = null;
		// The first mounted entry in fstab order wins.
		if( mountList.size() > 0 ) mount_sdcard = mountList.get(0);
		return mount_sdcard;
	}

	// check mount status
	public boolean isMounted( String m ) {
		Scanner scanner = null;
		try{
			scanner = new Scanner( new FileInputStream( new File("/proc/mounts") ) );

			if( scanner != null ){
				while( scanner.hasNextLine() ){
					String line = scanner.nextLine();
					// This is a substring test on the whole line, so any mount line containing m
					// counts.
					if( line.contains( m ) )	return true;
				}
			}
			else{
				return false;
			}
		}catch( FileNotFoundException e ){
			throw new RuntimeException(e);
		}finally{
			if( scanner != null )	scanner.close();
		}
		return false;
	}
	@Override
	public void onStop(){
		super.onStop();
		// Clears the shared field so the thread reference is not kept after the screen stops.
		bgThread = null;
	}
}
