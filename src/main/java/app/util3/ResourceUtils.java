package app.util3;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import app.util6.AppContext;

/**
 * Reads the app's resources through the Application context that AppSession.initContext hands to
 * AppContext.
 */
public class ResourceUtils {

    /** Kinds of resource getResourceIdByName looks up, by their resource type name. */
    public enum TYPE {
        DRAWABLE("drawable"), MIPMAP("mipmap"), STRING("string"), COLOR("color"), LAYOUT("layout"), ID("id");

        public final String typeName;

        TYPE(String typeName) {
            this.typeName = typeName;
        }
    }

    public static Resources getResources() {
        return AppContext.getContext().getResources();
    }

    /** The id of the app's resource of that name and type, or 0 when there is none. */
    public static int getResourceIdByName(String name, TYPE type) {
        if (name == null || name.isEmpty()) {
            return 0;
        }
        return getResources().getIdentifier(name, type.typeName, AppContext.getContext().getPackageName());
    }

    public static String getString(int resId) {
        return getResources().getString(resId);
    }

    public static String getString(int resId, Object... formatArgs) {
        return getResources().getString(resId, formatArgs);
    }

    public static int getColor(int resId) {
        return AppContext.getContext().getColor(resId);
    }

    public static int getDimensionPixelSize(int resId) {
        return getResources().getDimensionPixelSize(resId);
    }

    public static Drawable getDrawable(int resId) {
        return AppContext.getContext().getDrawable(resId);
    }

    /**
     * Null becomes the empty string, so the value can be shown or put in a map as it is.
     */
    public static String checkValue(String value) {
        return value == null ? "" : value;
    }
}
