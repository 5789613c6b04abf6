/*
 * Declares an empty final class with no fields or methods.
 */
package app.pay.recharge.tag;

public final class RechargeCode {}
