/*
 * A ListView that shows folio covers through a CoverAdapter and picks how many covers each row
 * holds from the measured width, scaled by screen dpi, and the orientation. At construction it
 * injects its services, reads the banner settings and spacing attributes, and adds header views:
 * an optional entitlement banner and a spacer. While attached it follows the LibraryModel's change
 * signal and toggles the banner when sign-in state changes. Only CoverAdapter instances are
 * accepted as adapters.
 */
package com.ZALDEDEX.HaberDD.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.ZALDEDEX.HaberDD.MainApplication;
import com.ZALDEDEX.HaberDD.R;
import com.ZALDEDEX.HaberDD.configuration.SettingsService;
import com.ZALDEDEX.HaberDD.library.model.LibraryModel;
import com.ZALDEDEX.HaberDD.model.Orientation;
import com.ZALDEDEX.HaberDD.model.PropertyChange;
import com.ZALDEDEX.HaberDD.signal.Signal;
import com.ZALDEDEX.HaberDD.utils.AssetUtils;
import com.ZALDEDEX.HaberDD.utils.DeviceUtils;

import java.util.List;

import javax.inject.Inject;

public class CoverGridView extends ListView {
    @Inject LibraryModel _libraryModel;
    @Inject DeviceUtils _deviceUtils;
    @Inject SettingsService _settingsService;
    @Inject AssetUtils _assetUtils;

    private CoverAdapter _adapter;
    private EntitlementBannerView _entitlementBanner;
    /**
     * Boxed so an unset setting can be null; canShowEntitlementBanner treats null the same as
     * false.
     */
    private Boolean _bannerAutoHide;
    private float _dpiMultiplier;
    private int _verticalSpacing = 0;
    private int _horizontalSpacing = 0;
    private AttributeSet _attrs;
    private Context _context;
    private boolean _bannerAvailable = false;

    /**
     * The visibility change is posted to the view rather than made here, so it happens on the
     * view's thread whatever thread dispatches the signal.
     */
    private final Signal.Handler<List<PropertyChange<LibraryModel>>> _changeHandler = new Signal.Handler<List<PropertyChange<LibraryModel>>>() {
        @Override
        public void onDispatch(List<PropertyChange<LibraryModel>> propertyChanges) {
            for (PropertyChange<LibraryModel> c : propertyChanges) {
                if (c.getPropertyName().equals("isSignedIn")) {
                    // Check if the experience has changed. If it has, schedule a post to
                    // invert from it's former state.
                    if (canShowEntitlementBanner() != isShowingEntitlementBanner()) {
                        post(new Runnable() {
                            @Override
                            public void run() {
                                // State is read again when the runnable runs, so it flips whatever
                                // is visible at that moment.
                                if (isShowingEntitlementBanner()) {
                                    _entitlementBanner.setVisibility(View.GONE);
                                } else {
                                    _entitlementBanner.setVisibility(View.VISIBLE);
                                }
                            }
                        });
                    }
                }
            }
        }
    };

