/*
 * Base fragment that runs the PageView hooks in the fragment lifecycle. initData runs in onCreate.
 * Later, onCreateView calls initPresenter before initView and returns that view as the fragment's
 * content.
 */
package trip.pay.sdk.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

abstract class TripPayBaseFragment : Fragment(), PageView {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        retainInstance = true
        initData(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        initPresenter()
        return initView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
