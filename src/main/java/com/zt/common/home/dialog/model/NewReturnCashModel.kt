package com.zt.common.home.dialog.model

import com.app.common.home.dialog.model.DialogInfo
import patch.runtime.change.ChangeRegistry
import java.io.Serializable

// Every member first hands over to a patch registered for it, if there is one.
class NewReturnCashModel(

    resultCode: Int? = 0,

    dialog: DialogInfo? = null

) : Serializable {

    var resultCode: Int? = resultCode
        get() {
            if (ChangeRegistry.lookup("", 1) != null) {
                return ChangeRegistry.lookup("", 1).`access$dispatch`(1,
                    arrayOf(), this) as Int?
            }
            return field
        }
        set(value) {
            if (ChangeRegistry.lookup("", 2) != null) {
                ChangeRegistry.lookup("", 2).`access$dispatch`(2,
                    arrayOf(value), this)
                return
            }
            field = value
        }

    var dialog: DialogInfo? = dialog
        get() {
            if (ChangeRegistry.lookup("", 3) != null) {
                return ChangeRegistry.lookup("", 3).`access$dispatch`(3,
                    arrayOf(), this) as DialogInfo?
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

    operator fun component1(): Int? {
        if (ChangeRegistry.lookup("", 5) != null) {
            return ChangeRegistry.lookup("", 5).`access$dispatch`(5,
                arrayOf(), this) as Int?
        }
        return resultCode
    }

    operator fun component2(): DialogInfo? {
        if (ChangeRegistry.lookup("", 6) != null) {
            return ChangeRegistry.lookup("", 6).`access$dispatch`(6,
                arrayOf(), this) as DialogInfo?
        }
        return dialog
    }

    fun copy(resultCode: Int? = this.resultCode, dialog: DialogInfo? = this.dialog): NewReturnCashModel {
        if (ChangeRegistry.lookup("", 7) != null) {
            return ChangeRegistry.lookup("", 7).`access$dispatch`(7,
                arrayOf(resultCode, dialog), this) as NewReturnCashModel
        }
        return NewReturnCashModel(resultCode, dialog)
    }

    /**
     * Checks the equality of two models.

     * @param other [Any?]: it will be checked for matching with its own representative.
     *
     * @return [Boolean] `true` if objects are equal otherwise `false`.
     */
    override fun equals(other: Any?): Boolean {
        if (ChangeRegistry.lookup("", 10) != null) {
            return ChangeRegistry.lookup("", 10).`access$dispatch`(10,
                arrayOf(other), this) as Boolean
        }
        if (this === other) {
            return true
        }
        if (other !is NewReturnCashModel) {
            return false
        }

        if (resultCode != other?.resultCode) {
            return false
        }
        if (dialog != other.dialog) {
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
        if (ChangeRegistry.lookup("", 9) != null) {
            return ChangeRegistry.lookup("", 9).`access$dispatch`(9,
                arrayOf(), this) as Int
        }
        var mResult = resultCode?.hashCode()?:0
         mResult = 31 * mResult + (dialog?.hashCode()?:0)
         return mResult
    }

    /**
     * Returns the string representative of the object.

     * @return [String] string representative of the object.
     */
    override fun toString(): String {
        if (ChangeRegistry.lookup("", 8) != null) {
            return ChangeRegistry.lookup("", 8).`access$dispatch`(8,
                arrayOf(), this) as String
        }

        return "" +
                "$resultCode" + "" +
                "$dialog" + ""
    }

}
