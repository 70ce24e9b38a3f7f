/*
 * Draws one character as a 14-segment display glyph on an Android Canvas. A static boolean table
 * records, for each supported character, which of the 14 segments are lit. SetChar maps the
 * incoming char to a table row, then builds each segment as a small closed polygon in the shared
 * Path and fills it with the shared Paint, using the lit or unlit color. The Paint given to the
 * constructor is changed by every call and keeps FILL style and the last segment's color
 * afterwards. The center verticals, diagonals and middle bars are placed from posx/posy directly,
 * while the six outer segments follow a running x,y that each step advances from the one before.
 */
package com.melnezo;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

/*
    Segment numbering:
      0        top bar
      1, 5     upper left / upper right verticals
      2, 4     upper left / upper right diagonals
      3        upper center vertical
      6, 7     middle left / middle right bars
      8, 12    lower left / lower right verticals
      9, 11    lower left / lower right diagonals
      10       lower center vertical
      13       bottom bar
*/
public class Paint14Seg
{
    /**
     * X marks a lit segment and O an unlit one in the table rows below.
     */
    private static final boolean X = true;
    private static final boolean O = false;

    /**
     * These four carry the same values as X and O; SetChar reads only the boolean, so a row may
     * use either spelling in any column.
     */
    private static final boolean XXXXX = X;
    private static final boolean XXX   = X;
    private static final boolean OOO   = O;
    private static final boolean OOOOO = O;

