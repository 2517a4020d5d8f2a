package com.dordelix.Smart.TVRemote.smart_wifi.harshad.android.tv.remote;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.dordelix.Smart.TVRemote.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Touch area that turns the offset of one finger from the view's center into D-pad key events.
 * Only one pointer drives it at a time and all other pointers are ignored.
 */
public class GamepadView extends FrameLayout {

  public interface Listener {
    void onGamepadKey(int action, int keyCode);
  }

  // Maps directional buttons (up = 1, down = 2, left = 4, right = 8) to their corresponding keycodes.
  private static final Map<Integer, int[]> keyCodeMap = new HashMap<Integer, int[]>() { {
    put(1, new int[] { KeyEvent.KEYCODE_DPAD_UP });
    put(2, new int[] { KeyEvent.KEYCODE_DPAD_DOWN });
    put(4, new int[] { KeyEvent.KEYCODE_DPAD_LEFT });
    put(8, new int[] { KeyEvent.KEYCODE_DPAD_RIGHT });
  } };

  /**
   * Kept squared so it can be compared with lengthSquared() without taking a square root.
   */
  private int mGamePadDeadzoneRadiusSquared;

  private int mActiveElevation;
  private int mInactiveElevation;

  private View mJoystick;

  /** Tracks the current state of all of the buttons. */
  private int mCurrentButtonState = 0;

  // All (x, y) coordinates are in the local coordinate system of the GamepadView.
  private float mCurrentX = 0;
  private float mCurrentY = 0;

  /**
   * Id of the pointer that owns the pad, or INVALID_POINTER_ID when no finger is tracking it.
   */
  private int mGamepadPointerId = MotionEvent.INVALID_POINTER_ID;

  private static float lengthSquared(float x, float y) {
    return x * x + y * y;
  }

  private Listener mListener;

  public GamepadView(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
  }

  /**
   * Converts the provided vector to a direction mask (up = 1, down = 2, left = 4, right = 8).
   *
   * x and y are cartesian coordinates of the provided vector.
   */
  private int convertVectorToDirectionMask(int x, int y) {
    // Touches inside the deadzone radius press no direction, so every held key gets released.
    if (lengthSquared(x, y) < mGamePadDeadzoneRadiusSquared) {
      return 0;
    } else {
      double rad = Math.atan2(y, x);
      // Angle in degrees, rotated back by 5 degrees. Remember that (0, 0) is in the top left,
      // so angles grow clockwise.
      int shiftedAngle = ((int) (rad * 360 / (2 * Math.PI)) + 360 - 5) % 360;
      int mask;
      // Results are ORs of the direction bits. For example 10 = 2 | 8 and 5 = 1 | 4.
      if (shiftedAngle <= 27) {
        mask = 8; // right
      } else if (shiftedAngle <= 63) {
        mask = 10; // down and right
      } else if (shiftedAngle <= 117) {
        mask = 2; // down
      } else if (shiftedAngle <= 153) {
        mask = 6; // down and left
      } else if (shiftedAngle <= 207) {
        mask = 4; // left
      } else if (shiftedAngle <= 243) {
        mask = 5; // up and left
      } else if (shiftedAngle <= 297) {
        mask = 1; // up
      } else if (shiftedAngle <= 333) {
        mask = 9; // up and right
      } else {
        mask = 8; // right
      }
      return mask;
    }
  }

  private void handleActionDown(MotionEvent event) {
    int actionIndex = event.getActionIndex();
    float x = event.getX(actionIndex);
    float y = event.getY(actionIndex);

    mCurrentX = x;
    mCurrentY = y;


    // Calculate distance from center of the gamepad.  This is used to tell whether the touch
    // event is within the gamepad area, or outside of it.
    float distanceFromCenter = lengthSquared(x - (getWidth() / 2), y - (getHeight() / 2));
    // A touch claims the pad only if it starts within the joystick's half-width of the view
    // center.
    float radius = mJoystick.getWidth() / 2;

    if (!(distanceFromCenter <= (radius * radius))) {
      // Touching outside of the D-pad area
      return;
    }

    // A second finger that lands while another is tracked is ignored, even inside the pad.
    if (mGamepadPointerId != MotionEvent.INVALID_POINTER_ID) {
      // Only a single finger may be used for the D-pad at a time.
      return;
    }

    mGamepadPointerId = event.getPointerId(actionIndex);

    int newButtonState = convertVectorToDirectionMask((int) (x - getWidth() / 2),
        (int) (y - getHeight() / 2));
    updateButtonState(newButtonState);
  }

  private void handleActionMove(MotionEvent event) {
    // Figure out which pointers we care about.
    int pointerCount = event.getPointerCount();

    // Only the pointer that started on the joystick moves it.
    for (int i = 0; i < pointerCount; i++) {
      // When no pointer is tracked the id is INVALID_POINTER_ID (-1). Real pointer ids are never
      // negative, so nothing matches.
      if (event.getPointerId(i) == mGamepadPointerId) {
        int currentX = (int) event.getX(i);
        int currentY = (int) event.getY(i);
        mCurrentX = currentX;
        mCurrentY = currentY;

        int newButtonState = convertVectorToDirectionMask((int) (currentX - getWidth() / 2),
            (int) (currentY - getHeight() / 2));
        updateButtonState(newButtonState);
      }
    }
  }

