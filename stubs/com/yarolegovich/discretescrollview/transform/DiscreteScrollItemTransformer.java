/* Stand-in for DiscreteScrollView (com.yarolegovich, not served by any registry): changes an item by its distance from the centre. */
package com.yarolegovich.discretescrollview.transform;

import android.view.View;

public interface DiscreteScrollItemTransformer {
    /** position: 0 for the centred item, -1 / 1 for an item one item-width to the left / right. */
    void transformItem(View item, float position);
}
