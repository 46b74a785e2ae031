/*
 * Feeds a ListView in which every list row is a CoverGroup of _numColumns cover views, so a list
 * position is a row and a folio index is row * columns + column. When the LibraryViewModel's
 * changed signal fires, the folio list is swapped on the UI thread. Filtering asks the model to
 * recompute and relies on that same signal, not on filter results. release() unsubscribes from the
 * model.
 */
package com.ZALDEDEX.HaberDD.library;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import com.ZALDEDEX.HaberDD.library.model.LibraryViewModel;
import com.ZALDEDEX.HaberDD.library.preview.FolioPreviewProvider;
import com.ZALDEDEX.HaberDD.library.preview.PreviewLoadPriority;
import com.ZALDEDEX.HaberDD.model.Folio;
import com.ZALDEDEX.HaberDD.signal.Signal;

import java.util.List;

/**
 * This class backs the cover grid and is the interface between the actual view and the folio data source.
 */
public class CoverAdapter extends BaseAdapter implements Filterable {

    private final Activity _activity;

    private final PreviewLoadPriority.PreviewLoadPriorityGenerator _loadPriorityGenerator;

    private List<Folio> _folioList = null;
    private CoverFilter _coverFilter = null;
    /**
     * Starting at 1 keeps getCount from dividing by zero before the grid picks a column count;
     * setNumColumns ignores values below 1.
     */
    private int _numColumns = 1;
    private int _verticalSpacing;
    private int _horizontalSpacing;

    private LibraryViewModel _libraryViewModel;

    private final Signal.Handler<Void> _changeHandler;

    FolioPreviewProvider _previewProvider;

    public CoverAdapter(Activity activity, LibraryViewModel libraryViewModel, FolioPreviewProvider previewProvider, List<Folio> folioList) {
        super();
        _previewProvider = previewProvider;
        _activity = activity;
        _folioList = folioList;
        _libraryViewModel = libraryViewModel;
        _changeHandler = new Signal.Handler<Void>() {
            @Override
            public void onDispatch(Void unused) {
                setFolioList(libraryViewModel.getDisplayableFolios());
            }
        };
        _libraryViewModel.getChangedSignal().add(_changeHandler);
        // A single IN_VIEW priority generator is shared by every CoverGroup this adapter builds.
        _loadPriorityGenerator = new PreviewLoadPriority.PreviewLoadPriorityGenerator(PreviewLoadPriority.LoadReason.IN_VIEW);
    }

    /**
     * Stops following the library model, for a screen that is going away.
     */
    public void release() {
        _libraryViewModel.getChangedSignal().remove(_changeHandler);
    }

    public void setNumColumns(int numColumns) {
        // Only a real change triggers notifyDataSetChanged, so repeated measure passes with the
        // same count cause no rebinding.
        if (numColumns > 0 && _numColumns != numColumns) {
            _numColumns = numColumns;
            notifyDataSetChanged();
        }
    }

    /**
     * Spacing is read only when getView builds a new CoverGroup; no refresh is triggered here.
     */
    public void setSpacing (int horizontalSpacing, int verticalSpacing) {
        _verticalSpacing = verticalSpacing;
        _horizontalSpacing = horizontalSpacing;
    }

    /**
     * The number of rows to support
     * @return the number of rows needed to show all folios
     */
    public int getCount()
    {
        double itemCount = _folioList == null ? 0 : _folioList.size();

        // if you are _numColumns = 3
        // 7 / _numColumns = 2.33 --> 3
        // 5 / _numColumns = 1.66 --> 2
        return (int)(Math.ceil(itemCount / _numColumns));
    }

    public int getViewTypeCount() {
        return 1;
    }

    public Object getItem(int position) {
        // Example: with 3 columns and 7 folios, row 2 starts at index 6 and its end 9 is clipped
        // to 7, giving a one-element sublist.
        int indexStart = position * _numColumns;
        int indexEnd = Math.min(indexStart + _numColumns, _folioList.size());
        return _folioList == null ? null : _folioList.subList(indexStart, indexEnd);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        CoverGroup coverGroup;

        // A recycled row is reused only if it was built for the current column count; otherwise a
        // new group is built.
        if (convertView instanceof CoverGroup && ((CoverGroup) convertView).getNumColumns() == _numColumns) {
            coverGroup = (CoverGroup) convertView;
        } else {
            coverGroup = new CoverGroup(_activity, _numColumns, _horizontalSpacing, _verticalSpacing, _loadPriorityGenerator, _previewProvider);
        }

        for (int i = 0; i < _numColumns; i++) {
            int index = _numColumns * position + i;
            CoverView coverView = coverGroup.getCoverView(i);

            // Slots past the end of the list, such as the last two of row 2 for 7 folios in 3
            // columns, get null so recycled views show no stale cover.
            if (index < _folioList.size()) {
                coverView.setFolio(_folioList == null ? null : _folioList.get(index));
            } else {
                coverView.setFolio(null);
            }
        }

        return coverGroup;
    }

    private void setFolioList(final List<Folio> folioList) {
        // The swap and notify are posted to the UI thread, where a ListView's adapter data must
        // change, whichever thread the model signal fires on.
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A null list is ignored, and a list equal element by element to the current one
                // causes no refresh.
                if (folioList != null && !folioList.equals(_folioList)) {
                    _folioList = folioList;
                    notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public Filter getFilter() {
        if (_coverFilter == null)
            _coverFilter = new CoverFilter();
        return _coverFilter;
    }

    private class CoverFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            _libraryViewModel.updateDisplayableFolios();
            // returning null leverages the onChange handler attached to the model
            return null;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // empty on purpose
        }
    }
}
