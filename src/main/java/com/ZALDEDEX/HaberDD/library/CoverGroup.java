/*
 * Builds one horizontal row holding a fixed number of cover views, which the grid fills afterward
 * through getCoverView. Each cover gets zero width and weight 1, so the row's width is shared
 * equally, and the spacing comes from the row's left padding plus each cover's right margin.
 */
package com.ZALDEDEX.HaberDD.library;

import android.app.Activity;
import android.widget.LinearLayout;

import com.ZALDEDEX.HaberDD.library.preview.FolioPreviewProvider;
import com.ZALDEDEX.HaberDD.library.preview.PreviewLoadPriority;

/**
 * A row of the cover grid: numColumns covers side by side, horizontalSpacing apart, with
 * verticalSpacing below the row.
 */
public class CoverGroup extends LinearLayout {
    private final CoverView[] _coverViews;

    public CoverGroup(Activity activity, int numColumns, int horizontalSpacing, int verticalSpacing,
                      PreviewLoadPriority.PreviewLoadPriorityGenerator loadPriorityGenerator,
                      FolioPreviewProvider previewProvider) {
        super(activity);
        setOrientation(HORIZONTAL);
        setPadding(horizontalSpacing, 0, 0, verticalSpacing);
        _coverViews = new CoverView[numColumns];
        for (int i = 0; i < numColumns; i++) {
            _coverViews[i] = new CoverView(activity, loadPriorityGenerator, previewProvider);
            // With three columns, spacing 10 and a 340-pixel row, 340 minus 10 of padding minus 3
            // × 10 of margins leaves 300, so each cover is 100 pixels wide.
            LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
            params.rightMargin = horizontalSpacing;
            addView(_coverViews[i], params);
        }
    }

    public int getNumColumns() {
        return _coverViews.length;
    }

    public CoverView getCoverView(int index) {
        return _coverViews[index];
    }
}
