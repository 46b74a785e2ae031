/*
 * Shows the library either as a WebView page driven through a LibraryApiMediator or as a native
 * CoverGridView fed by a CoverAdapter, chosen once in onCreate from the HtmlLibrary setting.
 * Fields are injected from the application's object graph before either path runs, so the inject
 * call has to come before any use of them. onDestroy releases whichever of _mediator and
 * _coverAdapter was built, and removes the handler that was registered on the authentication
 * signal. The options menu offers sign-in only while signed out, and a change of sign-in state
 * rebuilds it. The sign-in dialog logs in on the injected executor and reports back on the UI
 * thread.
 */
package com.ZALDEDEX.HaberDD;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Toast;

import com.ZALDEDEX.HaberDD.auth.AuthenticationProvider;
import com.ZALDEDEX.HaberDD.configuration.SettingsService;
import com.ZALDEDEX.HaberDD.jsapi.JsApiMediator;
import com.ZALDEDEX.HaberDD.jsapi.LibraryApiMediator;
import com.ZALDEDEX.HaberDD.library.CoverAdapter;
import com.ZALDEDEX.HaberDD.library.CoverGridView;
import com.ZALDEDEX.HaberDD.library.model.LibraryViewModel;
import com.ZALDEDEX.HaberDD.library.preview.FolioPreviewProvider;
import com.ZALDEDEX.HaberDD.library.settings.SettingsActivity;
import com.ZALDEDEX.HaberDD.signal.Signal;

import java.util.concurrent.ScheduledExecutorService;

import javax.inject.Inject;

/**
 * The launcher: the library of folios, as the native cover grid or, when the HtmlLibrary setting
 * is on, as the library page that ships in assets.
 */
public class LibraryActivity extends Activity {
    /**
     * Loaded into the WebView only when HtmlLibrary is true.
     */
    static final String LIBRARY_PAGE = "file:///android_asset/library.html";

    /**
     * These injected fields are set by the inject call in onCreate and stay null until then.
     */
    @Inject SettingsService _settingsService;
    @Inject LibraryViewModel _libraryViewModel;
    @Inject FolioPreviewProvider _previewProvider;
    @Inject AuthenticationProvider _authenticationProvider;
    @Inject ScheduledExecutorService _executor;

    /**
     * Built only in the HtmlLibrary path and null otherwise, which onDestroy checks.
     */
    private JsApiMediator _mediator;
    /**
     * Built only in the native grid path and null when the HTML page is shown.
     */
    private CoverAdapter _coverAdapter;

    /**
     * Kept in a field so that the same instance added in onCreate can be removed in onDestroy. The
     * signal may dispatch from the executor thread that runs login, so the menu is invalidated
     * through runOnUiThread. Invalidating makes Android call onCreateOptionsMenu again, which adds
     * or drops the sign-in item.
     */
    private final Signal.Handler<Boolean> _authenticationChangedHandler = new Signal.Handler<Boolean>() {
        @Override
        public void onDispatch(Boolean signedIn) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    invalidateOptionsMenu();
                }
            });
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((MainApplication) getApplication()).getApplicationGraph().inject(this);
        // Boolean.TRUE.equals treats a missing setting, which getBoolean returns as null, as
        // false, so an absent HtmlLibrary picks the native grid.
        if (Boolean.TRUE.equals(_settingsService.getBoolean("HtmlLibrary"))) {
            WebView webView = new WebView(this);
            // The library page needs JavaScript to call into the mediator.
            webView.getSettings().setJavaScriptEnabled(true);
            _mediator = new LibraryApiMediator(webView);
            // Added before loadUrl so that the interface exists when the page's scripts first run.
            webView.addJavascriptInterface(_mediator, JsApiMediator.JS_INTERFACE_NAME);
            setContentView(webView);
            webView.loadUrl(LIBRARY_PAGE);
        } else {
            setContentView(R.layout.library);
            CoverGridView coverGridView = findViewById(R.id.cover_grid);
            // The adapter shares the view model and the preview provider, and starts from the list
            // that getDisplayableFolios returns.
            _coverAdapter = new CoverAdapter(this, _libraryViewModel, _previewProvider,
                    _libraryViewModel.getDisplayableFolios());
            coverGridView.setAdapter(_coverAdapter);
        }
        // Registered in both paths, so onDestroy removes it without a check.
        _authenticationProvider.getAuthenticationChangedSignal().add(_authenticationChangedHandler);
    }

    @Override
    protected void onDestroy() {
        // After onCreate, only one of the two is non-null, depending on the path it took.
        if (_mediator != null) {
            _mediator.deactivateServices();
        }
        if (_coverAdapter != null) {
            _coverAdapter.release();
        }
        // Without this removal the signal would keep reaching this destroyed activity through the
        // handler.
        _authenticationProvider.getAuthenticationChangedSignal().remove(_authenticationChangedHandler);
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Runs again after each invalidateOptionsMenu, so the sign-in item follows the current
        // state.
        if (!_authenticationProvider.isAuthenticated()) {
            // The string resource id also serves as the item id, which onOptionsItemSelected
            // compares against.
            menu.add(Menu.NONE, R.string.sign_in, Menu.NONE, R.string.sign_in).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        }
        menu.add(Menu.NONE, R.string.settings, Menu.NONE, R.string.settings).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.string.sign_in) {
            showAuthentication();
        } else if (item.getItemId() == R.string.settings) {
            startActivity(new Intent(this, SettingsActivity.class));
        } else {
            // Items not handled here go to the default handling, and its result is returned
            // instead of true.
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * Opens the sign-in dialog. Its button refuses an empty field; otherwise it signs in off the UI
     * thread, and closes on success or tells that the sign-in was refused.
     */
    public void showAuthentication() {
        // Inflated with no parent because the AlertDialog supplies the container.
        final View form = getLayoutInflater().inflate(R.layout.sign_in, null);
        // The positive button gets a null listener here and is given its real one after show(),
        // because a builder listener would always dismiss the dialog. Replacing it keeps the
        // dialog open on empty input or a refusal.
        final AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(R.string.sign_in)
                .setView(form)
                .setPositiveButton(R.string.sign_in, null)
                .setNegativeButton(android.R.string.cancel, null)
                .show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the user name is trimmed; the password is taken as typed, so spaces in it
                // count.
                final String userName = ((EditText) form.findViewById(R.id.user_name)).getText().toString().trim();
                final String password = ((EditText) form.findViewById(R.id.password)).getText().toString();
                // For example, a user name of only spaces trims to empty and shows the
                // sign_in_empty toast without contacting the server.
                if (userName.isEmpty() || password.isEmpty()) {
                    Toast.makeText(LibraryActivity.this, R.string.sign_in_empty, Toast.LENGTH_SHORT).show();
                    return;
                }
                // login blocks on the network, so it runs on the injected executor rather than the
                // UI thread.
                _executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        final boolean accepted = _authenticationProvider.login(userName, password);
                        // dismiss and Toast must run on the UI thread, so the result is posted
                        // back there.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (accepted) {
                                    dialog.dismiss();
                                } else {
                                    Toast.makeText(LibraryActivity.this, R.string.sign_in_refused, Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }
                });
            }
        });
    }
}
