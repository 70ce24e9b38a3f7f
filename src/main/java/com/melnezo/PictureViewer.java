/*
 * Opens an image file by path, decodes it to a Bitmap and shows it in an ImageView found in
 * another activity, reporting the outcome as one of three status codes.
 */
package com.melnezo;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

//画像ファイルをImageViewに表示する
public class PictureViewer extends Activity
{
    final static int NO_ERROR = 0;
    final static int FILE_OPEN_ERROR = 1;
    final static int IO_ERROR = 2;

    ImageView img;
    FileInputStream fis;
    BufferedInputStream bis;
    /**
     * This object has no window of its own, so the image view is looked up in the given activity.
     */
    PictureViewer(Activity activity, int ImageViewId){
        img = (ImageView)activity.findViewById(ImageViewId);
    }

    /**
     * Returns NO_ERROR once the bitmap is set, FILE_OPEN_ERROR when the file cannot be opened, and
     * IO_ERROR when closing the stream fails. The streams stay in fields after the call.
     */
    public  int showPicture(String filename)
    {
        int return_status = NO_ERROR;
        try {
            fis = new FileInputStream(filename);
            bis = new BufferedInputStream(fis);
            Bitmap bm = BitmapFactory.decodeStream(bis);
            img.setImageBitmap(bm);		//取得したBitmapをviewにセットする
            fis.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return_status = FILE_OPEN_ERROR;
        } catch (IOException e) {
            e.printStackTrace();
            return_status = IO_ERROR;
        }
        return return_status;
    }
}
