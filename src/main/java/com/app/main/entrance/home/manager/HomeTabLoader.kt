/*
 * Builds the bottom-tab entries for the home screen. It reads a JSON array from the
 * "train_config2" config and makes one ZTTabEntity per element. If nothing was added, it uses
 * built-in tabs: three under style B, four otherwise. Both paths then go through SkinChangeUtil
 * before the list is returned.
 */
package com.app.main.entrance.home.manager

import com.app.base.config.ZTConfig
import com.app.base.helper.ZTABHelper
import com.app.base.utils.SkinChangeUtil
import com.app.base.widget.tab.ZTTabEntity

/**
 *
 * 功能描述：首页tabLayout对象构造
 */
object HomeTabLoader {

    @JvmStatic
    fun loadTabs(): List<ZTTabEntity> {
        val entities = mutableListOf<ZTTabEntity>()

        // Errors are swallowed without clearing the list. If the third element fails, the two
        // entries already added stay, the list is not empty, and no defaults are used.
        try {
            // The same AB flag picks the config key here and the default set below, so the V3 key
            // pairs with the three-tab defaults.
            val tabConfigObj = ZTConfig.getJSONArray("train_config2", if (ZTABHelper.isZxLightStyleB()) "MainActivityTabListV3" else "MainActivityTabListV2")
            if (tabConfigObj != null) {
                for (i in 0 until tabConfigObj.length()) {
                    entities.add(ZTTabEntity(tabConfigObj.optJSONObject(i)))
                }
            }
        } catch (e: Throwable) {
        }

        // 如果配置文件没有设置，默认如下
        if (entities.size == 0) {
            // Style B gives 首页, 订单, 我的, and the other branch inserts 抢票 second, giving four tabs.
            if (ZTABHelper.isZxLightStyleB()) {
                // 首页、订单、我的
                entities.add(ZTTabEntity("local://drawable/icon_home_home", "local://drawable/icon_home_home_sel", "首页"))
                entities.add(ZTTabEntity("local://drawable/icon_home_order", "local://drawable/icon_home_order_sel", "订单"))
                entities.add(ZTTabEntity("local://drawable/icon_home_mine", "local://drawable/icon_home_mine_sel", "我的"))
            } else {
                entities.add(ZTTabEntity("local://drawable/icon_home_home", "local://drawable/icon_home_home_sel", "首页"))
                entities.add(ZTTabEntity("local://drawable/icon_home_qiangpiao", "local://drawable/icon_home_qiangpiao_sel", "抢票"))
                entities.add(ZTTabEntity("local://drawable/icon_home_order", "local://drawable/icon_home_order_sel", "订单"))
                entities.add(ZTTabEntity("local://drawable/icon_home_mine", "local://drawable/icon_home_mine_sel", "我的"))
            }
        }
        // Runs on whichever list was built, config or default.
        SkinChangeUtil.changeBottomTabStyleData(entities)

        return entities
    }
}
