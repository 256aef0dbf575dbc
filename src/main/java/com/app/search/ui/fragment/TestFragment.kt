/*
 * Shows a keyword passed in through fragment arguments in a single text view. newInstance stores
 * the keyword under the "keyword" key of a new arguments bundle. onCreateView inflates the layout
 * and caches the text view, and onViewCreated then reads that key back and writes it into the
 * view.
 */
package com.app.search.ui.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.app.base.BaseFragment
import com.app.main.R
import kotlin.jvm.JvmStatic

class TestFragment : BaseFragment() {
    lateinit var rootView: View

    lateinit var text: TextView

    var keyword: String? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        rootView = inflater.inflate(R.layout.fragment_test, container, false)
        // Cached here because onViewCreated writes to it, and the lifecycle runs onCreateView
        // first.
        text = rootView.findViewById(R.id.text) as TextView
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bundle = arguments
        // A fragment built without newInstance has no arguments, so keyword is null and the
        // layout's own text stays.
        keyword = bundle?.getString("keyword")
        if (!TextUtils.isEmpty(keyword)) {
            text.text = keyword
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }



    companion object {
        @JvmStatic
        fun newInstance(keyword: String): TestFragment {
            val args = Bundle()
            args.putString("keyword", keyword)
            val fragment = TestFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
