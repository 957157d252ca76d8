/*
 * Tag helper that writes the view tag under key index and treats stored tags that are not
 * instances of the Class held in map as absent. It accepts a new value when no tag exists or when
 * the value differs from the stored one.
 */
package view.tag;

import android.view.View;

public final class ValuesIterator extends KeyedViewIterator {

    @Override
    public Object getAccessibilityTag(View view) {
        Object tag = view.getTag(index);
        if (!((Class) map).isInstance(tag)) {
            return null;
        }
        return tag;
    }

    @Override
    public void setTagInternal(View view, Object value) {
        view.setTag(index, value);
    }

    @Override
    public boolean isSameTag(Object tag, Object value) {
        if (tag == null) {
            return true;
        }
        // A null tag was handled above, so equals is called on a non-null tag. An equal value is
        // rejected.
        return !tag.equals(value);
    }
}
