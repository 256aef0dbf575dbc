/*
 * Joins several HotelBaseAdapter sections into one expandable list. Group positions run through
 * the sections in order, and each section takes as many groups as its getCount gives. Each call
 * from the list maps a group position to its section with adapterAt, and to a position inside that
 * section with positionIn, then hands the work to the section. Counts are read again on every
 * call, so a change in a section's count shows once the list is told the data changed. Group view
 * types are numbered section by section, so recycled views are not handed from one section to
 * another.
 */
package com.zt.hotel.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The hotel detail list: its sections one after another in the order they were added; each row of
 * a section is a group of the list, and the rows under it are its children.
 */
public class HotelDetailAdapter extends BaseExpandableListAdapter {

    private final List<HotelBaseAdapter<?>> adapters = new ArrayList<>();

    public void addAdapter(HotelBaseAdapter<?> adapter) {
        adapters.add(adapter);
    }

    /** The position of the section's first row in the list, or -1 when it is not in the list. */
    public int getGroupOffset(HotelBaseAdapter<?> adapter) {
        // Sums the counts of the sections before the match; e.g. with sections of 1, 3 and 2 rows,
        // the third starts at 4.
        int offset = 0;
        for (HotelBaseAdapter<?> a : adapters) {
            if (a == adapter) {
                return offset;
            }
            offset += a.getCount();
        }
        return -1;
    }

    /**
     * Walks the sections until the position falls below the running end; with counts 1, 3 and 2,
     * position 3 falls in the second section, which ends at 4. A section with zero rows is passed
     * over because its end equals its start, and a position past the last row gives null.
     */
    private HotelBaseAdapter<?> adapterAt(int groupPosition) {
        int offset = 0;
        for (HotelBaseAdapter<?> a : adapters) {
            if (groupPosition < offset + a.getCount()) {
                return a;
            }
            offset += a.getCount();
        }
        return null;
    }

    /**
     * Subtracts the section's start; position 3 with counts 1, 3 and 2 gives 3 - 1 = 2, and a
     * position outside every section gives -1.
     */
    private int positionIn(int groupPosition) {
        HotelBaseAdapter<?> adapter = adapterAt(groupPosition);
        return adapter == null ? -1 : groupPosition - getGroupOffset(adapter);
    }

    @Override
    public int getGroupCount() {
        int count = 0;
        for (HotelBaseAdapter<?> a : adapters) {
            count += a.getCount();
        }
        return count;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        HotelBaseAdapter<?> adapter = adapterAt(groupPosition);
        return adapter == null ? 0 : adapter.getChildCount(positionIn(groupPosition));
    }

    @Override
    public Object getGroup(int groupPosition) {
        return adapterAt(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public int getGroupTypeCount() {
        // Each section gets its own range of types and the ranges are summed; the result is at
        // least 1, since the list needs a positive type count even with no sections.
        int count = 0;
        for (HotelBaseAdapter<?> a : adapters) {
            count += a.getViewTypeCount();
        }
        return Math.max(count, 1);
    }

    @Override
    public int getGroupType(int groupPosition) {
        HotelBaseAdapter<?> adapter = adapterAt(groupPosition);
        // Offsets the section's own view type by the type counts of the sections before it, so two
        // sections' type 0 never collide; e.g. type counts of 1, 2 and 1 give the third section
        // types starting at 3.
        int type = 0;
        for (HotelBaseAdapter<?> a : adapters) {
            if (a == adapter) {
                return type + a.getItemViewType(positionIn(groupPosition));
            }
            type += a.getViewTypeCount();
        }
        return 0;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        return adapterAt(groupPosition).getView(positionIn(groupPosition), convertView, parent);
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        return adapterAt(groupPosition).getChildView(positionIn(groupPosition), childPosition, convertView, parent);
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
