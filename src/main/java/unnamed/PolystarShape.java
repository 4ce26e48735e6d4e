/*
 * Immutable description of a star or polygon shape: its name, type, hidden flag, and animatable
 * point count, position, rotation, inner and outer radius, and inner and outer roundedness.
 * toContent turns it into a new StarShapeContent for a given drawable and layer, passing this
 * shape along with them.
 */
package unnamed;

import android.graphics.PointF;

public class PolystarShape implements ContentFactory {
    public final String name;
    public final PolystarType type;
    public final AnimatableFloat pointsAnimation;
    public final AnimatableEntry<PointF, PointF> positionAnimation;
    public final AnimatableFloat rotationAnimation;
    public final AnimatableFloat innerRadiusAnimation;
    public final AnimatableFloat outerRadiusAnimation;
    public final AnimatableFloat innerRoundednessAnimation;
    public final AnimatableFloat outerRoundednessAnimation;
    public final boolean hidden;

    public PolystarShape(String name, PolystarType type, AnimatableFloat points,
                         AnimatableEntry<PointF, PointF> position, AnimatableFloat rotation, AnimatableFloat innerRadius, AnimatableFloat outerRadius,
                         AnimatableFloat innerRoundedness, AnimatableFloat outerRoundedness, boolean hidden) {
        this.name = name;
        this.type = type;
        // Constructor parameter names drop the Animation suffix that the fields carry; assignment
        // is by name, one to one.
        this.pointsAnimation = points;
        this.positionAnimation = position;
        this.rotationAnimation = rotation;
        this.innerRadiusAnimation = innerRadius;
        this.outerRadiusAnimation = outerRadius;
        this.innerRoundednessAnimation = innerRoundedness;
        this.outerRoundednessAnimation = outerRoundedness;
        this.hidden = hidden;
    }

    @Override
    public DrawContent toContent(RenderDrawable drawable, LayerBase layer) {
        // Builds a new content object on every call; nothing is cached here.
        return new StarShapeContent(drawable, layer, this);
    }

    public AnimatableFloat getPointsAnimation() {
        return pointsAnimation;
    }

    public PolystarType getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public AnimatableEntry<PointF, PointF> getPositionAnimation() {
        return positionAnimation;
    }

    public AnimatableFloat getRotationAnimation() {
        return rotationAnimation;
    }

    public AnimatableFloat getInnerRadiusAnimation() {
        return innerRadiusAnimation;
    }

    public AnimatableFloat getOuterRadiusAnimation() {
        return outerRadiusAnimation;
    }

    /**
     * The getters say roundness while the fields say roundedness; both refer to the same stored
     * values.
     */
    public AnimatableFloat getInnerRoundnessAnimation() {
        return innerRoundednessAnimation;
    }

    public AnimatableFloat getOuterRoundnessAnimation() {
        return outerRoundednessAnimation;
    }

    public boolean isHidden() {
        return hidden;
    }

    /**
     * Enumeration describing the two shape types.
     */
    public enum PolystarType {
        STAR(1),// Shape type 1.
        POLYGON(2); // Shape type 2.

        /**
         * Numeric code that fromValue matches against to map an integer to a type.
         */
        public final int value;

        PolystarType(int value) {
            this.value = value;
        }

        /**
         * Linear scan over the constants: fromValue(1) gives STAR, fromValue(2) gives POLYGON, and
         * any other integer gives null, so callers must handle null.
         */
        public static PolystarType fromValue(int intValue) {
            for (PolystarType type : PolystarType.values()) {
                if (type.value == intValue) {
                    return type;
                }
            }
            return null; // Undefined type.
        }
    }
}
