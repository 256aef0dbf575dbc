/*
 * Connects an androidx SearchView to the data source of a FragmentView. The suggestion texts are
 * copied once, at construction. Each typed change filters them into a MatrixCursor, which a
 * SimpleCursorAdapter shows. Submitting a query passes it to the optional callback and to the
 * source's isValid. Clicking a suggestion submits its text again through setQuery. Later changes
 * to the source's texts do not reach the suggestions, because the copy is never refreshed.
 */
package com.app.debug.business.fragment.helper

import android.app.SearchManager
import android.database.Cursor
import android.database.MatrixCursor
import android.provider.BaseColumns
import android.widget.AutoCompleteTextView
import androidx.appcompat.widget.SearchView
import androidx.cursoradapter.widget.SimpleCursorAdapter
import com.app.debug.business.interact.FragmentView
import com.app.debug.business.interact.InteractDataSource
import com.app.main.R

class SearchViewHelper(
    fragmentView: FragmentView<*>?
) {
    private var model: InteractDataSource? = null

    fun getModel(): InteractDataSource? = model
    private var suggestions :MutableList<String>? =null
    init {
        model = fragmentView?.getDataSource()
        // Stays null when the model or its texts are null, and onQueryTextChange then builds no
        // suggestions.
        suggestions = model?.getTexts()?.toMutableList()
    }
    fun initSearchView(searchView: SearchView, onQueryListener:((newText:String?)->Unit)?=null){
        val from = arrayOf(SearchManager.SUGGEST_COLUMN_TEXT_1)
        val to = intArrayOf(R.id.searchItemID)
        // The adapter starts with no cursor. onQueryTextChange supplies a new cursor for each
        // change.
        val adapter = SimpleCursorAdapter(
            searchView.context,
            R.layout.item_search,
            null, from, to,
            SimpleCursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER
        )
        searchView.suggestionsAdapter =adapter
        try {
            // A threshold of 1 shows suggestions after one typed character. The lookup is wrapped
            // in try, so a failure only leaves the default threshold.
            val mType= searchView.findViewById<AutoCompleteTextView>(androidx.appcompat.R.id.search_src_text)
            mType.threshold = 1
        } catch (e: Exception) {
        }
        searchView.setOnQueryTextListener(object :SearchView.OnQueryTextListener{
            override fun onQueryTextSubmit(query: String?):Boolean {
                onQueryListener?.invoke(query)
                model?.isValid(query)
                searchView.clearFocus()
                // Returning false leaves the default submit handling to SearchView.
                return false
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                // If any check fails, the adapter keeps its previous cursor, but the callback
                // still fires.
                if(model!=null && suggestions!=null && suggestions?.isNotEmpty() == true && newText!=null){
                    val cursor = MatrixCursor(arrayOf<String>(BaseColumns._ID,  SearchManager.SUGGEST_COLUMN_TEXT_1 ))
                    suggestions?.apply {
                        // Matching is a case-sensitive substring test, and the list index becomes
                        // _ID. Rows stop once the count reaches model.getCount(). For example,
                        // with getCount 3 and five matches, only the first three appear, and with
                        // getCount 0 the cursor is empty.
                        forEachIndexed { index, keyword ->
                            if(keyword.contains(newText) && model!!.getCount()>0 && cursor.count < model!!.getCount()) {
                                cursor.addRow(arrayOf<Any>(index,keyword))
                            }
                        }
                    }
                    // changeCursor closes the cursor it replaces.
                    adapter.changeCursor(cursor)
                }
                onQueryListener?.invoke(newText)
                return false
            }

        })
        searchView.setOnSuggestionListener(object :SearchView.OnSuggestionListener{
            override fun onSuggestionSelect(position: Int): Boolean {
                return false
            }
            //选中suggestion时触发
            override fun onSuggestionClick(position: Int): Boolean {
                // The adapter returns its cursor moved to the clicked row.
                val cursor = searchView.suggestionsAdapter.getItem(position) as Cursor
                val columnIndex =
                    cursor.getColumnIndex(SearchManager.SUGGEST_COLUMN_TEXT_1)
                val query = cursor.getString(columnIndex)
                // Passing true submits the query, so onQueryTextSubmit runs the callback and
                // isValid for the clicked text.
                searchView.setQuery(query,true)
                searchView.clearFocus()
                return true
            }

        })
    }
}
