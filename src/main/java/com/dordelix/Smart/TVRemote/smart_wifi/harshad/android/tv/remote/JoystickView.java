/*
 * Shows a round image used as the joystick knob. Its diameter comes from a dimension resource at
 * construction, and that diameter sets an oval outline, so elevation shadows follow a circle
 * instead of the image's rectangle.
 */
package com.dordelix.Smart.TVRemote.smart_wifi.harshad.android.tv.remote;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Outline;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

import com.dordelix.Smart.TVRemote.R;

public class JoystickView extends ImageView {

  /** The diameter of the joystick in pixels. */
  public int mJoystickDiameter;

  public JoystickView(Context context, AttributeSet attrs) {
    super(context, attrs);

    initDimensions();
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  private void initOutlineProvider() {
    setOutlineProvider(new ViewOutlineProvider() {
        @Override
        public void getOutline(View view, Outline outline) {
          // Round shape.
          outline.setOval(0, 0, mJoystickDiameter, mJoystickDiameter);
        }
      });
  }

  public void initDimensions() {
    Resources r = getContext().getResources();
    // The outline uses this resource diameter, not the view's measured size, so the circle keeps
    // this size however the layout sizes the view.
    mJoystickDiameter = r.getDimensionPixelSize(R.dimen.gp_joystick_diameter);

    initOutlineProvider();
  }
}
