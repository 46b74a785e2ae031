/*
 * Displays one folio as a cover image over a centred title and opens that folio on a tap. setFolio
 * binds or clears the folio and asks the preview provider to load the cover into the image view.
 * onClick reads the bound folio, so a view with no folio ignores taps.
 */
package com.ZALDEDEX.HaberDD.library;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ZALDEDEX.HaberDD.folioview.FolioActivity;
import com.ZALDEDEX.HaberDD.library.preview.FolioPreviewProvider;
import com.ZALDEDEX.HaberDD.library.preview.PreviewLoadPriority;
import com.ZALDEDEX.HaberDD.model.Folio;

/**
 * One folio in the cover grid: its cover image above its title. A tap opens the folio.
 */
public class CoverView extends LinearLayout implements View.OnClickListener {
    private final FolioPreviewProvider _previewProvider;
    private final ImageView _coverImage;
    private final TextView _title;
    private Folio _folio;

    public CoverView(Context context, PreviewLoadPriority.PreviewLoadPriorityGenerator loadPriorityGenerator,
                     FolioPreviewProvider previewProvider) {
        super(context);
        _previewProvider = previewProvider;
        setOrientation(VERTICAL);
        _coverImage = new ImageView(context);
        _coverImage.setAdjustViewBounds(true);
        _coverImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The height is a fixed 200 dp converted to pixels; at density 2.0 this gives 400.
        int coverHeight = (int) (200 * getResources().getDisplayMetrics().density);
        addView(_coverImage, new LayoutParams(LayoutParams.MATCH_PARENT, coverHeight));
        _title = new TextView(context);
        _title.setGravity(Gravity.CENTER_HORIZONTAL);
        addView(_title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setOnClickListener(this);
        // The view starts invisible until a folio is bound; INVISIBLE, unlike GONE, keeps its
        // share of the row, so column widths stay the same.
        setVisibility(INVISIBLE);
    }

    /**
     * Shows the folio's cover and title; null clears the view.
     */
    public void setFolio(Folio folio) {
        // Rebinding the same folio object returns early, so the cover is not cleared and loaded
        // again.
        if (folio == _folio) {
            return;
        }
        _folio = folio;
        // The previous cover is cleared first, so an old image never shows while the new one
        // loads.
        _coverImage.setImageDrawable(null);
        if (folio == null) {
            _title.setText(null);
            setVisibility(INVISIBLE);
        } else {
            _title.setText(folio.getTitle());
            _previewProvider.displayPreview(folio, _coverImage);
            setVisibility(VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        if (_folio != null) {
            getContext().startActivity(new Intent(getContext(), FolioActivity.class)
                    .putExtra(FolioActivity.EXTRA_FOLIO_ID, _folio.getId()));
        }
    }
}
