/*
 * Generic response envelope with code, message and data. code starts at "-1", the same value as
 * initialCode, and each longer constructor chains to the shorter one before setting its extra
 * field.
 */
package trip.pay.sdk.network

internal class NetworkResponse2<T> {

    val initialCode = "-1"

    var code = "-1"
        set(value) {
            field = value
        }

    var message: String ?= null

    var data: T?= null

    constructor()
    constructor(code: String) {
        this.code = code
    }
    constructor(code: String, message: String) : this(code) {
        this.message = message
    }
    constructor(code: String, message: String, data: T) : this(code, message) {
        this.data = data
    }
}
