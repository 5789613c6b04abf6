package rtc.defaults;

import com.dorviria.rtcbase.Predicate;
import com.dorviria.rtcbase.Predicate$1;
import com.dorviria.rtcbase.Predicate$2;
import com.dorviria.rtcbase.Predicate$3;

/** Default bodies of Predicate's interface methods; the results are Predicate's own inner classes. */
public final class PredicateDefaults {
  /**
   * Combines with logical and, using Predicate's own inner class.
   */
  public static Predicate $default$and(Predicate predicate, Predicate other) {
    return new Predicate$2(predicate, other);
  }

  /**
   * Inverts the result of the given predicate.
   */
  public static Predicate $default$negate(Predicate predicate) {
    return new Predicate$3(predicate);
  }

  /**
   * Combines with logical or; the inner class numbering is not in and, negate, or order.
   */
  public static Predicate $default$or(Predicate predicate, Predicate other) {
    return new Predicate$1(predicate, other);
  }
}
