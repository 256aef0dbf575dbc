/*
 * Shows a verification screen built from a JSON string: a title, a list of verification items in a
 * RecyclerView and a forgot-password text. Each constructor inflates the layout before initView
 * and initListener run, since the bound views are looked up among the inflated children. Clicks on
 * a list item and on the forgot-password text both go to the single listener stored by
 * setVerifyItemClick.
 */
package ctrip.android.pay.verifycomponent.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.main.R
import ctrip.android.pay.foundation.util.JSONs
import ctrip.android.pay.foundation.util.PayButterKnife
import ctrip.android.pay.verifycomponent.model.PayVerifyDataModel
import org.json.JSONObject

/**
 * @Description: 验证ROOT UI
 */

class VerifyRootView : ConstraintLayout {

    /**
     * Built lazily on first use in initView. The click lambda reads mListener only when a click
     * happens, so a listener set after construction still gets item clicks.
     */
    private val mAdapter : VerifyRootAdapter by lazy {
        VerifyRootAdapter().apply {
            setItemClick { clickModel ->
                run {
                    mListener?.invoke(clickModel)
                }
            }
        }
    }
    private var mListener: ((PayVerifyDataModel.DegradeVerifyItemsModel) -> Unit)? = null
    private val mRecyclerView: RecyclerView by PayButterKnife.bindView(this, R.id.pay_recyclerView)
    private val payVerifyTitle: TextView by PayButterKnife.bindView(this, R.id.pay_verify_title)
    private val payForgotDesc: TextView by PayButterKnife.bindView(this, R.id.pay_forgot_desc)

    /**
     * A null context fails at once with a NullPointerException from the non-null assertion; the
     * other two constructors behave the same.
     */
    constructor(context: Context?) : super(context!!){
        LayoutInflater.from(getContext()).let {
            it.inflate(R.layout.pay_verify_root_view, this)
            initView()
            initListener()
        }
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs){
        LayoutInflater.from(getContext()).let {
            it.inflate(R.layout.pay_verify_root_view, this)
            initView()
            initListener()
        }
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context!!, attrs, defStyle){
        LayoutInflater.from(getContext()).let {
            it.inflate(R.layout.pay_verify_root_view, this)
            initView()
            initListener()
        }
    }

    private fun initListener(){
        // verifyType -1 marks the "forgot password" entry
        payForgotDesc.setOnClickListener {
            val model = PayVerifyDataModel.DegradeVerifyItemsModel().apply { this.verifyType = -1 }
            mListener?.invoke(model)
        }
    }

    private fun initView() {
        mRecyclerView.apply {
            layoutManager = LinearLayoutManager(mRecyclerView.context)
            adapter = mAdapter
            setHasFixedSize(true)
        }
    }

    /**
     * Throws JSONException if data is not a valid JSON object, and missing description fields fall
     * back to empty text. If degradeVerifyItems is absent or empty, the adapter is not updated and
     * keeps its previous items.
     */
    fun setNewData(data: String){
        val dataObject = JSONObject(data)
        val desc = dataObject.optString("degradeVerifyDesc", "")
        payVerifyTitle.text = desc
        var list:List<PayVerifyDataModel.DegradeVerifyItemsModel>? = null
        list = JSONs.parseArray(dataObject, "degradeVerifyItems", PayVerifyDataModel.DegradeVerifyItemsModel::class.java)
        list?.takeIf { it.isNotEmpty() }?.let {
            mAdapter.setNewData(it)
        }
        payForgotDesc.text = dataObject.optString("forgotPasswordDesc", "")
    }

    fun setShowForgerPassWordItem(isShow: Boolean){
        // GONE also removes the space the text takes in the layout, unlike INVISIBLE.
        payForgotDesc.visibility = if(isShow) View.VISIBLE else View.GONE
    }

    fun setVerifyItemClick(mListener: ((PayVerifyDataModel.DegradeVerifyItemsModel) -> Unit)?) {
        this.mListener = mListener
    }
}
