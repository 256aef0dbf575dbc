package com.app.base.utils.uri

import android.content.Context
import com.app.base.config.Config

/**
 * Builds the link of one of the app's own pages from its route path.
 */
class RouterURL private constructor() {

    class Builder(context: Context) {
        private var path: String = ""
        private var type: Int = 0

        fun url(path: String): Builder {
            this.path = path
            return this
        }

        /** 1 gives the app's scheme link; any other type keeps the path as it is. */
        fun type(type: Int): Builder {
            this.type = type
            return this
        }

        /** For example "/home/unusedOrderList" of type 1 gives HOST_SCHEME + "home/unusedOrderList". */
        fun buildUrl(): String {
            return if (type == 1) Config.HOST_SCHEME + path.removePrefix("/") else path
        }
    }
}
