/*
 * Holds a tabbed filter menu as an ordered list of groups, with one group marked by selectedIndex.
 * Each group carries its entries and an optional filter. Lookups run from getSelectedItems to
 * getGroupItems to getGroup, which checks the index and throws on any out-of-range value. Entries
 * compare by sort order, parent id, label, tip and description. HourRangeEntry adds an inclusive
 * hour window that is tested against "HH:00" strings.
 */
package com.app.flight.global.uc.menu

import com.app.flight.global.uc.filter.ItemFilter
import com.tencent.matrix.trace.core.AppMethodBeat

class TabMenu(val menuId:Int = 0) {

    var primaryFilter:ItemFilter<*,*>? = null
    var secondaryFilter:ItemFilter<*,*>? = null
    /**
     * Not checked when set; an index with no matching group only fails later, when
     * getSelectedItems runs.
     */
    var selectedIndex:Int = 0;
    var groups:MutableList<MenuGroup> = mutableListOf()
        set(value) {
            AppMethodBeat.i(75951);
            field = value
            AppMethodBeat.o(75951)
        }

    /**
     * Appends to the end, so a group's index is its order of addition. Assigning groups replaces
     * the whole list instead.
     */
    fun addGroup(menu:MenuGroup) {
        AppMethodBeat.i(75979);
        groups.add(menu)
        AppMethodBeat.o(75979)
    }

    /**
     * With no groups added, the default index 0 makes this throw IllegalArgumentException.
     */
    fun getSelectedItems():List<MenuEntry>{
        AppMethodBeat.i(75985);
        val result = getGroupItems(selectedIndex)
        AppMethodBeat.o(75985)
        return result
    }

    fun getGroupItems(index:Int):List<MenuEntry>{
        AppMethodBeat.i(76004);
        val result = getGroup(index).items
        AppMethodBeat.o(76004)
        return result
    }

    fun getGroup(index: Int):MenuGroup{
        AppMethodBeat.i(75995);
        // Valid indexes run from 0 to groups.size - 1; with 3 groups, both 3 and -1 throw.
        val result = if(index >= 0 && index < groups.size) groups[index] else throw IllegalArgumentException("position out of range")
        AppMethodBeat.o(75995)
        return result
    }


    open class  MenuEntry(idIn:Int=0) {
        var parentId:Int = idIn
        var sortOrder: Int = 0
        var rank:Int = 0
        var label: String? = null
        var description: String? = null
        var extra: String? = ""
        var tip: String? = null
        var isEnabled:Boolean = false
        var isLocked:Boolean = false
        var isAvailable:Boolean = true
        var isChecked:Boolean = false
        var isSelected:Boolean = false

        /**
         * rank, extra and the boolean flags are ignored, so two entries that differ only in
         * isSelected are equal. HourRangeEntry inherits this, so its hours are ignored too.
         */
        override fun equals(other: Any?): Boolean {
            AppMethodBeat.i(84186);
            if(other === this) {
                AppMethodBeat.o(84186)
                return true
            }else{
                if(other is MenuEntry){
                    val result = if(other.sortOrder != sortOrder )
                        false
                    else if(other.parentId != parentId || other.label != label )
                        false
                    else if(other.tip != tip || other.description != description)
                        false
                    else
                        true
                    AppMethodBeat.o(84186)
                    return result
                }else{
                    AppMethodBeat.o(84186)
                    return false
                }
            }
        }

        /**
         * Mixes the same fields that equals compares, with sortOrder counted twice, so equal
         * entries hash alike. A null label, tip or description adds 0, and the Int arithmetic
         * wraps on overflow.
         */
        override fun hashCode(): Int {
            AppMethodBeat.i(84206);
            val result = 17* 31 + sortOrder
            val result2 = result*31 + parentId
            val result3 = result2* 31 + sortOrder
            val result4 = result3*31 + (if(label !=null) label.hashCode() else 0)
            val result5 = result4*31 + (if(tip !=null) tip.hashCode() else 0)
            val result6 = result5*31 + (if(description !=null) description.hashCode() else 0)
            AppMethodBeat.o(84206)
            return result6
        }

        /**
         * Sets both flags; nothing here clears them on other entries.
         */
        fun markSelected(){
            isSelected = true
            isChecked = true
        }


    }

    class MenuGroup() {

        var groupId:Int = 0
        var title:String? = null
        var subtitle:String? = null
        /** Icon shown before the title in the filter dialog's menu; none when empty. */
        var iconUrl:String? = null
        /**
         * The setter stores the given list as is.
         */
        var items:List<MenuEntry> = mutableListOf()
            set(value){
                AppMethodBeat.i(88867);
                field = value
                AppMethodBeat.o(88867)
            }
        var extraItems:List<MenuEntry> = mutableListOf()
            set(value){
                AppMethodBeat.i(88874);
                field = value
                AppMethodBeat.o(88874)
            }
        var filter:ItemFilter<*,*>? = null

        fun hasExtraItems():Boolean{
            AppMethodBeat.i(88878);
            val result = !extraItems.isEmpty()
            AppMethodBeat.o(88878)
            return result
        }

    }

    class HourRangeEntry(id:Int) : MenuEntry(id){

        /**
         * The defaults span the whole day, 0 to 24; resetRange restores them.
         */
        var startHour:Int = MIN_START_HOUR
        var endHour:Int = DEFAULT_END_HOUR

        companion object{
            const val MIN_START_HOUR = 0
            const val DEFAULT_END_HOUR = 24
        }


        fun resetRange(){
            startHour = MIN_START_HOUR
            endHour = DEFAULT_END_HOUR
        }

        // Compares "HH:00" strings lexicographically, both bounds inclusive.
        fun isHourInRange(hour:String):Boolean{
            AppMethodBeat.i(92755);
            // Zero-padded, so startHour 6 and endHour 18 give "06:00" and "18:00". "12:30" passes,
            // but "18:30" fails because it sorts after "18:00". The input must be zero-padded too,
            // since "9:00" sorts after "18:00".
            val comparedStartHour = String.format("%02d:00", startHour)
            val comparedEndHour = String.format("%02d:00", endHour)

            val result = hour.compareTo(comparedStartHour) >= 0 && hour.compareTo(comparedEndHour) <= 0
            AppMethodBeat.o(92755)
            return result
        }
    }


}
