/*
 * Keeps the keyframe values and the evaluator for an animation and computes the value at a given
 * progress: AnimatorBase calls setFraction with the raw fraction and then updateAnimatedValue with
 * the interpolated one. Values arrive either as separate objects or as one int or float array,
 * which setValues boxes into an Object array. With more than two values, the raw fraction chooses
 * the segment and the progress chooses the spot within it, both through the evaluator.
 */
package animation;

import android.animation.FloatEvaluator;
import android.animation.IntEvaluator;
import android.animation.TypeEvaluator;
import android.util.Property;

public class ValuesHolder implements Cloneable {
    public float fraction;
    public Object[] values;
    public Object currentValue;
    public TypeEvaluator evaluator;
    
    /**
     * Shared, stateless evaluators reused by every holder built from int or float values.
     */
    public static final TypeEvaluator INT_EVALUATOR = new IntEvaluator();
    public static final TypeEvaluator FLOAT_EVALUATOR = new FloatEvaluator();

    public Property property;

    public ValuesHolder() {

    }

    public ValuesHolder(TypeEvaluator evaluator, Object... values) {
        setTypeEvaluator(evaluator);
        setValues(values);
    }

    public static ValuesHolder ofFloatValues(float... values) {
        // Wrapping the array as a single element lets setValues recognize it as a primitive array
        // and box it.
        Object[] objectValues = new Object[]{values};
        return new ValuesHolder(FLOAT_EVALUATOR, objectValues);
    }

    public static ValuesHolder ofIntValues(int... values) {
        Object[] objectValues = new Object[]{values};
        return new ValuesHolder(INT_EVALUATOR, objectValues);
    }

    public void updateAnimatedValue(float progress) {
        currentValue = calculateValue(progress);
    }

    public Object getAnimatedValue() {
        return currentValue;
    }

    /**
     * One value is returned unchanged and two are evaluated directly; values must have been set
     * before this is called.
     */
    public final Object calculateValue(float value) {
        Object returnValue = null;
        final Object[] values = this.values;
        int numberOfValues = values.length;
        if (numberOfValues == 0) {
            return returnValue;
        }
        if (numberOfValues == 1) {
            returnValue = values[0];
        } else if (numberOfValues == 2) {
            returnValue = evaluateValue(value, values[0], values[1]);
        } else {
            int range = numberOfValues - 1;
            // The segment comes from the fraction field set by setFraction, not from the progress
            // passed in; a fraction outside [0, 1] yields -1 and a null result.
            int indexInRange = findSegmentIndex(range, fraction);

            if (indexInRange < 0) {
                return null;
            }

            if (indexInRange >= range) {
                return null;
            }

            // Example with three values and progress 0.75: range 2 and segment 1 give 0.75 * 2 - 1
            // = 0.5, halfway between values[1] and values[2].
            float subRangeFraction = value * range - indexInRange;
            returnValue = evaluateValue(subRangeFraction, values[indexInRange], values[indexInRange + 1]);
        }
        return returnValue;
    }

    public final Object evaluateValue(float value, Object min, Object max) {
        return evaluator.evaluate(value, min, max);
    }

    public void applyToTarget(Object target) {
        if (property != null) {
            // Writes the value computed by the last updateAnimatedValue call; does nothing without
            // a property.
            property.set(target, getAnimatedValue());
        }
    }

    public void setFraction(float fraction) {
        this.fraction = fraction;
    }

    public void setFloatValues(float... values) {
        setTypeEvaluator(FLOAT_EVALUATOR);
        setValues(new Object[]{values});
    }

    public void setIntValues(int... values) {
        setTypeEvaluator(INT_EVALUATOR);
        setValues(new Object[]{values});
    }

    public void setProperty(Property property) {
        this.property = property;
    }

    public void setTypeEvaluator(TypeEvaluator evaluator) {
        this.evaluator = evaluator;
    }

    public void setValues(Object... values) {
        if (values == null) {
            return;
        }

        // A single array element is treated as the whole value list; any other input, including
        // one non-array object, is stored as given.
        if (values.length == 1 && ArrayUtils.isArray(values[0])) {
            // objectValues saved to a single item, array.
            if (ArrayUtils.isIntArray(values[0])) {
                this.values = ArrayUtils.boxingIntArray((int[]) values[0]);
            } else if (ArrayUtils.isFloatArray(values[0])) {
                this.values = ArrayUtils.boxingFloatArray((float[]) values[0]);
            } else {
                // An array of another primitive type, such as double[], cannot be cast to Object[]
                // and throws ClassCastException.
                this.values = (Object[]) values[0];
            }
        } else {
            // maybe objectValues saved directly.
            this.values = values;
        }
    }
    
    @Override
    public ValuesHolder clone() {
        try {
            // super.clone already copies the fields shallowly, so the values array and evaluator
            // are shared with the clone; only fraction is reset.
            ValuesHolder clone = (ValuesHolder) super.clone();
            clone.fraction = 0;
            clone.evaluator = this.evaluator;
            clone.values = this.values;
            clone.property = this.property;
            return clone;
        } catch (final CloneNotSupportedException ex) {
            // never
            throw new AssertionError();
        }
    }

    /**
     * @param segments      the count of value segments.
     * @param fractionInAll the fraction of on the whole segments, should be [0, 1].
     * @return return the index in the [0, segments - 1]. if the calculated index's is not in the
     * range, return -1 instead.
     */
    public final int findSegmentIndex(int segments, float fractionInAll) {
        // Both ends are inclusive, so a boundary goes to the lower segment: with 2 segments, 0.5
        // gives index 0 and 0.75 gives index 1.
        float subFraction = 1f / segments;
        for (int index = 0; index < segments; index++) {
            float startFraction = index * subFraction;
            float endFraction = (index + 1) * subFraction;
            if (fractionInAll >= startFraction && fractionInAll <= endFraction) {
                return index;
            }
        }
        return -1;
    }

    /**
     * int[] or float[] to Integer[] or Float[]
     */
    public static final class ArrayUtils {

        public static Integer[] boxingIntArray(int[] values) {
            int length = values.length;
            Integer[] result = new Integer[length];
            for (int index = 0; index < length; index++) {
                result[index] = values[index];
            }
            return result;
        }

        public static Float[] boxingFloatArray(float[] values) {
            int length = values.length;
            Float[] result = new Float[length];
            for (int index = 0; index < length; index++) {
                result[index] = values[index];
            }
            return result;
        }

        public static boolean isArray(Object obj) {
            // Throws NullPointerException on null, since getClass is called directly.
            return obj.getClass().isArray();
        }

        public static boolean isIntArray(Object objArray) {
            // getComponentType is null for a non-array, which the null check turns into false.
            Class<?> objClass = objArray.getClass().getComponentType();
            return objClass != null && objClass == int.class;
        }

        public static boolean isFloatArray(Object objArray) {
            Class<?> objClass = objArray.getClass().getComponentType();
            return objClass != null && objClass == float.class;
        }
    }
}
