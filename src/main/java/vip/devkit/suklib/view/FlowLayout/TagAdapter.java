/*
 * Holds the item list and the preselected positions. TagFlowLayout.setAdapter reads getCount,
 * getView and mSelected and stores itself in mLayout, and setSelectedList uses that reference to
 * rebuild the tags.
 */
package vip.devkit.suklib.view.FlowLayout;

import android.view.View;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Makes one view per item for a TagFlowLayout and holds the positions that start selected.
 */
public abstract class TagAdapter<T> {

    private final List<T> mTagDatas;
    /**
     * The positions are not checked against the item count, and those out of range never match a
     * tag.
     */
    final Set<Integer> mSelected = new HashSet<>();
    TagFlowLayout mLayout;

    /**
     * A null list gives no tags.
     */
    public TagAdapter(List<T> datas) {
        mTagDatas = datas == null ? new ArrayList<T>() : datas;
    }

    int getCount() {
        return mTagDatas.size();
    }

    View getView(FlowLayout parent, int position) {
        return getView(parent, position, mTagDatas.get(position));
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /**
     * Marks these positions selected; a layout that already shows this adapter shows them anew.
     */
    public void setSelectedList(int... positions) {
        // Replaces any earlier selection, so a call with no arguments clears it.
        mSelected.clear();
        for (int position : positions) {
            mSelected.add(position);
        }
        if (mLayout != null) {
            mLayout.setAdapter(this);
        }
    }
}
