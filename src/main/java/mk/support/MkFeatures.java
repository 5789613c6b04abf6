/*
 * Defines switches for pausing, post/onDestroy timing control, referee and web DNS.
 */
package mk.support;

public interface MkFeatures {

    boolean allowPauseMk();

    /**
     * @return post和onDestroy时机控制是否使用
     */
    boolean postDestroyEnable();

    boolean isEnableReferee();

    boolean isEnableWebDns();

}
