/*
 * Turns touches on a square view into directional pad key codes for a Listener. A down event
 * records one tracked pointer and its start point. Moves pick a direction once the finger leaves
 * the tap radius, then measure distance along that direction. Lifting the finger without a
 * direction sends a center press. Key repeats run on a Handler, with a delay that shortens as the
 * finger moves farther from the start point. A listener must be set before touches arrive, because
 * sendEvent and handleActionUp call it directly.
 */
package com.dordelix.Smart.TVRemote.smart_wifi.harshad.android.tv.remote;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.dordelix.Smart.TVRemote.R;

/**
 * Square trackpad that turns one finger's swipe into directional button presses, repeated while
 * the finger stays out from the start point, faster the farther it is.
 */
public class TrackpadView extends View {
	private final int mIntervalNormalMs;
	private final int mIntervalShortMs;
	private final int mIntervalLongMs;
	private final int mLongSwipeDistance;
	private final int mShortSwipeDistance;
	private final int mTapRadius;
	/**
	 * Squared so handleNewCoordinates can compare dx*dx + dy*dy against it without a square root.
	 */
	private final int mTapRadiusSquared;
	/**
	 * Delay in ms between repeats; 0 makes RepeatHandler stop rescheduling.
	 */
	public int mCurrentRepeatPeriod;
	/**
	 * 0 means no direction chosen yet; 1 left, 2 right, 3 up, 4 down, as mapped in sendEvent.
	 */
	public int mSwipeDirection;
	@SuppressLint("WrongConstant")
	private final Vibrator mVibrator;
	private Listener mListener;
	private float mStartingX;
	private float mStartingY;
	/**
	 * INVALID_POINTER_ID means no finger is being followed; otherwise only this pointer's moves
	 * and lift count.
	 */
	private int mPointerId;
	private final RepeatHandler mRepeatHandler;
	private boolean mLongPressingCenter;
	private long mSwipeStartTime;
	private final int mLongPressWaitMs;
	private boolean mVibrationOngoing;

