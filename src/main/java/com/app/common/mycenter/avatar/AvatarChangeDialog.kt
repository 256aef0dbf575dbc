/*
 * Shows a bottom sheet with a three-column grid of avatar URLs read from config, preselects the
 * one matching the URL passed to create, and on confirm dismisses and hands the chosen AvatarInfo
 * to the callback. create stores the current URL in arguments, and onViewCreated then runs view
 * lookup, data setup and event wiring in that order. selectedPosition is shared by preSetPosition,
 * the grid click handler and the confirm button. The callback is set only through show.
 */
package com.app.common.mycenter.avatar

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.base.config.ZTConfigManager
import com.app.base.widget.BaseFullBottomSheetFragment
import com.app.common.mycenter.avatar.model.AvatarInfo
import com.app.main.R
import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter

class AvatarChangeDialog : BaseFullBottomSheetFragment() {
    companion object {
        fun create(url: String?): AvatarChangeDialog {
            val dialog = AvatarChangeDialog()
            val bundle = Bundle()
            bundle.putString("avatar", url)
            dialog.arguments = bundle
            return dialog
        }
    }

    interface Callback {
        fun onAvatarSelected(avatarInfo: AvatarInfo)
        fun onDismiss()
    }

    private lateinit var mRootView: View
    private var callback: Callback? = null

    private val mItems = Items()
    private val multiTypeAdapter = MultiTypeAdapter(mItems)
    /**
     * Stays 0 when nothing matches, so the first avatar is selected by default.
     */
    private var selectedPosition = 0

    private lateinit var tvChangeAvatar: TextView
    private lateinit var avatarList: RecyclerView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mRootView = inflater.inflate(R.layout.dialog_mine_user_change_avatar, container, false)
        return mRootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        // initDate uses the views that initView finds, so this order must hold.
        initDate()
        initEvent()
    }

    // 初始化
    private fun initView() {
        tvChangeAvatar = mRootView.findViewById(R.id.tvChangeAvatar)
        avatarList = mRootView.findViewById(R.id.avatarList)
    }

    // 初始化数据
    private fun initDate() {
        val avatars: List<String>? = ZTConfigManager.getConfigList("user_avatars", "list", String::class.java)

        // 给默认选中赋值
        preSetPosition(avatars)

        // Clears the old highlight before marking the new one, then records the position so the
        // next click can clear it.
        multiTypeAdapter.register(
            AvatarInfo::class.java,
            AvatarBinder { position: Int, avatarInfo: AvatarInfo ->
                selectItem(selectedPosition, false)
                selectItem(position, true)
                selectedPosition = position
            }
        )

        val layoutManager = GridLayoutManager(context, 3)
        avatarList.layoutManager = layoutManager

        avatarList.adapter = multiTypeAdapter

        // Only the entry at selectedPosition starts selected; a null config list leaves the grid
        // empty.
        mItems.clear()
        avatars?.forEachIndexed { i, avatar ->
            val avatarInfo = AvatarInfo()
            avatarInfo.url = avatar
            avatarInfo.selected = selectedPosition == i
            mItems.add(avatarInfo)
        }
    }

    // 初始化事件
    private fun initEvent() {
        tvChangeAvatar.setOnClickListener {
            dismiss()
            if (!mItems.isEmpty()) {
                // The empty check keeps the index valid; nothing is reported if the item is not an
                // AvatarInfo.
                callback?.onAvatarSelected(mItems[selectedPosition] as? AvatarInfo ?: return@setOnClickListener)
            }
        }
    }

    /**
     * 预设选中
     */
    private fun preSetPosition(avatars: List<String>?) {
        val avatar = arguments?.getString("avatar") ?: return
        avatars ?: return

        // For "a/b/avatar_3.png" imgName is "avatar_3"; every list URL containing it overwrites
        // selectedPosition, so the last match wins.
        try {
            // 取出不含扩展名的文件名，用于匹配头像列表
            val imgName = avatar.split("/")
                .last()
                .split(".")
                .first()

            avatars.forEachIndexed { i, url ->
                if (url.contains(imgName)) {
                    selectedPosition = i
                }
            }
        } catch (ignore: Exception) {
        }
    }

    private fun selectItem(position: Int, boolean: Boolean) {
        if (!mItems.isEmpty()) {
            (mItems[position] as? AvatarInfo)?.selected = boolean
            // The flag is passed as a change payload alongside the full-item change.
            multiTypeAdapter.notifyItemChanged(position, boolean)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Also fires after confirm, since the button calls dismiss.
        callback?.onDismiss()
    }

    fun show(manager: FragmentManager, callback: Callback) {
        super.show(manager, "questionnaire")
        this.callback = callback
    }
}
