/*
 * Turns a ReportResponse into chart bars on a ReportAnalysisFragment. On a "success" status with a
 * non-empty list, it appends a NumericEntry for each item that has a score, then configures and
 * redraws the chart. A success with a null or empty list shows the empty message, and any other
 * status does nothing. Kind 0 and kinds 1 and 2 reach separate branches whose code is the same.
 */
package app.report.dialog;

import androidx.lifecycle.Observer;

import app.report.dialog.viewmodel.model.ReportEntry;
import app.report.dialog.viewmodel.model.ReportResponse;
import app.report.dialog.viewmodel.model.ReportStatus;

import java.util.Collection;
import java.util.Objects;

public final class ReportObserver<T> implements Observer {
    /**
     * Set by the fragment's constructor: 0 for attendance, 1 for assessment, 2 for class test.
     */
    public final int kind;
    /**
     * Stored as Object and cast to ReportAnalysisFragment at each use, so it must be one, or the
     * first cast throws ClassCastException.
     */
    public final Object fragment;

    @Override
    public final void onChanged(Object obj) {
        if (this.kind != 0) {
            if (this.kind != 1 && this.kind != 2) {
                throw null;
            } else {
                // The LiveData value must be a ReportResponse or null; null fails the status check
                // and is ignored.
                ReportResponse response = (ReportResponse) obj;
                ReportStatus status;
                String statusText;
                if (response != null && (status = response.status) != null) {
                    statusText = status.status;
                } else {
                    statusText = null;
                }
                if (Objects.equals(statusText, "success")) {
                    Collection items = response != null ? response.responseList : null;
                    // Items are appended to the fragment's list without clearing it, so bars from
                    // earlier responses stay and new ones follow. With 2 entries already present,
                    // 3 scored items land at indices 2, 3 and 4.
                    if (items != null && !items.isEmpty()) {
                        for (ReportEntry item : (Iterable<ReportEntry>) response.responseList) {
                            NumericEntry entry = new NumericEntry();
                            entry.name = item != null ? item.name : null;
                            Integer score;
                            Float value;
                            // A null item, or a null score, adds no bar: drawChart needs a score.
                            if (item != null && (score = item.score) != null) {
                                value = (float) score.intValue();
                            } else {
                                value = null;
                            }
                            entry.score = value;
                            if (value != null) {
                                ((ReportAnalysisFragment) this.fragment).progressItems.add(entry);
                            }
                        }
                        // configureChartFor and drawChart redraw the whole list, old and new
                        // entries alike.
                        ReportAnalysisFragment.configureChartFor((ReportAnalysisFragment) this.fragment);
                        ((ReportAnalysisFragment) this.fragment).drawChart(((ReportAnalysisFragment) this.fragment).progressItems);
                    } else {
                        ReportAnalysisFragment.showEmptyMessage((ReportAnalysisFragment) this.fragment);
                    }
                }
            }
        } else {
            ReportResponse response = (ReportResponse) obj;
            ReportStatus status;
            String statusText;
            if (response != null && (status = response.status) != null) {
                statusText = status.status;
            } else {
                statusText = null;
            }
            if (Objects.equals(statusText, "success")) {
                Collection items = response != null ? response.responseList : null;
                if (items != null && !items.isEmpty()) {
                    for (ReportEntry item : (Iterable<ReportEntry>) response.responseList) {
                        NumericEntry entry = new NumericEntry();
                        entry.name = item != null ? item.name : null;
                        Integer score;
                        Float value;
                        // The Integer score becomes a float bar value, so 45 becomes 45.0. Null
                        // items and null scores are left out, as in the other branch.
                        if (item != null && (score = item.score) != null) {
                            value = (float) score.intValue();
                        } else {
                            value = null;
                        }
                        entry.score = value;
                        if (value != null) {
                            ((ReportAnalysisFragment) this.fragment).progressItems.add(entry);
                        }
                    }
                    ReportAnalysisFragment.configureChartFor((ReportAnalysisFragment) this.fragment);
                    ((ReportAnalysisFragment) this.fragment).drawChart(((ReportAnalysisFragment) this.fragment).progressItems);
                } else {
                    ReportAnalysisFragment.showEmptyMessage((ReportAnalysisFragment) this.fragment);
                }
            }
        }
    }

    public ReportObserver(int i, Object obj) {
        this.kind = i;
        this.fragment = obj;
    }
}
