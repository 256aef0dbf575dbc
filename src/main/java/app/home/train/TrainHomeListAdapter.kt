/*
 * Wraps a MultiTypeAdapter for the train home list and gives the HomeBaseAdapter framework its own
 * decoration and layout manager. The item list is held both here and inside the wrapped adapter,
 * and setItems updates both before refreshing the whole list.
 */
package app.home.train

import androidx.recyclerview.widget.RecyclerView
import com.app.base.utils.AppViewUtil
import com.app.common.home.common.HomeBaseAdapter
import com.app.common.home.common.HomeTrainDecoration
import com.app.main.R
import com.app.train.home.binderimpl.PlaceHolderViewBinder
import com.app.train.home.widget.HomeTrainLayoutManager
import com.app.train.main.model.flow.ProductEntity
import me.drakeet.multitype.ItemViewBinder
import me.drakeet.multitype.MultiTypeAdapter

class TrainHomeListAdapter(private var items: List<Any>, triggerListener: (() -> Unit)?) : HomeBaseAdapter() {

    /**
     * Seeded with the constructor's list, using the type pool that HomeBaseAdapter provides.
     */
    private val adapter = MultiTypeAdapter(emptyList(), getTypePool()).apply {
        setItems(this@TrainHomeListAdapter.items)
    }

    /**
     * The trigger listener, which may be null, is handed to the placeholder binder when it is
     * created.
     */
    private val binders: Array<ItemViewBinder<ProductEntity, *>> =
        arrayOf(PlaceHolderViewBinder().also { it.setTriggerListener(triggerListener) })

    override fun getAdapter(): MultiTypeAdapter = adapter

    override fun createItemDecoration(): RecyclerView.ItemDecoration? {
        return HomeTrainDecoration(
            AppViewUtil.dp2px(3),
            AppViewUtil.dp2px(6),
            0,
            AppViewUtil.dp2px(9),
            AppViewUtil.dp2px(9)
        ).apply { setBgColor(R.color.home_background_color) }
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager = HomeTrainLayoutManager(2, 1)

    fun setItems(newItems: List<Any>) {
        // Both copies must change together, so that getItems matches what the adapter displays.
        items = newItems
        adapter.setItems(newItems)
        // notifyDataSetChanged rebinds every visible item, with no per-item change animation.
        adapter.notifyDataSetChanged()
    }

    fun getItems(): List<Any> = items

}
