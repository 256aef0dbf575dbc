/*
 * Builds fragments for the home screen from a tag or a HomeModule. It tries sources in a fixed
 * order: a fragment a FragmentManager already holds, then a class name set on the module, then a
 * class name looked up in a tag-to-class map, and last a keyword match on the tag strings. The
 * shared classMap is filled when the object initializes and is the default lookup table for every
 * creation method. Classes are created by name through FragmentCreator, and when nothing resolves,
 * a placeholder NopeFragment is returned instead of null.
 */
package com.app.common.home.factory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import com.app.base.utils.AppUtil
import com.app.base.utils.ImageLoader
import com.app.base.utils.SYLog
import com.app.base.utils.StringUtil
import com.app.base.utils.fragment.FragmentCacheUtils
import com.app.common.home.data.HomeModule
import creator.FragmentCreator
import java.util.HashMap

/**
 * create home fragment for home or manager or viewpager
 */
object HomeFragmentFactory {

    private const val TAG = "HOME Fragment"

    /**
     * Keys are tags such as "home_train" and values are fully qualified class names; the creation
     * methods use this table when no map argument is given.
     */
    private var classMap: HashMap<String, String> = HashMap()

    init {
        // Runs once when the object is first accessed, so classMap is already filled before any
        // default map argument reads it.
        populateClassMap(classMap)
    }

    /**
     * A null manager skips the cache lookup. A null or empty map skips creation by tag and goes
     * straight to the keyword fallback, which returns NopeFragment when the map is null.
     */
    fun getFragmentByTag(
            fragmentTag: String,
            manager: FragmentManager? = null,
            map: Map<String, String>? = classMap
    ): Fragment {
        var fragment: Fragment? = null

        // first, find cache
        manager?.let {
            fragment = it.findFragmentByTag(fragmentTag)
        }

        // second, create by the class mapped to the tag
        if (fragment == null && map?.isNotEmpty() == true
                && StringUtil.strIsNotEmpty(map[fragmentTag])) {
            // A null result falls through to the fallback, while a created object that is not a
            // Fragment makes the cast throw ClassCastException.
            fragment = FragmentCreator.create(map[fragmentTag]!!) as Fragment?
            if (fragment != null) {
                SYLog.info(TAG, "buildHomeFragments>> createByTAG: $fragmentTag")
            }
        }

        if (fragment != null) {
            // fragment is a var assigned inside a lambda, so Kotlin cannot smart-cast it to
            // non-null, and the !! is needed even after the null check.
            return fragment!!
        }

        // third, create fallback(default fallback) or fuzzy match
        SYLog.error(TAG, "buildHomeFragments>> createByFuzzy: $fragmentTag ")
        return createFallbackFragment(map, fragmentTag)
    }


    /**
     * 根据传递的module 业务ID 来创建fragment
     */
    @JvmStatic
    fun createFragment(module: HomeModule): Fragment {
        return createFragmentWithMap(module)
    }

    /**
     * The ViewPager cache is consulted only when manager, pager and a non-negative index are all
     * given; the default index of -1 turns it off. A class set in module.fragmentClass takes
     * priority over map[module.tag].
     */
    @JvmStatic
    fun createFragmentWithMap(
            module: HomeModule,
            manager: FragmentManager? = null,
            pager: ViewPager? = null,
            // viewpager position
            index: Int = -1,
            // fragment class mapping
            map: Map<String, String>? = classMap
    ): Fragment {
        var fragment: Fragment? = null

        // for ViewPager
        if (manager != null && pager != null && index >= 0) {
            fragment = FragmentCacheUtils.findCacheFragmentForViewPager(manager, pager, index)
            if (fragment != null) {
                SYLog.info(TAG, "buildHomeFragments>> findCache: ${module.tag} ${index}")
            }
        }

        // create by the fragment class configured on the module
        if (fragment == null
                && StringUtil.strIsNotEmpty(module.fragmentClass)) {

            fragment = FragmentCreator.create(module.fragmentClass) as Fragment?
            if (fragment != null) {
                SYLog.info(TAG, "buildHomeFragments>> createByConfig: ${module.tag} ${module.fragmentClass} ${index}")

            }
        }

        // create by the class mapped to the module tag
        if (fragment == null && map?.isNotEmpty() == true
                && StringUtil.strIsNotEmpty(map[module.tag])) {

            fragment = FragmentCreator.create(map[module.tag]!!) as Fragment?
            if (fragment != null) {
                SYLog.info(TAG, "buildHomeFragments>> createByDefault: ${module.tag} ${module.fragmentClass} ${index}")
            }
        }

        if (fragment != null) {
            return fragment!!
        }

        SYLog.error(TAG, "buildHomeFragments>> createByFuzzy: ${module.tag} ${module.fragmentClass} ${module.tabTag}")
        // The fallback scans module.tag, then fragmentClass, then tabTag, and the first string
        // that contains a keyword decides the result.
        return createFallbackFragment(map, module.tag, module.fragmentClass, module.tabTag)
    }

