/*
 * Turns clock and calendar values into text and draws them on an Android Canvas by passing that
 * text, with position, size, rounding style and on/off colors, to a PaintLabel built from one
 * shared Paint; dots and colons go to a PaintDot instead. Each Disp method first replaces an
 * out-of-range value with a fixed default, then builds a space- or zero-padded number string or
 * picks a word from the month or weekday tables. It then chooses the PaintLabel style from the
 * TYPE family. A TYPE that none of a method's branches accepts draws nothing, so each method
 * supports only part of the enum. The word lookups depend on the declared order of TYPE.
 */
package com.melnezo;

import android.graphics.Canvas;
import android.graphics.Paint;

public class DateDisp {

    /**
     * The order of these constants is load-bearing: within the NORMAL, SEG14 and DOTMATRIX
     * families the four STRING entries must stay contiguous in the order ALIGN_LEFT, ALIGN_CENTER,
     * ALIGN_RIGHT, ABBREVIATION. DispMonth and DispWeek test ordinal ranges and subtract the
     * family's ALIGN_LEFT ordinal to get a table column. For example, SEG14_STRING_ALIGN_RIGHT has
     * ordinal 14 and SEG14_STRING_ALIGN_LEFT has 12, giving column 2. Inserting or moving a
     * constant inside these runs changes which string is shown.
     */
    public enum TYPE {
            NORMAL_NUMBER,
            NORMAL_NUMBER_ABBREVIATION,
            NORMAL_STRING_ALIGN_LEFT,
            NORMAL_STRING_ALIGN_CENTER,
            NORMAL_STRING_ALIGN_RIGHT,
            NORMAL_STRING_ABBREVIATION,            
            SEG7_NUMBER,
            SEG7_NUMBER_ABBREVIATION,
            SEG7_2_NUMBER,
            SEG7_2_NUMBER_ABBREVIATION,
            SEG14_NUMBER,
            SEG14_NUMBER_ABBREVIATION,
            SEG14_STRING_ALIGN_LEFT,
            SEG14_STRING_ALIGN_CENTER,
            SEG14_STRING_ALIGN_RIGHT,
            SEG14_STRING_ABBREVIATION,
            DOTMATRIX_NUMBER,
            DOTMATRIX_NUMBER_ABBREVIATION,
            DOTMATRIX_STRING_ALIGN_LEFT,
            DOTMATRIX_STRING_ALIGN_CENTER,
            DOTMATRIX_STRING_ALIGN_RIGHT,
            DOTMATRIX_STRING_ABBREVIATION,
    };

    // Columns follow the order ALIGN_LEFT, ALIGN_CENTER, ALIGN_RIGHT, ABBREVIATION of TYPE
    private static final String[][] MONTH_STRINGS_TABLE = {
        { "JANUARY  ", " JANUARY ", "  JANUARY", "JAN" },
        { "FEBRUARY ", "FEBRUARY ", " FEBRUARY", "FEB" },
        { "MARCH    ", "  MARCH  ", "    MARCH", "MAR" },
        { "APRIL    ", "  APRIL  ", "    APRIL", "APR" },
        { "MAY      ", "   MAY   ", "      MAY", "MAY" },
        { "JUNE     ", "  JUNE   ", "     JUNE", "JUN" },
        { "JULY     ", "  JULY   ", "     JULY", "JUL" },
        { "AUGUST   ", " AUGUST  ", "   AUGUST", "AUG" },
        { "SEPTEMBER", "SEPTEMBER", "SEPTEMBER", "SEP" },
        { "OCTOBER  ", " OCTOBER ", "  OCTOBER", "OCT" },
        { "NOVEMBER ", "NOVEMBER ", " NOVEMBER", "NOV" },
        { "DECEMBER ", "DECEMBER ", " DECEMBER", "DEC" },
    };
    /**
     * Row index is the week value 0 to 6, starting with Sunday. Full names are padded to nine
     * characters, the length of WEDNESDAY, so all three aligned variants have the same width. The
     * abbreviations are three characters.
     */
    private static final String[][] WEEK_STRINGS_TABLE = {
        { "SUNDAY   ", " SUNDAY  ", "   SUNDAY", "SUN" },
        { "MONDAY   ", " MONDAY  ", "   MONDAY", "MON" },
        { "TUESDAY  ", " TUESDAY ", "  TUESDAY", "TUE" },
        { "WEDNESDAY", "WEDNESDAY", "WEDNESDAY", "WED" },
        { "THURSDAY ", "THURSDAY ", " THURSDAY", "THU" },
        { "FRIDAY   ", " FRIDAY  ", "   FRIDAY", "FRI" },
        { "SATURDAY ", "SATURDAY ", " SATURDAY", "SAT" },
    };
    