    /* SEG14_DATA_TABLE[character code - 0x20][segment] */
    private static final boolean[][]
    SEG14_DATA_TABLE = 
    {
      { OOOOO,OOOOO,OOOOO,OOOOO,OOOOO,OOOOO,OOO,
        OOOOO,OOOOO,OOOOO,OOOOO,OOOOO,OOOOO,OOO },  /* ' ' */
      { OOOOO,OOOOO,OOOOO,OOOOO,OOOOO,XXXXX,OOO,
        OOOOO,OOOOO,OOOOO,OOOOO,OOOOO,OOOOO,OOO },  /* '!' */
      { OOOOO,XXXXX,OOOOO,XXXXX,OOOOO,OOOOO,OOO,
        OOOOO,OOOOO,OOOOO,OOOOO,OOOOO,OOOOO,OOO },  /* '"' */
      { OOOOO,OOOOO,OOOOO,XXXXX,OOOOO,XXXXX,XXX,
        XXXXX,OOOOO,OOOOO,XXXXX,OOOOO,XXXXX,XXX },  /* '#' */
      { XXXXX,XXXXX,OOOOO,XXXXX,OOOOO,OOOOO,XXX,
        XXXXX,OOOOO,OOOOO,XXXXX,OOOOO,XXXXX,XXX },  /* '$' */
      { OOOOO,XXXXX,OOOOO,OOOOO,XXXXX,OOOOO,OOO,
        OOOOO,OOOOO,XXXXX,OOOOO,OOOOO,XXXXX,OOO },  /* '%' */
      { XXXXX,OOOOO,XXXXX,OOOOO,XXXXX,OOOOO,OOO,
        OOOOO,OOOOO,XXXXX,OOOOO,XXXXX,XXXXX,XXX },  /* '&' */
      { OOOOO,OOOOO,OOOOO,XXXXX,OOOOO,OOOOO,OOO,
        OOOOO,OOOOO,OOOOO,OOOOO,OOOOO,OOOOO,OOO },  /* ''' */
      { OOOOO,OOOOO,OOOOO,OOOOO,XXXXX,OOOOO,OOO,
        OOOOO,OOOOO,OOOOO,OOOOO,XXXXX,OOOOO,OOO },  /* '(' */
      { OOOOO,OOOOO,XXXXX,OOOOO,OOOOO,OOOOO,OOO,
        OOOOO,OOOOO,XXXXX,OOOOO,OOOOO,OOOOO,OOO },  /* ')' */
      { OOOOO,OOOOO,XXXXX,XXXXX,XXXXX,OOOOO,XXX,
        XXXXX,OOOOO,XXXXX,XXXXX,XXXXX,OOOOO,OOO },  /* '*' */
      { OOOOO,OOOOO,OOOOO,XXXXX,OOOOO,OOOOO,XXX,
        XXXXX,OOOOO,OOOOO,XXXXX,OOOOO,OOOOO,OOO },  /* '+' */
      { OOOOO,OOOOO,OOOOO,OOOOO,OOOOO,OOOOO,OOO,
        OOOOO,OOOOO,XXXXX,OOOOO,OOOOO,OOOOO,OOO },  /* ',' */
      { OOOOO,OOOOO,OOOOO,OOOOO,OOOOO,OOOOO,XXX,
        XXXXX,OOOOO,OOOOO,OOOOO,OOOOO,OOOOO,OOO },  /* '-' */
      { OOOOO,OOOOO,OOOOO,OOOOO,OOOOO,OOOOO,OOO,
        OOOOO,OOOOO,OOOOO,OOOOO,OOOOO,OOOOO,OOO },  /* '.' */
      { OOOOO,OOOOO,OOOOO,OOOOO,XXXXX,OOOOO,OOO,
        OOOOO,OOOOO,XXXXX,OOOOO,OOOOO,OOOOO,OOO },  /* '/' */
      { XXXXX,XXXXX,OOOOO,OOOOO,OOOOO,XXXXX,OOO,
        OOOOO,XXXXX,OOOOO,OOOOO,OOOOO,XXXXX,XXX },  /* '0' */
      { OOOOO,OOOOO,OOOOO,OOOOO,OOOOO,XXXXX,OOO,
        OOOOO,OOOOO,OOOOO,OOOOO,OOOOO,XXXXX,OOO },  /* '1' */
      { XXXXX,OOOOO,OOOOO,OOOOO,OOOOO,XXXXX,XXX,
        XXXXX,XXXXX,OOOOO,OOOOO,OOOOO,OOOOO,XXX },  /* '2' */
      { XXXXX,OOOOO,OOOOO,OOOOO,OOOOO,XXXXX,XXX,
        XXXXX,OOOOO,OOOOO,OOOOO,OOOOO,XXXXX,XXX },  /* '3' */
      { OOOOO,XXXXX,OOOOO,OOOOO,OOOOO,XXXXX,XXX,
        XXXXX,OOOOO,OOOOO,OOOOO,OOOOO,XXXXX,OOO },  /* '4' */
      { XXXXX,XXXXX,OOOOO,OOOOO,OOOOO,OOOOO,XXX,
        XXXXX,OOOOO,OOOOO,OOOOO,OOOOO,XXXXX,XXX },  /* '5' */
      { XXXXX,XXXXX,OOOOO,OOOOO,OOOOO,OOOOO,XXX,
        XXXXX,XXXXX,OOOOO,OOOOO,OOOOO,XXXXX,XXX },  /* '6' */
      { XXXXX,OOOOO,OOOOO,OOOOO,OOOOO,XXXXX,OOO,
        OOOOO,OOOOO,OOOOO,OOOOO,OOOOO,XXXXX,OOO },  /* '7' */
      { XXXXX,XXXXX,OOOOO,OOOOO,OOOOO,XXXXX,XXX,
        XXXXX,XXXXX,OOOOO,OOOOO,OOOOO,XXXXX,XXX },  /* '8' */
      { XXXXX,XXXXX,OOOOO,OOOOO,OOOOO,XXXXX,XXX,
        XXXXX,OOOOO,OOOOO,OOOOO,OOOOO,XXXXX,XXX },  /* '9' */
      { OOOOO,OOOOO,OOOOO,XXXXX,OOOOO,OOOOO,OOO,
        OOOOO,OOOOO,OOOOO,XXXXX,OOOOO,OOOOO,OOO },  /* ':' */
      { OOOOO,OOOOO,OOOOO,XXXXX,OOOOO,OOOOO,OOO,
        OOOOO,OOOOO,XXXXX,OOOOO,OOOOO,OOOOO,OOO },  /* ';' */
      { OOOOO,OOOOO,OOOOO,OOOOO,XXXXX,OOOOO,OOO,
        OOOOO,OOOOO,XXXXX,OOOOO,OOOOO,OOOOO,XXX },  /* '<' */
      { OOOOO,OOOOO,OOOOO,OOOOO,OOOOO,OOOOO,XXX,
        XXXXX,OOOOO,OOOOO,OOOOO,OOOOO,OOOOO,XXX },  /* '=' */
      { OOOOO,OOOOO,XXXXX,OOOOO,OOOOO,OOOOO,OOO,
        OOOOO,OOOOO,OOOOO,OOOOO,XXXXX,OOOOO,XXX },  /* '>' */
      { XXXXX,XXXXX,OOOOO,OOOOO,OOOOO,XXXXX,OOO,
        XXXXX,OOOOO,OOOOO,XXXXX,OOOOO,OOOOO,OOO },  /* '?' */
      { XXXXX,XXXXX,OOOOO,XXXXX,OOOOO,XXXXX,OOO,
        XXXXX,XXXXX,OOOOO,OOOOO,OOOOO,OOOOO,XXX },  /* '@' */
      { XXXXX,XXXXX,OOOOO,OOOOO,OOOOO,XXXXX,XXX,
        XXXXX,XXXXX,OOOOO,OOOOO,OOOOO,XXXXX,OOO },  /* 'A' */
      { XXXXX,OOOOO,OOOOO,XXXXX,OOOOO,XXXXX,OOO,
        XXXXX,OOOOO,OOOOO,XXXXX,OOOOO,XXXXX,XXX },  /* 'B' */
      { XXXXX,XXXXX,OOOOO,OOOOO,OOOOO,OOOOO,OOO,
        OOOOO,XXXXX,OOOOO,OOOOO,OOOOO,OOOOO,XXX },  /* 'C' */
      { XXXXX,OOOOO,OOOOO,XXXXX,OOOOO,XXXXX,OOO,
        OOOOO,OOOOO,OOOOO,XXXXX,OOOOO,XXXXX,XXX },  /* 'D' */
      { XXXXX,XXXXX,OOOOO,OOOOO,OOOOO,OOOOO,XXX,
        XXXXX,XXXXX,OOOOO,OOOOO,OOOOO,OOOOO,XXX },  /* 'E' */
      { XXXXX,XXXXX,OOOOO,OOOOO,OOOOO,OOOOO,XXX,
        XXXXX,XXXXX,OOOOO,OOOOO,OOOOO,OOOOO,OOO },  /* 'F' */
      { XXXXX,XXXXX,OOOOO,OOOOO,OOOOO,OOOOO,OOO,
        XXXXX,XXXXX,OOOOO,OOOOO,OOOOO,XXXXX,XXX },  /* 'G' */
      { OOOOO,XXXXX,OOOOO,OOOOO,OOOOO,XXXXX,XXX,
        XXXXX,XXXXX,OOOOO,OOOOO,OOOOO,XXXXX,OOO },  /* 'H' */
      { XXXXX,OOOOO,OOOOO,XXXXX,OOOOO,OOOOO,OOO,
        OOOOO,OOOOO,OOOOO,XXXXX,OOOOO,OOOOO,XXX },  /* 'I' */
      { OOOOO,OOOOO,OOOOO,OOOOO,OOOOO,XXXXX,OOO,
        OOOOO,XXXXX,OOOOO,OOOOO,OOOOO,XXXXX,XXX },  /* 'J' */
      { OOOOO,XXXXX,OOOOO,OOOOO,XXXXX,OOOOO,XXX,
        OOOOO,XXXXX,OOOOO,OOOOO,XXXXX,OOOOO,OOO },  /* 'K' */
      { OOOOO,XXXXX,OOOOO,OOOOO,OOOOO,OOOOO,OOO,
        OOOOO,XXXXX,OOOOO,OOOOO,OOOOO,OOOOO,XXX },  /* 'L' */
      { OOOOO,XXXXX,XXXXX,OOOOO,XXXXX,XXXXX,OOO,
        OOOOO,XXXXX,OOOOO,OOOOO,OOOOO,XXXXX,OOO },  /* 'M' */
      { OOOOO,XXXXX,XXXXX,OOOOO,OOOOO,XXXXX,OOO,
        OOOOO,XXXXX,OOOOO,OOOOO,XXXXX,XXXXX,OOO },  /* 'N' */
      { XXXXX,XXXXX,OOOOO,OOOOO,OOOOO,XXXXX,OOO,
        OOOOO,XXXXX,OOOOO,OOOOO,OOOOO,XXXXX,XXX },  /* 'O' */
      { XXXXX,XXXXX,OOOOO,OOOOO,OOOOO,XXXXX,XXX,
        XXXXX,XXXXX,OOOOO,OOOOO,OOOOO,OOOOO,OOO },  /* 'P' */
      { XXXXX,XXXXX,OOOOO,OOOOO,OOOOO,XXXXX,OOO,
        OOOOO,XXXXX,OOOOO,OOOOO,XXXXX,XXXXX,XXX },  /* 'Q' */
      { XXXXX,XXXXX,OOOOO,OOOOO,OOOOO,XXXXX,XXX,
        XXXXX,XXXXX,OOOOO,OOOOO,XXXXX,OOOOO,OOO },  /* 'R' */
      { XXXXX,XXXXX,OOOOO,OOOOO,OOOOO,OOOOO,XXX,
        XXXXX,OOOOO,OOOOO,OOOOO,OOOOO,XXXXX,XXX },  /* 'S' */
      { XXXXX,OOOOO,OOOOO,XXXXX,OOOOO,OOOOO,OOO,
        OOOOO,OOOOO,OOOOO,XXXXX,OOOOO,OOOOO,OOO },  /* 'T' */
      { OOOOO,XXXXX,OOOOO,OOOOO,OOOOO,XXXXX,OOO,
        OOOOO,XXXXX,OOOOO,OOOOO,OOOOO,XXXXX,XXX },  /* 'U' */
      { OOOOO,XXXXX,OOOOO,OOOOO,XXXXX,OOOOO,OOO,
        OOOOO,XXXXX,XXXXX,OOOOO,OOOOO,OOOOO,OOO },  /* 'V' */
      { OOOOO,XXXXX,OOOOO,OOOOO,OOOOO,XXXXX,OOO,
        OOOOO,XXXXX,XXXXX,OOOOO,XXXXX,XXXXX,OOO },  /* 'W' */
      { OOOOO,OOOOO,XXXXX,OOOOO,XXXXX,OOOOO,OOO,
        OOOOO,OOOOO,XXXXX,OOOOO,XXXXX,OOOOO,OOO },  /* 'X' */
      { OOOOO,OOOOO,XXXXX,OOOOO,XXXXX,OOOOO,OOO,
        OOOOO,OOOOO,OOOOO,XXXXX,OOOOO,OOOOO,OOO },  /* 'Y' */
      { XXXXX,OOOOO,OOOOO,OOOOO,XXXXX,OOOOO,OOO,
        OOOOO,OOOOO,XXXXX,OOOOO,OOOOO,OOOOO,XXX },  /* 'Z' */
      { XXXXX,XXXXX,OOOOO,OOOOO,OOOOO,OOOOO,OOO,
        OOOOO,XXXXX,OOOOO,OOOOO,OOOOO,OOOOO,XXX },  /* '[' */
      { OOOOO,OOOOO,XXXXX,OOOOO,OOOOO,OOOOO,OOO,
        OOOOO,OOOOO,OOOOO,OOOOO,XXXXX,OOOOO,OOO },  /* '\' */
      { XXXXX,OOOOO,OOOOO,OOOOO,OOOOO,XXXXX,OOO,
        OOOOO,OOOOO,OOOOO,OOOOO,OOOOO,XXXXX,XXX },  /* ']' */
      { OOOOO,XXXXX,XXXXX,OOOOO,OOOOO,OOOOO,OOO,
        OOOOO,OOOOO,OOOOO,OOOOO,OOOOO,OOOOO,OOO },  /* '^' */
      { OOOOO,OOOOO,OOOOO,OOOOO,OOOOO,OOOOO,OOO,
        OOOOO,OOOOO,OOOOO,OOOOO,OOOOO,OOOOO,XXX },  /* '_' */
      { OOOOO,OOOOO,XXXXX,OOOOO,OOOOO,OOOOO,OOO,
        OOOOO,OOOOO,OOOOO,OOOOO,OOOOO,OOOOO,OOO },  /* '`' */
      { OOOOO,OOOOO,OOOOO,OOOOO,XXXXX,OOOOO,XXX,
        OOOOO,OOOOO,OOOOO,OOOOO,XXXXX,OOOOO,OOO },  /* '{' */
      { OOOOO,OOOOO,OOOOO,XXXXX,OOOOO,OOOOO,OOO,
        OOOOO,OOOOO,OOOOO,XXXXX,OOOOO,OOOOO,OOO },  /* '|' */
      { OOOOO,OOOOO,XXXXX,OOOOO,OOOOO,OOOOO,OOO,
        XXXXX,OOOOO,XXXXX,OOOOO,OOOOO,OOOOO,OOO },  /* '}' */
      { OOOOO,OOOOO,OOOOO,XXXXX,XXXXX,XXXXX,OOO,
        OOOOO,OOOOO,OOOOO,OOOOO,OOOOO,OOOOO,OOO },  /* '~' */
      { XXXXX,XXXXX,XXXXX,XXXXX,XXXXX,XXXXX,XXX,
        XXXXX,XXXXX,XXXXX,XXXXX,XXXXX,XXXXX,XXX },  /* unprintable */
    };

