/*
 * Shows a bottom-sheet questionnaire prompt and reports join, show and dismiss events to a
 * QuestionnaireCallback. Callers build it with newInstance, set the callback, then call show or
 * let a display manager call display. The join button dismisses the sheet and passes the stored
 * QuestionnaireResult to onJoin. The companion holds a process-wide hasShow flag that every
 * instance shares. Nearly every method first asks PatchProxy.proxy and returns its result when
 * isSupported, skipping the body; AppMethodBeat.i and AppMethodBeat.o bracket each body with
 * matching ids.
 */
package com.app.common.mycenter.questionnaire

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.app.base.dialog.SupportedPage
import com.app.base.dialog.manager.model.HomeDialogType
import com.app.base.widget.BaseFullBottomSheetFragment
import com.app.common.mycenter.questionnaire.model.QuestionnaireResult
import com.app.lib.display.core.Displayable
import com.app.lib.display.model.DisplayExt
import com.app.main.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.tencent.matrix.trace.core.AppMethodBeat

class QuestionnaireDialog : BaseFullBottomSheetFragment(), Displayable {

    /**
     * onJoin fires from the join button, onShow from show(manager) and onDismiss from
     * originalOnDismiss.
     */
    interface QuestionnaireCallback {
        fun onJoin(data: QuestionnaireResult)
        fun onDismiss()
        fun onShow()
    }

    private var callback: QuestionnaireCallback? = null
    /**
     * Set only by newInstance and never written to the arguments Bundle, so it is null on any
     * instance built another way.
     */
    private var data: QuestionnaireResult? = null
    private lateinit var mRootView: View
    private lateinit var tvJoinBtn: TextView
    private lateinit var tvNotJoinBtn: TextView

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * This lives in the companion, so it is shared by every dialog in the process. It is not
         * persisted, and it starts false again in a new process.
         */
        private var hasShow = false

