/*
 * Lets the user pick an audio file for an alarm and saves its path. onCreate locks the
 * orientation, shows a cancellable spinner and starts a background thread running run. That thread
 * scans the music, audio and media folders of a mounted SD card and of primary external storage,
 * building the list adapter and the parallel FilePathList. It then posts back to the main thread
 * to dismiss the spinner and attach the adapter. Tapping a row saves that row's path to shared
 * preferences under AlarmId and closes the screen; bgThread is shared by both threads and cleared
 * by cancelling and by onStop.
 */
package com.melnezo;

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

import com.rensarix.AlarmList;

public class FileList extends Activity implements Runnable    {   //音楽ファイル選択画面
	
	ListView listView;
	ArrayAdapter<String> adapter;
	private List<File> musicFiles;
    
    /**
     * FileNum counts matching files during the scan, then gains one for the placeholder row, so it
     * ends equal to the adapter's row count.
     */
    int FileNum = 0, AlarmId;
    /**
     * Indexed like the adapter rows: slot 0 holds null for the placeholder row, slot n holds the
     * path shown in row n.
     */
    String [] FilePathList;
    Thread bgThread;
    ProgressDialog PD;
    /**
     * Created while the activity is constructed on the main thread, so runnables posted to it run
     * on the UI thread.
     */
    Handler handler   = new Handler();
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.xml.file_list);
        AlarmId = AlarmList.GetAlarmId();
        
        Configuration config= getResources().getConfiguration();					//向きを固定
        try{
	        // Fixes the orientation the screen opened in, so turning the device does not change it
	        // while the search runs; any failure falls back to portrait.
	        if (config.orientation == Configuration.ORIENTATION_LANDSCAPE)	{
	            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
	        }
	        else {
	            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	        }
        }catch(Exception e){
        	setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        
        try{
	        if (bgThread == null) {//プログレスダイアログの表示とサーチスレッド生成
				PD = new ProgressDialog(this);
				PD.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				PD.setMessage("Please wait");
				
				// Runs for both the Cancel button and the back key, and finishes only while
				// bgThread is set; the running search is not interrupted and still posts its
				// result.
				PD.setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						if (bgThread != null) {
						finish();
						bgThread = null;
						}				
					}
				});
				PD.setButton(ProgressDialog.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// cancel() fires the cancel listener above, so both exits share one path.
						dialog.cancel();					
					}			
				});
				PD.setCanceledOnTouchOutside(false);
				PD.show();
			bgThread = new Thread(this);
			if (bgThread != null)
			{
				bgThread.start();
			}
			else {
		        finish();	
			}	
		}
        }catch(Exception e){
        	finish();
        }
    }
	
	public void run() {//サーチスレッド
		// bgThread is checked only here; clearing it later does not stop a scan already underway.
		if (bgThread != null)
		{
			Log.d("bgThread", "search start");
			LoadMusicFilesToList();
			Log.d("bgThread", "search end");
		}else {
			Log.d("bgThread", " is null");
			 finish();	
		}
		
		// Views may be touched only on the main thread, hence the post through handler.
		handler.post(new Runnable() {// listViewの更新
			public void run()
			{			
				PD.dismiss();
				listView = (ListView)findViewById(R.id.FILE_LIST_ID);
				listView.setAdapter(adapter);
				listView.setOnItemClickListener(
					new AdapterView.OnItemClickListener() {//選択後
						@Override
						public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
							// ArrayAdapter uses the position as the id, so id indexes FilePathList
							// directly; FileNum is at least 1 after a scan, so choosing the first
							// row stores the null in slot 0.
							if(FileNum > 0)
							{
								SaveAlarmMusic(view.getContext(), FilePathList[(int)id]);//選択したパスを保存
							}
							finish();
						}
					});
			}
		});
	}
	
	void SaveAlarmMusic(Context context, String path)
    {
    	SharedPreferences sp = context.getSharedPreferences("rensarix", MODE_PRIVATE);
		SharedPreferences.Editor edit = sp.edit();
		
		// One key per alarm, e.g. AlarmId 3 gives "music_path_3"; a later choice for the same
		// alarm overwrites the earlier one.
		edit.putString("music_path_"+AlarmId, path);
		edit.commit();
		Log.d("AlarmMusic", "set path is "+ path);
    }
	
	@SuppressLint("InlinedApi") void LoadMusicFilesToList()                 {  // music, audio, mediaフォルダの下をあさる
        musicFiles = new ArrayList<File>();
 		FileNum = 0;
 		String SD_PATH = null;
 		// getMount_sd throws a RuntimeException when vold.fstab is absent; it is logged here and
 		// the primary storage search below still runs.
 		try{//マウントされたSDカードを開く
 			String PATH = SD_PATH = getMount_sd();
 			
 			if(PATH != null)
 			{
 				//music, audio, mediaフォルダ内を探す
 				File musicItems = new File(PATH+"/music/");
 				searchMusicFiles (musicItems);
 				musicItems = new File(PATH+"/audio/");
 				searchMusicFiles (musicItems);
 				musicItems = new File(PATH+"/media/");
 				searchMusicFiles (musicItems);
 			}
 		}catch(Exception e){
 			Log.d("AlarmMusic", "Mount SD getting path error");
 		}
 		
 		try{//sdカード（外部メモリ）開く
 			File ExRoot = Environment.getExternalStorageDirectory();
 			String PATH = ExRoot.getPath();
 			// A removable primary storage that getMount_sd gave as the SD card was searched above.
 			if(PATH != null && !PATH.equals(SD_PATH))
 			{
 				//music, audio, mediaフォルダ内を探す
 				File musicItems = new File(PATH+"/music/");
 				searchMusicFiles (musicItems);
 				musicItems = new File(PATH+"/audio/");
 				searchMusicFiles (musicItems);
 				musicItems = new File(PATH+"/media/");
 				searchMusicFiles (musicItems);
 			}
 		}catch(Exception e){
 			Log.d("AlarmMusic", "EX storage getting path error");
 		}
 		
 		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);//データアダプター
    	// Reserves slot 0 for the placeholder. Example: three files found leave FileNum at 3, this
    	// makes it 4, so slots 0 to 3 line up with rows "test", file1, file2, file3.
    	FileNum++;
 		FilePathList = new String[FileNum];
 		FilePathList[0] = null;
 		int count=0;
 		adapter.add("test");
        count++;
		MediaMetadataRetriever retriever  = new MediaMetadataRetriever();
		// Each row shows the title tag when one is read, else the file name, also when
		// setDataSource throws; count advances either way, keeping rows and paths aligned.
		for (File file : musicFiles) {
			FilePathList[count] = file.getPath();//パスリストに保存
			try {
				retriever.setDataSource(FilePathList[count]);// ファイルからmetadataを読み出す
				if(retriever == null) {
					adapter.add(file.getName());
				}
				else {
					String title = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE);
					if (title == null)
					{
						adapter.add(file.getName());
					}
						else {
						adapter.add(title);				//listに追加
					}
				}
			} catch (Exception e) {
				adapter.add(file.getName());
			}
				count++;
		}
		// One retriever serves every file and is released once at the end; errors from release are
		// ignored.
		try {
			retriever.release();
		} catch (Exception e) {
		}
 		}
    private void searchMusicFiles (File path){
    		
  		// Recurses through all subfolders; a missing folder is not a directory and its name has no
  		// listed ending, so it adds nothing. Unreadable folders give a null listing and are
  		// skipped.
  		if (path.isDirectory()) 
  		{
  			File[] items = path.listFiles();
  			if(items != null)
  			{
  				for (File item : items) 
  				{
  					searchMusicFiles(item);
  				}
  			}
  	    }
  		else
  		{
  			// Endings are compared without the dot and only in all-lower or all-upper case, so
  			// "song.Mp3" is not picked up.
  			if(path.getName().endsWith("mp3") || path.getName().endsWith("MP3") || path.getName().endsWith("m4a") || path.getName().endsWith("M4A") ||
  					path.getName().endsWith("ogg") || path.getName().endsWith("OGG") || path.getName().endsWith("mp4") || path.getName().endsWith("MP4") ||
  					path.getName().endsWith("wav") || path.getName().endsWith("WAV"))
  			{
  				musicFiles.add(path);
  				FileNum++;
  			}
  		}
    }
    //Mount外部ディレクトリ
    private String getMount_sd()
    {
    	List<String> mountList = new ArrayList<String>();
        Scanner scanner = null;
        try{
            File vold_fstab = new File("/system/etc/vold.fstab");
            if (vold_fstab == null) return null;
            scanner = new Scanner(new FileInputStream(vold_fstab));
            while(scanner.hasNextLine()){
                String line = scanner.nextLine();
                // Example: "dev_mount label /mnt/x auto ..." yields "/mnt/x"; duplicates are kept
                // once.
                if (line.startsWith("dev_mount") || line.startsWith("fuse_mount")) {
                    // The mount point is the third whitespace-separated field; tabs are turned
                    // into spaces first, and a run of spaces counts as one separator.
                    String mount = line.replaceAll("\t", " ").split(" +")[2];
                    if (!mountList.contains(mount)) {
                        mountList.add(mount);
                    }
                }
            }
        }catch (FileNotFoundException  e){
           throw new RuntimeException(e);
        }finally{
            if (scanner != null) scanner.close();
        }
        //フラッシュメモリにインストールされている 
       if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {//外部メモリ削除
                 if (!android.os.Environment.isExternalStorageRemovable()) {
                    mountList.remove(Environment.getExternalStorageDirectory().getPath());
                 }
          }
        for (int i=0; i<mountList.size(); i++) {
            if (!isMounted(mountList.get(i))) {
                // i-- makes the loop recheck slot i, which now holds the entry that shifted down.
                mountList.remove(i--);
            }
        }
        // Returns the first mounted entry in fstab order, or null when none remain.
        return (mountList.size() > 0)? mountList.get(0): null;
    }
    
    //マウント状態か調べる
    public boolean isMounted(String mount){
           Scanner scanner = null;
           try{
               File mounts = new File("/proc/mounts");
               if (mounts == null) return false;
               scanner = new Scanner(new FileInputStream(mounts));
               if (scanner == null) return false;
               while(scanner.hasNextLine()){
                   String line = scanner.nextLine();
                   // A plain substring test on whole lines, so "/mnt/sd" also matches a line for
                   // "/mnt/sdcard".
                   if(line.contains(mount)) return true;
               }
           }catch (FileNotFoundException e){
               throw new RuntimeException(e);
           }finally{
               if (scanner != null) scanner.close();
           }
           return false;
    }
    
    @Override
    public void onStop() {
    	super.onStop();  	
    	// The search thread keeps running; clearing the field only stops a later dialog cancel
    	// from calling finish.
    	bgThread = null;
    }
}
