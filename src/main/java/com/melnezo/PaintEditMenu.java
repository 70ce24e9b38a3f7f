/*
 * Draws a horizontal bar two lines thick in color_edge, running size to the right from posx, posy.
 */
package com.melnezo;

import android.graphics.Canvas;
import android.graphics.Paint;

public class PaintEditMenu extends PaintDot {
	/**
	 * Holds the same Paint as the inherited field.
	 */
	Paint paint;
	public PaintEditMenu(Paint	paint_org) {
		super(paint_org);
		paint = paint_org;
	}

	public void SetEditMenu(int color_body, int color_edge, float posx,float posy,float size, int width, Canvas canvas	){
		
		// 2pixel分
		paint.setColor(color_edge);
		canvas.drawLine(posx, posy, posx+size, posy, paint);
		canvas.drawLine(posx, posy+1, posx+size, posy+1, paint);
	}

}
