/*
 * Fills one square, rounded square or circle centred on a point, using a Paint held by reference;
 * PaintButton and PaintEditMenu build their icons from it.
 */
package com.melnezo;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public class PaintDot {

    Paint		paint;

    public PaintDot(Paint	paint_org) {
	paint = paint_org;
    }

    // ドットの形 四角、角丸、丸
    public enum ROUND_TYPE {
       SQUARE,  ROUND_SQUARE, CIRCLE
    }

    // ドットを打つ
    public void SetDot(int color, float posx, float posy, float size, ROUND_TYPE round_type, Canvas canvas){
        paint.setColor(color);
	float pos_left = posx - size/2;
	float pos_top = posy - size/2;
	float pos_right = posx + size/2;
	float pos_bottom = posy + size/2;

        RectF rect = new RectF(pos_left, pos_top, pos_right, pos_bottom);

	switch( round_type ) 	{
		case ROUND_SQUARE:
			canvas.drawRoundRect(rect, 6, 6, paint);
			break;
		case CIRCLE :
			canvas.drawCircle(posx, posy, size/2, paint);
			break;
			
		case SQUARE:
		default:
        	canvas.drawRect(rect, paint);
			break;
		}
    }
}
