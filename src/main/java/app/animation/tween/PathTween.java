/*
 * Moves a center point along a path through PathPoints by dividing the progress fraction among
 * keyframes. toPath gives each point the share of path length reached at it. applyFraction finds
 * the keyframe pair around the fraction, rescales the fraction to that segment and eases it, then
 * lets the evaluator produce the point. The evaluator must be set, as toPath does, before any
 * frame is applied.
 */
package app.animation.tween;

import android.animation.TimeInterpolator;
import android.animation.TypeEvaluator;
import android.graphics.Path;
import android.graphics.PathMeasure;

import java.util.Arrays;
import java.util.List;

import app.animation.core.tween.target.CenterPointTarget;
import app.animation.path.PathPoint;

public class PathTween  extends Tween<CenterPointTarget>{

    public int keyframeCount;
    public TypeEvaluator evaluator;
    /**
     * This is the last keyframe's interpolator, and it is used only when there are exactly two
     * keyframes.
     */
    public TimeInterpolator interpolator3;

    public Keyframe firstKeyframe;
    public Keyframe lastKeyframe;
    public List<Keyframe> keyframes;

    /**
     * The first and last array entries bound the path, and their fractions mark its start and end.
     */
    public PathTween(CenterPointTarget centerPointable, Keyframe... keyframes) {
        super(centerPointable);
        keyframeCount = keyframes.length;
        this.firstKeyframe = keyframes[0];
        this.lastKeyframe = keyframes[keyframeCount-1];
        this.keyframes = Arrays.asList(keyframes);
        this.interpolator3 = lastKeyframe.getInterpolator();
    }

    public static PathTween toPath(CenterPointTarget centerPointable, TypeEvaluator evaluator, Object... points){
        int len = points.length;
        // There are at least two slots, so a single point still gets a start keyframe.
        Keyframe[] keyframes = new Keyframe[Math.max(len, 2)];

        // A single point gives a tween from a null start point to that point, so the evaluator
        // receives null as its start value.
        if(len==1){
            keyframes[0] = Keyframe.of(0, null);
            keyframes[1] = Keyframe.of(1, (PathPoint) points[0]);
        }else {
            keyframes[0] = Keyframe.of(0, (PathPoint) points[0]);
            // Each keyframe fraction is the length of the path up to its point over the total,
            // so fractions rise and the last one reaches 1.
            float d = pathLength(points);

            for (int i = 1; i < len; i++) {
                // Example: for points A, B and C, where A→B is 30 long and B→C is 70, B gets
                // 30/100 = 0.3 and C gets 100/100 = 1.
                keyframes[i] = Keyframe.of(pathLength(Arrays.copyOfRange(points, 0, i + 1)) / d, (PathPoint) points[i]);
            }
        }

        PathTween animator = new PathTween(centerPointable, keyframes);
        animator.setEvaluator(evaluator);
        return animator;
    }

    // Length of the path through the points, each point joined by its segment type.
    public static float pathLength(Object...points){
        Path path = new Path();
        PathPoint c = (PathPoint) points[0];
        path.moveTo(c.x, c.y);

        for(int i=1;i<points.length;i++){
            c = (PathPoint) points[i];
            // Operation values outside 0 to 3 add no segment, so such a point adds no length.
            switch (c.operation){
                case 0:
                    path.moveTo(c.x, c.y);
                    break;
                case 1:
                    path.lineTo(c.x, c.y);
                    break;
                case 2:
                    path.quadTo(c.c0x, c.c0y, c.x, c.y);
                    break;
                case 3:
                    path.cubicTo(c.c0x, c.c0y, c.c1x, c.c1y, c.x, c.y);
                    break;
                default:
                    break;
            }
        }
        // forceClosed is false, so no closing segment from the last point back to the first is
        // measured.
        return new PathMeasure(path, false).getLength();
    }

    @Override
    public void applyFraction(float fraction){
        // With two keyframes, the whole fraction is eased by the last keyframe's interpolator and
        // passed directly to the evaluator, without rescaling by keyframe fractions.
        if(keyframeCount==2){
            float time = interpolator3!=null?interpolator3.getInterpolation(fraction):fraction;
            target.setCenterPoint((PathPoint) evaluator.evaluate(time, firstKeyframe.getPoint(), lastKeyframe.getPoint()));
            return;
        }

        // At or before 0, the first segment is used, and the fraction is eased before it is
        // rescaled. Example: fraction -0.1, with keyframes at 0 and 0.3 and no interpolator, gives
        // -0.333, which extends the segment backwards.
        if(fraction<=0){
            Keyframe now = keyframes.get(1);
            TimeInterpolator interpolator = now.getInterpolator();
            float time = interpolator!=null?interpolator.getInterpolation(fraction):fraction;
            time = (time-firstKeyframe.getFraction())/(now.getFraction()-firstKeyframe.getFraction());
            target.setCenterPoint((PathPoint) evaluator.evaluate(time, firstKeyframe.getPoint(), now.getPoint()));
            return;
        }else if(fraction>=1){
            int i = keyframeCount-2;
            Keyframe pre = keyframes.get(i);
            TimeInterpolator interpolator = lastKeyframe.getInterpolator();
            float time = interpolator!=null?interpolator.getInterpolation(fraction):fraction;
            time = (time-pre.getFraction())/(lastKeyframe.getFraction()-pre.getFraction());
            target.setCenterPoint((PathPoint) evaluator.evaluate(time, pre.getPoint(), lastKeyframe.getPoint()));
            return;
        }

        // Keyframes are walked in order. The first one whose fraction exceeds the current fraction
        // closes the segment, while pre trails behind as its start.
        Keyframe pre = firstKeyframe;
        for(int i=1;i<keyframeCount;i++){
            Keyframe now = keyframes.get(i);
            if(fraction<now.getFraction()){
                float time = fraction;
                TimeInterpolator interpolator = now.getInterpolator();
                // Example: fraction 0.5 between keyframes at 0.3 and 1 gives (0.5 - 0.3) / 0.7 ≈
                // 0.286, which is then eased by the end keyframe's interpolator.
                float standardizeTime = (time-pre.getFraction())/(now.getFraction()-pre.getFraction());
                float scaledTime = interpolator!=null?interpolator.getInterpolation(standardizeTime):standardizeTime;
                target.setCenterPoint((PathPoint) evaluator.evaluate(scaledTime, pre.getPoint(), now.getPoint()));
                break;
            }else{
                pre = now;
            }
        }
    }

    public final void setEvaluator(TypeEvaluator evaluator){
        this.evaluator = evaluator;
    }

    /**
     * Pairs a path fraction with a point. The interpolator is taken from the point, so it eases
     * the segment that ends at that point.
     */
    public static class Keyframe {
        public float fraction;
        public PathPoint point;
        public TimeInterpolator interpolator;

        public Keyframe(float fraction, PathPoint point){
            this.fraction = fraction;
            this.point = point;
            // A null point, as toPath uses for a missing start, leaves the interpolator null.
            if(point!=null)
                this.interpolator = point.interpolator;
        }

        public static Keyframe of(float fraction, PathPoint point){
            return new Keyframe(fraction, point);
        }

        public PathPoint getPoint(){
            return point;
        }

        public float getFraction(){
            return fraction;
        }

        public TimeInterpolator getInterpolator(){
            return this.interpolator;
        }
    }

}