    /**
     * Both drawing helpers are created once in the constructor and reused by every Disp method, so
     * all drawing goes through the same Paint object.
     */
    PaintDot paint_dot;
    PaintLabel paint_label;

    /**
     * The same Paint reference is handed to both helpers, so later changes made to that Paint by
     * either helper or by the caller affect every draw.
     */
    public DateDisp( Paint paint ) {
        paint_dot = new PaintDot( paint );
        paint_label = new PaintLabel( paint );
    }

    /**
     * Only the five plain NUMBER types draw; every ABBREVIATION or STRING type falls through all
     * branches and draws nothing. The output is always two characters wide.
     */
    public void DispSecond(
        int second, boolean zero_padding, float posx, float posy, float size,
        TYPE type, PaintDot.ROUND_TYPE r_type, int on_color, int off_color, Canvas canvas )
    {
        // Values outside 0 to 59 are replaced by 0 rather than rejected, so a bad input still
        // shows "00" or " 0".
        if( (second < 0) || (59 < second) ) {
            second = 0;
        }
        String str;
        // Without zero padding a single digit gets a leading space, so 7 becomes " 7" and keeps
        // the same two-cell width as "07". This stops the digit from shifting position on the
        // display.
        if( !zero_padding && ( second < 10 ) ) {
            str = String.format( " %d", second );
        } else {
            str = String.format( "%02d", second );
        }
        // Each branch differs only in the PaintLabel style, mapping SEG7, SEG7_2, SEG14, DOTMATRIX
        // and NORMAL one to one.
        if( type == TYPE.SEG7_NUMBER ) {
            paint_label.SetLabel( str, posx, posy, size, PaintLabel.TYPE.SEG7, r_type, on_color, off_color, canvas );
        } else if( type == TYPE.SEG7_2_NUMBER ) {
            paint_label.SetLabel( str, posx, posy, size, PaintLabel.TYPE.SEG7_2, r_type, on_color, off_color, canvas );
        } else if( type == TYPE.SEG14_NUMBER ) {
            paint_label.SetLabel( str, posx, posy, size, PaintLabel.TYPE.SEG14, r_type, on_color, off_color, canvas );
        } else if( type == TYPE.DOTMATRIX_NUMBER ) {
            paint_label.SetLabel( str, posx, posy, size, PaintLabel.TYPE.DOTMATRIX, r_type, on_color, off_color, canvas );
        } else if( type == TYPE.NORMAL_NUMBER ) {
            paint_label.SetLabel( str, posx, posy, size, PaintLabel.TYPE.NORMAL, r_type, on_color, off_color, canvas );
        }
    }

    /**
     * Follows the same rules as DispSecond: values outside 0 to 59 become 0, output is two
     * characters wide, and only the plain NUMBER types draw.
     */
    public void DispMinute(
        int minute, boolean zero_padding, float posx, float posy, float size,
        TYPE type, PaintDot.ROUND_TYPE r_type, int on_color, int off_color, Canvas canvas )
    {
        if( (minute < 0) || (59 < minute) ) {
            minute = 0;
        }
        String str;
        if( !zero_padding && ( minute < 10 ) ) {
            str = String.format( " %d", minute );
        } else {
            str = String.format( "%02d", minute );
        }
        if( type == TYPE.SEG7_NUMBER ) {
            paint_label.SetLabel( str, posx, posy, size, PaintLabel.TYPE.SEG7, r_type, on_color, off_color, canvas );
        } else if( type == TYPE.SEG7_2_NUMBER ) {
            paint_label.SetLabel( str, posx, posy, size, PaintLabel.TYPE.SEG7_2, r_type, on_color, off_color, canvas );
        } else if( type == TYPE.SEG14_NUMBER ) {
            paint_label.SetLabel( str, posx, posy, size, PaintLabel.TYPE.SEG14, r_type, on_color, off_color, canvas );
        } else if( type == TYPE.DOTMATRIX_NUMBER ) {
            paint_label.SetLabel( str, posx, posy, size, PaintLabel.TYPE.DOTMATRIX, r_type, on_color, off_color, canvas );
        } else if( type == TYPE.NORMAL_NUMBER ) {
            paint_label.SetLabel( str, posx, posy, size, PaintLabel.TYPE.NORMAL, r_type, on_color, off_color, canvas );
        }
    }

