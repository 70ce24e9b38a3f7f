/*
 * Draws a string in one of five styles: seven-segment digits, rounded seven-segment digits,
 * Paint14Seg, PaintDotMatrix or plain text. The constructor gives the same Paint to every
 * renderer, so each draw changes the colour and style the others see. SetLabel places the
 * characters at a fixed pitch along posx and passes each one to the renderer for the chosen style.
 */
package com.melnezo;

import android.graphics.Canvas;
import android.graphics.Paint;

public class PaintLabel {

    private Paint 			PaintText;
    private Paint7Seg 		Buff7Seg;
    private Paint7Seg2		Buff7Seg2;
    private Paint14Seg   	Buff14Seg;
    private PaintDotMatrix	BuffDotMatrix;

    /**
     * Caps how many characters the segment and dot-matrix styles draw; characters past this are
     * dropped.
     */
    public final static int TEXT_SIZE_MAX = 32;

    public enum TYPE {
        SEG7, SEG7_2, SEG14, DOTMATRIX, NORMAL
    }

    public PaintLabel(Paint	paint_org) {
        PaintText = paint_org;
        Buff7Seg = new Paint7Seg(paint_org);
        Buff7Seg2 = new Paint7Seg2(paint_org);
        Buff14Seg = new Paint14Seg(paint_org);
	    BuffDotMatrix = new PaintDotMatrix(paint_org);
    }

    // 文字列型のラベル
    // 7セグでは0-9以外の文字は全消灯で描く
    public void SetLabel( String str, float posx,float posy, float size, TYPE type, PaintDot.ROUND_TYPE round_type,
                          int on_color, int off_color, Canvas canvas
    ) {

        // A null type matches no branch, so nothing is drawn. In the segment and dot-matrix styles
        // an empty string skips the character loop.
        if (type == TYPE.SEG7) {
            float offset_x;
            // Characters are six units apart. Even lengths are centred on posx: two characters at
            // size 10 sit at posx-30 and posx+30. Odd lengths start length*pitch/2 to the left, so
            // three sit at posx-90, posx-30 and posx+30.
            float interval_x = size * 6;

            if (str.length() % 2 == 0) {
                offset_x = posx - (str.length() - 1) * interval_x / 2;
            } else {
                offset_x = posx - (str.length()) * interval_x / 2;
            }

            for (int i = 0; i < str.length() && i < TEXT_SIZE_MAX; i++) {
                char char_temp = str.toCharArray()[i];
                // A non-digit becomes 0xFFFF, and subtracting '0' leaves it outside 0 to 9, so the
                // digit painter draws it with every segment off; '0' to '9' map to 0 to 9.
                if (char_temp < '0' || '9' < char_temp) {
                    char_temp = 0xFFFF;
                }
                char_temp = (char) (char_temp - '0');
                Buff7Seg.SetNumber(char_temp, on_color, off_color, offset_x + i * interval_x, posy, size, canvas);
            }

	    } else if (type == TYPE.SEG7_2) {
            float offset_x;
            float interval_x = size * 6;

            if (str.length() % 2 == 0) {
                offset_x = posx - (str.length() - 1) * interval_x / 2;
            } else {
                offset_x = posx - (str.length()) * interval_x / 2;
            }

            for (int i = 0; i < str.length() && i < TEXT_SIZE_MAX; i++) {
                char char_temp = str.toCharArray()[i];
                if (char_temp < '0' || '9' < char_temp) {
                    char_temp = 0xFFFF;
                }
                char_temp = (char) (char_temp - '0');
                Buff7Seg2.SetNumber(char_temp, on_color, off_color, offset_x + i * interval_x, posy, size, canvas);
            }
	} else if (type == TYPE.SEG14) {
            float offset_x;
            float interval_x = size * 6;

            if (str.length() % 2 == 0) {
                offset_x = posx - (str.length() - 1) * interval_x / 2;
            } else {
                offset_x = posx - (str.length()) * interval_x / 2;
            }

            for (int i = 0; i < str.length() && i < TEXT_SIZE_MAX; i++) {
                char char_temp = str.toCharArray()[i];
                Buff14Seg.SetChar(char_temp, on_color, off_color, offset_x + i * interval_x, posy, size, canvas);
            }

	} else if (type == TYPE.DOTMATRIX){
            float offset_x;
            // Dot-matrix characters use a wider pitch of 6.4 units with the same centring rule;
            // round_type is used only in this branch.
            float interval_x = size * 6.4f;

            if (str.length() % 2 == 0) {
                offset_x = posx - (str.length() - 1) * interval_x / 2;
            } else {
                offset_x = posx - (str.length()) * interval_x / 2;
            }

            for (int i = 0; i < str.length() && i < TEXT_SIZE_MAX; i++) {
                char char_temp = str.toCharArray()[i];
                BuffDotMatrix.SetChar(char_temp, on_color, off_color, offset_x + i * interval_x, posy, size, round_type, canvas);

	    }
	} else if (type == TYPE.NORMAL) {
            // Text size is ten times size, so size 10 gives 100; posx, posy is passed to drawText
            // as the text origin.
            PaintText.setTextSize(10 * size);
            PaintText.setColor(on_color);

            canvas.drawText(str, posx, posy, PaintText);
        }
    }
}
