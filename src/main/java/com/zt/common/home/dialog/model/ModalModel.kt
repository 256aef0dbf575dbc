/*
 * Holds eight serializable values (one image string, two Ints and five more strings) and gives
 * them data-class-style members: componentN, copy, equals, hashCode and toString. Each getter,
 * setter and member looks up its own numeric id in ChangeRegistry. If an entry exists, it passes
 * that id, its arguments and this to the entry's dispatch and uses the result; otherwise it runs
 * the plain body. The other members read fields through the getters, so a getter patch also
 * changes what they see. The constructor writes the backing fields directly, so no setter patch
 * runs during construction.
 */
package com.zt.common.home.dialog.model

import patch.runtime.change.ChangeRegistry
import java.io.Serializable

// Every member first hands over to a patch registered for it, if there is one.
class ModalModel(

    bgImg: String? = null,

    maxShowCount: Int = 1,

    priority: Int = 420,

    targetUrl: String? = null,

    ubtClick: String? = null,

    ubtView: String? = null,

    ubtBizKeyView: String? = null,

    ubtBizKeyClick: String? = null

) : Serializable {

    /**
     * 弹窗背景图
     */
    var bgImg: String? = bgImg
        get() {
            // The same id goes to lookup and to dispatch. Ids 1 to 16 belong to the eight getter
            // and setter pairs in field order, odd for get and even for set. A new field therefore
            // needs a fresh pair that no other member here uses.
            if (ChangeRegistry.lookup("", 1) != null) {
                return ChangeRegistry.lookup("", 1).`access$dispatch`(1,
                    arrayOf(), this) as String?
            }
            return field
        }
        set(value) {
            // When a patch is found, the setter returns without writing the backing field, so the
            // stored value changes only if the patch stores it itself.
            if (ChangeRegistry.lookup("", 2) != null) {
                ChangeRegistry.lookup("", 2).`access$dispatch`(2,
                    arrayOf(value), this)
                return
            }
            field = value
        }

    /**
     * 弹窗最大展示次数
     */
    var maxShowCount: Int = maxShowCount
        get() {
            // The dispatch result is cast to a non-null Int. A patch that returns null or a
            // non-Int value makes this getter throw instead of returning.
            if (ChangeRegistry.lookup("", 3) != null) {
                return ChangeRegistry.lookup("", 3).`access$dispatch`(3,
                    arrayOf(), this) as Int
            }
            return field
        }
        set(value) {
            if (ChangeRegistry.lookup("", 4) != null) {
                ChangeRegistry.lookup("", 4).`access$dispatch`(4,
                    arrayOf(value), this)
                return
            }
            field = value
        }

    /**
     * 弹窗优先级
     */
    var priority: Int = priority
        get() {
            if (ChangeRegistry.lookup("", 5) != null) {
                return ChangeRegistry.lookup("", 5).`access$dispatch`(5,
                    arrayOf(), this) as Int
            }
            return field
        }
        set(value) {
            if (ChangeRegistry.lookup("", 6) != null) {
                ChangeRegistry.lookup("", 6).`access$dispatch`(6,
                    arrayOf(value), this)
                return
            }
            field = value
        }

    /**
     * 弹窗点击跳转地址
     */
    var targetUrl: String? = targetUrl
        get() {
            if (ChangeRegistry.lookup("", 7) != null) {
                return ChangeRegistry.lookup("", 7).`access$dispatch`(7,
                    arrayOf(), this) as String?
            }
            return field
        }
        set(value) {
            if (ChangeRegistry.lookup("", 8) != null) {
                ChangeRegistry.lookup("", 8).`access$dispatch`(8,
                    arrayOf(value), this)
                return
            }
            field = value
        }

    /**
     * The last four strings have no KDoc, but equals, hashCode, toString, copy and component5 to
     * component8 all include them like the first four fields.
     */
    var ubtClick: String? = ubtClick
        get() {
            if (ChangeRegistry.lookup("", 9) != null) {
                return ChangeRegistry.lookup("", 9).`access$dispatch`(9,
                    arrayOf(), this) as String?
            }
            return field
        }
        set(value) {
            if (ChangeRegistry.lookup("", 10) != null) {
                ChangeRegistry.lookup("", 10).`access$dispatch`(10,
                    arrayOf(value), this)
                return
            }
            field = value
        }

    var ubtView: String? = ubtView
        get() {
            if (ChangeRegistry.lookup("", 11) != null) {
                return ChangeRegistry.lookup("", 11).`access$dispatch`(11,
                    arrayOf(), this) as String?
            }
            return field
        }
        set(value) {
            if (ChangeRegistry.lookup("", 12) != null) {
                ChangeRegistry.lookup("", 12).`access$dispatch`(12,
                    arrayOf(value), this)
                return
            }
            field = value
        }

    var ubtBizKeyView: String? = ubtBizKeyView
        get() {
            if (ChangeRegistry.lookup("", 13) != null) {
                return ChangeRegistry.lookup("", 13).`access$dispatch`(13,
                    arrayOf(), this) as String?
            }
            return field
        }
        set(value) {
            if (ChangeRegistry.lookup("", 14) != null) {
                ChangeRegistry.lookup("", 14).`access$dispatch`(14,
                    arrayOf(value), this)
                return
            }
            field = value
        }

    var ubtBizKeyClick: String? = ubtBizKeyClick
        get() {
            if (ChangeRegistry.lookup("", 15) != null) {
                return ChangeRegistry.lookup("", 15).`access$dispatch`(15,
                    arrayOf(), this) as String?
            }
            return field
        }
        set(value) {
            if (ChangeRegistry.lookup("", 16) != null) {
                ChangeRegistry.lookup("", 16).`access$dispatch`(16,
                    arrayOf(value), this)
                return
            }
            field = value
        }

    /**
     * The componentN functions return the fields in constructor order, so val (img, count, prio) =
     * model gives bgImg, maxShowCount and priority. Their ids, 17 to 24, follow the same order.
     */
    operator fun component1(): String? {
        if (ChangeRegistry.lookup("", 17) != null) {
            return ChangeRegistry.lookup("", 17).`access$dispatch`(17,
                arrayOf(), this) as String?
        }
        return bgImg
    }

    operator fun component2(): Int {
        if (ChangeRegistry.lookup("", 18) != null) {
            return ChangeRegistry.lookup("", 18).`access$dispatch`(18,
                arrayOf(), this) as Int
        }
        return maxShowCount
    }

    operator fun component3(): Int {
        if (ChangeRegistry.lookup("", 19) != null) {
            return ChangeRegistry.lookup("", 19).`access$dispatch`(19,
                arrayOf(), this) as Int
        }
        return priority
    }

    operator fun component4(): String? {
        if (ChangeRegistry.lookup("", 20) != null) {
            return ChangeRegistry.lookup("", 20).`access$dispatch`(20,
                arrayOf(), this) as String?
        }
        return targetUrl
    }

    operator fun component5(): String? {
        if (ChangeRegistry.lookup("", 21) != null) {
            return ChangeRegistry.lookup("", 21).`access$dispatch`(21,
                arrayOf(), this) as String?
        }
        return ubtClick
    }

    operator fun component6(): String? {
        if (ChangeRegistry.lookup("", 22) != null) {
            return ChangeRegistry.lookup("", 22).`access$dispatch`(22,
                arrayOf(), this) as String?
        }
        return ubtView
    }

    operator fun component7(): String? {
        if (ChangeRegistry.lookup("", 23) != null) {
            return ChangeRegistry.lookup("", 23).`access$dispatch`(23,
                arrayOf(), this) as String?
        }
        return ubtBizKeyView
    }

    operator fun component8(): String? {
        if (ChangeRegistry.lookup("", 24) != null) {
            return ChangeRegistry.lookup("", 24).`access$dispatch`(24,
                arrayOf(), this) as String?
        }
        return ubtBizKeyClick
    }

    /**
     * Default arguments are read through the getters, so a getter patch decides what an omitted
     * argument copies. For example, copy(priority = 1) keeps the other seven values as the getters
     * report them.
     */
    fun copy(
        bgImg: String? = this.bgImg,
        maxShowCount: Int = this.maxShowCount,
        priority: Int = this.priority,
        targetUrl: String? = this.targetUrl,
        ubtClick: String? = this.ubtClick,
        ubtView: String? = this.ubtView,
        ubtBizKeyView: String? = this.ubtBizKeyView,
        ubtBizKeyClick: String? = this.ubtBizKeyClick
    ): ModalModel {
        // The patch receives all eight arguments in parameter order, after the defaults have been
        // filled in.
        if (ChangeRegistry.lookup("", 25) != null) {
            return ChangeRegistry.lookup("", 25).`access$dispatch`(25,
                arrayOf(bgImg, maxShowCount, priority, targetUrl, ubtClick, ubtView,
                    ubtBizKeyView, ubtBizKeyClick), this) as ModalModel
        }
        // Builds a new instance and leaves this one unchanged. The new object's backing fields are
        // set straight from these eight values.
        return ModalModel(bgImg, maxShowCount, priority, targetUrl, ubtClick, ubtView, ubtBizKeyView,
            ubtBizKeyClick)
    }

    /**
     * Checks the equality of two models.

     * @param other [Any?]: it will be checked for matching with its own representative.
     *
     * @return [Boolean] `true` if objects are equal otherwise `false`.
     */
    override fun equals(other: Any?): Boolean {
        // The ids run in reverse of the file order: equals uses 28, hashCode 27 and toString 26.
        // Check the number before registering a patch for one of them.
        if (ChangeRegistry.lookup("", 28) != null) {
            return ChangeRegistry.lookup("", 28).`access$dispatch`(28,
                arrayOf(other), this) as Boolean
        }
        // Once past the patch check, the same instance is equal to itself without any field being
        // read.
        if (this === other) {
            return true
        }
        // Null or any object that is not a ModalModel returns false here. This check also
        // smart-casts other for the field comparisons below.
        if (other !is ModalModel) {
            return false
        }

        // Fields are compared with ==, so two null strings count as equal. The eight checks cover
        // exactly the fields that hashCode mixes, which keeps the hash codes of equal objects
        // equal.
        if (bgImg != other?.bgImg) {
            return false
        }
        if (maxShowCount != other.maxShowCount) {
            return false
        }
        if (priority != other.priority) {
            return false
        }
        if (targetUrl != other.targetUrl) {
            return false
        }
        if (ubtClick != other.ubtClick) {
            return false
        }
        if (ubtView != other.ubtView) {
            return false
        }
        if (ubtBizKeyView != other.ubtBizKeyView) {
            return false
        }
        if (ubtBizKeyClick != other.ubtBizKeyClick) {
            return false
        }

        return true
    }

    /**
     * Returns a hash code value of the object to be used in data structures like hash table, etc.
     *
     * @return [Int] hashcode value.
     */
    override fun hashCode(): Int {
        if (ChangeRegistry.lookup("", 27) != null) {
            return ChangeRegistry.lookup("", 27).`access$dispatch`(27,
                arrayOf(), this) as Int
        }
        // A null string contributes 0, and the two Ints are added as their own values.
        var mResult = bgImg?.hashCode()?:0
        // Each step multiplies by 31 and adds the next field, using Int arithmetic that wraps on
        // overflow. With the default Ints and every string null, the result goes 0, 1, 451, 13981,
        // 433411, 13435741, 416507971, and then 12911747101 wraps to 26845213.
        mResult = 31 * mResult + maxShowCount
        mResult = 31 * mResult + priority
        mResult = 31 * mResult + (targetUrl?.hashCode()?:0)
        mResult = 31 * mResult + (ubtClick?.hashCode()?:0)
        mResult = 31 * mResult + (ubtView?.hashCode()?:0)
        mResult = 31 * mResult + (ubtBizKeyView?.hashCode()?:0)
        mResult = 31 * mResult + (ubtBizKeyClick?.hashCode()?:0)
         return mResult
    }

    /**
     * Returns the string representative of the object.

     * @return [String] string representative of the object.
     */
    override fun toString(): String {
        if (ChangeRegistry.lookup("", 26) != null) {
            return ChangeRegistry.lookup("", 26).`access$dispatch`(26,
                arrayOf(), this) as String
        }

        // Values are joined with nothing between them, and a null prints as null. The default
        // object prints as null1420nullnullnullnullnull, so the text cannot be split back into its
        // fields.
        return "" +
                "$bgImg" + "" +
                "$maxShowCount" + "" +
                "$priority" + "" +
                "$targetUrl" + "" +
                "$ubtClick" + "" +
                "$ubtView" + "" +
                "$ubtBizKeyView" + "" +
                "$ubtBizKeyClick" + ""
    }

}