    @JvmStatic
    fun createFragmentAtIndex(module: HomeModule, manager: FragmentManager?, pager: ViewPager?, index: Int) = createFragmentWithMap(module, manager, pager, index)

    /**
     * No index is passed, so index stays -1 and the cache lookup is skipped.
     */
    @JvmStatic
    fun createFragmentForPager(module: HomeModule, manager: FragmentManager?, pager: ViewPager?) = createFragmentWithMap(module, manager, pager)

    /**
     * Because pager is null, the manager is never used for a cache lookup and creation starts from
     * the module's class.
     */
    @JvmStatic
    fun createFragmentForManager(module: HomeModule, manager: FragmentManager?) = createFragmentWithMap(module, manager, null)


    /**
     * Within one string the keywords are tested in the order written, and the first match stops
     * the whole scan. For example, "train_traffic" yields "home_train", and "busRoute" yields
     * "home_bus".
     */
    private fun createFallbackFragment(map: Map<String, String>?, vararg tags: String?): Fragment {
        var matchKey: String? = null

        for (item in tags) {
            when {
                item == null -> continue

                item.contains("train", ignoreCase = true) -> {
                    matchKey = "home_train"
                    break
                }
                item.contains("flight", ignoreCase = true) -> {
                    matchKey = "home_flight"
                    break
                }
                item.contains("bus", ignoreCase = true) -> {
                    matchKey = "home_bus"
                    break
                }
                item.contains("hotel", ignoreCase = true) -> {
                    matchKey = "home_hotel"
                    break
                }
                item.contains("route", ignoreCase = true) -> {
                    matchKey = "home_route"
                    break
                }
                item.contains("traffic", ignoreCase = true) -> {
                    matchKey = "home_traffic"
                    break
                }
                else -> {
                    //如果都没有的话，需要显示空页面
                }
            }
        }

        // If no keyword matched, matchKey stays null and the lookup finds no entry in the default
        // map, so the placeholder is returned.
        var fragment: Fragment? = null
        if (map != null) {
            map[matchKey]?.let {
                fragment = FragmentCreator.create(it) as Fragment?
            }
        }

        return fragment ?: createNopeFragment()
    }

    private fun populateClassMap(map: HashMap<String, String>) {
        // Clearing first means filling the same map twice leaves only these six entries.
        map.clear()
        map["home_train"] = "com.app.train.main.fragment.HomeTrainQueryFragment"
        map["home_flight"] = "com.app.flight.main.home.HomeFlightFragment"
        map["home_bus"] = "com.app.bus.fragment.BusHomeFragment"
        map["home_hotel"] = "com.app.hotel.fragment.HomeHotelQueryFragment"
        map["home_route"] = "com.app.common.home.HomeRoutePlanFragment"
        map["home_traffic"] = "com.app.common.home.HomeTrafficFragment"

        AppUtil.isZXLight()

    }

    /**
     * Placeholder shown when no class resolves; its view is a single ImageView whose image
     * ImageLoader loads from a remote URL.
     */
    class NopeFragment : Fragment() {

        override fun onCreateView(
                inflater: LayoutInflater,
                container: ViewGroup?,
                savedInstanceState: Bundle?
        ): View? {
            val image = ImageView(inflater.context)
            ImageLoader.getInstance().display(image, "https://static.example/home/bg_chuxing_kong@3x@3x.png")
            return image
        }

        override fun onDestroyView() {
            super.onDestroyView()
        }
    }

    private fun createNopeFragment(): Fragment {
        return NopeFragment()
    }

    /**
     * Returns a copy, so the "home_bus" override below never changes the shared classMap. If
     * classMap is empty, a fresh table is filled instead. A caller can pass the result as the map
     * argument of the creation methods.
     */
    fun getClassMap(): HashMap<String, String> {
        val map = if (classMap.isNotEmpty()) {
            classMap.clone() as HashMap<String, String>
        } else {
            val tmpMap: HashMap<String, String> = HashMap<String, String>()
            populateClassMap(tmpMap)
            tmpMap
        }
        // The bus entry depends on the app: bus apps get BusHomeFragmentForZXTY and all others get
        // CarHomeFragment.
        if (AppUtil.isBusApp()) {
            map["home_bus"] = "com.app.bus.fragment.BusHomeFragmentForZXTY"
        } else {
            map["home_bus"] = "com.app.car.fragment.CarHomeFragment"
        }
        return map
    }
}
