/*
 * Debug screen that shows a list of route strings, lets the user put one into a text field, and
 * hands that text, or a picked image, to mDataProvider. createScrollView inflates the layout and
 * wires it in initView; fetchData loads the routes asynchronously, and setDatas copies them into
 * mUrlList, the list read by the adapter, getItemCount and both row listeners. Tapping a row
 * writes its string into etUrl, and each button reads etUrl only when clicked. Every method first
 * asks PatchProxy whether a redirect handles the call and returns early if isSupported, and every
 * exit path pairs AppMethodBeat.i with a matching AppMethodBeat.o.
 */
package com.app.debug.business.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.debug.business.impl.RouterDebugItem
import com.app.debug.business.interact.RouteHost
import com.app.debug.pretty.ui.DebugScorllBaseFragment
import com.app.main.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.tencent.matrix.trace.core.AppMethodBeat
import kotlinx.coroutines.launch

/**
 * mDataProvider is not declared here but comes from DebugScorllBaseFragment; it is always reached
 * with ?., so calls through it do nothing while it is null.
 */
class RouteFragment : DebugScorllBaseFragment<RouterDebugItem, RouteHost>() {
    private var rvList: RecyclerView? = null
    /**
     * Public and written by ItemClickListener, which holds the fragment explicitly because it is a
     * nested, not inner, class; null until initView runs.
     */
    var etUrl: EditText? = null
    private var mHistoryAdapter: HistoryAdapter? = null
    /**
     * setDatas clears and refills this same instance instead of assigning a new list, so the
     * adapter keeps reading the object it already knows.
     */
    var mUrlList: MutableList<String> = ArrayList()

