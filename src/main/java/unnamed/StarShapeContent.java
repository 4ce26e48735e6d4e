/*
 * Builds the animations of one polystar shape, adds each one to the layer and listens to all of
 * them, so any change in value invalidates the drawable. Only star shapes get the inner radius and
 * inner roundedness animations. For a polygon those two fields stay null, and the constructor
 * skips them when it attaches the animations.
 */
package unnamed;

import android.graphics.PointF;

import java.util.List;

/**
 * The drawn star or polygon of one drawable and layer: the layer drives the shape's animations
 * (the inner ones for a star only), and each change redraws the drawable.
 */
public class StarShapeContent implements DrawContent, ValueAnimation.AnimationListener {
  public final RenderDrawable drawable;
  public final String name;
  public final ValueAnimation<?, Float> pointsAnimation;
  public final ValueAnimation<?, PointF> positionAnimation;
  public final ValueAnimation<?, Float> rotationAnimation;
  public final ValueAnimation<?, Float> outerRadiusAnimation;
  public final ValueAnimation<?, Float> outerRoundednessAnimation;
  public final ValueAnimation<?, Float> innerRadiusAnimation;
  public final ValueAnimation<?, Float> innerRoundednessAnimation;

  public StarShapeContent(RenderDrawable drawable, LayerBase layer, PolystarShape shape) {
    this.drawable = drawable;
    name = shape.getName();
    pointsAnimation = shape.getPointsAnimation().createAnimation();
    positionAnimation = shape.getPositionAnimation().createAnimation();
    rotationAnimation = shape.getRotationAnimation().createAnimation();
    outerRadiusAnimation = shape.getOuterRadiusAnimation().createAnimation();
    outerRoundednessAnimation = shape.getOuterRoundnessAnimation().createAnimation();
    // The type is read once here. Code that reads innerRadiusAnimation or
    // innerRoundednessAnimation must expect null for any type other than STAR.
    boolean star = shape.getType() == PolystarShape.PolystarType.STAR;
    innerRadiusAnimation = star ? shape.getInnerRadiusAnimation().createAnimation() : null;
    innerRoundednessAnimation = star ? shape.getInnerRoundnessAnimation().createAnimation() : null;
    // The null check lets one loop serve both shape types: the inner slots of a polygon are null
    // and are neither added to the layer nor listened to.
    for (ValueAnimation<?, ?> animation : new ValueAnimation<?, ?>[] {pointsAnimation,
        positionAnimation, rotationAnimation, outerRadiusAnimation, outerRoundednessAnimation,
        innerRadiusAnimation, innerRoundednessAnimation}) {
      if (animation != null) {
        layer.addAnimation(animation);
        animation.addListener(this);
      }
    }
  }

  @Override
  public void onValueChanged() {
    // Every animation of this shape reports here, so any frame change that moves a value asks for
    // a redraw.
    drawable.invalidateSelf();
  }

  @Override
  public String getName() {
    return name;
  }

  @Override
  public void setContents(List<DrawContent> contentsBefore, List<DrawContent> contentsAfter) {
    // no op
  }
}
