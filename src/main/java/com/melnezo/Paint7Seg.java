/*
 * Draws one decimal digit as seven filled segments on a Canvas, each in on_color when the digit
 * uses it and off_color otherwise. SetNumber draws the middle bar at the centre point first. It
 * then walks posx and posy clockwise round the digit from the upper-left bar, so each segment's
 * position depends on the moves before it. One Path is reused for every segment, and the caller's
 * Paint is left with the FILL style and the last segment's colour.
 */
package com.melnezo;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

// 7セグを描くクラス
//
class Paint7Seg {
    Paint7Seg(Paint	paint_org){
        paint = paint_org;
    }

    Paint 			paint;
    Path			path = new Path();

    /**
     * number 0 to 9 selects the lit segments; any other value matches no list and paints all seven
     * in off_color. The finished digit spans 4.4 by 7.8 times size, centred on posx, posy.
     */
    public void SetNumber(int number,
    		int on_color, int off_color,
    		float posx, float posy,
    		float size,	Canvas canvas
         ){
        float unit_x = size;
        float unit_y = size;
        float seg = size/5;
        float seg2 = size/5;
        float short_axis = size;

        // Sizes below 1 become 1 for bar thickness and length only; for size 0.5 the bars are 1
        // wide while the gaps stay 0.1.
        if(short_axis < 1 ) {
            short_axis = 1;
            unit_x = 1;
            unit_y = 1;
        }
		
		path.rewind();

    	paint.setStyle(Paint.Style.FILL);

    	// 中段の描画
    	if ( number == 2 || number == 3 || number == 4
    	|| 	number == 5 || number == 6 || number == 8
    	|| 	number == 9
    	){
    		paint.setColor(on_color);
    	} else {
    		paint.setColor(off_color);
		}

		// Middle bar: a hexagon size tall and 10/3 size wide with pointed ends; for size 10 at
		// (100,100) it spans x 83.3 to 116.7 and y 95 to 105.
		path.moveTo(posx+short_axis, posy-short_axis/2);
		path.lineTo(posx+short_axis*5/3, posy);
		path.lineTo(posx+short_axis, posy+short_axis/2);
		path.lineTo(posx-short_axis, posy+short_axis/2);
		path.lineTo(posx-short_axis*5/3, posy);
		path.lineTo(posx-short_axis, posy-short_axis/2);
		path.close();

        canvas.drawPath(path, paint);
		path.rewind();
    	
    	// 左上の描画
    	if ( number == 0 || number == 4 || number == 5
    	|| 	number == 6 || number == 8 || number == 9	
    	){
    		paint.setColor(on_color);
    	} else {
    		paint.setColor(off_color);
		}
		// Moves to the top-left corner of the upper-left bar: (78,63) for size 10 at (100,100),
		// the example followed below.
		posx = posx - unit_x*2 - seg2;
		posy = posy - unit_y*7/2 - seg;
		
		path.moveTo(posx,posy);
		path.lineTo(posx, posy+unit_y*3);
        path.lineTo(posx + short_axis/3, posy+unit_y*7/2);
        path.lineTo(posx + short_axis, posy+unit_y*3);
        path.lineTo(posx + short_axis, posy + short_axis);
        path.close();
		
        canvas.drawPath(path, paint);
		path.rewind();
    	

    	// 上の描画
    	if ( number == 0 || number == 2 || number == 3
    	|| 	number == 5 || number == 6 || number == 7
    	|| 	number == 8 || number == 9
    	){
    		paint.setColor(on_color);
    	} else {
    		paint.setColor(off_color);
		}
		// One gap right and one up reaches the top bar's outer corner, (80,61) in the example.
		posx = posx + seg2;
		posy = posy - seg;
		
        path.moveTo(posx,posy);
        path.lineTo(posx + unit_x*4, posy);
		path.lineTo(posx + unit_x*3, posy + short_axis);
		path.lineTo(posx + short_axis, posy + short_axis);
        path.close();

        canvas.drawPath(path, paint);
		path.rewind();
    	

    	// 右上の描画
    	if ( number == 0 || number == 1 || number == 2
    	|| 	number == 3 || number == 4 || number == 7
    	|| 	number == 8 || number == 9
    	){
    		paint.setColor(on_color);
    	} else {
    		paint.setColor(off_color);
		}
		// Jumps across to the upper-right bar's outer corner, (122,63) in the example.
		posx = posx + unit_x*4 + seg2;
		posy = posy + seg;
		
		path.moveTo(posx, posy);
		path.lineTo(posx, posy+unit_y*3);
        path.lineTo(posx - short_axis/3, posy+unit_y*7/2);
        path.lineTo(posx - short_axis, posy+unit_y*3);
        path.lineTo(posx - short_axis, posy + short_axis);
        path.close();
		
        canvas.drawPath(path, paint);
        path.rewind();
    	

    	// 右下の描画
    	if ( number == 0 || number == 1 || number == 3
    	|| 	number == 4 || number == 5 || number == 6
    	|| 	number == 7|| number == 8 || number == 9
    	){
    		paint.setColor(on_color);
    	} else {
    		paint.setColor(off_color);
		}
		// Two steps of 3.5 units plus a gap go from the top of the upper-right bar to the bottom
		// of the lower-right bar, 63 to 137 in the example; that bar is then drawn upward.
		posy = posy + unit_y*7/2 + seg;
		posy = posy + unit_y*7/2 + seg;
		
		path.moveTo(posx, posy);
		path.lineTo(posx, posy - unit_y*3);
        path.lineTo(posx - short_axis/3, posy - unit_y*7/2);
        path.lineTo(posx - short_axis, posy - unit_y*3);
        path.lineTo(posx - short_axis, posy - short_axis);
        path.close();
		
        canvas.drawPath(path, paint);
        path.rewind();
    	
    	// 下の描画
    	if ( number == 0 || number == 2 || number == 3
    	|| 	number == 5 || number == 6 || number == 8
    	|| 	number == 9
    	){
    		paint.setColor(on_color);
    	} else {
    		paint.setColor(off_color);
		}
		posx = posx - seg2;
		posy = posy + seg;
		
		path.moveTo(posx, posy);
		path.lineTo(posx - unit_x*4, posy);
		path.lineTo(posx - unit_x*3, posy - short_axis);
		path.lineTo(posx - short_axis, posy - short_axis);
        path.close();

        canvas.drawPath(path, paint);
		path.rewind();
    	

    	// 左下の描画
    	if ( number == 0 || number == 2 || number == 6
    	|| 	number == 8
    	){
    		paint.setColor(on_color);
    	} else {
    		paint.setColor(off_color);
		}
		// Back across to the lower-left bar's bottom corner, (78,137) in the example, the vertical
		// mirror of the upper-left start.
		posx = posx - unit_x*4 - seg2;
		posy = posy - seg;
		
		path.moveTo(posx, posy);
		path.lineTo(posx, posy-unit_y*3);
        path.lineTo(posx + short_axis/3, posy-unit_y*7/2);
        path.lineTo(posx + short_axis, posy-unit_y*3);
        path.lineTo(posx + short_axis, posy - short_axis);
        path.close();
		
        // The path keeps this last segment until the rewind at the start of the next call.
        canvas.drawPath(path, paint);
    }
}
