/*
 * Scales and fades each card by its distance from the centre, capped at one item: position 0 gives
 * scale 1 and alpha 1, while position ±1 or beyond gives scale 0.8 and alpha 0.5.
 */
package com.bravatra.xindui.utils.transforms;

import android.view.View;

import com.yarolegovich.discretescrollview.transform.DiscreteScrollItemTransformer;

/**
 * 首页推荐卡片: 居中的卡片原样显示, 越偏离中心越小、越淡。
 */
public class MainScrollItemTransformer implements DiscreteScrollItemTransformer {

    @Override
    public void transformItem(View item, float position) {
        float offset = Math.min(1f, Math.abs(position));
        float scale = 1f - 0.2f * offset;
        item.setPivotX(item.getWidth() / 2f);
        item.setPivotY(item.getHeight() / 2f);
        item.setScaleX(scale);
        item.setScaleY(scale);
        item.setAlpha(1f - 0.5f * offset);
    }
}
