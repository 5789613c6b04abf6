package app.session;

import java.lang.reflect.Field;

/**
 * Reads a field of the app's generated BuildConfig ({@code <package>.BuildConfig}) by name.
 */
public class BuildConfigReader {

    /**
     * @return the field's value, or null where the class or the field is not there
     */
    public static Object getBuildConfigValue(String fieldName) {
        try {
            Class<?> clazz = Class.forName(AppSession.getPackageName() + ".BuildConfig");
            Field field = clazz.getField(fieldName);
            return field.get(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
