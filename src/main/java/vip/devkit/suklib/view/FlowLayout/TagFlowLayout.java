/*
 * setAdapter replaces every child with a fresh tag view from the adapter and selects the tags
 * whose positions are in the adapter's preselected set. getSelectedList reads the selection back
 * from the children's selected state.
 */
package vip.devkit.suklib.view.FlowLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.Set;
import java.util.TreeSet;

/**
 * Shows a TagAdapter's views as tags; tapping a tag toggles its selection.
 */
public class TagFlowLayout extends FlowLayout {

    private OnTagClickListener mOnTagClickListener;

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter<?> adapter) {
        adapter.mLayout = this;
        // Each call rebuilds all the tags, so taps made before it are lost and only the adapter's
        // set decides the selection.
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View tag = adapter.getView(this, i);
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tag is toggled before the listener runs, so the listener sees the new
                    // state; its boolean result is not used.
                    view.setSelected(!view.isSelected());
                    if (mOnTagClickListener != null) {
                        mOnTagClickListener.onTagClick(view, position, TagFlowLayout.this);
                    }
                }
            });
            addView(tag);
            // Child indexes match adapter positions because setAdapter adds only tags, in order.
            tag.setSelected(adapter.mSelected.contains(i));
        }
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        mOnTagClickListener = listener;
    }

    /**
     * The selected positions in ascending order, such as [0, 2].
     */
    public Set<Integer> getSelectedList() {
        // A TreeSet keeps the positions ascending whatever order they were tapped in.
        Set<Integer> selected = new TreeSet<>();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).isSelected()) {
                selected.add(i);
            }
        }
        return selected;
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }
}
