package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * Stand-in for the ad service's banner view: it loads no ad and only shows a plain banner-sized
 * box, so that the free edition's screens run without the ad service.
 */
public class AdView extends View {
	private AdSize adSize = AdSize.BANNER;
	private String adUnitId;
	private final Paint paint = new Paint();

	public AdView(Context context) {
		super(context);
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdSize(AdSize adSize) {
		this.adSize = adSize;
	}

	public void loadAd(AdRequest request) {
		invalidate();
	}

	/**
	 * Does nothing in this stub, unlike the real view, which pauses its ad.
	 */
	public void pause() {
	}

	public void resume() {
	}

	public void destroy() {
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		setMeasuredDimension((int) (adSize.width * density), (int) (adSize.height * density));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		paint.setColor(Color.LTGRAY);
		canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
		paint.setColor(Color.DKGRAY);
		paint.setTextSize(getHeight() / 2f);
		canvas.drawText("Ad", getHeight() / 4f, getHeight() * 0.7f, paint);
	}
}
