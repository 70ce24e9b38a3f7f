/*
 * Draws one decimal digit as seven filled segments with rounded outer corners, using the same
 * centring, colour choice and clockwise walk of posx and posy as Paint7Seg. The top, upper-right,
 * lower-right and bottom segments each start with a quarter arc built from a new RectF. The two
 * left bars are shortened by half a unit at their outer ends to make room for those arcs. The Path
 * is reused across segments, and the caller's Paint is left with the FILL style and the last
 * colour.
 */
package com.melnezo;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

// 7セグを描くクラス
//
class Paint7Seg2 {
    Paint7Seg2(Paint	paint_org){
        paint = paint_org;
    }

    Paint 			paint;
    Path			path = new Path();

    /**
     * Values outside 0 to 9 light no segment, so all seven are painted in off_color.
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

        // Sizes below 1 become 1 for thickness and length, while the gaps and arc sizes taken from
        // seg and seg2 stay at size/5.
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
		posx = posx - unit_x*2 - seg2;
		posy = posy - unit_y*7/2 - seg;
		
		// For size 10 at (100,100) the bar's box corner is (78,63); starting at (78,68) instead
		// leaves that corner to the top bar's arc.
		path.moveTo(posx,posy+short_axis/2);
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
		posx = posx + seg2;
		posy = posy - seg;
		
		
        // The oval spans (78,61) to (85,67) in the example. Starting at 180 degrees and sweeping
        // 90 traces its upper-left quarter, and the top edge then stops half a unit short, at x
        // 115, for the right-hand arc.
        path.moveTo(posx-seg2,posy+short_axis/2-seg2/2);
        RectF oval = new RectF(posx-seg2,posy,posx+short_axis/2,posy+short_axis/2+seg2/2);
        path.arcTo(oval,180,90);
        path.lineTo(posx + unit_x*4-short_axis/2, posy);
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
		posx = posx + unit_x*4 + seg2;
		posy = posy + seg;
        
        // Sweeping 90 degrees from 270 traces the upper-right quarter of an oval spanning (118,61)
        // to (122,66), which rounds the top-right corner.
        path.moveTo(posx-short_axis/2+seg2/2,posy-seg2);
        RectF oval2 = new RectF(posx-short_axis/2+seg2/2,posy-seg2,posx,posy+short_axis/2-seg2);
        path.arcTo(oval2,270,90);
		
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
		posy = posy + unit_y*7/2 + seg;
		posy = posy + unit_y*7/2 + seg;
		
        // Starting at 90 degrees and sweeping -90 traces the lower-right quarter of an oval
        // spanning (118,134) to (122,139), with posy at 137 in the example.
        path.moveTo(posx-seg2*2,posy+seg);
        RectF oval3 = new RectF(posx-seg2*2,posy-short_axis/2+seg,posx,posy+seg);
        path.arcTo(oval3,90,-90);
        
        
		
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
		
        // Starting from (115,139), the arc from 90 degrees sweeping 90 takes the lower-left
        // quarter of an oval spanning (78,135) to (83,139).
        path.moveTo(posx-short_axis/2,posy);
        RectF oval4 = new RectF(posx-unit_x*4 -seg2,posy-seg2*2,posx-unit_x*4 -seg2+short_axis/2,posy);
        path.arcTo(oval4,90,90);
        
		path.lineTo(posx-unit_x*4 -seg2, posy-seg2*2);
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
		posx = posx - unit_x*4 - seg2;
		posy = posy - seg;
		
		// Starting half a unit higher, at y 132 in the example, leaves the bottom-left corner to
		// the bottom bar's arc.
		path.moveTo(posx, posy-short_axis/2);
		path.lineTo(posx, posy-unit_y*3);
        path.lineTo(posx + short_axis/3, posy-unit_y*7/2);
        path.lineTo(posx + short_axis, posy-unit_y*3);
        path.lineTo(posx + short_axis, posy - short_axis);
        path.close();
		
        canvas.drawPath(path, paint);
    }
}