    /**
     * format selects the clock mode. When true, 24-hour values 0 to 23 are shown and anything else
     * becomes 0. When false, a 12-hour value is derived from the input. Padding and type dispatch
     * match DispSecond.
     */
    public void DispHour(
        int hour, boolean zero_padding, boolean format, float posx, float posy, float size,
        TYPE type, PaintDot.ROUND_TYPE r_type, int on_color, int off_color, Canvas canvas )
    {
        if( format ) {
            if( (hour < 0) || (23 < hour) ) {
                hour = 0;
            }
        } else {
            // In 12-hour mode, zero or any negative hour shows as 12, and hours above 12 have 12
            // subtracted once. So 0 gives 12, 12 stays 12, and 15 gives 3.
            if( hour < 1 ) {
                hour = 12;
            } else if( 12 < hour ) {
                hour -= 12;
            }
        } 
        String str;
        if( !zero_padding && ( hour < 10 ) ) {
            str = String.format( " %d", hour );
        } else {
            str = String.format( "%02d", hour );
        }
        if( type == TYPE.SEG7_NUMBER ) {
            paint_label.SetLabel( str, posx, posy, size, PaintLabel.TYPE.SEG7, r_type, on_color, off_color, canvas );
        } else if( type == TYPE.SEG7_2_NUMBER ) {
            paint_label.SetLabel( str, posx, posy, size, PaintLabel.TYPE.SEG7_2, r_type, on_color, off_color, canvas );
        } else if( type == TYPE.SEG14_NUMBER ) {
            paint_label.SetLabel( str, posx, posy, size, PaintLabel.TYPE.SEG14, r_type, on_color, off_color, canvas );
        } else if( type == TYPE.DOTMATRIX_NUMBER ) {
            paint_label.SetLabel( str, posx, posy, size, PaintLabel.TYPE.DOTMATRIX, r_type, on_color, off_color, canvas );
        } else if( type == TYPE.NORMAL_NUMBER ) {
            paint_label.SetLabel( str, posx, posy, size, PaintLabel.TYPE.NORMAL, r_type, on_color, off_color, canvas );
        }
    }

    /**
     * Shows "PM" or "AM" only for the STRING types of the SEG14, DOTMATRIX and NORMAL families.
     * The text is not padded, so the four alignment variants of a family draw identical output.
     * NUMBER types draw nothing.
     */
    public void DispAmPm(
        boolean pm,
        float posx, float posy, float size, TYPE type, PaintDot.ROUND_TYPE r_type, int on_color, int off_color, Canvas canvas )
    {
        String str;
        if( pm ) {
            str = "PM";
        } else {
            str = "AM";
        }
        if( ( type == TYPE.SEG14_STRING_ALIGN_RIGHT ) ||
            ( type == TYPE.SEG14_STRING_ALIGN_CENTER ) ||
            ( type == TYPE.SEG14_STRING_ALIGN_LEFT ) ||
            ( type == TYPE.SEG14_STRING_ABBREVIATION ) ) {
            paint_label.SetLabel( str, posx, posy, size, PaintLabel.TYPE.SEG14, r_type, on_color, off_color, canvas );
        } else if(
            ( type == TYPE.DOTMATRIX_STRING_ALIGN_RIGHT ) ||
            ( type == TYPE.DOTMATRIX_STRING_ALIGN_CENTER ) ||
            ( type == TYPE.DOTMATRIX_STRING_ALIGN_LEFT ) ||
            ( type == TYPE.DOTMATRIX_STRING_ABBREVIATION ) ) {
            paint_label.SetLabel( str, posx, posy, size, PaintLabel.TYPE.DOTMATRIX, r_type, on_color, off_color, canvas );
        } else if(
            ( type == TYPE.NORMAL_STRING_ALIGN_RIGHT ) ||
            ( type == TYPE.NORMAL_STRING_ALIGN_CENTER ) ||
            ( type == TYPE.NORMAL_STRING_ALIGN_LEFT ) ||
            ( type == TYPE.NORMAL_STRING_ABBREVIATION ) ) {
            paint_label.SetLabel( str, posx, posy, size, PaintLabel.TYPE.NORMAL, r_type, on_color, off_color, canvas );
        }
    }

