package mk.kit.sdk.web.model;

/**
 * The title-bar look a page asks for.
 */
public class UiParams {
}
