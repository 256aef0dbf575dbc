/*
 * Supplies the rows of the VIP rights list in the downgrade dialog, one row per VipRightEntity
 * with an icon and a description. The dialog passes the whole list to setData, which replaces
 * vipRightEntities and requests a full redraw. RecyclerView then calls getItemCount and
 * onCreateViewHolder, which inflates the item layout into a MyViewHolder. It also calls
 * onBindViewHolder, whose override casts to MyViewHolder and forwards to the typed overload that
 * sets the name and loads the icon. A null list counts as zero rows. Each method first lets a
 * PatchProxy patch answer the call.
 */
package com.app.common.member.upgrade.ui2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.app.base.utils.image.GlideLoader
import com.app.common.member.upgrade.model.HomeVipUpgradePopInfo
import com.app.main.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.tencent.matrix.trace.core.AppMethodBeat

/**
 * This context is used for the icon loads; inflation uses the parent's context instead.
 */
class WelfareAdapter(val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Null until setData runs, and getItemCount reports zero rows while it is null.
     */
    var vipRightEntities: List<HomeVipUpgradePopInfo.VipRightEntity>? = null

   fun setData(data: List<HomeVipUpgradePopInfo.VipRightEntity>) {
        if (PatchProxy.proxy(arrayOf(data), this, changeQuickRedirect, false, 21116, arrayOf<Class<*>>(List::class.java), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(117083)
        vipRightEntities = data
        // Rebinds every visible row, since no item-level diff between the old and new lists is
        // made.
        notifyDataSetChanged()
        AppMethodBeat.o(117083)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun getItemCount(): Int {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 21119, arrayOfNulls<Class<*>>(0), Int::class.javaPrimitiveType)
        if (result.isSupported) {
            return result.result as Int
        }
        AppMethodBeat.i(117112)
        // Example: a list of 3 rights gives 3 rows, at positions 0 to 2.
        val count = if (vipRightEntities == null) 0 else vipRightEntities!!.size
        AppMethodBeat.o(117112)
        return count
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val result = PatchProxy.proxy(arrayOf(parent, Integer.valueOf(viewType)), this, changeQuickRedirect, false, 21120, arrayOf<Class<*>?>(ViewGroup::class.java, Int::class.javaPrimitiveType), RecyclerView.ViewHolder::class.java)
        if (result.isSupported) {
            return result.result as RecyclerView.ViewHolder
        }
        AppMethodBeat.i(117116)
        val createMyViewHolder = createMyViewHolder(parent, viewType)
        AppMethodBeat.o(117116)
        return createMyViewHolder
    }

    /**
     * RecyclerView passes positions from 0 up to getItemCount minus one, so indexing the same list
     * stays in range while setData is its only writer.
     */
    fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (PatchProxy.proxy(arrayOf(holder, Integer.valueOf(position)), this, changeQuickRedirect, false, 21118, arrayOf<Class<*>?>(MyViewHolder::class.java, Int::class.javaPrimitiveType), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(117106)
        val entities = vipRightEntities
        if (entities == null) {
            AppMethodBeat.o(117106)
            return
        }
        val vipRightEntity = entities[position]
        holder.name.text = vipRightEntity.rightDesc
        // The load targets a recycled view, so each bind replaces whatever icon an earlier row
        // left there.
        GlideLoader.display(context, holder.icon, vipRightEntity.iconUrl)
        AppMethodBeat.o(117106)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (PatchProxy.proxy(arrayOf(holder, Integer.valueOf(position)), this, changeQuickRedirect, false, 21121, arrayOf<Class<*>?>(RecyclerView.ViewHolder::class.java, Int::class.javaPrimitiveType), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(117120)
        // The cast holds for holders built by createMyViewHolder, which is what onCreateViewHolder
        // returns.
        onBindViewHolder(holder as MyViewHolder, position)
        AppMethodBeat.o(117120)
    }

   fun createMyViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val result = PatchProxy.proxy(arrayOf(parent, Integer.valueOf(viewType)), this, changeQuickRedirect, false, 21117, arrayOf<Class<*>?>(ViewGroup::class.java, Int::class.javaPrimitiveType), MyViewHolder::class.java)
        if (result.isSupported) {
            return result.result as MyViewHolder
        }
        AppMethodBeat.i(117092)
        // attachToRoot is false because RecyclerView adds the row view itself, while passing
        // parent still gives the row its layout params.
        val myViewHolder = MyViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.dialog_home_vip_upgrade_2_item, parent, false))
        AppMethodBeat.o(117092)
        return myViewHolder
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView
        val name: TextView

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        init {
            AppMethodBeat.i(124907)
            // Both views are looked up once per holder, so each bind reuses them instead of
            // searching the view tree again.
            icon = view.findViewById(R.id.home_vip_upgrade_item_icon)
            name = view.findViewById(R.id.home_vip_upgrade_item_name)
            AppMethodBeat.o(124907)
        }
    }

    init {
        AppMethodBeat.i(117072)
        AppMethodBeat.o(117072)
    }
}