    /**
     * Values outside 1 to 31 become 1; the month length is not checked, so 31 is accepted for any
     * month. Only the plain NUMBER types draw, with the same padding rule as DispSecond.
     */
    public void DispDay(
        int day, boolean zero_padding, float posx, float posy, float size,
        TYPE type, PaintDot.ROUND_TYPE r_type, int on_color, int off_color, Canvas canvas )
    {
        if( (day < 1) || (31 < day) ) {
            day = 1;
        }
        String str;
        if( !zero_padding && ( day < 10 ) ) {
            str = String.format( " %d", day );
        } else {
            str = String.format( "%02d", day );
        }
        if( type == TYPE.SEG7_NUMBER ) {
            paint_label.SetLabel( str, posx, posy, size, PaintLabel.TYPE.SEG7, r_type, on_color, off_color, canvas );
        } else if( type == TYPE.SEG7_2_NUMBER ) {
            paint_label.SetLabel( str, posx, posy, size, PaintLabel.TYPE.SEG7_2, r_type, on_color, off_color, canvas );
        } else if( type == TYPE.SEG14_NUMBER ) {
            paint_label.SetLabel( str, posx, posy, size, PaintLabel.TYPE.SEG14, r_type, on_color, off_color, canvas );
        } else if( type == TYPE.DOTMATRIX_NUMBER ) {
            paint_label.SetLabel( str, posx, posy, size, PaintLabel.TYPE.DOTMATRIX, r_type, on_color, off_color, canvas );
        } else if( type == TYPE.NORMAL_NUMBER ) {
            paint_label.SetLabel( str, posx, posy, size, PaintLabel.TYPE.NORMAL, r_type, on_color, off_color, canvas );
        }
    }

