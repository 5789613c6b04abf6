/*
 * Callback that LifeHolder.lifeEnd invokes on each live registered listener.
 */
package lifecycle.holder;

public interface OnLifeEndListener {
    void onLifeEnd();
}
