/*
 * Base class for network callbacks. The constructor reads the subclass's generic argument so the
 * response JSON can later be parsed into that class. The default handlers only log.
 */
package trip.pay.sdk.network

import java.lang.reflect.ParameterizedType

import okhttp3.Request
import okhttp3.Response

import trip.pay.sdk.support.Logger2

/**
 *  网络请求回调，解析类型取自子类的泛型参数
 */
abstract class JsonCallback<T> {
    var type: Class<T>? = null

    constructor() {
        // This runs in the base constructor, where this.javaClass is already the concrete
        // subclass; for object : JsonCallback<Foo>(), type becomes Foo.
        type = resolveTypeArgument(this.javaClass)
    }

    fun resolveTypeArgument(subclass: Class<*>): Class<T>? {
        val superClass = subclass.genericSuperclass
        return if (superClass is ParameterizedType) {
            val type = superClass.actualTypeArguments[0]
            // A nested generic such as List<Foo> is a ParameterizedType rather than a Class, so
            // type stays null.
            if (type is Class<*>) {
                type as Class<T>
            } else {
                null
            }
        } else {
            // This is reached when the direct superclass is not parameterized, for example a
            // subclass of a subclass that fixed T.
            null
        }
    }

    open fun onFailure(request: Request, e: Exception?) {
        Logger2.info("trippay_network","failed= " + e?.message)
    }
    open fun onSuccess(response: Response, t: T?) {
        Logger2.info("trippay_network","success= " + response.isSuccessful)
    }

    open fun onError(response: Response, errorCode: Int, e: Exception?) {
        Logger2.info("trippay_network","errorcode= "+errorCode+" ; msg=" + e?.message)
    }

    open fun onFinish() {

    }
}