	public TrackpadView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mCurrentRepeatPeriod = 0;
		mPointerId = MotionEvent.INVALID_POINTER_ID;
		mLongPressingCenter = false;
		mSwipeDirection = 0;
		mVibrationOngoing = false;
		mVibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);

		Resources resource = context.getResources();
		mTapRadius = resource.getDimensionPixelSize(R.dimen.touchpad_tap_radius);
		mTapRadiusSquared = (mTapRadius * mTapRadius);
		mShortSwipeDistance = resource.getDimensionPixelSize(R.dimen.touchpad_short_swipe_distance);
		mLongSwipeDistance = resource.getDimensionPixelSize(R.dimen.touchpad_long_swipe_distance);
		mIntervalLongMs = resource.getInteger(R.integer.touchpad_interval_long_ms);
		mIntervalNormalMs = resource.getInteger(R.integer.touchpad_interval_normal_ms);
		mIntervalShortMs = resource.getInteger(R.integer.touchpad_interval_short_ms);
		mLongPressWaitMs = ViewConfiguration.getLongPressTimeout();
		this.mRepeatHandler = new RepeatHandler();
	}

	// Distance along the swipe direction; the start point follows the finger when it moves back.
	private float getSwipeDistance(float x, float y) {
		float distance = 0f;
		// Example for direction 1 with start x 100: a move to 120 shifts the start to 120 and
		// gives 0, then a move to 80 gives 40. Direction 0 returns 0.
		switch (this.mSwipeDirection) {
		case 1:
			if ((mStartingX - x) < 0) {
				mStartingX = x;
			}
			distance = mStartingX - x;
			break;
		case 2:
			if ((x - mStartingX) < 0) {
				mStartingX = x;
			}
			distance = x - mStartingX;
			break;

		case 3:
			if ((mStartingY - y) < 0) {
				mStartingY = y;
			}
			distance = mStartingY - y;
			break;
		case 4:
			if ((y - mStartingY) < 0) {
				mStartingY = y;
			}
			distance = y - mStartingY;
		}

		return distance;
	}

	private long getTime() {
		return System.currentTimeMillis();
	}

	private void handleActionDown(MotionEvent event) {
		// A second finger that lands while one is tracked is ignored.
		if (this.mPointerId == MotionEvent.INVALID_POINTER_ID) {
			int index = event.getActionIndex();
			float x = event.getX(index);
			float y = event.getY(index);
			this.mPointerId = event.getPointerId(index);

			this.mStartingX = x;
			this.mStartingY = y;
			// handleNewSwipeDistance compares against this to set the repeat flag after the
			// long-press timeout.
			this.mSwipeStartTime = getTime();
		}
	}

	private void handleActionMove(MotionEvent event) {
		int count = event.getPointerCount();
		for (int pointerIndex = 0; pointerIndex < count; pointerIndex++) {

			if (event.getPointerId(pointerIndex) == this.mPointerId) {
				handleNewCoordinates(event.getX(pointerIndex), event.getY(pointerIndex));
			}
		}
	}

	private void handleActionUp(MotionEvent event) {
		int index = event.getActionIndex();
		int pointerId = event.getPointerId(index);
		// Lifting any other pointer leaves the tracked state untouched.
		if (pointerId == this.mPointerId) {
			if (this.mSwipeDirection == 0) {
				if (!this.mLongPressingCenter) {
					// No direction means the finger stayed inside the tap radius, so this counts
					// as a tap.
					this.mListener.onPadButton(KeyEvent.KEYCODE_DPAD_CENTER);
				}

			}

			reset();
		}
	}

	private void handleNewCoordinates(float x, float y) {
		if (this.mSwipeDirection == 0) {
			float dx = x - this.mStartingX;
			float dy = y - this.mStartingY;
			// Example with tap radius 10: dx 8, dy -7 gives 113 > 100; since |dx| >= |dy| and dx
			// >= 0, the direction is 2. Ties go horizontal, and the direction is fixed until
			// reset.
			if (dx * dx + dy * dy > this.mTapRadiusSquared) {
				if (Math.abs(dx) >= Math.abs(dy)) {
					if (dx >= 0f) {
						this.mSwipeDirection = 2;
					} else {
						this.mSwipeDirection = 1;
					}

				} else if (dy >= 0f) {
					this.mSwipeDirection = 4;
				} else {
					this.mSwipeDirection = 3;
				}

			}

		}

		// Runs even while the direction is still 0, and then gets distance 0.
		handleNewSwipeDistance(getSwipeDistance(x, y));
	}

	private void handleNewSwipeDistance(float distance) {
		// A key goes out only when no repeat is queued, so a move between timer ticks adds no
		// extra press.
		if (!mRepeatHandler.hasMessages(0)) {
			long now = getTime();
			boolean repeat;
			if ((now - this.mSwipeStartTime) > this.mLongPressWaitMs) {
				repeat = true;
			} else {
				repeat = false;
			}

			sendEvent(this.mSwipeDirection, repeat);
		}

		// Each move queues another delayed message; when the first one fires, handleMessage
		// removes the rest, so one repeat chain continues.
		setTimer(distance);
	}

	private void setTimer(float distance) {
		// Farther means faster. Below the tap radius repeats stop, below the short distance they
		// use the long interval, below the long distance the normal one, and beyond that the short
		// one.
		if (distance < mTapRadius) {
			this.mCurrentRepeatPeriod = 0;
			this.mRepeatHandler.removeMessages(0);
		} else if (distance < mShortSwipeDistance) {
			this.mCurrentRepeatPeriod = this.mIntervalLongMs;
			this.mRepeatHandler.sendEmptyMessageDelayed(0, this.mIntervalLongMs);
		} else if (distance < mLongSwipeDistance) {
			this.mCurrentRepeatPeriod = this.mIntervalNormalMs;
			this.mRepeatHandler.sendEmptyMessageDelayed(0, this.mIntervalNormalMs);
		} else {
			this.mCurrentRepeatPeriod = this.mIntervalShortMs;
			this.mRepeatHandler.sendEmptyMessageDelayed(0, this.mIntervalShortMs);
		}

	}

	private void vibrate() {
		// Buzzes once per trip outside the bounds; onTouchEvent clears the flag when a move comes
		// back inside.
		if (!this.mVibrationOngoing) {
			this.mVibrator.vibrate(100L);
			this.mVibrationOngoing = true;
		}

	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Stops scrolling parents from taking over the drag.
		getParent().requestDisallowInterceptTouchEvent(true);
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Drops any queued repeats so none fire after the view leaves the window.
		reset();
		getParent().requestDisallowInterceptTouchEvent(false);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int height = getMeasuredHeight();
		int width = getMeasuredWidth();
		// Both sides become the smaller of the measured width and height.
		if (height >= width) {
			height = width;
		}

		setMeasuredDimension(height, height);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_POINTER_DOWN:
			handleActionDown(event);
			break;
		case MotionEvent.ACTION_MOVE:
			handleActionMove(event);
			// Uses the first pointer's coordinates to test whether the touch left the view.
			if ((event.getX() >= 0f) && (event.getY() >= 0f)
					&& (event.getX() < getWidth()) && (event.getY() < getHeight())) {
				this.mVibrationOngoing = false;
			} else {
				vibrate();
			}

			break;
		case MotionEvent.ACTION_UP:
			handleActionUp(event);
			break;
		case MotionEvent.ACTION_POINTER_UP:
			handleActionUp(event);
			break;
		case MotionEvent.ACTION_CANCEL:
			reset();
			break;
		default:
			break;
		}

		// Consuming every event keeps the stream of moves and the final up coming to this view.
		return true;
	}

	public void reset() {
		this.mPointerId = MotionEvent.INVALID_POINTER_ID;

		this.mSwipeDirection = 0;
		this.mCurrentRepeatPeriod = 0;
		this.mRepeatHandler.removeMessages(0);
		this.mLongPressingCenter = false;
	}

	/**
	 * Direction 0 sends nothing.
	 */
	public void sendEvent(int direction, boolean repeat) {
		switch (direction) {
		case 1:
			mListener.onPadButton(KeyEvent.KEYCODE_DPAD_LEFT);
			break;
		case 2:
			mListener.onPadButton(KeyEvent.KEYCODE_DPAD_RIGHT);
			break;
		case 3:
			mListener.onPadButton(KeyEvent.KEYCODE_DPAD_UP);
			break;
		case 4:
			mListener.onPadButton(KeyEvent.KEYCODE_DPAD_DOWN);
			break;
		}
	}

	public void setListener(Listener listener) {
		this.mListener = listener;
	}

	public interface Listener {
		void onPadButton(int keyCode);
	}

	/**
	 * Created in the constructor with no Looper argument, so it runs on the thread that built the
	 * view.
	 */
	public class RepeatHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				sendEvent(mSwipeDirection, false);
				// Clears queued duplicates before posting one message with the current period, so
				// a new distance band takes effect on the next tick.
				removeMessages(0);
				if (mCurrentRepeatPeriod > 0) {
					sendEmptyMessageDelayed(0, mCurrentRepeatPeriod);
				}

				break;
			default:
				break;
			}
		}

	}
}
