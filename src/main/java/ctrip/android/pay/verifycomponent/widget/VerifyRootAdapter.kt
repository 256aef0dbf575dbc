/*
 * A RecyclerView adapter for the list of verification methods. setNewData replaces its internal
 * list and redraws every row. Each row shows the item's desc, hides its divider on the last row,
 * and hands the tapped item to the listener set through setItemClick.
 */
package ctrip.android.pay.verifycomponent.widget

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.app.main.R
import com.tencent.matrix.trace.core.AppMethodBeat

import ctrip.android.pay.verifycomponent.model.PayVerifyDataModel.DegradeVerifyItemsModel

import java.util.ArrayList

// 验证方式列表 Adapter

class VerifyRootAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Owned by the adapter: setNewData copies the elements in, so later changes to the caller's
     * list do not reach the rows.
     */
    private val mDataList = ArrayList<DegradeVerifyItemsModel>()

    /**
     * Read at tap time, so a listener set after binding still receives clicks.
     */
    private var mListener: ((DegradeVerifyItemsModel) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        AppMethodBeat.i(121072)
        val createItemViewHolder = createItemViewHolder(parent, viewType)
        AppMethodBeat.o(121072)
        return createItemViewHolder
    }

    override fun getItemCount(): Int {
        AppMethodBeat.i(121027)
        val size = mDataList.size
        AppMethodBeat.o(121027)
        return size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        AppMethodBeat.i(121078)
        // The cast holds because createItemViewHolder returns an ItemViewHolder for every
        // viewType.
        onBindViewHolder(holder as ItemViewHolder, position)
        AppMethodBeat.o(121078)
    }

    fun setItemClick(listener: ((DegradeVerifyItemsModel) -> Unit)?) {
        mListener = listener
    }

    fun setNewData(list: ArrayList<DegradeVerifyItemsModel>) {
        AppMethodBeat.i(121038)
        mDataList.clear()
        mDataList.addAll(list)
        // A full refresh, since the whole list may differ in size and content.
        notifyDataSetChanged()
        AppMethodBeat.o(121038)
    }

    fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        AppMethodBeat.i(121022)
        val verifyItemModel = mDataList[position]
        holder.tvVerifyTitle.text = verifyItemModel.desc
        // With 3 items, only position 2 hides its divider.
        holder.line.visibility = if (mDataList.size - 1 == position) View.GONE else View.VISIBLE
        holder.mainView.setOnClickListener {
            // This delivers the model captured when the row was bound, not a fresh lookup by
            // position.
            mListener?.invoke(verifyItemModel)
        }
        AppMethodBeat.o(121022)
    }


    fun createItemViewHolder(parent: ViewGroup, viewType: Int): VerifyRootAdapter.ItemViewHolder {
        AppMethodBeat.i(120998)
        // attachToRoot is false because RecyclerView attaches the row itself.
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.pay_verify_adapter_item_view, parent, false)
        val holder = ItemViewHolder(itemView)
        AppMethodBeat.o(120998)
        return holder
    }


    class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val mainView: ConstraintLayout
        val tvVerifyTitle: TextView
        val line: View

        /**
         * Child views are looked up once per holder, so rebinding does not search the layout
         * again.
         */
        init {
            AppMethodBeat.i(120970)
            mainView = itemView.findViewById(R.id.mainView)
            tvVerifyTitle = itemView.findViewById(R.id.tv_verify_title)
            line = itemView.findViewById(R.id.line)
            AppMethodBeat.o(120970)
        }
    }
}
