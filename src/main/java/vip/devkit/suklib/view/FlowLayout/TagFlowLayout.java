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

    private final Set<Integer> mSelected = new TreeSet<>();
    private OnTagClickListener mOnTagClickListener;

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter<?> adapter) {
        adapter.mLayout = this;
        removeAllViews();
        mSelected.clear();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View tag = adapter.getView(this, i);
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    select(view, position, !view.isSelected());
                    if (mOnTagClickListener != null) {
                        mOnTagClickListener.onTagClick(view, position, TagFlowLayout.this);
                    }
                }
            });
            addView(tag);
            select(tag, i, adapter.mSelected.contains(i));
        }
    }

    private void select(View tag, int position, boolean selected) {
        tag.setSelected(selected);
        if (selected) {
            mSelected.add(position);
        } else {
            mSelected.remove(position);
        }
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        mOnTagClickListener = listener;
    }

    /**
     * The selected positions in ascending order, such as [0, 2].
     */
    public Set<Integer> getSelectedList() {
        return new TreeSet<>(mSelected);
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }
}
