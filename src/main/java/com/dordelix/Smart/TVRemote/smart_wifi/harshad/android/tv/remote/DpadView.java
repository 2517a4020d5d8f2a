/*
 * Draws a circular directional pad and turns touches on it into D-pad key events. onMeasure
 * squares the view and calls initDimensions. That sets the geometry used by getButton's hit tests,
 * by the outline, and by the accessibility bounds, so hit testing only matches the drawing after
 * the first measure. Each touch is mapped to one of five buttons or none, and processButton turns
 * changes of the pressed button into key down/up calls on the Listener and a redraw. The inner
 * ExploreByTouchHelper exposes the same five buttons as virtual views that can be clicked through
 * accessibility services.
 */
package com.dordelix.Smart.TVRemote.smart_wifi.harshad.android.tv.remote;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.view.accessibility.AccessibilityEvent;

import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.customview.widget.ExploreByTouchHelper;

import com.dordelix.Smart.TVRemote.R;

import java.util.List;

/**
 * Dpad, directional pad, view.
 */
public class DpadView extends View {

    /**
     * Button ids double as accessibility virtual view ids; ids 1 to 5 index mStringResourceIds at
     * id minus 1 (up, down, left, right, enter), so renumbering them must keep that array in step.
     */
    private static final int BUTTON_ENTER = 5;
    private static final int BUTTON_LEFT = 3;
    private static final int BUTTON_DOWN = 2;
    private static final int BUTTON_RIGHT = 4;
    private static final int BUTTON_UP = 1;
    private static final int BUTTON_NONE = 0;
    private ExploreByTouchHelper mExploreByTouchHelper;
    private float mChevronWidth;
    private float mChevronLength;
    private Paint mChevronPaint;
    private Paint mCuttoutPaint;
    private float mCuttoutWidth;
    private Paint mCenterHitPaint;
    private Paint mCenterPaint;
    private Paint mButtonHitPaint;
    private Paint mButtonPaint;
    private Paint mBackgroundPaint;
    /**
     * The button currently held; processButton compares against it to decide which key events to
     * emit, and onDraw uses it to pick the highlighted paint.
     */
    private int mCurrentButton = BUTTON_NONE;
    public float mDpadDiameter;
    public float mDpadInset;
    private float mDpadCenterX;
    private float mDpadCenterY;
    public float mSelectRadius;
    public float mDpadDirectionWidth;
    private float mDpadRadius;
    private Listener mListener;

