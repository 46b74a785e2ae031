/*
 * Screen with an analytics switch and a sign-out button. onCreate injects the members from the
 * application graph, binds the switch to the tracker service and shows the button only while the
 * reader is signed in. It also subscribes to sign-in changes so the button follows them, and
 * onDestroy drops that subscription.
 */
package com.ZALDEDEX.HaberDD.library.settings;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.ZALDEDEX.HaberDD.MainApplication;
import com.ZALDEDEX.HaberDD.R;
import com.ZALDEDEX.HaberDD.analytics.TrackerService;
import com.ZALDEDEX.HaberDD.auth.AuthenticationProvider;
import com.ZALDEDEX.HaberDD.library.operation.OperationFactory;
import com.ZALDEDEX.HaberDD.signal.Signal;

import javax.inject.Inject;

/**
 * The reader's settings: the analytics switch, and, while signed in, sign-out.
 */
public class SettingsActivity extends Activity {
    @Inject TrackerService _trackerService;
    @Inject AuthenticationProvider _authenticationProvider;
    @Inject OperationFactory _operationFactory;

    private Switch _analyticsSwitch;
    private View _signOutButton;

    /**
     * Kept in a field so that onDestroy can remove the same handler instance it added.
     */
    private final Signal.Handler<Boolean> _authenticationChangedHandler = new Signal.Handler<Boolean>() {
        @Override
        public void onDispatch(final Boolean signedIn) {
            // The signal calls its handlers on whatever thread dispatched, so the view change is
            // posted to the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    _signOutButton.setVisibility(signedIn ? View.VISIBLE : View.GONE);
                }
            });
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((MainApplication) getApplication()).getApplicationGraph().inject(this);
        setContentView(R.layout.settings);
        _analyticsSwitch = findViewById(R.id.analytics_switch);
        // Set before the listener is attached, so showing the stored value doesn't write it back
        // to the tracker.
        _analyticsSwitch.setChecked(_trackerService.getTrackerEnabled());
        _analyticsSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                _trackerService.setTrackerEnabled(checked);
            }
        });
        _signOutButton = findViewById(R.id.sign_out);
        _signOutButton.setVisibility(_authenticationProvider.isAuthenticated() ? View.VISIBLE : View.GONE);
        _signOutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap creates and starts a new sign-out operation.
                _operationFactory.createSignOut().start();
            }
        });
        _authenticationProvider.getAuthenticationChangedSignal().add(_authenticationChangedHandler);
    }

    @Override
    protected void onDestroy() {
        _authenticationProvider.getAuthenticationChangedSignal().remove(_authenticationChangedHandler);
        super.onDestroy();
    }
}
