package com.app.common.home.dialog.model

import patch.runtime.change.ChangeRegistry
import java.io.Serializable

// Every member first hands over to a patch registered for it, if there is one.
class HotelGiftBagModel(

    data: Data? = null

) : Serializable {

    var data: Data? = data
        get() {
            if (ChangeRegistry.lookup("", 1) != null) {
                return ChangeRegistry.lookup("", 1).`access$dispatch`(1,
                    arrayOf(), this) as Data?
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

    operator fun component1(): Data? {
        if (ChangeRegistry.lookup("", 3) != null) {
            return ChangeRegistry.lookup("", 3).`access$dispatch`(3,
                arrayOf(), this) as Data?
        }
        return data
    }

    fun copy(data: Data? = this.data): HotelGiftBagModel {
        if (ChangeRegistry.lookup("", 4) != null) {
            return ChangeRegistry.lookup("", 4).`access$dispatch`(4,
                arrayOf(data), this) as HotelGiftBagModel
        }
        return HotelGiftBagModel(data)
    }

    /**
     * Checks the equality of two models.

     * @param other [Any?]: it will be checked for matching with its own representative.
     *
     * @return [Boolean] `true` if objects are equal otherwise `false`.
     */
    override fun equals(other: Any?): Boolean {
        if (ChangeRegistry.lookup("", 7) != null) {
            return ChangeRegistry.lookup("", 7).`access$dispatch`(7,
                arrayOf(other), this) as Boolean
        }
        if (this === other) {
            return true
        }
        if (other !is HotelGiftBagModel) {
            return false
        }

        if (data != other?.data) {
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
        if (ChangeRegistry.lookup("", 6) != null) {
            return ChangeRegistry.lookup("", 6).`access$dispatch`(6,
                arrayOf(), this) as Int
        }
        return data?.hashCode() ?: 0
    }

    /**
     * Returns the string representative of the object.

     * @return [String] string representative of the object.
     */
    override fun toString(): String {
        if (ChangeRegistry.lookup("", 5) != null) {
            return ChangeRegistry.lookup("", 5).`access$dispatch`(5,
                arrayOf(), this) as String
        }

        return "" +
                "$data" + ""
    }

}
