/*
 * Draw content for a segment shape that turns the shape's copies, offset and opacity into three
 * float animations. It registers each animation with the layer and listens to all three, so a
 * change in any of them is relayed to every listener added through addListener, in the order they
 * were added. It takes no part in content ordering, so setContents does nothing.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class SegmentAnimationContent implements DrawContent, ValueAnimation.AnimationListener {
    public final String name;
    public final boolean hidden;
    public final List<ValueAnimation.AnimationListener> listeners = new ArrayList<>();
    public final SegmentShape.Mode mode;
    public final ValueAnimation<?, Float> copiesAnimation;
    public final ValueAnimation<?, Float> offsetAnimation;
    public final ValueAnimation<?, Float> opacityAnimation;

    public SegmentAnimationContent(LayerBase animatableLayer, SegmentShape repeater) {
        name = repeater.getName();
        hidden = repeater.isHidden();
        mode = repeater.getMode();
        // createAnimation is called once per property here, so the getters always return these
        // same three objects.
        copiesAnimation = repeater.getCopies().createAnimation();
        offsetAnimation = repeater.getOffset().createAnimation();
        opacityAnimation = repeater.getOpacity().createAnimation();

        animatableLayer.addAnimation(copiesAnimation);
        animatableLayer.addAnimation(offsetAnimation);
        animatableLayer.addAnimation(opacityAnimation);

        // The listener is attached only after the layer registration above, and onValueChanged
        // forwards every change to this object's listeners.
        copiesAnimation.addListener(this);
        offsetAnimation.addListener(this);
        opacityAnimation.addListener(this);
    }

    @Override
    public void onValueChanged() {
        // This is an index loop over the live list, and size is read again on each pass, so a
        // listener added during dispatch is also called in the same pass.
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onValueChanged();
        }
    }

    @Override
    public void setContents(List<DrawContent> contentsBefore, List<DrawContent> contentsAfter) {
        // no op
    }

    public void addListener(ValueAnimation.AnimationListener listener) {
        listeners.add(listener);
    }

    public ValueAnimation<?, Float> getOffsetAnimation() {
        return offsetAnimation;
    }

    @Override
    public String getName() {
        return name;
    }

    public ValueAnimation<?, Float> getOpacityAnimation() {
        return opacityAnimation;
    }

    public ValueAnimation<?, Float> getCopiesAnimation() {
        return copiesAnimation;
    }

    public SegmentShape.Mode getMode() {
        return mode;
    }

    public boolean isHidden() {
        return hidden;
    }
}
