package com.rensarix;

import android.graphics.Canvas;
import android.graphics.Paint;

class PaintComponents
{
	private Canvas cnvs;
	private Paint pnt;
	private int OnColor = 0;
	private int OffColor = 0;
	
	/**
	 * The canvas and paint must be set before any draw method, since all of them use these fields
	 * directly.
	 */
	public void SetCanvasPaint(Canvas cv,Paint pt){
		cnvs = cv;
		pnt = pt;
	}
	
	public void SetOnColor(int color){
		OnColor = color;
	}
	
	public void SetOffColor(int color){
		OffColor = color;
	}
	
	/**
	 *
	 * @param pos_x pos_x position of the coordinates on the x axis, as a floating point value.
	 * @param pos_y pos_y position of the coordinates on the y axis, as a floating point value.
	 * @param color color to draw into the canvas.
	 * @param size This is the variable that handles the size of the drawing
	 */
	public void DrawDot(float pos_x, float pos_y, int color, int size){
		// The shared paint's colour is overwritten here, so callers cannot rely on it keeping an
		// earlier colour.
		pnt.setColor(color);
		// Coordinates are the top-left corner; the dot is a size by size square.
		cnvs.drawRect(pos_x, pos_y, pos_x+size, pos_y+size,pnt);
	}

	public void DrawDotMatrix55(float pos_x, float pos_y,int size, int line0, int line1, int line2, int line3, int line4){
		// The gap between dots is a tenth of the dot size, so each dot sits size * 1.1 from the
		// previous one; with size 10 the pitch is 11 and the full 5x5 block is 54 pixels wide and
		// high.
		float spaces = (float) (size * 0.1);
		//line0
		DrawDot(pos_x, pos_y, ((line0 & 16) == 16) ? OnColor: OffColor, size);
		DrawDot(pos_x + (size + spaces), pos_y, ((line0 & 8) == 8) ? OnColor: OffColor, size);
		DrawDot(pos_x + (size + spaces) * 2, pos_y, ((line0 & 4) == 4) ? OnColor: OffColor, size);
		DrawDot(pos_x + (size + spaces) * 3, pos_y, ((line0 & 2) == 2) ? OnColor: OffColor, size);
        DrawDot(pos_x + (size + spaces) * 4, pos_y, ((line0 & 1) == 1) ? OnColor: OffColor, size);
		//line 1
		DrawDot(pos_x, pos_y + size + spaces, ((line1 & 16) == 16) ? OnColor: OffColor, size);
		DrawDot(pos_x + (size + spaces), pos_y + size + spaces, ((line1 & 8) == 8) ? OnColor: OffColor, size);
		DrawDot(pos_x + (size + spaces) * 2, pos_y + size + spaces, ((line1 & 4) == 4) ? OnColor: OffColor, size);
		DrawDot(pos_x + (size + spaces) * 3, pos_y + size + spaces, ((line1 & 2) == 2) ? OnColor: OffColor, size);
		DrawDot(pos_x + (size + spaces) * 4, pos_y + size + spaces, ((line1 & 1) == 1) ? OnColor: OffColor, size);
		//line 2
		DrawDot(pos_x, pos_y + (size + spaces) * 2, ((line2 & 16) == 16) ? OnColor: OffColor, size);
		DrawDot(pos_x + (size + spaces), pos_y + (size + spaces) * 2, ((line2 & 8) == 8) ? OnColor: OffColor, size);
		DrawDot(pos_x + (size + spaces) * 2, pos_y + (size + spaces) * 2, ((line2 & 4) == 4) ? OnColor: OffColor, size);
		DrawDot(pos_x + (size + spaces) * 3, pos_y + (size + spaces) * 2, ((line2 & 2) == 2) ? OnColor: OffColor, size);
		DrawDot(pos_x + (size + spaces) * 4, pos_y + (size + spaces) * 2, ((line2 & 1) == 1) ? OnColor: OffColor, size);
		//line 3
		DrawDot(pos_x, pos_y + (size + spaces) * 3, ((line3 & 16) == 16) ? OnColor: OffColor, size);
		DrawDot(pos_x + (size + spaces), pos_y + (size + spaces) * 3, ((line3 & 8) == 8) ? OnColor: OffColor, size);
		DrawDot(pos_x + (size + spaces) * 2, pos_y + (size + spaces) * 3, ((line3 & 4) == 4) ? OnColor: OffColor, size);
		DrawDot(pos_x + (size + spaces) * 3, pos_y + (size + spaces) * 3, ((line3 & 2) == 2) ? OnColor: OffColor, size);
		DrawDot(pos_x + (size + spaces) * 4, pos_y + (size + spaces) * 3, ((line3 & 1) == 1) ? OnColor: OffColor, size);
        //line 4
		DrawDot(pos_x, pos_y + (size + spaces) * 4, ((line4 & 16) == 16) ? OnColor: OffColor, size);
		DrawDot(pos_x + (size + spaces), pos_y + (size + spaces) * 4, ((line4 & 8) == 8) ? OnColor: OffColor, size);
		DrawDot(pos_x + (size + spaces) * 2, pos_y + (size + spaces) * 4, ((line4 & 4) == 4) ? OnColor: OffColor, size);
		DrawDot(pos_x + (size + spaces) * 3, pos_y + (size + spaces) * 4, ((line4 & 2) == 2) ? OnColor: OffColor, size);
		DrawDot(pos_x + (size + spaces) * 4, pos_y + (size + spaces) * 4, ((line4 & 1) == 1) ? OnColor: OffColor, size);
	}