    public DpadView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context.getResources());
    }

    /**
     * Uses the pointer named by the action index, so ACTION_POINTER_DOWN tests the finger that
     * just landed while DOWN and MOVE test index 0.
     */
    private int getButton(MotionEvent motionEvent) {
        int actionIndex = motionEvent.getActionIndex();
        return getButton(motionEvent.getX(actionIndex), motionEvent.getY(actionIndex));
    }

    private void init(Resources resources) {
        int dpadBackground = resources.getColor(R.color.bg_color);
        int dpadActiveButton = resources.getColor(R.color.dpad_active_button);
        int dpadInactiveButton = resources.getColor(R.color.dpad_inactive_button);
        int dpadActiveCenter = resources.getColor(R.color.dpad_active_center);
        int dpadInactiveCenter = resources.getColor(R.color.dpad_inactive_center);
        int dpadChevron = resources.getColor(R.color.dpad_chevron);
        mExploreByTouchHelper = new DpadViewExploreByTouchHelper();
        ViewCompat.setAccessibilityDelegate(this, mExploreByTouchHelper);
        mCuttoutWidth = resources.getDimension(R.dimen.dpad_cut_out_width);
        mChevronWidth = resources.getDimension(R.dimen.dpad_chevron_width);
        mChevronLength = resources.getDimension(R.dimen.dpad_chevron_length);
        // The cutout paint shares the background colour, so the strokes drawn with it in onDraw
        // read as gaps between the segments.
        mBackgroundPaint = paintOf(dpadBackground);
        mCuttoutPaint = paintOf(dpadBackground, mCuttoutWidth);
        mButtonPaint = paintOf(dpadInactiveButton);
        mButtonHitPaint = paintOf(dpadActiveButton);
        mCenterPaint = paintOf(dpadInactiveCenter);
        mCenterHitPaint = paintOf(dpadActiveCenter);
        mChevronPaint = paintOf(dpadChevron, mChevronWidth);
    }

    /**
     * With a diameter of 400 and a select diameter ratio of 0.5, the select radius is 100 and each
     * direction band is (400 - 200) / 2 = 100 wide; the ratios are read as float resources, so
     * they must be declared as floats.
     */
    private void initDimensions(int dimensions) {
        mDpadDiameter = dimensions;
        TypedValue insetRatio = new TypedValue();
        getResources().getValue(R.dimen.dpad_inset_ratio, insetRatio, true);
        mDpadInset = mDpadDiameter * insetRatio.getFloat();
        mDpadRadius = (mDpadDiameter / 2f);
        mDpadCenterX = mDpadRadius;
        mDpadCenterY = mDpadRadius;
        TypedValue selectDiameterRatio = new TypedValue();
        getResources().getValue(R.dimen.dpad_select_diameter_ratio, selectDiameterRatio, true);
        mSelectRadius = ((mDpadDiameter * selectDiameterRatio.getFloat()) / 2f);
        mDpadDirectionWidth = (mDpadDiameter - (mSelectRadius * 2f)) / 2f;
        initOutlineProvider();
    }

    /**
     * The oval is shrunk by mDpadInset on every side, so the outline the framework uses for
     * shadows and clipping is smaller than the view's square.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void initOutlineProvider() {
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setOval((int) mDpadInset, (int) mDpadInset, (int) (mDpadDiameter - mDpadInset),
                        (int) (mDpadDiameter - mDpadInset));
            }
        });
    }

    private boolean isInDpadCircle(float x, float y) {
        return isInCircle(x, y, mDpadCenterX, mDpadCenterY, mDpadRadius);
    }

    /**
     * Coordinates are view-local with the origin at the top left, so x below the radius is the
     * left half and y below it is the top half.
     */
    private boolean isInLeft(float x) {
        return mDpadRadius > x;
    }

    /**
     * The triangle runs from the two left corners to the centre, covering the left wedge between
     * the diagonals; isInRightTriangle mirrors it on the right edge.
     */
    private boolean isInLeftTriangle(float x, float y) {
        return isInTriangle(x, y, 0, 0, mDpadRadius, mDpadRadius, 0, mDpadDiameter);
    }

    private boolean isInRightTriangle(float x, float y) {
        return isInTriangle(x, y, mDpadDiameter, 0, mDpadRadius, mDpadRadius, mDpadDiameter, mDpadDiameter);
    }

    private boolean isInSelectCircle(float x, float y) {
        return isInCircle(x, y, mDpadCenterX, mDpadCenterY, mSelectRadius);
    }

    private boolean isInTop(float y) {
        return mDpadRadius > y;
    }

    /**
     * A point is inside when all three signed edge tests agree in sign; a zero result counts as
     * non-negative, so points on an edge count as inside.
     */
    private boolean isInTriangle(float pointX, float pointY, float boundAX, float boundAY,
                                 float boundBX, float boundBY, float boundCX, float boundCY) {
        boolean inside;
        boolean isNegativeAb = sign(pointX, pointY, boundAX, boundAY, boundBX, boundBY) < 0f;
        boolean isNegativeBc = sign(pointX, pointY, boundBX, boundBY, boundCX, boundCY) < 0f;
        if ((isNegativeAb != isNegativeBc)
                || (isNegativeBc
                != sign(pointX, pointY, boundCX, boundCY, boundAX, boundAY) < 0f)) {
            inside = false;
        } else {
            inside = true;
        }
        return inside;
    }

    private static Paint paintOf(int color) {
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        paint.setAntiAlias(true);
        return paint;
    }

    /**
     * If the button has not changed, nothing happens. Moving from enter straight to a direction
     * sends the new key down before enter's key up; every other change sends the old key up, then
     * the new key down. NONE maps to key code 0, which the send methods skip, so UP to NONE yields
     * a click event for UP and keyUp(DPAD_UP) only.
     */
    private void processButton(int button) {
        if (mCurrentButton != button) {
            if ((mCurrentButton == BUTTON_ENTER) && (button != BUTTON_NONE)) {
                sendKeyDown(getKeyCode(button));
                sendKeyUp(getKeyCode(mCurrentButton));
                if (mCurrentButton != BUTTON_NONE) {
                    mExploreByTouchHelper.sendEventForVirtualView(mCurrentButton,
                            AccessibilityEvent.TYPE_VIEW_CLICKED);
                }
            } else {
                if (mCurrentButton != BUTTON_NONE) {
                    mExploreByTouchHelper.sendEventForVirtualView(mCurrentButton,
                            AccessibilityEvent.TYPE_VIEW_CLICKED);
                }
                sendKeyUp(getKeyCode(mCurrentButton));
                sendKeyDown(getKeyCode(button));
            }
            mCurrentButton = button;
            invalidate();
        }
    }

    @Override
    public boolean dispatchHoverEvent(MotionEvent motionEvent) {
        // The helper sees hover events first so touch exploration can focus virtual buttons; the
        // normal dispatch runs only when it does not consume them.
        return mExploreByTouchHelper.dispatchHoverEvent(motionEvent)
                || super.dispatchHoverEvent(motionEvent);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // After onMeasure the view is square, so the larger side equals the diameter. With
        // diameter 400, chevronOffset = 200 * 0.75 = 150 places each chevron tip 150 from the centre.
        float diameter = height > width ? (float) height : (float) width;
        float centerX = (float) (width / 2.0);
        float centerY = (float) (height / 2.0);
        float chevronOffset = (diameter / 2f) * 0.75f;
        float chevronWidth3 = mChevronWidth / 3f;
        RectF rectF = new RectF(0, 0, width, height);
        canvas.drawCircle(centerX, centerY, (diameter / 2f), mBackgroundPaint);
        // Canvas angles run clockwise from three o'clock, so the wedge starting at -45 is the
        // right button, 45 down, 135 left and 225 up; each wedge is followed by the two strokes of
        // its chevron.
        canvas.drawArc(rectF, -45, 90, true,
                BUTTON_RIGHT == mCurrentButton ? mButtonHitPaint : mButtonPaint);
        // The chevron strokes start mChevronLength back from the tip and meet near a tip placed
        // chevronOffset from the centre, offset sideways by a third of the stroke width.
        canvas.drawLine((centerX + chevronOffset) - mChevronLength, (centerY - chevronWidth3) + mChevronLength,
                chevronOffset + centerX, centerY - chevronWidth3, mChevronPaint);
        canvas.drawLine((centerX + chevronOffset) - mChevronLength, (centerY + chevronWidth3) - mChevronLength, chevronOffset + centerX,
                centerY + chevronWidth3, mChevronPaint);
        canvas.drawArc(rectF, 45.0f, 90.0f, true,
                BUTTON_DOWN == mCurrentButton ? mButtonHitPaint : mButtonPaint);
        canvas.drawLine((centerX - mChevronLength) + chevronWidth3, (centerY + chevronOffset) - mChevronLength,
                centerX + chevronWidth3, centerY + chevronOffset, mChevronPaint);
        canvas.drawLine(centerX + mChevronLength - chevronWidth3, (centerY + chevronOffset) - mChevronLength,
                centerX - chevronWidth3, centerY + chevronOffset, mChevronPaint);
        canvas.drawArc(rectF, 135.0f, 90.0f, true,
                BUTTON_LEFT == mCurrentButton ? mButtonHitPaint : mButtonPaint);
        canvas.drawLine((centerX - chevronOffset) + mChevronLength, (centerY - chevronWidth3) + mChevronLength,
                centerX - chevronOffset, centerY - chevronWidth3, mChevronPaint);
        canvas.drawLine((centerX - chevronOffset) + mChevronLength, (centerY + chevronWidth3) - mChevronLength,
                centerX - chevronOffset, centerY + chevronWidth3, mChevronPaint);
        canvas.drawArc(rectF, 225.0f, 90.0f, true,
                BUTTON_UP == mCurrentButton ? mButtonHitPaint : mButtonPaint);
        canvas.drawLine((centerX - mChevronLength) + chevronWidth3, ((centerY - chevronOffset) + mChevronLength),
                centerX + chevronWidth3, centerY - chevronOffset, mChevronPaint);
        canvas.drawLine(centerX + mChevronLength - chevronWidth3, (centerY - chevronOffset) + mChevronLength,
                centerX - chevronWidth3, centerY - chevronOffset, mChevronPaint);
        // The diagonals drawn corner to corner in the background colour cut the disc into four
        // separate wedges.
        canvas.drawLine(0.0f, 0.0f, width, height, mCuttoutPaint);
        canvas.drawLine(width, 0.0f, 0.0f, height, mCuttoutPaint);
        // With diameter 400 the centre gap has radius 200 / 2.4, about 83.3, and the enter button
        // is drawn inside it, smaller by the cutout width, leaving a ring of background around it.
        float centerRadius = (diameter / 2f) / 2.4f;
        canvas.drawCircle(centerX, centerY, centerRadius, mBackgroundPaint);
        canvas.drawCircle(centerX, centerY, (centerRadius - mCuttoutWidth),
                BUTTON_ENTER == mCurrentButton ? mCenterHitPaint : mCenterPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The side is the smaller measured side, capped by the max diameter resource: a measure of
        // 600 by 800 with a cap of 500 gives 500 by 500. Geometry is recomputed on every measure
        // pass.
        int min = Math
                .min(getResources().getDimensionPixelSize(R.dimen.dpad_max_diameter), Math.min(getMeasuredHeight(), getMeasuredWidth()));
        setMeasuredDimension(min, min);
        initDimensions(min);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // Any finger lifting, even while others stay down, and any cancel or outside touch release
        // the current button; down, move and new pointers reselect it. The handled actions return
        // true to keep receiving the gesture.
        switch (motionEvent.getActionMasked()) {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                processButton(BUTTON_NONE);
                return true;
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_POINTER_DOWN:
                processButton(getButton(motionEvent));
                return true;
            case MotionEvent.ACTION_OUTSIDE:
            case MotionEvent.ACTION_POINTER_UP:
                processButton(BUTTON_NONE);
                return true;
            default:
                break;
        }
        return super.onTouchEvent(motionEvent);
    }

    /**
     * A key code of 0 means no button (KEYCODE_UNKNOWN) and is dropped, as is any call made before
     * a listener is set.
     */
    public void sendKeyDown(int keyCode) {
        if (!(keyCode == 0 || mListener == null)) {
            mListener.onKeyDown(keyCode);
        }
    }

    public void sendKeyUp(int keyCode) {
        if (!(keyCode == 0 || mListener == null)) {
            mListener.onKeyUp(keyCode);
        }
    }

    public void setListener(Listener listener) {
        this.mListener = listener;
    }

    /**
     * The test order is: outside the disc gives NONE, inside the select circle gives ENTER, then
     * the half and triangle decide the rest. With diameter 400 and select radius 100, (50, 200)
     * lies in the left triangle and gives LEFT. (150, 350) is in the left half but outside the
     * triangle, whose edge there is at x = 50, and it lies below the centre, so it gives DOWN.
     */
    public int getButton(float x, float y) {
        return !isInDpadCircle(x, y) ? BUTTON_NONE
                : isInSelectCircle(x, y) ? BUTTON_ENTER
                : isInLeft(x)
                ? isInLeftTriangle(x, y) ? BUTTON_LEFT : !isInTop(y) ? BUTTON_DOWN
                : BUTTON_UP
                : isInRightTriangle(x, y) ? BUTTON_RIGHT : !isInTop(y) ? BUTTON_DOWN
                : BUTTON_UP;
    }

    private static Paint paintOf(int color, float width) {
        Paint paint = paintOf(color);
        paint.setStrokeWidth(width);
        return paint;
    }

    /**
     * The test compares squared distance with the squared radius, avoiding a square root; points
     * exactly on the circle count as inside.
     */
    private boolean isInCircle(float pointX, float pointY, float centerX, float centerY, float radius) {
        float diffX = centerX - pointX;
        float diffY = centerY - pointY;
        return (diffX * diffX) + (diffY * diffY) <= radius * radius;
    }

    /**
     * The result is the cross product of the point and origin offsets from the destination, whose
     * sign tells which side of the line through origin and destination the point lies on.
     */
    private float sign(float pointX, float pointY, float originX, float originY, float destinationX,
                       float destinationY) {
        return ((pointX - destinationX) * (originY - destinationY))
                - ((originX - destinationX) * (pointY - destinationY));
    }

    /**
     * BUTTON_NONE and any other id fall to KEYCODE_UNKNOWN, which is 0, so the send methods ignore
     * them.
     */
    public int getKeyCode(int button) {
        switch (button) {
            case BUTTON_ENTER:
                return KeyEvent.KEYCODE_DPAD_CENTER;
            case BUTTON_RIGHT:
                return KeyEvent.KEYCODE_DPAD_RIGHT;
            case BUTTON_LEFT:
                return KeyEvent.KEYCODE_DPAD_LEFT;
            case BUTTON_DOWN:
                return KeyEvent.KEYCODE_DPAD_DOWN;
            case BUTTON_UP:
                return KeyEvent.KEYCODE_DPAD_UP;
            default:
                return KeyEvent.KEYCODE_UNKNOWN;
        }
    }

    public interface Listener {

        void onKeyDown(int keyCode);

        void onKeyUp(int keyCode);
    }

    public class DpadViewExploreByTouchHelper extends ExploreByTouchHelper {

        private final int[] mStringResourceIds = {R.string.content_desc_up_button, R.string.content_desc_down_button, R.string.content_desc_left_button, R.string.content_desc_right_button, R.string.content_desc_enter_button};

        public DpadViewExploreByTouchHelper() {
            super(DpadView.this);
        }

        /**
         * Only ids 1 to 5 are valid here, since the array is indexed at id minus 1.
         */
        private String getStringForButton(int button) {
            return DpadView.this.getContext().getString(mStringResourceIds[button - 1]);
        }

        @Override
        public int getVirtualViewAt(float x, float y) {
            // Points outside every button report HOST_ID so touch exploration focuses the view
            // itself.
            int button = getButton(x, y);
            return button == BUTTON_NONE ? ExploreByTouchHelper.HOST_ID : button;
        }

        @Override
        public void getVisibleVirtualViews(List<Integer> list) {
            list.add(BUTTON_UP);
            list.add(BUTTON_LEFT);
            list.add(BUTTON_ENTER);
            list.add(BUTTON_RIGHT);
            list.add(BUTTON_DOWN);
        }

        @Override
        public boolean onPerformActionForVirtualView(int virtualViewId, int action, Bundle arguments) {
            // Only clicks are handled; a click sends an immediate key down and up without changing
            // mCurrentButton or the highlight.
            if (AccessibilityNodeInfoCompat.ACTION_CLICK != action) {
                return false;
            }
            sendKeyDown(getKeyCode(virtualViewId));
            sendKeyUp(getKeyCode(virtualViewId));
            return true;
        }

        @Override
        public void onPopulateEventForVirtualView(int virtualViewId, AccessibilityEvent event) {
            event.setContentDescription(getStringForButton(virtualViewId));
        }

        @Override
        public void onPopulateNodeForVirtualView(int virtualViewId,
                                                 AccessibilityNodeInfoCompat nodeInfo) {
            nodeInfo.setContentDescription(getStringForButton(virtualViewId));
            nodeInfo.addAction(AccessibilityNodeInfoCompat.ACTION_CLICK);
            // Bounds are axis-aligned boxes, not the drawn wedges, and the boxes overlap at the
            // corners. With diameter 400, select radius 100 and direction width 100, LEFT is (0,
            // 0, 99, 399), DOWN is (0, 300, 399, 399), ENTER is (100, 100, 299, 299), RIGHT is
            // (300, 0, 399, 399) and UP is (0, 0, 399, 99).
            Rect rect;
            switch (virtualViewId) {
                case BUTTON_LEFT:
                    rect = new Rect(0, 0, (int) mDpadDirectionWidth - 1, (int) mDpadDiameter - 1);
                    break;
                case BUTTON_DOWN:
                    rect = new Rect(0, (int) mDpadDirectionWidth + (int) (mSelectRadius * 2.0f), (int) mDpadDiameter - 1,
                            (int) mDpadDiameter - 1);
                    break;
                case BUTTON_ENTER:
                    rect = new Rect((int) mDpadDirectionWidth,
                            (int) mDpadDirectionWidth,
                            (int) mDpadDirectionWidth + (int) (mSelectRadius * 2.0f) - 1,
                            (int) mDpadDirectionWidth + (int) (mSelectRadius * 2.0f) - 1);
                    break;
                case BUTTON_RIGHT:
                    rect = new Rect((int) mDpadDirectionWidth + (int) (mSelectRadius * 2), 0, (int) mDpadDiameter - 1,
                            (int) mDpadDiameter - 1);
                    break;
                case BUTTON_UP:
                    rect = new Rect(0, 0, (int) mDpadDiameter - 1, (int) mDpadDirectionWidth - 1);
                    break;
                default:
                    rect = null;
                    break;
            }
            nodeInfo.setBoundsInParent(rect);
        }
    }
}
