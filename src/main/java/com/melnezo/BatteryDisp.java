/*
 * Draws a strip of level segments onto a canvas. The first level segments use lv_color and the
 * rest use dis_color. Each segment sits one width or height plus the interval beyond the previous
 * one, in the chosen direction, drawn as a square, rounded square or circle.
 */
package com.melnezo;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public class BatteryDisp
{
	public enum BAR_TYPE { HORIZON_TO_RIGHT, HORIZON_TO_LEFT, VERTICAL_TO_UPPER, VERTICAL_TO_LOWER };
    public enum ROUND_TYPE { SQUARE, ROUND_SQUARE, CIRCLE };
	
	/**
	 * Shared with the caller; SetLevelBar overwrites its colour.
	 */
	Paint paint;
	public BatteryDisp(Paint paint)
	{
		this.paint = paint;
	}
	
	public void SetLevelBar(int bar_num, int level, int lv_color, int dis_color, float offset_x, float offset_y, float bar_width, float bar_height, float bar_interval, BAR_TYPE type, ROUND_TYPE type_round, Canvas canvas)
	{
		int i;
		
		// Example: bar_num 5 with level 7 draws all five lit; level -1 draws none lit.
		if(bar_num < 2) bar_num = 2;
		if(bar_num > 100) bar_num = 100;
		if(bar_num < level) level = bar_num;
		if(level < 0) level = 0;
		
		for(i=1; i<=bar_num; i++)
		{
			if(i <= level)paint.setColor(lv_color);
			else paint.setColor(dis_color); // 不点灯
			// 起点オフセット調整
			switch(type)
			{
			case HORIZON_TO_LEFT:
	            if(i != 1)offset_x -= (bar_interval + bar_width);
				break;
			case VERTICAL_TO_UPPER:
	            if(i != 1)offset_y -= (bar_interval + bar_height);
				break;
			case VERTICAL_TO_LOWER:
	            if(i != 1)offset_y += (bar_interval + bar_height);
				break;
			default:
	            // Going right with width 10 and interval 2 from x 0, the segments start at 0, 12
	            // and 24.
	            if(i != 1)offset_x += (bar_interval + bar_width);
				break;
			}

            RectF rect = new RectF(offset_x, offset_y, offset_x + bar_width, offset_y + bar_height);
            switch(type_round)
            {
            case ROUND_SQUARE:
	           	canvas.drawRoundRect(rect, 10.0f, 10.0f, paint);
            	break;
            case CIRCLE:
	           	// Centred on the segment's offset point; width 10 and height 10 give radius 5.
	           	canvas.drawCircle(offset_x, offset_y, (bar_width+bar_height)/4.0f, paint);
                break;
            default:
            	canvas.drawRect(rect, paint);
            	break;
            }
		}
	}
}
