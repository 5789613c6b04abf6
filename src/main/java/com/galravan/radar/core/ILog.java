package com.galravan.radar.core;

/**
 * Logging sink taking a tag and a message at each level, plus a separate call for throwables.
 */
public interface ILog {

    /**
     * v log
     *
     * @param tag the tag
     * @param msg the msg
     */
    void v(String tag, String msg);


    /**
     * i log
     *
     * @param tag the tag
     * @param msg the msg
     */
    void i(String tag, String msg);


    /**
     * d log
     *
     * @param tag the tag
     * @param msg the msg
     */
    void d(String tag, String msg);


    /**
     * e log
     *
     * @param tag the tag
     * @param msg the msg
     */
    void e(String tag, String msg);


    /**
     * w log
     *
     * @param tag the tag
     * @param msg the msg
     */
    void w(String tag, String msg);

    /**
     * Print error
     *
     * @param tag The tag of log
     * @param throwable The error throwable
     */
    void printError(String tag, Throwable throwable);
}
