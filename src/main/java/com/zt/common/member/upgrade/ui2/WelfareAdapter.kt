/*
 * A RecyclerView adapter that lists VIP rights, each row showing a description and an icon loaded
 * with Glide. setData and the rights setter both store the list, but only setData calls
 * notifyDataSetChanged, so assigning rights alone does not refresh the shown rows. getItemCount
 * reports 0 while the list is null, and onBindViewHolder reads rows by position from that same
 * list. Every accessor and override first asks ChangeRegistry for a replacement under its own
 * index and uses its result when one is registered.
 */
package com.zt.common.member.upgrade.ui2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.zt.common.R
import com.zt.common.member.upgrade.model.HomeVipUpgradePopInfo
import hotfix.patch.runtime.ChangeRegistry

class WelfareAdapter(context: Context) : RecyclerView.Adapter<WelfareAdapter.MyViewHolder>() {

    private var rightList: List<HomeVipUpgradePopInfo.VipRightEntity>? = null
    /**
     * Holds the constructor context, which is used for Glide loads and returned by the context
     * getter.
     */
    private val appContext: Context

    // A registered hotfix change takes over an accessor or method when present
    val context: Context
        get() { if (ChangeRegistry.getChange("", 1) != null) { return ChangeRegistry.getChange("", 1).accessDispatch(1, arrayOfNulls(0), this) as Context; }; return appContext;
        }

    /**
     * Reads and writes the same list as setData, but the setter does not notify the adapter.
     */
    var rights: List<HomeVipUpgradePopInfo.VipRightEntity>?
        get() { if (ChangeRegistry.getChange("", 2) != null) { return ChangeRegistry.getChange("", 2).accessDispatch(2, arrayOfNulls(0), this) as List<HomeVipUpgradePopInfo.VipRightEntity>?; }; return rightList;
        }
        set(value) { if (ChangeRegistry.getChange("", 3) != null) { ChangeRegistry.getChange("", 3).accessDispatch(3, arrayOf(value), this); return; }; rightList = value;
        }

    init {
        this.appContext = context
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        if (ChangeRegistry.getChange("", 5) != null) return ChangeRegistry.getChange("", 5).accessDispatch(5, arrayOf(parent, viewType), this) as MyViewHolder;

        // attachToRoot is false because RecyclerView adds the row view itself.
        var v = LayoutInflater.from(parent.context).inflate(R.layout.user_item_vip_upgrade_right, parent, false)
        return MyViewHolder(v)
    }

    override fun getItemCount(): Int {
        if (ChangeRegistry.getChange("", 7) != null) return ChangeRegistry.getChange("", 7).accessDispatch(7, arrayOfNulls(0), this) as Int;

        return rightList?.size ?: 0
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (ChangeRegistry.getChange("", 6) != null) { ChangeRegistry.getChange("", 6).accessDispatch(6, arrayOf(holder, position), this); return; }

        // Returns without binding when the list is null.
        var data = rightList?.get(position) ?: return
        holder.descView.text = data.rightDesc
        Glide.with(appContext).load(data.iconUrl).into(holder.iconView)
    }

    fun setData(data: List<HomeVipUpgradePopInfo.VipRightEntity>) {
        if (ChangeRegistry.getChange("", 4) != null) { ChangeRegistry.getChange("", 4).accessDispatch(4, arrayOf(data), this); return; }
        rightList = data
        // Redraws every row, since the new list is not compared with the old one.
        notifyDataSetChanged()
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val iconView: ImageView
            get() { if (ChangeRegistry.getChange("", 1) != null) { return ChangeRegistry.getChange("", 1).accessDispatch(1, arrayOfNulls(0), this) as ImageView; }; return field;
            }

        val descView: TextView
            get() { if (ChangeRegistry.getChange("", 2) != null) { return ChangeRegistry.getChange("", 2).accessDispatch(2, arrayOfNulls(0), this) as TextView; }; return field;
            }

        /**
         * Both views are looked up once per holder, so binding only sets their content.
         */
        init {
            iconView = view.findViewById(R.id.welfare_icon)
            descView = view.findViewById(R.id.welfare_desc)
        }
    }
}
