package app.session.animation;

import android.util.Property;

/**
 * Animates an int property of a target (a progress ring's progress, say) through the given values.
 */
public class IntAnimator extends BaseAnimator {

    public Object target;
    public Property<Object, Integer> property;

    @SuppressWarnings("unchecked")
    public static <T> IntAnimator ofInt(T target, Property<T, Integer> property, int... values) {
        IntAnimator anim = new IntAnimator();
        anim.target = target;
        anim.property = (Property<Object, Integer>) (Property<?, Integer>) property;
        anim.setIntValues(values);
        return anim;
    }

    public void setIntValues(int... values) {
        animator.setIntValues(values);
    }

    @Override
    protected void applyValue(Object value) {
        if (target != null && property != null && value instanceof Integer) {
            property.set(target, (Integer) value);
        }
    }

    @Override
    public Integer getAnimatedValue() {
        Object value = animator.getAnimatedValue();
        return value instanceof Integer ? (Integer) value : null;
    }
}
