package com.rensarix;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

//
//	7segment LED Display Class
//
//	calculate and draw 7 segment LED Display
//
class Paint7Seg{
	// Canvas / Paint
	private Canvas cnvs;
	private Paint pnt;
	private int OnColor = 0;
	private int OffColor = 0;
	Path path = new Path();     
	
	public void SetCanvasPaint( Canvas cv, Paint pt )	{
		cnvs = cv;
		pnt = pt;
	}
	public void SetOnColor( int color ) {	OnColor  = color;	}
	public void SetOffColor( int color ) {	OffColor = color;	}

	/**
	 * Draws one digit centred on (x, y); wl is the segment thickness, o and p the gaps, all scaled
	 * from wl before it is clamped to at least 1.
	 */
	public void Set7Seg( float x, float y, int no, float wl ) {
		float o = wl/5;
		float p = wl/5;
		if( wl < 1 ) wl = 1;
		float q = wl/2;

		path.rewind();
		pnt.setStyle( Paint.Style.FILL );

		// A
		if( no == 2 || no == 3 || no == 4 || no == 5 || no == 6 || no == 8 || no == 9 ) pnt.setColor( OnColor );
		else pnt.setColor( OffColor );

		// Segment A is a hexagon centred on (x, y) spanning 10*wl/3 wide and wl tall.
		path.moveTo( x+wl, y-q );	// A top right
		path.lineTo( x+5*wl/3, y );			// A right
		path.lineTo( x+wl, y+q );	// A bottom right
		path.lineTo( x-wl, y+q );	// A bottom left
		path.lineTo( x-5*wl/3, y );			// A left
		path.lineTo( x-wl, y-q );	// A top left
		path.close();

		cnvs.drawPath( path, pnt );
		path.rewind();

		// B
		if( no == 0 || no == 4 || no == 5 || no == 6|| no == 8 || no == 9 ) pnt.setColor( OnColor );
		else pnt.setColor( OffColor );

		// Each later segment moves x and y relative to the previous one, so the drawing order A to
		// G must stay as is.
		x = x-2*wl-o;
		y = y-7*wl/2-p;

		path.moveTo( x, 		y );	// B top left
		path.lineTo( x, 		y+3*wl );			// B bottom left
		path.lineTo( x+wl/3, 	y+7*wl/2 );			// B bottom
		path.lineTo( x+wl, 		y+3*wl );			// B bottom right
		path.lineTo( x+wl, 		y+wl );		// B top right
		path.close();

		cnvs.drawPath( path, pnt );
		path.rewind();

		// C
		if( no == 0 || no == 2 || no == 3 || no == 5|| no == 6 || no == 7 || no == 8 || no == 9 )	pnt.setColor( OnColor );
		else pnt.setColor( OffColor );

		x = x+o;
		y = y-p;

		path.moveTo( x,			y );	// C top left
		path.lineTo( x+4*wl,	y );				// C top right
		path.lineTo( x+3*wl,	y+wl );			// C bottom right
		path.lineTo( x+wl,		y+wl );	// C bottom left
		path.close();

		cnvs.drawPath( path, pnt );
		path.rewind();

		// D
		if( no == 0 || no == 1 || no == 2 || no == 3 || no == 4 || no == 7 || no == 8 || no == 9 ) pnt.setColor( OnColor );
		else pnt.setColor( OffColor );

		x = x+4*wl+o;
		y = y+p;

		path.moveTo( x,			y );			// D top left
		path.lineTo( x,			y+3*wl );		// D bottom left
		path.lineTo( x-wl/3,	y+7*wl/2 );		// D bottom  
		path.lineTo( x-wl,		y+3*wl );		// D bottom right
		path.lineTo( x-wl,		y+wl );		// D top right
		path.close();

		cnvs.drawPath( path, pnt );
		path.rewind();

		// E
		if( no == 0 || no == 1 || no == 3 || no == 4 || no == 5 || no == 6 || no == 7 || no == 8 || no == 9 ) pnt.setColor( OnColor );
		else pnt.setColor( OffColor );

		// 14*wl/2 plus two gaps moves from the top of D down to the bottom of E, for wl=6 and
		// p=1.2 that is 42+2.4=44.4.
		y = y+14*wl/2+p*2;

		path.moveTo( x,			y );			// E top right
		path.lineTo( x,			y-3*wl );		// E top left
		path.lineTo( x-wl/3,	y-7*wl/2 );		// E top
		path.lineTo( x-wl,		y-3*wl );		// E bottom left
		path.lineTo( x-wl,		y-wl );		// E bottom right
		path.close();

		cnvs.drawPath( path, pnt );
		path.rewind();

		// F
		if( no == 0 || no == 2 || no == 3 || no == 5 || no == 6 || no == 8 || no == 9 ) pnt.setColor( OnColor );
		else pnt.setColor( OffColor );

		x = x-o;
		y = y+p;

		path.moveTo( x,			y );	// F bottom right
		path.lineTo( x-4*wl,	y );				// F bottom left
		path.lineTo( x-3*wl,	y-wl );			// F top left
		path.lineTo( x-wl,		y-wl );	// F top right
		path.close();

		cnvs.drawPath( path, pnt );
		path.rewind();

		// G
		if( no == 0 || no == 2 || no == 6 || no == 8 ) pnt.setColor( OnColor );
		else pnt.setColor( OffColor );

		// The final position steps back across the digit width to the lower left segment G.
		x = x-4*wl-o;
		y = y-p;

		path.moveTo( x,			y );			// G bottom right
		path.lineTo( x,			y-3*wl );		// G top right
		path.lineTo( x+wl/3,	y-7*wl/2 );		// G top
		path.lineTo( x+wl,		y-3*wl );		// G bottom left
		path.lineTo( x+wl,		y-wl );		// G bottom right
		path.close();

		cnvs.drawPath( path, pnt );
	}
}
