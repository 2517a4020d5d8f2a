package com.dordelix.Smart.TVRemote.wseemann.media.romote.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageButton;

import app.listeners.ui.GenericClickListener;

/**
 * An image button that clicks once on a tap and again every {@link #INTERVAL_MS} while held after
 * a long press. Its own click listener is GenericClickListener, which hands each click to the
 * listener set with {@link #setOnClickListener}.
 */
public class RepeatingImageButton extends AppCompatImageButton {

    private static final long INTERVAL_MS = 150;
    /** GenericClickListener index that reaches onButtonClick. */
    private static final int CLICK_INDEX = 4;

    private OnClickListener keyListener;
    private final Runnable repeat = new Runnable() {
        @Override
        public void run() {
            onButtonClick(RepeatingImageButton.this, RepeatingImageButton.this);
            postDelayed(this, INTERVAL_MS);
        }
    };

    public RepeatingImageButton(Context context) {
        this(context, null);
    }

    public RepeatingImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnClickListener(new GenericClickListener(this, CLICK_INDEX));
        setOnLongClickListener(view -> {
            post(repeat);
            return true;
        });
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        keyListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            removeCallbacks(repeat);
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(repeat);
        super.onDetachedFromWindow();
    }

    public static void onButtonClick(RepeatingImageButton button, android.view.View view) {
        if (button.keyListener != null) {
            button.keyListener.onClick(view);
        }
    }
}