    /**
     * Values outside 1 to 12 become 1 before anything else, which keeps month-1 a valid row of
     * MONTH_STRINGS_TABLE. NUMBER types draw the padded two-character number. STRING types draw a
     * month word, and zero_padding has no effect on those.
     */
    public void DispMonth(
        int month, boolean zero_padding, float posx, float posy, float size,
        TYPE type, PaintDot.ROUND_TYPE r_type, int on_color, int off_color, Canvas canvas )
    {
        if( (month < 1) || (12 < month) ) {
            month = 1;
        }
        String str;
        if( !zero_padding && ( month < 10 ) ) {
            str = String.format( " %d", month );
        } else {
            str = String.format( "%02d", month );
        }
        if( type == TYPE.SEG7_NUMBER ) {
            paint_label.SetLabel( str, posx, posy, size, PaintLabel.TYPE.SEG7, r_type, on_color, off_color, canvas );
        } else if( type == TYPE.SEG7_2_NUMBER ) {
            paint_label.SetLabel( str, posx, posy, size, PaintLabel.TYPE.SEG7_2, r_type, on_color, off_color, canvas );
        } else if( type == TYPE.SEG14_NUMBER ) {
            paint_label.SetLabel( str, posx, posy, size, PaintLabel.TYPE.SEG14, r_type, on_color, off_color, canvas );
        } else if( ( TYPE.SEG14_STRING_ALIGN_LEFT.ordinal() <= type.ordinal() ) && ( type.ordinal() <= TYPE.SEG14_STRING_ABBREVIATION.ordinal() ) ) {
            paint_label.SetLabel( MONTH_STRINGS_TABLE[month-1][type.ordinal()-TYPE.SEG14_STRING_ALIGN_LEFT.ordinal()], posx, posy, size, PaintLabel.TYPE.SEG14, r_type, on_color, off_color, canvas );
        } else if( type == TYPE.DOTMATRIX_NUMBER ) {
            paint_label.SetLabel( str, posx, posy, size, PaintLabel.TYPE.DOTMATRIX, r_type, on_color, off_color, canvas );
        } else if( ( TYPE.DOTMATRIX_STRING_ALIGN_LEFT.ordinal() <= type.ordinal() ) && ( type.ordinal() <= TYPE.DOTMATRIX_STRING_ABBREVIATION.ordinal() ) ) {
            paint_label.SetLabel( MONTH_STRINGS_TABLE[month-1][type.ordinal()-TYPE.DOTMATRIX_STRING_ALIGN_LEFT.ordinal()], posx, posy, size, PaintLabel.TYPE.DOTMATRIX, r_type, on_color, off_color, canvas );
        } else if( type == TYPE.NORMAL_NUMBER ) {
            paint_label.SetLabel( str, posx, posy, size, PaintLabel.TYPE.NORMAL, r_type, on_color, off_color, canvas );
        } else if( ( TYPE.NORMAL_STRING_ALIGN_LEFT.ordinal() <= type.ordinal() ) && ( type.ordinal() <= TYPE.NORMAL_STRING_ABBREVIATION.ordinal() ) ) {
            paint_label.SetLabel( MONTH_STRINGS_TABLE[month-1][type.ordinal()-TYPE.NORMAL_STRING_ALIGN_LEFT.ordinal()], posx, posy, size, PaintLabel.TYPE.NORMAL, r_type, on_color, off_color, canvas );
        }
    }

    /**
     * Each family accepts its NUMBER type for the full year and its NUMBER_ABBREVIATION type for
     * the last two digits. STRING types draw nothing. The year is not padded, so the output width
     * varies with the value.
     */
    public void DispYear(
        int year, float posx, float posy, float size,
        TYPE type, PaintDot.ROUND_TYPE r_type, int on_color, int off_color, Canvas canvas )
    {
        // Years outside 0 to 9999 are replaced by the fixed value 2015, which keeps the full year
        // at four digits or fewer.
        if( (year < 0) || (9999 < year) ) {
            year = 2015;
        }
        // Integer division drops the last two digits before multiplying back, so this equals year
        // % 100. For 2015, 2015/100*100 = 2000, leaving 15.
        int year_abbreviation = year - (year/100*100);
        if( ( type == TYPE.SEG7_NUMBER ) || ( type == TYPE.SEG7_NUMBER_ABBREVIATION ) ) {
            int disp_year = year;
            if( type == TYPE.SEG7_NUMBER_ABBREVIATION ) {
                disp_year = year_abbreviation;
            }
            // String.valueOf adds no padding, so an abbreviated year below 10 is one character.
            // For example, 2005 draws as "5", not "05".
            paint_label.SetLabel( String.valueOf(disp_year), posx, posy, size, PaintLabel.TYPE.SEG7, r_type, on_color, off_color, canvas );
        } else if( ( type == TYPE.SEG7_2_NUMBER ) || ( type == TYPE.SEG7_2_NUMBER_ABBREVIATION ) ) {
            int disp_year = year;
            if( type == TYPE.SEG7_2_NUMBER_ABBREVIATION ) {
                disp_year = year_abbreviation;
            }
            paint_label.SetLabel( String.valueOf(disp_year), posx, posy, size, PaintLabel.TYPE.SEG7_2, r_type, on_color, off_color, canvas );
        } else if( ( type == TYPE.SEG14_NUMBER ) || ( type == TYPE.SEG14_NUMBER_ABBREVIATION ) ) {
            int disp_year = year;
            if( type == TYPE.SEG14_NUMBER_ABBREVIATION ) {
                disp_year = year_abbreviation;
            }
            paint_label.SetLabel( String.valueOf(disp_year), posx, posy, size, PaintLabel.TYPE.SEG14, r_type, on_color, off_color, canvas );
        } else if( ( type == TYPE.DOTMATRIX_NUMBER ) || ( type == TYPE.DOTMATRIX_NUMBER_ABBREVIATION ) ) {
            int disp_year = year;
            if( type == TYPE.DOTMATRIX_NUMBER_ABBREVIATION ) {
                disp_year = year_abbreviation;
            }
            paint_label.SetLabel( String.valueOf(disp_year), posx, posy, size, PaintLabel.TYPE.DOTMATRIX, r_type, on_color, off_color, canvas );
        } else if( ( type == TYPE.NORMAL_NUMBER ) || ( type == TYPE.NORMAL_NUMBER_ABBREVIATION ) ) {
            int disp_year = year;
            if( type == TYPE.NORMAL_NUMBER_ABBREVIATION ) {
                disp_year = year_abbreviation;
            }
            paint_label.SetLabel( String.valueOf(disp_year), posx, posy, size, PaintLabel.TYPE.NORMAL, r_type, on_color, off_color, canvas );
        }
    }
    
