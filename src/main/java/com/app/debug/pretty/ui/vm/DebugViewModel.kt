/*
 * Holds the state for a debug screen. It looks up a PrettyBusiness implementation and publishes
 * top items, content rows and bottom items through LiveData. A MultiTypeAdapter displays the
 * content rows, and its type pool maps String, ChunkGroup and AbstractDebugChunk to binders.
 * init() must run before fetch() or load(). Until then mBusinessImpl is null, so load() does
 * nothing and fetch() publishes only the chunk lists.
 */
package com.app.debug.pretty.ui.vm

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import com.app.debug.business.entities.PackageInfo
import com.app.debug.chunk.linker.Linkers
import com.app.debug.chunk.AbstractDebugChunk
import com.app.debug.pretty.ui.binder.ChunkGroupBinder
import com.app.debug.pretty.ui.binder.PrettyDebugItemBinder
import com.app.debug.pretty.ui.binder.TitleBinder
import com.app.debug.pretty.utils.Utils
import com.app.debug.spi.manager.ChunkManager
import com.app.debug.spi.model.ChunkGroup
import kotlinx.coroutines.launch
import me.drakeet.multitype.MultiTypeAdapter
import me.drakeet.multitype.MultiTypePool

class DebugViewModel : ViewModel() {
    var mBusinessImpl: PrettyBusiness? = null
    var viewPool = RecyclerView.RecycledViewPool()
    val typePool = MultiTypePool()
    val multiAdapter = MultiTypeAdapter(emptyList(), typePool)
    /**
     * Holds the elements from ChunkManager followed by an optional String summary. Each element is
     * matched by class to a binder in typePool.
     */
    val contents by lazy { MutableLiveData<List<*>>() }
    val tops by lazy { MutableLiveData<List<Pair<String, Pair<String, String>>>>() }
    val bottoms by lazy { MutableLiveData<List<Pair<String, Pair<String, String>>>>() }

    init {
        typePool.register(String::class.java, TitleBinder(), Linkers.DefaultLinker)
        // ChunkGroupBinder receives this view model's own viewPool and typePool instances.
        typePool.register(
            ChunkGroup::class.java,
            ChunkGroupBinder(viewPool, typePool),
            Linkers.DefaultLinker
        )
        typePool.register(
            AbstractDebugChunk::class.java,
            PrettyDebugItemBinder(),
            Linkers.DefaultLinker
        )
    }

    fun init() {
        // The business implementation is looked up under its registration key
        mBusinessImpl = AbstractDebugChunk.find("pretty_business") as PrettyBusiness?
    }


    fun fetch() {
        viewModelScope.launch {
            // filterNotNull drops null entries. If the business or its list is null, tops is set
            // to null rather than an empty list.
            tops.value = mBusinessImpl?.getTopItems()?.filterNotNull()
            // The summary is appended after all chunk lists, so it comes last, and a null summary
            // adds nothing.
            contents.value = ArrayList<Any>().apply {
                addAll(ChunkManager.getChunkLists())
                mBusinessImpl?.getSummary()?.let {
                    add(it)
                }
            }
            bottoms.value = mBusinessImpl?.getBottomItems()?.filterNotNull()
        }
    }

    fun load() {
        mBusinessImpl?.getConfig()?.let { config ->
            val productCode = config.optString("productCode", null)
            val latelyPkgId = config.optLong("latelyPkgId")

            // When a key is absent, optString with a null fallback returns null and optLong
            // returns 0, so a missing productCode or latelyPkgId skips the fetch.
            if (productCode != null && latelyPkgId != 0L) {
                val configPkgInfo = config.optJSONObject("pgkInfo")

                // packageInfo stays null when the nested object is absent, and fetchRn still
                // receives it.
                val packageInfo = configPkgInfo?.let {
                    PackageInfo().apply {
                        packageID = it.optString("packageID")
                        packageType = it.optString("packageType")
                        setProductCode(productCode)
                    }
                }

                viewModelScope.launch {
                    // These three values may each be null when their keys are absent.
                    val appId = config.optString("appID", null)
                    val innerVersion = config.optString("innerVersion", null)
                    val env = config.optString("env", null)

                    Log.e(
                        "DEBUG_RN",
                        "尝试拉取rn:$productCode $latelyPkgId $appId $innerVersion $env"
                    )
                    Utils.fetchRn(productCode, latelyPkgId, packageInfo, appId, innerVersion, env)
                }
            }
        }
    }
}
