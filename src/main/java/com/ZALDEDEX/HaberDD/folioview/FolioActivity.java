/*
 * Looks up the folio named by the folioId extra in the library model, makes it the view model's
 * current folio, and shows the reading page in a WebView bridged by a ReadingApiMediator.
 * onDestroy shuts down the mediator's services and clears the current folio. The view model
 * therefore holds the folio only while this screen exists.
 */
package com.ZALDEDEX.HaberDD.folioview;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.ZALDEDEX.HaberDD.MainApplication;
import com.ZALDEDEX.HaberDD.folioview.model.FolioViewModel;
import com.ZALDEDEX.HaberDD.jsapi.JsApiMediator;
import com.ZALDEDEX.HaberDD.jsapi.ReadingApiMediator;
import com.ZALDEDEX.HaberDD.library.model.LibraryModel;

import javax.inject.Inject;

/**
 * The reading screen of one folio: the reading page that ships in assets, talking to the app
 * through a ReadingApiMediator.
 */
public class FolioActivity extends Activity {
    public static final String EXTRA_FOLIO_ID = "folioId";
    static final String READING_PAGE = "file:///android_asset/reading.html";

    @Inject LibraryModel _libraryModel;
    @Inject FolioViewModel _folioViewModel;

    private JsApiMediator _mediator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((MainApplication) getApplication()).getApplicationGraph().inject(this);
        // The inject call must run first, because this line reads both injected models.
        _folioViewModel.setCurrentFolio(_libraryModel.getFolios().get(getIntent().getStringExtra(EXTRA_FOLIO_ID)));
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        _mediator = new ReadingApiMediator(webView);
        // The page calls the app through this interface name, so it is added before loadUrl.
        webView.addJavascriptInterface(_mediator, JsApiMediator.JS_INTERFACE_NAME);
        setContentView(webView);
        webView.loadUrl(READING_PAGE);
    }

    @Override
    protected void onDestroy() {
        _mediator.deactivateServices();
        // Clearing the folio dispatches a change from this folio to null on the view model's
        // signal.
        _folioViewModel.setCurrentFolio(null);
        super.onDestroy();
    }
}