        fun getHasShow(): Boolean {
            val proxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 21198, arrayOf<Class<*>>(), Boolean::class.java)
            if (proxyResult.isSupported) {
                return proxyResult.result as Boolean
            }
            AppMethodBeat.i(127098)
            val result = hasShow
            AppMethodBeat.o(127098)
            return result
        }

        fun setHasShow(showed: Boolean) {
            if (PatchProxy.proxy(arrayOf<Any>((if (showed) 1 else 0).toByte()), this, changeQuickRedirect, false, 21199, arrayOf<Class<*>>(Boolean::class.java), Void.TYPE).isSupported) {
                return
            }
            AppMethodBeat.i(127101)
            hasShow = showed
            AppMethodBeat.o(127101)
        }

        fun newInstance(data: QuestionnaireResult): QuestionnaireDialog {
            val proxyResult = PatchProxy.proxy(arrayOf(data), this, changeQuickRedirect, false, 21200, arrayOf<Class<*>>(QuestionnaireResult::class.java), QuestionnaireDialog::class.java)
            if (proxyResult.isSupported) {
                return proxyResult.result as QuestionnaireDialog
            }
            AppMethodBeat.i(127109)
            // The Bundle is attached empty, and the result is kept only in the data field.
            val args = Bundle()
            val fragment = QuestionnaireDialog()
            fragment.arguments = args
            fragment.data = data
            AppMethodBeat.o(127109)
            return fragment
        }

        // 弹窗用户问卷
        const val KEY_SHOW_TIMES = "questionnaire_show_times"
        const val KEY_LAST_SHOW_TIME = "questionnaire_last_show_time"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val proxyResult = PatchProxy.proxy(arrayOf(inflater, container, savedInstanceState), this, changeQuickRedirect, false, 21184, arrayOf<Class<*>>(LayoutInflater::class.java, ViewGroup::class.java, Bundle::class.java), View::class.java)
        if (proxyResult.isSupported) {
            return proxyResult.result as View
        }
        AppMethodBeat.i(115162)
        mRootView = inflater.inflate(
            R.layout.dialog_mine_user_questionnaire,
            container,
            false
        )
        AppMethodBeat.o(115162)
        return mRootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf(view, savedInstanceState), this, changeQuickRedirect, false, 21185, arrayOf<Class<*>>(View::class.java, Bundle::class.java), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(115173)
        super.onViewCreated(view, savedInstanceState)
        initView()
        // initView must run before initEvent, because initEvent reads the lateinit buttons and
        // would throw UninitializedPropertyAccessException if they were unassigned.
        initDate()
        initEvent()
        AppMethodBeat.o(115173)
    }

    private fun initView() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 21186, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(115187)
        tvJoinBtn = mRootView.findViewById(R.id.tvJoinBtn)
        tvNotJoinBtn = mRootView.findViewById(R.id.tvNotJoinBtn)
        AppMethodBeat.o(115187)
    }

    private fun initDate() {
    }

    private fun initEvent() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 21187, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(115201)
        tvJoinBtn.setOnClickListener {
            AppMethodBeat.i(134510)
            dismiss()
            callback?.apply {
                // onJoin is called only when both callback and data are non-null; otherwise the
                // tap just dismisses the sheet.
                if (data == null) return@apply
                onJoin(data!!)
            }
            AppMethodBeat.o(134510)
        }
        // Declining fires no callback of its own; any report comes only through the dismiss path.
        tvNotJoinBtn.setOnClickListener {
            AppMethodBeat.i(128803)
            dismiss()
            AppMethodBeat.o(128803)
        }
        AppMethodBeat.o(115201)
    }

    /**
     * Must be called before show(manager) for onShow to be delivered, since show reads callback
     * once.
     */
    fun setCallback(callback: QuestionnaireCallback) {
        if (PatchProxy.proxy(arrayOf(callback), this, changeQuickRedirect, false, 21190, arrayOf<Class<*>>(QuestionnaireCallback::class.java), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(115214)
        this.callback = callback
        AppMethodBeat.o(115214)
    }

    fun show(manager: FragmentManager) {
        if (PatchProxy.proxy(arrayOf(manager), this, changeQuickRedirect, false, 21189, arrayOf<Class<*>>(FragmentManager::class.java), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(115210)
        // DialogFragment.show commits a fragment transaction, so onShow below is called once the
        // show is requested, before the sheet is actually on screen.
        show(manager, "questionnaire")
        callback?.onShow()
        AppMethodBeat.o(115210)
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Dismissal is routed through QuestionnaireDialogHook with this fragment and the dialog.
        // originalOnDismiss holds the superclass call followed by callback.onDismiss.
        QuestionnaireDialogHook.hookOnDismiss(this, dialog)
    }

    fun originalOnDismiss(dialog: DialogInterface) {
        if (PatchProxy.proxy(arrayOf(dialog), this, changeQuickRedirect, false, 21188, arrayOf<Class<*>>(DialogInterface::class.java), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(115204)
        super.onDismiss(dialog)
        callback?.onDismiss()
        AppMethodBeat.o(115204)
    }

    override fun onDetachedFromWindow() {
        QuestionnaireDialogHook.hookOnDetachedFromWindow(this)
    }

    /**
     * Exposes the superclass behaviour that the overridden onDetachedFromWindow hands to
     * QuestionnaireDialogHook.
     */
    fun originalOnDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    override fun onDestroyView() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 21197, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(115259)
        super.onDestroyView()
        AppMethodBeat.o(115259)
    }

    override fun getPriority(): Int {
        val proxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 21192, arrayOf<Class<*>>(), Int::class.java)
        if (proxyResult.isSupported) {
            return proxyResult.result as Int
        }
        AppMethodBeat.i(115225)
        // Borrows the priority of HomeDialogType.NEW_GUEST_KOI instead of having a type of its
        // own.
        var priority = HomeDialogType.NEW_GUEST_KOI.getPriority()
        AppMethodBeat.o(115225)
        return priority
    }

    override fun isShowing(): Boolean {
        val proxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 21194, arrayOf<Class<*>>(), Boolean::class.java)
        if (proxyResult.isSupported) {
            return proxyResult.result as Boolean
        }
        AppMethodBeat.i(115234)
        // Fragment.isVisible is true only while the fragment is added, not hidden, and its view is
        // attached and visible. It is therefore false before the show transaction runs.
        val visible = isVisible
        AppMethodBeat.o(115234)
        return visible
    }

    override fun ext(): DisplayExt {
        val proxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 21191, arrayOf<Class<*>>(), DisplayExt::class.java)
        if (proxyResult.isSupported) {
            return proxyResult.result as DisplayExt
        }
        AppMethodBeat.i(115220)
        // Binds this displayable to the page named by SupportedPage.USER.
        var displayExt = DisplayExt(SupportedPage.USER.name)
        AppMethodBeat.o(115220)
        return displayExt
    }

    override suspend fun display(manager: FragmentManager, tag: String?): Boolean {
        val proxyResult = PatchProxy.proxy(arrayOf(manager, tag), this, changeQuickRedirect, false, 21193, arrayOf<Class<*>>(FragmentManager::class.java, String::class.java), Any::class.java)
        if (proxyResult.isSupported) {
            return proxyResult.result as Boolean
        }
        AppMethodBeat.i(115229)
        // This path uses the caller's tag rather than "questionnaire" and does not call
        // callback.onShow. It returns true regardless of whether the transaction later succeeds.
        show(manager, tag)
        AppMethodBeat.o(115229)
        return (true)
    }
}
