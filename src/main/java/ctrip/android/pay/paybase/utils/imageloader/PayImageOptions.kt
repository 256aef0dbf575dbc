/*
 * Holds the drawable resource ids for an image's empty-URI, failure and loading states, and can be
 * filled only through Builder because the constructor is private. The constructor copies the
 * builder's three values once, so each build() yields an independent snapshot. cloneFrom seeds a
 * builder from existing options so they can be adjusted. Of the three ids, only the failure image
 * is turned into a Drawable here.
 */
package ctrip.android.pay.paybase.utils.imageloader

import android.content.res.Resources
import android.graphics.drawable.Drawable

import androidx.annotation.DrawableRes

import com.tencent.matrix.trace.core.AppMethodBeat

class PayImageOptions private constructor(builder: Builder) {
    /**
     * Null means the state was never set, either on the builder or on the options it was cloned
     * from.
     */
    private var imageResForEmptyUri: Int?
    private var imageResOnFail: Int?
    private var imageResOnLoading: Int?

    fun getImageOnFail(res: Resources): Drawable? {
        AppMethodBeat.i(59014)
        // Both null and 0 mean no image, since 0 is never a valid resource id.
        val drawable = if (imageResOnFail == null || imageResOnFail == 0) {
            null
        } else {
            res.getDrawable(imageResOnFail!!)
        }
        AppMethodBeat.o(59014)
        return drawable
    }

    class Builder {
        var imageResForEmptyUri: Int? = null

        var imageResOnFail: Int? = null

        var imageResOnLoading: Int? = null

        /**
         * 设置Uri为空时的图片
         */
        fun showImageForEmptyUri(@DrawableRes imageRes: Int): Builder {
            AppMethodBeat.i(58973)
            imageResForEmptyUri = imageRes
            AppMethodBeat.o(58973)
            return this
        }

        /**
         * 设置Uri加载失败后的图片
         */
        fun showImageOnFail(@DrawableRes imageRes: Int): Builder {
            AppMethodBeat.i(58981)
            imageResOnFail = imageRes
            AppMethodBeat.o(58981)
            return this
        }

        /**
         * 设置Uri加载中的图片
         */
        fun showImageOnLoading(@DrawableRes imageRes: Int): Builder {
            AppMethodBeat.i(58987)
            imageResOnLoading = imageRes
            AppMethodBeat.o(58987)
            return this
        }

        /**
         * clone对应的PayImageOptions
         */
        fun cloneFrom(options: PayImageOptions?): Builder {
            AppMethodBeat.i(58991)
            // Reading the private fields works because Builder is nested in PayImageOptions. A
            // null options resets all three values to null.
            imageResForEmptyUri = options?.imageResForEmptyUri
            imageResOnFail = options?.imageResOnFail
            imageResOnLoading = options?.imageResOnLoading
            AppMethodBeat.o(58991)
            return this
        }

        /**
         * 生成PayImageOptions
         */
        fun build(): PayImageOptions {
            AppMethodBeat.i(58994)
            // Later changes to this builder do not affect options that were already built.
            val options = PayImageOptions(this)
            AppMethodBeat.o(58994)
            return options
        }
    }

    /**
     * 不能外部实例化，只可由Builder生成对象
     * @param builder
     */
    init {
        // Runs only through build(), copying the builder's current values into this instance.
        AppMethodBeat.i(59003)
        imageResForEmptyUri = builder.imageResForEmptyUri
        imageResOnFail = builder.imageResOnFail
        imageResOnLoading = builder.imageResOnLoading
        AppMethodBeat.o(59003)
    }
}