	public void DrawDotChar(float pos_x, float pos_y,int size, int Char){
		// Each case supplies five row masks for DrawDotMatrix55; any code without a case draws an
		// all-off block, so the cell is still painted in OffColor.
		switch(Char){
			case 23:
				DrawDotMatrix55(pos_x, pos_y, size, 17, 21, 21, 21, 10);
				break;
			case 9:
				DrawDotMatrix55(pos_x, pos_y, size, 14, 4, 4, 4, 14);
				break;
			case 19:
				DrawDotMatrix55(pos_x, pos_y, size, 14, 16, 12, 2, 28);
				break;
			case 8:
				DrawDotMatrix55(pos_x, pos_y, size, 18, 18, 30, 18, 18);
				break;
			case 18:
				DrawDotMatrix55(pos_x, pos_y, size, 30, 18, 30, 20, 18);
				break;
			case 6:
				DrawDotMatrix55(pos_x, pos_y, size, 30, 16, 28, 16, 16);
				break;
			case 21:
				DrawDotMatrix55(pos_x, pos_y, size, 18, 18, 18, 18, 12);
				break;
			case 14:
				DrawDotMatrix55(pos_x, pos_y, size, 18, 26, 22, 18, 18);
				break;
			case 20:
				DrawDotMatrix55(pos_x, pos_y, size, 31, 4, 4, 4, 4);
				break;
			case 1:
				DrawDotMatrix55(pos_x, pos_y, size, 12, 18, 18, 30, 18);
				break;
			case 13:
				DrawDotMatrix55(pos_x, pos_y, size, 17, 27, 21, 17, 17);
				break;
			case 15:
				DrawDotMatrix55(pos_x, pos_y, size, 14, 17, 17, 17, 14);
				break;
			case 4:
				DrawDotMatrix55(pos_x, pos_y, size, 28, 18, 18, 18, 28);
				break;
			case 5:
				DrawDotMatrix55(pos_x, pos_y, size, 30, 16, 28, 16, 30);
				break;
			default:
				DrawDotMatrix55(pos_x, pos_y, size, 0, 0, 0, 0, 0);
				break;
		}
	}

	public void DrawDotWeek(float pos_x, float pos_y,int size, int week){
		// Each glyph is 5.4*size wide, so stepping by size*6 leaves a 0.6*size gap between the
		// three characters; a week value outside 0 to 6 draws nothing.
		switch(week){
			case 0:
				DrawDotChar(pos_x,pos_y,size,19);
				DrawDotChar(pos_x+size*6,pos_y,size,21);
				DrawDotChar(pos_x+size*12,pos_y,size,14);
				break;
			case 1:
				DrawDotChar(pos_x,pos_y,size,13);
				DrawDotChar(pos_x+size*6,pos_y,size,15);
				DrawDotChar(pos_x+size*12,pos_y,size,14);
				break;
			case 2:
				DrawDotChar(pos_x,pos_y,size,20);
				DrawDotChar(pos_x+size*6,pos_y,size,21);
				DrawDotChar(pos_x+size*12,pos_y,size,5);
				break;
			case 3:
				DrawDotChar(pos_x,pos_y,size,23);
				DrawDotChar(pos_x+size*6,pos_y,size,5);
				DrawDotChar(pos_x+size*12,pos_y,size,4);
				break;
			case 4:
				DrawDotChar(pos_x,pos_y,size,20);
				DrawDotChar(pos_x+size*6,pos_y,size,8);
				DrawDotChar(pos_x+size*12,pos_y,size,21);
				break;
			case 5:
				DrawDotChar(pos_x,pos_y,size,6);
				DrawDotChar(pos_x+size*6,pos_y,size,18);
				DrawDotChar(pos_x+size*12,pos_y,size,9);
				break;
			case 6:
				DrawDotChar(pos_x,pos_y,size,19);
				DrawDotChar(pos_x+size*6,pos_y,size,1);
				DrawDotChar(pos_x+size*12,pos_y,size,20);
				break;
		}
	}

	public void DrawBackground(float pos_width, float pos_height, int color){
		// Fills the whole canvas; the width and height arguments do not affect it.
		cnvs.drawColor(color);
	}

	public void DrawText(float pos_x, float pos_y, String text, int color, int text_size, boolean bold){
		// Text size, bold and colour are left set on the shared paint after this call.
		pnt.setTextSize(text_size);
		pnt.setFakeBoldText(bold);
		pnt.setColor(color);
		cnvs.drawText(text, pos_x, pos_y, pnt);
	}

