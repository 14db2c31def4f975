/*
 * A countdown driven by posting itself as a Runnable: startRun disables the view and starts run,
 * which updates the text and reschedules itself every second; at zero it calls stopRun, which
 * restores the saved text and enables the view.
 */
package com.hx.layout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 倒计时按钮：startRun()后60秒内不可点击并显示剩余秒数，stopRun()恢复
 */
public class TimeTextView extends TextView implements Runnable {
	private static final int SECONDS = 60;
	private CharSequence mText;
	private int mLeft;

	public TimeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void startRun() {
		// The label is saved only when no countdown is running, so a restart does not save the
		// countdown text as the label.
		if (isEnabled()) {
			mText = getText();
		}
		// Drops a pending tick so that a restart does not run two chains at once.
		removeCallbacks(this);
		setEnabled(false);
		mLeft = SECONDS;
		run();
	}

	public void stopRun() {
		removeCallbacks(this);
		if (!isEnabled()) {
			setEnabled(true);
			setText(mText);
		}
	}

	@Override
	public void run() {
		if (mLeft == 0) {
			stopRun();
			return;
		}
		// The post-decrement shows the current value: the first tick shows 60 and the last shows
		// 1; the next run sees 0 and stops, about 60 seconds later.
		setText(mLeft-- + "秒后重新获取");
		postDelayed(this, 1000);
	}
}