  private void handleActionUp(MotionEvent event) {
    int pointerId = event.getPointerId(event.getActionIndex());

    // Only lifting the tracked finger releases its keys and frees the pad for a new pointer.
    if (pointerId == mGamepadPointerId) {
      updateButtonState(0);
      mGamepadPointerId = MotionEvent.INVALID_POINTER_ID;
    }
  }

  /**
   * Throws if no listener is set.
   */
  private void sendKeyEvent(int action, int keyCode) {
    if (mListener == null) {
      throw new NullPointerException("Cannot send keycodes before assigning a listener.");
    }
    mListener.onGamepadKey(action, keyCode);
  }

  /**
   * Sends events only for bits that changed: DOWN for newly set bits and UP for cleared ones.
   * Going from 10 to 2 sends only RIGHT up. HashMap order decides which key goes first.
   */
  private void updateButtonState(int newButtonState) {
    for (Map.Entry<Integer, int[]> entry : keyCodeMap.entrySet()) {
      int buttonBit = entry.getKey();
      boolean newState = (newButtonState & buttonBit) != 0;
      boolean oldState = (mCurrentButtonState & buttonBit) != 0;
      int action = !newState ? KeyEvent.ACTION_UP : KeyEvent.ACTION_DOWN;
      if (newState != oldState) {
        // State has changed - send update.
        int[] keyCodes = entry.getValue();
        for (int keyCode : keyCodes) {
          sendKeyEvent(action, keyCode);
        }
      }
    }
    mCurrentButtonState = newButtonState;
  }

  /**
   * Moves the joystick to the given position, or back to the center when no pointer is tracked,
   * and updates its elevation.
   */
  private void updateGamepadDisplay(boolean tracking, float x, float y, int buttons) {
    // Without a tracked pointer the joystick returns to the center of the view.
    if (!tracking) {
      x = getWidth() / 2;
      y = getHeight() / 2;
    }

    if (buttons != 0) {
      updateJoystickElevation(mActiveElevation);
    } else {
      updateJoystickElevation(mInactiveElevation);
    }

    // Clamp the values to the bounds of the touchable area.
    float radius = getWidth() / 2;
    float distanceFromCenter = lengthSquared(x - (getWidth() / 2), y - (getHeight() / 2));

    if (distanceFromCenter >= (radius * radius)) {
      // Converts to degrees, normalizes to 0..360 and converts back to radians, so the direction
      // stays what atan2 gave.
      float rad = (float) (((float) (Math.atan2(y - getHeight() / 2, x - getWidth() / 2) * 360
          / (2 * Math.PI)) + 360) % 360 / 360 * (2 * Math.PI));
      mJoystick.setX(
          (float) (radius * Math.cos(rad) + (getWidth() / 2)) - (mJoystick.getWidth() / 2));
      mJoystick.setY(
          (float) (radius * Math.sin(rad) + (getHeight() / 2)) - (mJoystick.getHeight() / 2));
    } else {
      // Centers the knob on the point by subtracting half its size.
      mJoystick.setX(x - (mJoystick.getWidth() / 2));
      mJoystick.setY(y - (mJoystick.getHeight() / 2));
    }
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  private void updateJoystickElevation(float elevation) {
    mJoystick.setElevation(elevation);
  }

  /**
   * Must be called before any touch arrives, because mJoystick is used by every touch handler.
   */
  public void initialize(View joystick) {
    mJoystick = joystick;

    Resources resources = getContext().getResources();
    mActiveElevation = resources.getDimensionPixelSize(R.dimen.joystick_button_elevation_activated);
    mInactiveElevation = resources.getDimensionPixelSize(R.dimen.joystick_button_elevation);

    int gamePadDeadzoneRadius = resources.getDimensionPixelSize(R.dimen.gp_deadzone_radius);
    mGamePadDeadzoneRadiusSquared = gamePadDeadzoneRadius * gamePadDeadzoneRadius;

    updateJoystickElevation(mInactiveElevation);
  }

  @Override
  public void onAttachedToWindow() {
    super.onAttachedToWindow();
    // Stops parents from intercepting, so a drag on the pad is not taken over by a scrolling
    // container.
    getParent().requestDisallowInterceptTouchEvent(true);
  }

  @Override
  public void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    getParent().requestDisallowInterceptTouchEvent(false);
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
        break;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_POINTER_UP:
        handleActionUp(event);
        break;
      case MotionEvent.ACTION_CANCEL:
        updateButtonState(0);
        mGamepadPointerId = MotionEvent.INVALID_POINTER_ID;
        break;
    }

    // The knob is redrawn after every event. When idle it snaps back to the center.
    if (mGamepadPointerId != MotionEvent.INVALID_POINTER_ID) {
      updateGamepadDisplay(true, mCurrentX, mCurrentY, mCurrentButtonState);
    } else {
      updateGamepadDisplay(false, 0, 0, mCurrentButtonState);
    }
    // Always consumes the event, so the rest of the gesture keeps coming here.
    return true;
  }

  public void setListener(Listener listener) {
    mListener = listener;
  }
}
