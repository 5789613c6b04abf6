/*
 * Lets an object hand out its LifeHolder so others can attach to it.
 */
package lifecycle.holder;

public interface LifeHolderProvider {
    LifeHolder getLifeHolder();
}
