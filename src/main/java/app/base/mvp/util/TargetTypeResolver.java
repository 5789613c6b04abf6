package app.base.mvp.util;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Finds the class a subclass passes as a generic argument: walking up from the object's class, the
 * first type argument of a generic superclass that is a subtype of the target class.
 */
public final class TargetTypeResolver {

    private TargetTypeResolver() {
    }

    /**
     * @param obj         the instance whose class hierarchy is read
     * @param baseClass   the generic base class; the walk stops above it
     * @param targetClass the bound of the wanted type argument
     * @return the class, or null when no type argument fits
     */
    @SuppressWarnings("unchecked")
    public static <T> Class<T> getTargetTFromObj(Object obj, Class<?> baseClass, Class<? super T> targetClass) {
        if (obj == null || targetClass == null) {
            return null;
        }
        Class<?> clazz = obj.getClass();
        while (clazz != null && clazz != Object.class) {
            Type superType = clazz.getGenericSuperclass();
            if (superType instanceof ParameterizedType) {
                for (Type arg : ((ParameterizedType) superType).getActualTypeArguments()) {
                    Class<?> argClass = rawClass(arg);
                    if (argClass != null && targetClass.isAssignableFrom(argClass)) {
                        return (Class<T>) argClass;
                    }
                }
            }
            if (clazz == baseClass) {
                break;
            }
            clazz = clazz.getSuperclass();
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    public static Class<?> getTargetTFromObj(Object obj, Class<?> targetClass) {
        return getTargetTFromObj(obj, null, (Class<Object>) targetClass);
    }

    private static Class<?> rawClass(Type type) {
        if (type instanceof Class) {
            return (Class<?>) type;
        }
        if (type instanceof ParameterizedType) {
            Type raw = ((ParameterizedType) type).getRawType();
            return raw instanceof Class ? (Class<?>) raw : null;
        }
        return null;
    }
}
