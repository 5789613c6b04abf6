/*
 * Copies properties between objects by reflection: each getter on obj's class is paired with its
 * matching setter, and update's non-null values are written onto obj. isMicroNumValid treats null
 * and 0 as invalid.
 */
package app.bean.util

fun Int?.isMicroNumValid() = this != null && this != 0

/**
 * 使用反射将源DataBean对象的内容合并到目标DataBean对象中
 *
 * @param obj   目标DataBean对象
 * @param update   源DataBean对象
 */
fun mergeTowDataBean(obj: Any, update: Any) {
    if (!obj::class.java.isAssignableFrom(update::class.java)) {
        return
    }

    for (method in obj::class.java.methods) {    // 取得类的所有公共方法
        // 只处理目标类自身声明的get方法
        if (obj::class.java ==method.getDeclaringClass() && method.getName().startsWith("get")) {   // 过滤一部分的方法
            val setName=method.getName().replaceFirst("get","set")
            try {
                val setMethod = obj::class.java.getMethod(setName, method.getReturnType())      // 取得目标 dataBean 的set方法
                val getValue = method.invoke(update)
                if (getValue != null) {
                    setMethod.invoke(obj, getValue)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
