package com.app.common.home.data

import java.io.Serializable

/**
 * An entrance of the light home page: its title, icon and the link it opens.
 */
class HomeEntrance : Serializable {
    var title: String? = null
    var icon: String? = null
    var url: String? = null

    companion object {
        /** The entrances shown when the config lists none: none. */
        @JvmField
        val lightHomeEntranceList: List<HomeEntrance> = ArrayList()
    }
}