    public CoverGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        MainApplication application = (MainApplication) context.getApplicationContext();
        // Injection must come before processAttributes, which reads _settingsService and
        // _assetUtils.
        application.getApplicationGraph().inject(this);
        _context = context;
        _attrs = attrs;
        processAttributes();
        // DENSITY_DEFAULT is 160, so an xdpi of 320 gives a multiplier of 2 and a 1080-pixel width
        // becomes 540 in onMeasure.
        _dpiMultiplier = getResources().getDisplayMetrics().xdpi / DisplayMetrics.DENSITY_DEFAULT;
        _libraryModel.getChangedSignal().add(_changeHandler);
    }

    public CoverGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        MainApplication application = (MainApplication) context.getApplicationContext();
        application.getApplicationGraph().inject(this);
        _context = context;
        _attrs = attrs;
        processAttributes();
        _dpiMultiplier = getResources().getDisplayMetrics().xdpi / DisplayMetrics.DENSITY_DEFAULT;
        _libraryModel.getChangedSignal().add(_changeHandler);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        _libraryModel.getChangedSignal().add(_changeHandler);
    }

    @Override
    protected void onDetachedFromWindow() {
        // The model outlives the screen: a view taken off its window stops following it.
        _libraryModel.getChangedSignal().remove(_changeHandler);
        super.onDetachedFromWindow();
    }

    private void processAttributes () {
        _bannerAutoHide = _settingsService.getBoolean("AutoHideEntitlementBanner");
        _bannerAvailable = _assetUtils.evaluateBannerAvailability();
        // set the vertical and horizontal spacing
        TypedArray a = _context.obtainStyledAttributes(_attrs, R.styleable.CoverGridView);
        // A missing attribute gives 0.
        _horizontalSpacing = a.getDimensionPixelOffset(R.styleable.CoverGridView_horizontalSpacing, 0);
        _verticalSpacing = a.getDimensionPixelOffset(R.styleable.CoverGridView_verticalSpacing, 0);
        // Headers are added during construction, before any adapter is set; older platform
        // versions require addHeaderView to be called before setAdapter.
        this.addHeaders();
        a.recycle();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Other adapter types are ignored and never passed to ListView. Spacing is handed to the
        // adapter before it is attached, so the first rows are built with it.
        if (adapter instanceof CoverAdapter) {
            ((CoverAdapter) adapter).setSpacing(_horizontalSpacing, _verticalSpacing);
            super.setAdapter(adapter);
            _adapter = (CoverAdapter) adapter;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Example: 540 scaled units gives 3 columns in portrait (512 to 1023) and 4 in landscape
        // (500 to 699).
        float width = this.getMeasuredWidth() / _dpiMultiplier;

        // Column choice waits for an adapter, and setNumColumns skips unchanged counts, so
        // re-measuring does not rebind rows.
        if (_adapter != null) {
            if (_deviceUtils.getCurrentOrientation() == Orientation.PORTRAIT) {
                if (width < 300) {
                    _adapter.setNumColumns(1);
                } else if (width < 512) {
                    _adapter.setNumColumns(2);
                } else if (width < 1024) {
                    _adapter.setNumColumns(3);
                } else {
                    _adapter.setNumColumns(4);
                }
            } else {
                if (width < 400) {
                    _adapter.setNumColumns(2);
                } else if (width < 500) {
                    _adapter.setNumColumns(3);
                } else if (width < 700) {
                    _adapter.setNumColumns(4);
                } else if (width < 1024) {
                    _adapter.setNumColumns(5);
                } else {
                    _adapter.setNumColumns(6);
                }
            }
        }
    }

    private void addHeaders() {
        addEntitlementBanner();
        View spacingView = new View(getContext());
        // The spacer's height equals the vertical spacing, leaving a gap above the first cover
        // row.
        AbsListView.LayoutParams spacingLayoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, _verticalSpacing);
        spacingView.setLayoutParams(spacingLayoutParams);
        addHeaderView(spacingView);
    }

    private void addEntitlementBanner() {
        // If the entitlement banner is enabled in our settings we will add entitlements to the header list.
        // although initially we may not display the banner, it'll be displayed the next time we sign out.
        if (entitlementBannerConfigured()) {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View entitlementBannerView = inflater.inflate(R.layout.entitlementbannerwrapper, null);
            _entitlementBanner = entitlementBannerView.findViewById(R.id.entitlement_banner);
            // When configured, the banner header is always added but starts hidden, so later
            // sign-in changes only need to toggle its visibility.
            _entitlementBanner.setVisibility(View.GONE);
            addHeaderView(entitlementBannerView);

            if (canShowEntitlementBanner()) {
                _entitlementBanner.setVisibility(View.VISIBLE);
            }
        }
    }

    private boolean canShowEntitlementBanner() {
        // Shown when configured and either signed out or auto-hide is off or unset; for example,
        // signed in with AutoHideEntitlementBanner true hides it.
        return entitlementBannerConfigured() && (!_libraryModel.isSignedIn() || (_bannerAutoHide == null || !_bannerAutoHide));
    }

    private boolean entitlementBannerConfigured() {
        return _bannerAvailable && !_settingsService.isAdobeContentViewer();
    }

    private boolean isShowingEntitlementBanner() {
        // The configured check comes first, so _entitlementBanner, which is set only when the
        // banner is configured, is not read otherwise.
        return (entitlementBannerConfigured() && !(_entitlementBanner.getVisibility() == View.GONE));
    }

}
