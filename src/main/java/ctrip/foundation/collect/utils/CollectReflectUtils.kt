/*
 * Looks up methods and static fields by reflection, makes them accessible, and reads or invokes
 * them. Failures print a stack trace and return null instead of throwing. invokeReflectMethod
 * finds its method through getDeclaredMethod. When the declaring class given is an interface, only
 * that interface is searched; otherwise the search walks up from the target's own class.
 */
package ctrip.foundation.collect.utils

import java.lang.reflect.Field
import java.lang.reflect.Method

object CollectReflectUtils {

    private fun getDeclaredMethod(obj: Any, methodName: String, parameterTypes: Array<Class<*>>, declaringClass: Class<*>?): Method? {
        val clazz: Class<*>?
        if (declaringClass == null || !declaringClass.isInterface) {
            clazz = obj.javaClass
        } else {
            try {
                // The interface method is returned without changing its accessibility.
                return declaringClass.getDeclaredMethod(methodName, *parameterTypes)
            } catch (e: Exception) {
                //暂不处理
            }

            return null
        }

        var searchType: Class<*>? = clazz
        // The first class in the chain that declares a matching signature wins, so a subclass
        // declaration hides one in a superclass.
        while (searchType != null) {
            try {
                val method = searchType.getDeclaredMethod(methodName, *parameterTypes)
                if (!method.isAccessible) {
                    method.isAccessible = true
                }
                return method
            } catch (e: Exception) {
                //遍历所有超类
                searchType = searchType.superclass
            }

        }
        // When no class declares the method, null comes back and the !! in invokeReflectMethod
        // throws, which its catch turns into a null result.
        return null
    }

    /**
     * 获取静态变量
     */
    private fun getReflectStaticField(name: String, clazz: Class<*>): Field {
        try {
            val field = clazz.getDeclaredField(name)
            if (!field.isAccessible) {
                field.isAccessible = true
            }
            return field
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        }

        // Reached only after the lookup failed, so every path either returns an accessible field
        // or throws.
        throw NoSuchFieldException("Field $name not found in $clazz")
    }

    /**
     * 取得静态变量的值
     *
     * @return 静态变量实例
     */
    fun getStaticFieldValue(name: String, clazz: Class<*>): Any? {
        try {
            val field = getReflectStaticField(name, clazz)
            // A null receiver works only for static fields; an instance field throws here and the
            // catch returns null.
            return field[null]
        } catch (e: Exception) {
            //取不到只能静默处理
            e.printStackTrace()
        }

        return null
    }

    fun invokeReflectMethod(methodName: String, targetObject: Any, parameters: Array<Any>, args: Array<Class<*>>, declaringClass: Class<*>?): Any? {
        try {
            val method = getDeclaredMethod(targetObject, methodName, args, declaringClass)
            return method!!.invoke(targetObject, *parameters)
        } catch (e: Exception) {
            //反射失败，只能静默处理
            e.printStackTrace()

        }
        return null
    }
}
