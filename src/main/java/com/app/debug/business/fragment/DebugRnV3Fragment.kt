/*
 * A debug screen for querying RN entries. It lets the user edit app id, channels, version and env,
 * then shows the returned RnV2Model items in a multi-type list. createScrollView inflates the
 * layout, and initView wires the views and prefills the fields from app config or the
 * "pretty_business" chunk config. The button calls fetchData, which checks the four fields, asks
 * mDataProvider in a lifecycle coroutine, keeps the result in providerList and hands it to
 * setDatas. onCreate points the binder's actionListener at the same provider.
 */
package com.app.debug.business.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.debug.business.fragment.binder.RnV2Binder
import com.app.debug.business.interact.RnV2ListLoader
import com.app.debug.business.interact.RnV2Model
import com.app.debug.chunk.AbstractDebugChunk
import com.app.debug.core.logging.DebugUtils
import com.app.debug.pretty.ui.DebugScorllBaseFragment
import com.app.debug.pretty.ui.vm.PrettyBusiness
import com.app.main.R
import ctrip.android.basebusiness.env.Env
import ctrip.foundation.config.AppInfoConfig
import kotlinx.coroutines.launch
import me.drakeet.multitype.MultiTypeAdapter
import me.drakeet.multitype.MultiTypePool

class DebugRnV3Fragment : DebugScorllBaseFragment<AbstractDebugChunk, RnV2ListLoader>() {

    companion object {
        /**
         * Channel prefilled when the pretty business config is absent or has no usable product
         * code.
         */
        const val DEFAULT_RN_FLIGHT_REPLAY = "rn_flight_replay"
    }

    /**
     * Row binder for RnV2Model items; its actionListener is wired in onCreate.
     */
    private var mRnV3Binder = RnV2Binder()
    private val typePool = MultiTypePool()
    /**
     * Starts empty and shares typePool, so the binder registered in init is used for every row.
     */
    private val multiAdapter = MultiTypeAdapter(emptyList<Any>(), typePool)
    private var etAppId: EditText? = null
    private var etChannels: EditText? = null
    private var etVersion: EditText? = null
    private var etEnv: EditText? = null
    private var btnJumpUrl: View? = null
    private var showList: RecyclerView? = null
    /**
     * Last result of fetchModels; stays null until a fetch finishes, and is null when
     * mDataProvider is null.
     */
    var providerList: List<Any>? = null


    init {
        // Registered in init so the binder is in the pool before the adapter binds any RnV2Model
        // row.
        typePool.register(RnV2Model::class.java, mRnV3Binder, DebugUtils.DefaultLinker)
    }

    private fun initView(view: View) {
        etAppId = view.findViewById(R.id.etAppId)
        etChannels = view.findViewById(R.id.etChannels)
        etVersion = view.findViewById(R.id.etVersion)
        etEnv = view.findViewById(R.id.etEnv)
        btnJumpUrl = view.findViewById(R.id.btnJumpUrl)
        showList = view.findViewById(R.id.showList)
        showList?.layoutManager = LinearLayoutManager(context)
        showList?.adapter = multiAdapter
        btnJumpUrl?.setOnClickListener { fetchData() }
        // Defaults come from the app's own config, with UAT as the env; the config block below may
        // override them.
        var appId: String? = AppInfoConfig.getAppId()
        var version: String? = AppInfoConfig.getAppInnerVersionCode()
        var env: String = Env.eNetworkEnvType.UAT.name
        val channels: String
        val prettyBusiness: PrettyBusiness? =
            AbstractDebugChunk.get("pretty_business") as? PrettyBusiness
        val rnFLightReplayConfig = prettyBusiness?.getConfig()
        // takeIf maps an empty product code to null, so a config with productCode "" still falls
        // back to DEFAULT_RN_FLIGHT_REPLAY.
        val productCode = rnFLightReplayConfig?.optString("productCode")?.takeIf { it.isNotEmpty() }
        // Prefill from the pretty business config when it carries a product code
        if (rnFLightReplayConfig != null && productCode != null) {
            // Each key passes the current default as the fallback, so a config missing "appID"
            // keeps AppInfoConfig's app id.
            appId = rnFLightReplayConfig.optString("appID", appId)
            version = rnFLightReplayConfig.optString("innerVersion", version)
            env = rnFLightReplayConfig.optString("env", env)
            channels = productCode
        } else {
            channels = DEFAULT_RN_FLIGHT_REPLAY
        }
        etAppId?.setText(appId)
        etChannels?.setText(channels)
        etVersion?.setText(version)
        etEnv?.setText(env)

    }

    override fun createScrollView(inflater: LayoutInflater, mViewGroup: ViewGroup?): View? {
        // Inflated with attachToRoot false because the view is returned to the base class rather
        // than added here.
        val inflate = inflater.inflate(R.layout.frag_zt_pretty_rn_v3, mViewGroup, false)
        initView(inflate)
        return inflate
    }

    override fun fetchData() {
        val appId = etAppId?.text.toString()
        val channels = etChannels?.text.toString()
        val version = etVersion?.text.toString()
        val env = etEnv?.text.toString()

        // All four fields must be non-empty; if any is empty, nothing is fetched and only the
        // toast below is shown.
        if (!DebugUtils.isEmptyText(appId) && !DebugUtils.isEmptyText(channels) &&
            !DebugUtils.isEmptyText(version) && !DebugUtils.isEmptyText(env)
        ) {
            // The fetch runs in lifecycleScope, so it is cancelled along with the fragment's
            // lifecycle.
            lifecycleScope.launch {
                providerList = mDataProvider?.fetchModels(
                    this@DebugRnV3Fragment,
                    hashMapOf(
                        "appId" to appId,
                        "channels" to channels,
                        "version" to version,
                        "env" to env
                    )
                )
                setDatas(providerList)
            }
            // Returns early so the error toast is skipped after a fetch starts.
            return
        }
        DebugUtils.showToast("参数错误")

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Row actions from the binder go to the same data provider that loads the list.
        mRnV3Binder.actionListener = mDataProvider
    }

    fun setDatas(list: List<*>?) {
        // A null result becomes an empty list, so a failed or missing fetch clears the screen
        // instead of keeping old rows.
        multiAdapter.items = list ?: ArrayList<Any>()
        // The list is replaced as a whole, so the whole adapter is refreshed.
        multiAdapter.notifyDataSetChanged()
    }

}
