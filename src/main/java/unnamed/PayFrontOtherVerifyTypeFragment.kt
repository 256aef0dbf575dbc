/*
 * Shows a half-screen sheet listing alternative verification methods, all built from a JSON string
 * handed to newInstance along with a selection callback. initContentView inflates the layout and
 * looks up the list, the forgot-password row and its label. initView then reads the JSON to set
 * the title, fill VerifyRootAdapter with items and show the forgot-password row when a URL is
 * present. Tapping an item passes that item to the stored callback and closes the sheet. Tapping
 * the forgot-password row opens a page and also closes the sheet.
 */
package unnamed

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.main.R
import com.tencent.matrix.trace.core.AppMethodBeat
import ctrip.android.pay.business.fragment.PayBaseHalfScreenFragment
import ctrip.android.pay.business.h5.PayJumpUtil
import ctrip.android.pay.foundation.util.JSONs
import ctrip.android.pay.verifycomponent.model.PayVerifyDataModel.DegradeVerifyItemsModel
import ctrip.android.pay.sender.cachebean.PaymentCacheBean
import org.json.JSONObject

class PayFrontOtherVerifyTypeFragment : PayBaseHalfScreenFragment() {
    private lateinit var container: View
    private var mListener: ((DegradeVerifyItemsModel) -> Unit)? = null
    private var mPaymentCacheBean: PaymentCacheBean? = null
    private var mRecyclerView: RecyclerView? = null
    private var payForgetPassword: RelativeLayout? = null
    private var payForgotDesc: TextView? = null

    /**
     * Stays empty unless newInstance sets it; initView returns early on empty, so no title, list
     * or forgot-password row is set up.
     */
    private var data: String = ""

    override fun initContentView(): View {
        AppMethodBeat.i(30344)
        container = LayoutInflater.from(context).inflate(R.layout.pay_front_other_verify_layout_v2, null)
        mRecyclerView = container.findViewById(R.id.pay_recyclerView)
        payForgetPassword = container.findViewById(R.id.pay_forget_password)
        payForgotDesc = container.findViewById(R.id.pay_forgot_desc)
        AppMethodBeat.o(30344)
        return container
    }

    override fun initParams() {
        AppMethodBeat.i(30411)
        mIsHaveBottom = false
        AppMethodBeat.o(30411)
    }

    override fun initView() {
        AppMethodBeat.i(30404)
        if (TextUtils.isEmpty(data)) {
            // Closes the AppMethodBeat pair before the early return, so every i call in initView
            // is matched by an o call.
            AppMethodBeat.o(30404)
            return
        }
        // Skipped when initContentView has not found the list view, since mRecyclerView is then
        // null.
        mRecyclerView?.let {
            it.layoutManager = LinearLayoutManager(it.context);
            it.adapter = mAdapter;
            it.setHasFixedSize(true);
        }
        // JSONObject throws JSONException when non-empty data is not valid JSON.
        val jsonObj: JSONObject = JSONObject(data)
        //标题
        var title = jsonObj.optString("degradeVerifyDesc", "")
        mRootView?.titleView?.let {
            it.setLineVisibility(View.GONE)
            // optString yields "" for a missing key, and isNullOrBlank also catches whitespace, so
            // "  " falls back to the default title resource.
            if (title.isNullOrBlank()) {
                title = it.resources.getString(R.string.payV2_front_other_verify_title)
            }
            it.setTitle(title)
        }
        //list
        JSONs.parseArray(jsonObj, "degradeVerifyItems", DegradeVerifyItemsModel::class.java)?.run {
            if (isNotEmpty()) {
                mAdapter.setNewData(this as ArrayList)
            }
        }
        val forgotUrl = jsonObj.optString("forgotPasswordUrl", "")
        // The row is made visible only for a non-empty URL; the label may still be "" when
        // forgotPasswordDesc is missing.
        if (!TextUtils.isEmpty(forgotUrl)) {
            payForgetPassword?.visibility = View.VISIBLE
            payForgotDesc?.text = jsonObj.optString("forgotPasswordDesc", "")
            payForgetPassword?.setOnClickListener {
                AppMethodBeat.i(30416)
                // Opens the page first, then clickKeyBack closes this sheet.
                PayJumpUtil.jumpToRNPage(activity, forgotUrl)
                clickKeyBack()
                AppMethodBeat.o(30416)
            }
        }
        AppMethodBeat.o(30404)
    }
    /**
     * recyclerView adapter
     */
    private val mAdapter: VerifyRootAdapter by lazy {
        AppMethodBeat.i(30295)
        val adapter = VerifyRootAdapter()
        AppMethodBeat.o(30295)
        adapter
    }

    inner class VerifyRootAdapter : RecyclerView.Adapter<VerifyRootAdapter.ItemViewHolder>() {
        /**
         * Owned by the adapter; setNewData copies the caller's entries into it rather than keeping
         * the caller's list.
         */
        private val mDataList = arrayListOf<DegradeVerifyItemsModel>()

        inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val tvVerifyTitle: TextView = itemView.findViewById(R.id.payV2_verify_title)
        }

        override fun getItemCount(): Int {
            AppMethodBeat.i(30254)
            val size = mDataList.size
            AppMethodBeat.o(30254)
            return size
        }

        fun setNewData(list: ArrayList<DegradeVerifyItemsModel>) {
            AppMethodBeat.i(30261)
            mDataList.clear()
            mDataList.addAll(list)
            // Rebinds every row, since the whole list may have changed.
            notifyDataSetChanged()
            AppMethodBeat.o(30261)
        }

        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
            AppMethodBeat.i(30248)
            val itemModel = mDataList[position]
            holder.tvVerifyTitle.text = itemModel.desc
            // Captures this row's item at bind time, so a later setNewData needs a rebind for
            // clicks to see the new item.
            holder.itemView.setOnClickListener {
                AppMethodBeat.i(30272)
                //有列表时
                mListener?.invoke(itemModel)
                clickKeyBack()
                AppMethodBeat.o(30272)
            }
            AppMethodBeat.o(30248)

        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
            AppMethodBeat.i(30237)
            val view = LayoutInflater.from(parent.context).inflate(R.layout.payv2_verify_adapter_item_view, parent, false)
            val itemViewHolder = ItemViewHolder(view)
            AppMethodBeat.o(30237)
            return itemViewHolder
        }

    }


    companion object Factory {
        /**
         * 实例化
         */
        fun newInstance(data: String, listener: ((DegradeVerifyItemsModel) -> Unit)?): PayFrontOtherVerifyTypeFragment {
            AppMethodBeat.i(30194)
            val fragment = PayFrontOtherVerifyTypeFragment()
            fragment.data = data
            fragment.mListener = listener
            AppMethodBeat.o(30194)
            return fragment
        }
    }

}
