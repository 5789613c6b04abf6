package mk.kit.sdk.web.model;

/**
 * A button a page asks for in the title bar.
 */
public class UiButtonParams {
}
