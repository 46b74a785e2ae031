/*
 * Binds a folio's cover to an image view by handing the folio's preview URL and the view to the
 * injected ImageLoader, which loads the image and sets it on the view.
 */
package com.ZALDEDEX.HaberDD.library.preview;

import android.widget.ImageView;

import com.ZALDEDEX.HaberDD.model.Folio;
import com.nostra13.universalimageloader.core.ImageLoader;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Shows folios' cover images, loaded from their previewUrl by the app's ImageLoader.
 */
@Singleton
public class FolioPreviewProvider {
    private final ImageLoader _imageLoader;

    @Inject
    public FolioPreviewProvider(ImageLoader imageLoader) {
        _imageLoader = imageLoader;
    }

    public void displayPreview(Folio folio, ImageView imageView) {
        _imageLoader.displayImage(folio.getPreviewUrl(), imageView);
    }
}
