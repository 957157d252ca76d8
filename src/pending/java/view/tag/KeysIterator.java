/*
 * Tag helper that reads and writes the view tag under key index. It accepts a new value only when
 * no tag is stored yet.
 */
package view.tag;

import android.view.View;

public final class KeysIterator extends KeyedViewIterator {

    @Override
    public Object getAccessibilityTag(View view) {
        return view.getTag(index);
    }

    @Override
    public void setTagInternal(View view, Object value) {
        view.setTag(index, value);
    }

    @Override
    public boolean isSameTag(Object tag, Object value) {
        return tag == null;
    }

}
