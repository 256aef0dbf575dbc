package ctrip.android.pay.business.utils

/**
 * Display names of the ID types the pay service sends.
 */
object IDCardUtil {
    private val names = mapOf(
        1 to "身份证",
        2 to "护照",
        3 to "学生证",
        4 to "军人证",
        7 to "回乡证",
        8 to "台胞证",
        10 to "港澳通行证",
        11 to "国际海员证",
        20 to "外国人永久居留证",
        22 to "台湾通行证",
        99 to "其他"
    )

    /**
     * "" for a type without a name.
     */
    @JvmStatic
    fun getIDCardNameStr(idType: Int): String = names[idType] ?: ""
}
