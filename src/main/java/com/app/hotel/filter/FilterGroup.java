package com.app.hotel.filter;

import java.util.ArrayList;
import java.util.List;

/**
 * A filter entry holding other entries. In a single-choice group choosing one entry clears the
 * others. A group counts as opened once its entries have been loaded.
 */
public class FilterGroup extends FilterNode {

    private final ArrayList<FilterNode> children = new ArrayList<>();
    private boolean singleChoice;
    private boolean opened;

    public FilterGroup() {
    }

    public FilterGroup(String displayName, String characterCode, HotelCommonFilterItem data) {
        super(displayName, characterCode, data);
    }

    public boolean isSingleChoice() {
        return singleChoice;
    }

    public void setSingleChoice(boolean singleChoice) {
        this.singleChoice = singleChoice;
    }

    public ArrayList<FilterNode> getAllChildren() {
        return children;
    }

    public FilterNode getChildren(int index) {
        return index >= 0 && index < children.size() ? children.get(index) : null;
    }

    public void addNode(FilterNode node) {
        if (node != null) {
            node.setParent(this);
            children.add(node);
        }
    }

    public void remove(FilterNode node) {
        if (children.remove(node)) {
            node.setParent(null);
        }
    }

    public void removeAll() {
        for (FilterNode node : children) {
            node.setParent(null);
        }
        children.clear();
    }

    /** Marks the group as loaded; data, when given, replaces the group's data. */
    public void open(HotelCommonFilterItem data) {
        if (data != null) {
            setData(data);
        }
        opened = true;
    }

    public boolean hasOpened() {
        return opened;
    }

    /** Whether this group loads its entries when opened; a group of server filters does. */
    public boolean canOpen() {
        return true;
    }

    /** The entry with the same code as target, among the children or, if recursive, below them. */
    public FilterNode findNode(FilterNode target, boolean recursive) {
        if (target == null) {
            return null;
        }
        for (FilterNode node : children) {
            if (node.isSameNode(target)) {
                return node;
            }
            if (recursive && node instanceof FilterGroup) {
                FilterNode found = ((FilterGroup) node).findNode(target, true);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Chooses the entry with node's code, adding node when no such entry is held yet. */
    public void addSelectNode(FilterNode node) {
        if (node == null) {
            return;
        }
        FilterNode existing = findNode(node, false);
        if (existing == null) {
            addNode(node);
            existing = node;
        }
        existing.requestSelect(true);
    }

    /** Clears the choice of every entry in this group and below it. */
    public void resetSelectedNode() {
        for (FilterNode node : children) {
            node.setSelectedState(false);
            if (node instanceof FilterGroup) {
                ((FilterGroup) node).resetSelectedNode();
            }
        }
    }

    void onChildSelect(FilterNode child, boolean select) {
        if (select && singleChoice) {
            for (FilterNode node : children) {
                if (node != child) {
                    node.setSelectedState(false);
                }
            }
        }
        child.setSelectedState(select);
    }

    /** The chosen entries that hold no entries themselves, in tree order. */
    public List<FilterNode> getSelectedLeafNodes() {
        List<FilterNode> result = new ArrayList<>();
        collectSelectedLeaves(result);
        return result;
    }

    private void collectSelectedLeaves(List<FilterNode> result) {
        for (FilterNode node : children) {
            if (node instanceof FilterGroup && !((FilterGroup) node).getAllChildren().isEmpty()) {
                ((FilterGroup) node).collectSelectedLeaves(result);
            } else if (node.isSelected()) {
                result.add(node);
            }
        }
    }
}
