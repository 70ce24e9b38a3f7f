/*
 * Draws a hue ring around a saturation/value square on a fixed 400 by 400 area and turns touches
 * into colors. setSelectColor converts an ARGB color into the ring angle, a point in the square
 * and a separate alpha. Touches pass through onTouchEvent and selectPoint to one of two move
 * handlers. These update the same fields, send the color with alpha recombined to the listener,
 * and invalidate so onDraw repaints. All drawing and hit tests use coordinates relative to the
 * center (200, 200).
 */
package com.rensarix;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public final class ColorPickerView extends View {
	/**
	 * Receives the ARGB color after each touch that changes the selection. setListener must be
	 * called before any touch, since the move handlers call the listener directly.
	 */
	public interface OnColorChangedListener {
		void colorChanged(int color);
	}

	enum SELECT_POINT {
		IN_OVAL, IN_RECT, NONE, IN_TRANSPARENT_BAR,
	}

	/**
	 * The center is also half the measured size. CENTER_RADIUS is both the ring's stroke width and
	 * the depth of its touch band.
	 */
	private static final int CENTER_X = 200;
	private static final int CENTER_Y = 200;
	private static final int CENTER_RADIUS = 48;

	/**
	 * 282.8427 is 200 times the square root of 2, the diagonal of the 200-wide CHROMA_RECT, so the
	 * ring's inner edge at radius 141.4 passes through the square's corners.
	 */
	private static final float DIAMETER = 282.8427f;
	private static final float HANDLE_RADIUS = 20.0f;
	private static final float CHROMA_RESOLUTION_Y = 0.01f;
	/**
	 * In center-relative coordinates, x runs from -100 (saturation 0) to 100 (saturation 1), and y
	 * from -100 (value 1) to 100 (value 0).
	 */
	private static final RectF CHROMA_RECT = new RectF(-100f, -100f, 100f,
			100f);
	private static final RectF TRANSPARENT_RECT = new RectF(0f, 0f, 0f, 0f);
	/**
	 * Hue stops in the order SweepGradient paints them clockwise on screen from the positive x
	 * axis, returning to red. interpColor samples the same array, so a touched angle yields the
	 * color painted there.
	 */
	private static final int[] COLORS = new int[] { 0xFFFF0000, 0xFFFF00FF,
		0xFF0000FF, 0xFF00FFFF, 0xFF00FF00, 0xFFFFFF00, 0xFFFF0000, };
	private static final int ALPHA_MAX = 255;
	private static final int HSV_ARRAY_SIZE = 3;
	private static final int HUE_INDEX = 0;
	private static final int SATURATION_INDEX = 1;
	private static final int VALUE_INDEX = 2;

	private Paint mHueCirclePaint;
	private Paint mSvRegionPaint;
	private Paint mTransBarPaint;
	private Paint mHandlePaint;

	/**
	 * Kept opaque; transparency lives in mSelectAlpha and is recombined only when the listener is
	 * called.
	 */
	private int mSelectColor;
	private int mSelectAlpha = ALPHA_MAX;
	private float mSelectHue = 0f;
	/**
	 * Ring handle angle in radians, in atan2's convention with y pointing down.
	 */
	private float mSelectAngle;
	private float mSelectTransparentX = 0f;
	private PointF mSelectChromaPoint = new PointF();
	private OnColorChangedListener mListener;

	public ColorPickerView(Context c, AttributeSet attrs) {
		super(c, attrs);
		initialize();
	}

	/**
	 * Inverse of the touch mapping. Hue rises counterclockwise while the ring runs clockwise, so
	 * the angle is negated: magenta, hue 300, gives -300 degrees, the same direction as the +60
	 * degrees where magenta sits in COLORS. Saturation 0.5 and value 0.75 place the point at (0,
	 * -50).
	 */
	public void setSelectColor(int color) {
		mSelectColor = toRgbFromArgb(color);
		float[] hsv = new float[HSV_ARRAY_SIZE];
		Color.colorToHSV(color, hsv);
		mSelectHue = hsv[HUE_INDEX];
		mSelectAngle = -(mSelectHue / 360f * 2f * (float) Math.PI);
		mSelectChromaPoint.x = hsv[SATURATION_INDEX] * CHROMA_RECT.width()
		+ CHROMA_RECT.left;
		mSelectChromaPoint.y = (1f - hsv[VALUE_INDEX]) * CHROMA_RECT.height()
		+ CHROMA_RECT.top;
		mSelectAlpha = Color.alpha(color);
		mSelectTransparentX = mSelectAlpha / 255f * TRANSPARENT_RECT.width()
		+ TRANSPARENT_RECT.left;
	}

	public void setListener(OnColorChangedListener listener) {
		mListener = listener;
	}

	private void initialize() {
		Shader s;

		// Centered on the origin to match the translate in onDraw.
		s = new SweepGradient(0, 0, COLORS, null);

		mHueCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mHueCirclePaint.setStyle(Paint.Style.STROKE);
		mHueCirclePaint.setShader(s);
		// The stroke is centered on the oval, spreading 24 pixels either side of the radius used
		// in onDraw.
		mHueCirclePaint.setStrokeWidth(CENTER_RADIUS);

		mSvRegionPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mSvRegionPaint.setStyle(Paint.Style.FILL);
		mSvRegionPaint.setStrokeWidth(2);

		mTransBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mTransBarPaint.setStyle(Paint.Style.FILL);
		mTransBarPaint.setStrokeWidth(2);

		mHandlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mHandlePaint.setStyle(Paint.Style.STROKE);
		mHandlePaint.setStrokeWidth(1);
	}

	@SuppressLint("DrawAllocation")
	@Override
	protected void onDraw(Canvas canvas) {
		// r = (282.8427 + 48) / 2, about 165.4, is the middle of the stroke, so the ring covers
		// radii 141.4 to 189.4.
		float r = (ColorPickerView.DIAMETER + mHueCirclePaint.getStrokeWidth()) / 2f;
		canvas.translate(CENTER_X, CENTER_Y);

		// 円を描画する。
		canvas.drawOval(new RectF(-r, -r, r, r), mHueCirclePaint);

		// Handleを描画する。
		RectF handleRect = new RectF(0f, 0f, HANDLE_RADIUS, HANDLE_RADIUS);
		// A 20-pixel circle centered on the ring at mSelectAngle; the offset subtracts half its
		// size because RectF starts at its top-left corner.
		float x = (float) (Math.cos(mSelectAngle) * r);
		float y = (float) (Math.sin(mSelectAngle) * r);
		handleRect.offset(x - handleRect.width() / 2f, y - handleRect.height()
				/ 2f);
		canvas.drawOval(handleRect, mHandlePaint);

		// 彩度と輝度を編集する領域を描画する。
		drawSvRegion(canvas);
	}

	private void drawSvRegion(Canvas canvas) {
		// Ten stops, saturation 0 to 0.9 in steps of 0.1, rebuilt for each row because the value
		// changes per row.
		int[] chromaShader = new int[10];
		// One 2-pixel line per value step of 0.01, so rows sit 2 pixels apart and touch. The
		// line's y is -100 + 200 * (0.99 - v), so v = 0 lands at 98 and v = 0.99 at -100, which
		// puts the brightest row at the top.
		for (float v = 0f; v < 1f; v += CHROMA_RESOLUTION_Y) {
			// 彩度のリソースを作り直す。
			for (int j = 0, c = chromaShader.length; j < c; ++j) {
				chromaShader[j] = setHsvColor(mSelectHue, (float) (0.1 * j), v);
			}

			LinearGradient linearGradient = new LinearGradient(
					CHROMA_RECT.left, 0, CHROMA_RECT.right, 0, chromaShader,
					null, Shader.TileMode.CLAMP);
			mSvRegionPaint.setShader(linearGradient);
			// 輝度ごとに横線を1本ずつ描画する。
			canvas
			.drawLine(CHROMA_RECT.left, CHROMA_RECT.top + 200f * (0.99f - v),
					CHROMA_RECT.right, CHROMA_RECT.top + 200f
					* (0.99f - v), mSvRegionPaint);
		}

		// 選択した彩度と輝度の移動スポットをプロットする。
		RectF handleRect = new RectF(0f, 0f, HANDLE_RADIUS, HANDLE_RADIUS);
		// Same half-size offset as the ring handle, centered on mSelectChromaPoint.
		handleRect.offset(mSelectChromaPoint.x - handleRect.width() / 2f,
				mSelectChromaPoint.y - handleRect.height() / 2f);
		canvas.drawOval(handleRect, mHandlePaint);
	}

	private void drawTransparentBar(Canvas canvas) {
		int[] transparentShader = new int[2];
		transparentShader[0] = toArgb(0, mSelectColor);
		transparentShader[1] = toRgbFromArgb(mSelectColor);

		LinearGradient linearGradient = new LinearGradient(
				TRANSPARENT_RECT.left, 0, TRANSPARENT_RECT.right, 0,
				transparentShader, null, Shader.TileMode.CLAMP);
		mTransBarPaint.setShader(linearGradient);
		canvas.drawRect(TRANSPARENT_RECT, mTransBarPaint);

		// 透明度を設定する領域のスポットをプロットする。
		RectF handleRect = new RectF(0f, 0f, HANDLE_RADIUS, HANDLE_RADIUS);
		handleRect.offset(mSelectTransparentX - handleRect.width() / 2f,
				TRANSPARENT_RECT.top + TRANSPARENT_RECT.height() / 2f
				- handleRect.width() / 2f);
		canvas.drawOval(handleRect, mHandlePaint);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Ignores the parent's measure specs and always requests 400 by 400.
		setMeasuredDimension(CENTER_X * 2,
				CENTER_Y * 2);
	}

	/**************************************************************************************************************************************************************************
	 *																						内部関数																								  *
	 **************************************************************************************************************************************************************************/
	/**
	 * 色から色相を取得します。
	 *
	 * @param color
	 *            [in] ARGBフォーマットの色。
	 * @return 色相値。
	 */
	private float getHue(int color) {
		// Color.colorToHSV gives hue in degrees, 0 up to 360.
		float[] hsv = new float[HSV_ARRAY_SIZE];
		Color.colorToHSV(color, hsv);
		return hsv[HUE_INDEX];
	}

	/**************************************************************************************************************************************************************************
	 *																					内部関数（色操作）																							  *
	 **************************************************************************************************************************************************************************/
	/**
	 * 2点間の平均値を取得します。
	 *
	 * @param s
	 *            [in] 値その1。
	 * @param d
	 *            [in] 値その2。
	 * @param p
	 *            [in] 平均値を取得する比率(0-1)。
	 * @return 平均値。
	 */
	private int ave(int s, int d, float p) {
		// Linear interpolation with rounding: ave(255, 0, 0.5) is 255 + round(-127.5), which is
		// 128.
		return s + Math.round(p * (d - s));
	}

	/**
	 * ユニットから色を取得します。
	 *
	 * @param colors
	 *            [in] ARGBフォーマットのカラー配列。
	 * @param unit
	 *            [in] 色配列から取得するための位置を示す値（0-1）。
	 * @return 指定したユニット位置の色。
	 */
	private int interpColor(int[] colors, float unit) {
		if (unit <= 0) {
			return colors[0];
		} else if (unit >= 1) {
			return colors[colors.length - 1];
		}

		// The integer part of p picks the segment and the fraction weights its two ends. The
		// clamping above keeps i + 1 inside the array. With seven COLORS, unit 0.25 gives 1.5,
		// halfway from magenta to blue, which is 0xFF8000FF.
		float p = unit * (colors.length - 1);
		int i = (int) p;
		p -= i;

		// 重み付け平均で編集
		int c0 = colors[i];
		int c1 = colors[i + 1];
		int a = ave(Color.alpha(c0), Color.alpha(c1), p);
		int r = ave(Color.red(c0), Color.red(c1), p);
		int g = ave(Color.green(c0), Color.green(c1), p);
		int b = ave(Color.blue(c0), Color.blue(c1), p);

		return Color.argb(a, r, g, b);
	}

	/**
	 * 指定された色相、彩度、輝度からARGBフォーマットの色を生成します。
	 *
	 * @param hue
	 *            [in] 色相値です。
	 * @param chroma
	 *            [in] 彩度値です。
	 * @param value
	 *            [in] 輝度値です。
	 * @return 生成されたARGBフォーマットのカラーです。
	 */
	private int setHsvColor(float hue, float chroma, float value) {
		float[] hsv = new float[HSV_ARRAY_SIZE];
		hsv[HUE_INDEX] = hue;
		hsv[SATURATION_INDEX] = chroma;
		hsv[VALUE_INDEX] = value;
		// Color.HSVToColor returns an opaque color, so every shade built here has alpha 0xFF.
		return Color.HSVToColor(hsv);
	}

	/**************************************************************************************************************************************************************************
	 *																						イベントハンドラ																					  *
	 **************************************************************************************************************************************************************************/
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only DOWN and MOVE change the selection. Returning true for every event keeps the rest
		// of the gesture coming after DOWN.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			actionMove(event);
			break;
		}

		return true;
	}

	/**************************************************************************************************************************************************************************
	 *																						内部関数																								  *
	 **************************************************************************************************************************************************************************/
	/**
	 * ユーザが色相/彩度/輝度をとる領域のどこを選択したかを返します。
	 *
	 * @param event
	 *            [in] MotionEvent。
	 * @return ユーザが選択した領域。
	 */
	private SELECT_POINT selectPoint(MotionEvent event) {
		// Subtracting the center puts the touch in the same frame as the translated canvas.
		float x = event.getX() - CENTER_X;
		float y = event.getY() - CENTER_Y;
		float r = (float) Math.sqrt(x * x + y * y);

		// A distance above 152 (200 minus 48) and at most 200 counts as the ring. Closer touches
		// count only inside CHROMA_RECT, and all others give NONE.
		if (r <= CENTER_X) {
			// 色相を取得するエリア
			if (r > CENTER_X - CENTER_RADIUS) {
				return SELECT_POINT.IN_OVAL;
			}
			// 彩度低下を取得するエリア
			else if (CHROMA_RECT.contains(x, y)) {
				return SELECT_POINT.IN_RECT;
			}
		}
		// 透明度を取得するエリア
		if (TRANSPARENT_RECT.contains(x, y)) {
			return SELECT_POINT.IN_TRANSPARENT_BAR;
		}
		return SELECT_POINT.NONE;
	}

	/**
	 * タッチした位置によって色を作成します。
	 *
	 * @param event
	 *            [in] MotionEvent。
	 */
	private void actionMove(MotionEvent event) {
		// タッチ座標を判別
		SELECT_POINT selectPoint = selectPoint(event);

		// Touches in neither area are ignored, leaving the selection unchanged.
		if (selectPoint == SELECT_POINT.IN_OVAL) {
			// 色相(円形部分)をタッチ
			actionMoveInOval(event);
		} else if (selectPoint == SELECT_POINT.IN_RECT) {
			// 彩度低下(四角形部分)をタッチ
			actionMoveInRect(event);
		}
	}

	/**
	 * 色相（円形部分）の編集処理。
	 *
	 * @param event
	 *            [in] MotionEvent。
	 */
	private void actionMoveInOval(MotionEvent event) {
		float x = event.getX() - CENTER_X;
		float y = event.getY() - CENTER_Y;
		// atan2 returns -π to π, and with y pointing down, positive angles run clockwise, the same
		// way SweepGradient paints COLORS.
		float angle = (float) Math.atan2(y, x);

		// need to turn angle [-PI ... PI] into unit [0....1]
		float unit = angle / (2 * (float) Math.PI);
		// Negative angles wrap to the upper half: straight up, -π/2, becomes unit 0.75.
		if (unit < 0) {
			unit += 1;
		}
		mSelectColor = interpColor(COLORS, unit);
		// mSelectColor becomes the fully saturated ring color, and its hue is kept in mSelectHue
		// for later touches in the square.
		mSelectHue = getHue(mSelectColor);
		mSelectAngle = angle;

		// イベントリスナを呼び出す
		mListener.colorChanged(toArgb(mSelectAlpha, mSelectColor));

		invalidate();
	}

	/**
	 * 彩度低下（四角形部分）の編集処理。
	 *
	 * @param event
	 *            [in] MotionEvent。
	 */
	private void actionMoveInRect(MotionEvent event) {
		final float x = event.getX() - CENTER_X;
		final float y = event.getY() - CENTER_Y;

		// 選択カラーの決定
		mSelectColor = setHsvColor(mSelectHue, (x - CHROMA_RECT.left)
				/ CHROMA_RECT.width(), 1f - (y - CHROMA_RECT.top)
				/ CHROMA_RECT.height());
		mSelectChromaPoint.x = x;
		mSelectChromaPoint.y = y;

		// イベントリスナを呼び出す
		mListener.colorChanged(toArgb(mSelectAlpha, mSelectColor));

		invalidate();
	}

	/**************************************************************************************************************************************************************************
	 *																					内部関数（色操作）																							  *
	 **************************************************************************************************************************************************************************/
	/**
	 * 指定されたARGBフォーマットのデータから、 透明度が含まれないRGBフォーマットのデータを生成します。
	 *
	 * @param color
	 *            元になるARGBフォーマットのデータ。
	 */
	private int toRgbFromArgb(int color) {
		// Color.rgb sets alpha to 0xFF, so transparency is dropped by making the color opaque.
		return Color.rgb(Color.red(color), Color.green(color),
				Color.blue(color));
	}

	/**
	 * 指定された透明度とRGBカラーからARGBフォーマット色を作成します。
	 *
	 * @param alpha
	 *            透明度。
	 * @param color
	 *            元になるRGBフォーマットカラー。
	 */
	private int toArgb(int alpha, int color) {
		// Swaps in the given alpha and keeps the red, green and blue of color.
		return Color.argb(alpha, Color.red(color), Color.green(color),
				Color.blue(color));
	}
}
