/*
 * Draws an options button: a bordered rounded square with three small dots stacked vertically on
 * it.
 */
package com.melnezo;

import android.graphics.Canvas;
import android.graphics.Paint;

public class PaintButton extends PaintDot {

	public PaintButton(Paint	paint_org) {
		super(paint_org);
        
	}

	/**
	 * The edge is drawn first at size+width, so the body drawn over it leaves a border width/2
	 * thick on each side; the dots are size/8 across and size/4 apart.
	 */
	public void SetOptionButton(int color_body, int color_edge, int color_dots,
			float posx,float posy,float size,
			int width,
			Canvas canvas	){
		super.SetDot(color_edge, posx, posy, size+width, ROUND_TYPE.ROUND_SQUARE, canvas);
		super.SetDot(color_body, posx, posy, size, ROUND_TYPE.ROUND_SQUARE, canvas);
		super.SetDot(color_dots, posx, posy-size/4, size/8, ROUND_TYPE.CIRCLE, canvas);
		super.SetDot(color_dots, posx, posy, size/8, ROUND_TYPE.CIRCLE, canvas);
		super.SetDot(color_dots, posx, posy+size/4, size/8, ROUND_TYPE.CIRCLE, canvas);
	}

}