    private fun initView(view: View) {
        // The PatchProxy check returns before any AppMethodBeat.i, so a handled call leaves no
        // unmatched marker.
        if (PatchProxy.proxy(arrayOf<Any>(view), this, changeQuickRedirect, false, 24218, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(126867)
        this.etUrl = view.findViewById<View>(R.id.etUrl) as EditText?
        this.rvList = view.findViewById<View>(R.id.lvUrlHistory) as RecyclerView?
        val recyclerView: RecyclerView? = this.rvList
        // The layout manager is set only when the RecyclerView was found, and the adapter is
        // attached through ?. for the same reason; LinearLayoutManager lays rows out vertically by
        // default.
        if (recyclerView != null) {
            recyclerView.layoutManager = LinearLayoutManager(getContext())
        }
        // The adapter reads mUrlList directly, so later updates need only notifyDataSetChanged and
        // never a new adapter.
        this.mHistoryAdapter = HistoryAdapter()
        this.rvList?.adapter = this.mHistoryAdapter
        view.findViewById<View>(R.id.btnScanQRCode).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (PatchProxy.proxy(arrayOf<Any>(view), this, changeQuickRedirect, false, 24238, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
                    return
                }
                AppMethodBeat.i(140406)
                // context is passed as is and may be null if the fragment is detached when the
                // button is tapped.
                mDataProvider?.initialize(context)
                AppMethodBeat.o(140406)
            }
        })
        view.findViewById<View>(R.id.btnJumpUrl).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (PatchProxy.proxy(arrayOf<Any>(view), this, changeQuickRedirect, false, 24239, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
                    return
                }
                AppMethodBeat.i(128277)
                // If etUrl is null, etUrl?.text is null and toString() gives the string "null", so
                // the provider receives that text rather than nothing.
                mDataProvider?.shareText(context, etUrl?.text.toString())
                AppMethodBeat.o(128277)
            }
        })
        view.findViewById<View>(R.id.btnQigsawJumpUrl).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (PatchProxy.proxy(arrayOf<Any>(view), this, changeQuickRedirect, false, 24240, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
                    return
                }
                AppMethodBeat.i(139745)
                mDataProvider?.openPage(context, etUrl?.text.toString())
                AppMethodBeat.o(139745)
            }
        })
        view.findViewById<View>(R.id.btnLocalQRCode).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (PatchProxy.proxy(arrayOf<Any>(view), this, changeQuickRedirect, false, 24241, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
                    return
                }
                AppMethodBeat.i(129967)
                val innerIntent: Intent = Intent(Intent.ACTION_GET_CONTENT)
                val intent: Intent = innerIntent.setType("image/*")
                this@RouteFragment.startActivityForResult(intent, 100)
                AppMethodBeat.o(129967)
            }
        })
        view.findViewById<View>(R.id.btnFuzzyName).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (PatchProxy.proxy(arrayOf<Any>(view), this, changeQuickRedirect, false, 24242, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
                    return
                }
                AppMethodBeat.i(137022)
                mDataProvider?.copyText(context, etUrl?.text.toString())
                AppMethodBeat.o(137022)
            }
        })
        AppMethodBeat.o(126867)
    }

    /**
     * Inflates with attachToRoot false, so the returned view is not yet in viewGroup and the
     * caller must attach it; initView runs before returning so the buttons are wired on first
     * display.
     */
    override fun createScrollView(inflater: LayoutInflater, viewGroup: ViewGroup?): View? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(inflater, viewGroup), this, changeQuickRedirect, false, 24215, arrayOf<Class<*>>(LayoutInflater::class.java, ViewGroup::class.java), View::class.java)
        if (result.isSupported) {
            return result.result as View?
        }
        AppMethodBeat.i(126827)
        val view: View = inflater.inflate(R.layout.frag_zt_pretty_router_url, viewGroup, false)
        initView(view)
        AppMethodBeat.o(126827)
        return view
    }

    /**
     * The coroutine runs in lifecycleScope, so it is cancelled when the fragment's lifecycle is
     * destroyed; a null result from getRoutes reaches setDatas and leaves the current list
     * untouched.
     */
    override fun fetchData() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 24216, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(126833)
        lifecycleScope.launch {
            AppMethodBeat.i(141245)
            setDatas(mDataProvider?.getRoutes(this@RouteFragment))
            AppMethodBeat.o(141245)
        }
        AppMethodBeat.o(126833)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        var bitmap: Bitmap?
        if (PatchProxy.proxy(arrayOf<Any?>(Integer.valueOf(requestCode), Integer.valueOf(resultCode), data), this, changeQuickRedirect, false, 24219, arrayOf<Class<*>>(Integer.TYPE, Integer.TYPE, Intent::class.java), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(126897)
        // A cancelled picker falls through with nothing done.
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 100: an image picked through btnLocalQRCode
        if (resultCode == Activity.RESULT_OK && getContext() != null && 100 == requestCode) {
            // No Intent or no Uri ends the method here, closing the trace marker first so the i/o
            // pair stays balanced.
            val uri: Uri = data?.getData() ?: run {
                AppMethodBeat.o(126897)
                return
            }
            val sb: StringBuilder = StringBuilder()
            sb.append("file path: ")
            sb.append(uri.getPath())
            // The descriptor is declared outside the try so both the error path and the normal
            // path can close it; the catch closes it and the trace marker, then rethrows so the
            // failure still propagates.
            var parcelFileDescriptor: ParcelFileDescriptor? = null
            try {
                parcelFileDescriptor = getContext()!!.getContentResolver().openFileDescriptor(uri, "r")
                // BitmapFactory returns null when the data cannot be decoded as an image, so
                // showBitmap is reached only with a decoded bitmap.
                bitmap = BitmapFactory.decodeFileDescriptor(parcelFileDescriptor?.getFileDescriptor())
                if (bitmap != null) {
                    mDataProvider?.showBitmap(bitmap)
                }
            } catch (e: Throwable) {
                parcelFileDescriptor?.close()
                AppMethodBeat.o(126897)
                throw e
            }
            parcelFileDescriptor?.close()
        }
        AppMethodBeat.o(126897)
    }

    override fun onCreate(bundle: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(bundle), this, changeQuickRedirect, false, 24220, arrayOf<Class<*>>(Bundle::class.java), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(126901)
        // super.onCreate runs before the provider's onCreate, so the fragment is set up before the
        // provider is notified.
        super.onCreate(bundle)
        mDataProvider?.onCreate()
        AppMethodBeat.o(126901)
    }

    override fun onDestroy() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 24221, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(126908)
        // super.onDestroy runs first and the provider is notified afterwards.
        super.onDestroy()
        mDataProvider?.onDestroy()
        AppMethodBeat.o(126908)
    }

    /**
     * A null list keeps the current entries, while an empty list clears them; for example, 3 new
     * strings over 5 old ones leave exactly 3, and getItemCount then reports 3.
     */
    fun setDatas(list: List<String>?) {
        if (PatchProxy.proxy(arrayOf<Any?>(list), this, changeQuickRedirect, false, 24217, arrayOf<Class<*>>(MutableList::class.java), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(126845)
        if (list == null) {
            AppMethodBeat.o(126845)
            return
        }
        this.mUrlList.clear()
        this.mUrlList.addAll(list)
        this.mHistoryAdapter?.notifyDataSetChanged()
        AppMethodBeat.o(126845)
    }

    /**
     * Inner class, so it reads the fragment's mUrlList directly; item count and bound text both
     * come from that list.
     */
    inner class HistoryAdapter : RecyclerView.Adapter<HistoryHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryHolder {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(parent, Integer.valueOf(viewType)), this, changeQuickRedirect, false, 24227, arrayOf<Class<*>>(ViewGroup::class.java, Integer.TYPE), HistoryHolder::class.java)
            if (result.isSupported) {
                return result.result as HistoryHolder
            }
            AppMethodBeat.i(139904)
            val historyHolder: HistoryHolder = HistoryHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_debug_url_history, parent, false))
            AppMethodBeat.o(139904)
            return historyHolder
        }

        override fun onBindViewHolder(historyHolder: HistoryHolder, position: Int) {
            if (PatchProxy.proxy(arrayOf<Any>(historyHolder, Integer.valueOf(position)), this, changeQuickRedirect, false, 24229, arrayOf<Class<*>>(HistoryHolder::class.java, Integer.TYPE), Void.TYPE).isSupported) {
                return
            }
            AppMethodBeat.i(139919)
            historyHolder.textView?.text = mUrlList[position]
            // Each bind creates new listeners that capture the bound position and index mUrlList
            // only when clicked, not at bind time.
            historyHolder.imgView?.setOnClickListener(DeleteClickListener(this@RouteFragment, position))
            historyHolder.itemView.setOnClickListener(ItemClickListener(this@RouteFragment, position))
            AppMethodBeat.o(139919)
        }

        override fun getItemCount(): Int {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 24228, arrayOf<Class<*>>(), Integer.TYPE)
            if (result.isSupported) {
                return result.result as Int
            }
            AppMethodBeat.i(139911)
            val size: Int = mUrlList.size
            AppMethodBeat.o(139911)
            return size
        }
    }

    /**
     * Child views are looked up once per holder in init, so repeated binds of a recycled row reuse
     * them.
     */
    inner class HistoryHolder(view: View) : RecyclerView.ViewHolder(view) {
        var textView: TextView? = null
        var imgView: ImageView? = null

        init {
            AppMethodBeat.i(138391)
            this.textView = itemView.findViewById<View>(R.id.item_debug_url_tv) as TextView?
            this.imgView = itemView.findViewById<View>(R.id.item_debug_delete_iv) as ImageView?
            AppMethodBeat.o(138391)
        }
    }

    /**
     * Passes the clicked row's string to the provider's showToast; mUrlList itself is not changed
     * here.
     */
    class DeleteClickListener(private val fragment: RouteFragment, private val position: Int) : View.OnClickListener {

        override fun onClick(view: View) {
            if (PatchProxy.proxy(arrayOf<Any>(view), this, changeQuickRedirect, false, 24232, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
                return
            }
            AppMethodBeat.i(141489)
            fragment.mDataProvider?.showToast(fragment.mUrlList[position])
            AppMethodBeat.o(141489)
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Copies the row's string into etUrl and puts the cursor after its last character; for a
     * 20-character URL the selection is set to 20, so typing continues at the end.
     */
    class ItemClickListener(private val fragment: RouteFragment, private val position: Int) : View.OnClickListener {

        override fun onClick(view: View) {
            if (PatchProxy.proxy(arrayOf<Any>(view), this, changeQuickRedirect, false, 24233, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
                return
            }
            AppMethodBeat.i(143044)
            val url = fragment.mUrlList[position]
            fragment.etUrl?.setText(url)
            fragment.etUrl?.setSelection(url.length)
            AppMethodBeat.o(143044)
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Each class here, including both nested listeners, has its own changeQuickRedirect, and that
     * is the field its PatchProxy checks receive.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        /**
         * Returns TAG unless a redirect supplies another value.
         */
        fun getTag(): String {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 24226, arrayOf<Class<*>>(), String::class.java)
            if (result.isSupported) {
                return result.result as String
            }
            AppMethodBeat.i(127943)
            val tag = TAG
            AppMethodBeat.o(127943)
            return tag
        }

        /**
         * Declared after getTag, but companion properties are initialised when the companion is
         * first loaded, so getTag never sees it unset.
         */
        private val TAG: String = "RoutePage"
    }
}
