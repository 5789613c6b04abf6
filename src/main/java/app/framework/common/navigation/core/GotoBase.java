package app.framework.common.navigation.core;

/**
 * Common base type of the goto helpers.
 */
public class GotoBase {

}