    /**
     * Passes its arguments straight to the shared PaintDot with no range checks.
     */
    public void DispDot(
        int color,
        float posx, float posy, float size, PaintDot.ROUND_TYPE type,
        Canvas canvas )
    {
        paint_dot.SetDot( color, posx, posy, size, type, canvas );
    }
    
    public void DispColon(
        int color,
        float posx, float posy, float size, PaintDot.ROUND_TYPE type,
        Canvas canvas )
    {
        // The two dots sit symmetrically around posy, spaced four dot sizes apart. With size 3 the
        // interval is 12, so the dots are drawn at posy+6 and posy-6. On an Android Canvas y grows
        // downward, so the first call draws the lower dot.
        float interval = size*4;
        paint_dot.SetDot( color, posx, posy+interval/2, size, type, canvas );
        paint_dot.SetDot( color, posx, posy-interval/2, size, type, canvas );
    }
    
    /**
     * week is a 0-based row of WEEK_STRINGS_TABLE, and values outside 0 to 6 become 0, which is
     * Sunday. Only STRING types draw; any NUMBER type falls through and draws nothing.
     */
    public void DispWeek(
        int week,
        float posx, float posy, float size, TYPE type, PaintDot.ROUND_TYPE r_type, int on_color, int off_color, Canvas canvas )
    {
        if( (week < 0) || (6 < week) ) {
            week = 0;
        }
        // The column comes from the ordinal offset within the family. For example, week 3 with
        // NORMAL_STRING_ABBREVIATION has ordinal 5 minus 2, giving column 3 and the text "WED".
        if( ( TYPE.SEG14_STRING_ALIGN_LEFT.ordinal() <= type.ordinal() ) && ( type.ordinal() <= TYPE.SEG14_STRING_ABBREVIATION.ordinal() ) ) {
            paint_label.SetLabel( WEEK_STRINGS_TABLE[week][type.ordinal()-TYPE.SEG14_STRING_ALIGN_LEFT.ordinal()], posx, posy, size, PaintLabel.TYPE.SEG14, r_type, on_color, off_color, canvas );
        } else if( ( TYPE.DOTMATRIX_STRING_ALIGN_LEFT.ordinal() <= type.ordinal() ) && ( type.ordinal() <= TYPE.DOTMATRIX_STRING_ABBREVIATION.ordinal() ) ) {
            paint_label.SetLabel( WEEK_STRINGS_TABLE[week][type.ordinal()-TYPE.DOTMATRIX_STRING_ALIGN_LEFT.ordinal()], posx, posy, size, PaintLabel.TYPE.DOTMATRIX, r_type, on_color, off_color, canvas );
        } else if( ( TYPE.NORMAL_STRING_ALIGN_LEFT.ordinal() <= type.ordinal() ) && ( type.ordinal() <= TYPE.NORMAL_STRING_ABBREVIATION.ordinal() ) ) {
            paint_label.SetLabel( WEEK_STRINGS_TABLE[week][type.ordinal()-TYPE.NORMAL_STRING_ALIGN_LEFT.ordinal()], posx, posy, size, PaintLabel.TYPE.NORMAL, r_type, on_color, off_color, canvas );
        }
    }
}