    /**
     * Holds the Paint given to the constructor; each SetChar call sets its style to FILL and sets
     * its color once per segment, so the caller's object keeps those changes.
     */
    Paint paint = new Paint();
    /**
     * One Path is reused for every segment and rewound before each polygon, so the next drawPath
     * fills only that segment in its own color.
     */
    Path path = new Path();


    /**
     * Stores the caller's reference itself, so the caller and this class share one Paint object.
     */
    public Paint14Seg(Paint paint) { this.paint = paint; }



    /**
     * Draws one character as all 14 segments. Lit segments get color1st and unlit ones get
     * color2nd, so every segment is always painted. posx/posy is the glyph center, where the
     * middle bars meet the center verticals, and pitch sets the stroke size.
     */
    public void SetChar(char code, int color1st, int color2nd, float posx, float posy, float pitch, Canvas canvas)
    {
        // x and y are working coordinates that are reset or advanced before each segment is built.
        float x = posx;
        float y = posy;
        // width and height are one fifth of pitch and set the gaps. The middle bars stop width/2
        // either side of posx, and the center verticals start height/2 above and below posy. With
        // pitch 10 both are 2.
        float width = pitch/5;
        float height = pitch/5;
        // th is the unit for segment lengths and thickness and is clamped to at least 1, while
        // width and height still use the raw pitch; for pitch 0.5, th is 1 but width is 0.1.
        float th = pitch;
        if(pitch < 1) th = 1;

        // The style is set once here; only the color changes from segment to segment below.
        path.rewind();
        paint.setStyle(Paint.Style.FILL);
        /* lower case to capital */
        if('a' <= code && code <= 'z') code -= 0x20;
        /* move '{' .. '~' down to the slots freed by the lower case letters */
        if('z' < code && code <= '~') code -= 26;
        /* anything not printable lights every segment */
        if(code < 0x20 || 0x7E < code) code = 'e';
        // Maps the char to a row of SEG14_DATA_TABLE, which has 65 rows for ' ' through '`', then
        // four for '{' through '~', then the all-lit row. 'e' is assigned after the lowercase
        // fold, so it is not shifted again and lands on the last row. Because char is unsigned,
        // every value below 0x20, zero included, goes there too. Examples: 'b' 0x62 becomes 'B'
        // 0x42, row 34; '|' 0x7C becomes 0x62, row 66; '\n' becomes 'e' 0x65, row 69.
        code -= 0x20;


        x = posx;
        // Segment 3 starts height/2 above the center and is built upward to a tip 13*th/4 higher;
        // with pitch 10 it runs from posy-1 to posy-33.5.
        y = posy - height/2;

            path.rewind();

            if(SEG14_DATA_TABLE[code][3]) paint.setColor(color1st);
            else paint.setColor(color2nd);
            // The points go lower tip, right side, upper tip, left side; the th/4 offsets on each
            // side make the segment th/2 wide.
            path.moveTo(x, y);
            path.lineTo(x+th/4, y-th/4);
            path.lineTo(x+th/4, y-th*3);
            path.lineTo(x, y-th*13/4);
            path.lineTo(x-th/4, y-th*3);
            path.lineTo(x-th/4, y-th/4);
            path.close();

            // The segment is drawn now, before the Path is rewound for the next one.
            canvas.drawPath(path, paint);

        x = posx;
        // Segment 10 mirrors segment 3 below the center, starting height/2 under posy.
        y = posy + height/2;
        path.rewind();
        if(SEG14_DATA_TABLE[code][10]) paint.setColor(color1st);
        else paint.setColor(color2nd);
        path.moveTo(x, y);
        path.lineTo(x+th/4, y+th/4);
        path.lineTo(x+th/4, y+th*3);
        path.lineTo(x, y+13*th/4);
        path.lineTo(x-th/4, y+th*3);
        path.lineTo(x-th/4, y+th/4);
        path.close();
        canvas.drawPath(path, paint);

        // Each diagonal is anchored 0.4*th from the center on both axes. Segments 2, 4, 9 and 11
        // share one outline, with the signs of the x and y offsets flipped to point it at its own
        // corner.
        x = posx - th*0.4f;
        y = posy - th*0.4f;
        path.rewind();

        if(SEG14_DATA_TABLE[code][2]) paint.setColor(color1st);
        else paint.setColor(color2nd);
        /* Seg 2 */
        path.moveTo(x, y);
        // The outline rises th/2 along the inner edge and runs out to the far end at 2.8*th up and
        // 0.85 to 1.15*th across. It then returns along the lower edge to 0.3*th beside the
        // anchor. With pitch 10 the anchor is (posx-4, posy-4) and the far end reaches posy-32.
        path.lineTo(x, y-th/2);
        path.lineTo(x-th*0.85f, y-th*2.8f);
        path.lineTo(x-th*1.15f, y-th*2.8f);
        path.lineTo(x-th*1.15f, y-th*2.3f);
        path.lineTo(x-th*0.3f, y);
        path.close();
        canvas.drawPath(path, paint);

        x = posx + th*0.4f;
        // Segment 11 is segment 2 reflected through the center point.
        y = posy + th*0.4f;
        path.rewind();
        if(SEG14_DATA_TABLE[code][11]) paint.setColor(color1st);
        else paint.setColor(color2nd);
        /* Seg 11 */
        path.moveTo(x, y);
        path.lineTo(x, y+th/2);
        path.lineTo(x+th*0.85f, y+th*2.8f);
        path.lineTo(x+th*1.15f, y+th*2.8f);
        path.lineTo(x+th*1.15f, y+th*2.3f);
        path.lineTo(x+th*0.3f, y);
        path.close();
        canvas.drawPath(path, paint);

        x = posx + th*0.4f;
        // Segment 4 is segment 2 reflected across the vertical line through posx.
        y = posy - th*0.4f;
        path.rewind();
        if(SEG14_DATA_TABLE[code][4]) paint.setColor(color1st);
        else paint.setColor(color2nd);
        /* Seg 4 */
        path.moveTo(x, y);
        path.lineTo(x, y-th/2);
        path.lineTo(x+th*0.85f, y-th*2.8f);
        path.lineTo(x+th*1.15f, y-th*2.8f);
        path.lineTo(x+th*1.15f, y-th*2.3f);
        path.lineTo(x+th*0.3f, y);
        path.close();
        canvas.drawPath(path, paint);

        x = posx - th*0.4f;
        // Segment 9 is segment 2 reflected across the horizontal line through posy.
        y = posy + th*0.4f;
        path.rewind();
        if(SEG14_DATA_TABLE[code][9]) paint.setColor(color1st);
        else paint.setColor(color2nd);
        /* Seg 9 */
        path.moveTo(x, y);
        path.lineTo(x, y+th/2);
        path.lineTo(x-th*0.85f, y+th*2.8f);
        path.lineTo(x-th*1.15f, y+th*2.8f);
        path.lineTo(x-th*1.15f, y+th*2.3f);
        path.lineTo(x-th*0.3f, y);
        path.close();
        canvas.drawPath(path, paint);

        /*-----Center-----*/

        x = posx;
        // Each middle bar is 2*th long, and together they leave a gap of width centered on posx;
        // segment 6 is built leftward from posx-width/2.
        y = posy;
        path.rewind();
        if(SEG14_DATA_TABLE[code][6]) paint.setColor(color1st);
        else paint.setColor(color2nd);
        /* Seg 6 */
        path.moveTo(x-width/2, y);
        path.lineTo(x-width/2-th/3, y+th/4);
        path.lineTo(x-width/2-th*5/3, y+th/4);
        path.lineTo(x-width/2-th*2, y);
        path.lineTo(x-width/2-th*5/3, y-th/4);
        path.lineTo(x-width/2-th/3, y-th/4);
        path.close();
        canvas.drawPath(path, paint);

        // Segment 7 is anchored at its right tip, so the bar drawn 2*th leftward ends at
        // posx+width/2, matching segment 6's gap. With pitch 10 it spans posx+1 to posx+21.
        x = posx + th*2 + width/2;
        y = posy;
        path.rewind();
        if(SEG14_DATA_TABLE[code][7])paint.setColor(color1st);
        else paint.setColor(color2nd);
        /* Seg 7 */
        path.moveTo(x, y);
        path.lineTo(x-th/3, y+th/4);
        path.lineTo(x-th*5/3, y+th/4);
        path.lineTo(x-th*2, y);
        path.lineTo(x-th*5/3, y-th/4);
        path.lineTo(x-th/3, y-th/4);
        path.close();
        canvas.drawPath(path, paint);

        /*---left top ---*/
        path.rewind();
        if(SEG14_DATA_TABLE[code][1]) paint.setColor(color1st);
        else paint.setColor(color2nd);
        // From here on x and y carry over from segment to segment, so segments 1, 0, 5, 12, 13 and
        // 8 must stay in this order. Segment 1's corner lies width left of the middle bars' outer
        // end and height above a point 3.5*th over the center; with pitch 10 that is (posx-22,
        // posy-37).
        x = posx - th*2 - width;
        y = posy - 7*th/2 - height;
        /* Seg 1 */
        path.moveTo(x+th/6, y+th/6);
        // The vertical is th/2 wide, with angled ends, and its lower tip at y+3.5*th lands height
        // above posy.
        path.lineTo(x, y+th/3);
        path.lineTo(x, y+th*3.25f);
        path.lineTo(x+th/6, y+th*7/2);
        path.lineTo(x+th/2, y+th*3.25f);
        path.lineTo(x+th/2, y+th/2);
        path.close();
        canvas.drawPath(path, paint);

        path.rewind();
        if(SEG14_DATA_TABLE[code][0]) paint.setColor(color1st);
        else paint.setColor(color2nd);
        /* Seg 0 */
        x += width;
        // Stepping width right and height up puts the top bar's left end at posx-2*th, so its 4*th
        // length is centered on posx. With pitch 10 it spans posx-20 to posx+20, with its top edge
        // at posy-39.
        y -= height;
        path.moveTo(x, y+th/4);
        path.lineTo(x+th/3, y);
        path.lineTo(x+th*11/3, y);
        path.lineTo(x+th*4, y+th/4);
        path.lineTo(x+th*11/3, y+th/2);
        path.lineTo(x+th/3, y+th/2);
        path.close();
        canvas.drawPath(path, paint);

        path.rewind();
        if(SEG14_DATA_TABLE[code][5]) paint.setColor(color1st);
        else paint.setColor(color2nd);
        /* Seg 5 */
        x = x + th*4 + width;
        // x is now width right of the top bar's end, at posx+2*th+width, and y is back at segment
        // 1's level, so segment 5 mirrors segment 1 across posx and is built leftward.
        y += height;
        path.moveTo(x-th/6, y+th/6);
        path.lineTo(x, y+th/3);
        path.lineTo(x, y+th*3.25f);
        path.lineTo(x-th/6, y+th*7/2);
        path.lineTo(x-th/2, y+th*3.25f);
        path.lineTo(x-th/2, y+th*2/4);
        path.close();
        canvas.drawPath(path, paint);

        path.rewind();
        if(SEG14_DATA_TABLE[code][12]) paint.setColor(color1st);
        else paint.setColor(color2nd);
        /* Seg 12 */
        y += 2*(7*th/2 + height);
        // The previous line moved y down by twice 3.5*th+height, to posy+3.5*th+height (posy+37
        // for pitch 10). Segment 12 is therefore built upward from there, below segment 5 on the
        // same x.
        path.moveTo(x-th/6, y-height);
        path.lineTo(x, y-th/3);
        path.lineTo(x, y-th*3.25f);
        path.lineTo(x-th/6, y-th*7/2);
        path.lineTo(x-th/2, y-th*3.25f);
        path.lineTo(x-th/2, y-th/2);
        path.close();
        canvas.drawPath(path, paint);

        path.rewind();
        if(SEG14_DATA_TABLE[code][13]) paint.setColor(color1st);
        else paint.setColor(color2nd);
        /* Seg 13 */
        x -= width;
        // Stepping width left and height down puts the bottom bar's right end at posx+2*th and its
        // lower edge at posy+3.5*th+2*height. The bar is built leftward 4*th and upward th/2.
        y += height;
        path.moveTo(x, y-th/4);
        path.lineTo(x-th/3, y);
        path.lineTo(x-th*11/3, y);
        path.lineTo(x-th*4, y-th/4);
        path.lineTo(x-th*11/3, y-th/2);
        path.lineTo(x-th/3, y-th/2);
        path.close();
        canvas.drawPath(path, paint);

        path.rewind();
        if(SEG14_DATA_TABLE[code][8]) paint.setColor(color1st);
        else paint.setColor(color2nd);
        /* Seg 8 */
        x = x - th*4 - width;
        // x returns to posx-2*th-width and y to segment 12's level, so segment 8 mirrors segment
        // 12 on the left. The finished glyph spans about 2*th+width either side of posx and
        // 3.5*th+2*height above and below posy.
        y -= height;
        path.moveTo(x+th/6, y-height);
        path.lineTo(x, y-th/3);
        path.lineTo(x, y-th*3.25f);
        path.lineTo(x+th/6, y-th*7/2);
        path.lineTo(x+th/2, y-th*3.25f);
        path.lineTo(x+th/2, y-th/2);
        path.close();
        canvas.drawPath(path, paint);

    }

}
