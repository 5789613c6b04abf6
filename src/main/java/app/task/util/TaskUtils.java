package app.task.util;

/**
 * Holds no members; kept as a placeholder for task helpers.
 */
public final class TaskUtils {

}