	public void SetWeek(float pos_x, float pos_y, int param, int size){
		int[] color = new int[7];
		// Param is one-based here: 1 lights the first entry of color, 7 the last; 0 or any other
		// value leaves all seven in OffColor.
		for(int i=0;i<7;i++){
			color[i] = (param == i+1)? OnColor: OffColor;
		}
		// Labels are laid out in two staggered columns, the left one 2.5*size to the left and
		// offset by half a size from the right one.
		DrawText(pos_x - size * 2.5f, pos_y - (size * 3) / 2, "SUN", color[0], size, true);
		DrawText(pos_x - size * 2.5f, pos_y - size / 2, "TUE", color[2], size, true);
		DrawText(pos_x - size * 2.5f, pos_y + size / 2, "THU", color[4], size, true);
		DrawText(pos_x - size * 2.5f, pos_y + (size * 3) / 2, "SAT", color[6], size, true);
		DrawText(pos_x, pos_y - size, "MON", color[1], size, true);
		DrawText(pos_x, pos_y, "WED", color[3], size, true);
		DrawText(pos_x, pos_y + size, "FRI", color[5], size, true);
	}
	// Toggled on each draw so the first battery bar blinks at low level.
	private boolean blink = false;
	/**
	 *
	 * @param pos_x pos_x position of the coordinates on the x axis, as a floating point value.
	 * @param pos_y pos_y position of the coordinates on the y axis, as a floating point value.
	 * @param param battery level; every full 10 lights one more bar, and below 10 the first bar blinks.
	 * @param size This is the variable that handles the size of the drawing
	 */
	public void SetBatteryLevel(float pos_x, float pos_y,int param, float size, boolean landscape_only){
		int colour;
		// Integer division, so 0 to 9 gives 0 and 95 gives 9; only the tens decide how many bars
		// are lit.
		int bat = (param/10);
		for(int i=0;i<10;i++){
			colour = (bat >= i)? OnColor :OffColor;
			// Only the first bar, and only when bat is 0, is overridden by the blink state; the
			// other bars keep the colour chosen above.
			if ((bat == 0) && (i <= 0)) {
				// The blink field flips on every call that reaches this branch, so the first bar
				// alternates off and on across successive draws rather than within one.
				if (!blink) {
					colour = OffColor;
					blink = true;
				} else {
					colour = OnColor;
					blink = false;
				}
			}
			pnt.setColor(colour);
			// Each branch advances pos_x by the bar width plus a gap: 2*size wide with a 0.2*size
			// gap, or 1.5*size wide with the same gap, so ten bars span 21.8*size or 16.8*size.
			if(!landscape_only){
				cnvs.drawRect(pos_x,pos_y, pos_x + 2*size,pos_y + size,pnt);
				pos_x = (float) (pos_x + 2.2*size);
			}else{
				cnvs.drawRect(pos_x,pos_y, pos_x + 1.5f*size,pos_y + size,pnt);
				pos_x = (float) (pos_x + 1.7*size);
			}
		}
	}
	/**
	 *
	 * @param pos_x pos_x position of the coordinates on the x axis, as a floating point value.
	 * @param pos_y pos_y position of the coordinates on the y axis, as a floating point value.
	 * @param param wifilevel, a value between 0-4
	 * @param size This is the variable that handles the size of the drawing
	 */
	public void SetWifiLevel(float pos_x, float pos_y,int param, float size){
		int colour;

		// Five squares are always drawn, stepping 1.2*size apart; square i is lit when param is at
		// least i.
		for(int i=0;i<5;i++){
			colour = (param >= i)? OnColor :OffColor;
			pnt.setColor(colour);
            cnvs.drawRect(pos_x,pos_y, pos_x + size,pos_y + size,pnt);
            pos_x = (float) (pos_x + 1.2*size);
		}
	}
	/**
	 *
	 * @param pos_x pos_x position of the coordinates on the x axis, as a floating point value.
	 * @param pos_y pos_y position of the coordinates on the y axis, as a floating point value.
	 * @param param time of the day an Integer{1=AM}{2=PM}{3=AM&PM}
	 * @param size This is the variable that handles the size of the drawing
	 */
	public void SetAMPM(float pos_x, float pos_y,int param, int size){
		int color1,color2;
		// Any value other than 1, 2 or 3 draws both labels in OffColor.
		switch(param){
			case 1:
				color1 = OnColor;
				color2 = OffColor;
				break;
			case 2:
				color1 = OffColor;
				color2 = OnColor;
				break;
			case 3:
				color1 = OnColor;
				color2 = OnColor;
				break;
			default:
				color1 = OffColor;
				color2 = OffColor;
				break;
		}
		DrawText(pos_x,pos_y,"AM",color1,size,true);
		// The second label sits one text size lower so the two do not overlap.
		DrawText(pos_x,pos_y+size,"PM",color2,size,true);
	}
}
