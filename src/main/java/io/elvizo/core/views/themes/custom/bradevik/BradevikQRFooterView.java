/*
 * Builds a footer that inflates the special_bradevik_qr layout into itself, binds its qrButton and
 * gives that button a MainClickListener made with the activity and 1. It also installs on the
 * activity a ScanResultListener holding this view, the API provider and the cache, which replaces
 * whatever listener the activity held. The public savedText survives view state saving:
 * onSaveInstanceState wraps the parent state and the text in a SavedState, and
 * onRestoreInstanceState unwraps both in the same order.
 */
package io.elvizo.core.views.themes.custom.bradevik;

import android.os.Parcel;
import android.os.Parcelable;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import activity.MainClickListener;

import io.elvizo.a9000.R;
import io.elvizo.core.activities.blog.MainActivity;

import app.blog.cache.AppCache;

import api.ApiServiceProvider;

import bradevik.ScanResultListener;

/**
 * Footer layout with the QR code button.
 */
public class BradevikQRFooterView extends FrameLayout {

    public static final int DEFAULT_MODE = 0;

    /**
     * Starts as null, and it is the only value this view adds to the state the parent saves.
     */
    public String savedText = null;

    @BindView(R.id.qr_button)
    public LinearLayout qrButton;

    public BradevikQRFooterView(final MainActivity activity, AppCache appCache, final ApiServiceProvider apiServiceProvider) {
        super(activity);

        setSaveEnabled(true);
        // Inflation must come before binding, since the bind looks for qr_button among the
        // children just added.
        inflate(getContext(), R.layout.special_bradevik_qr, this);
        ButterKnife.bind(this, this);

        MainClickListener clickListener = new MainClickListener(activity, 1);
        activity.activityResultListener = new ScanResultListener(this, apiServiceProvider, appCache, activity);

        qrButton.setOnClickListener(clickListener);
    }


    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // A state not made by this class goes to the parent whole, and savedText keeps its current
        // value.
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }

        SavedState savedState = (SavedState) state;
        // The parent must be given its own wrapped state, not the SavedState, or it would not
        // recognise what it saved.
        super.onRestoreInstanceState(savedState.getSuperState());
        savedText = savedState.savedText;
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState savedState = new SavedState(superState);
        savedState.savedText = savedText;
        return savedState;
    }

    public static class SavedState extends BaseSavedState {
        public String savedText;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            // The string is written after the parent's fields, and the parcel constructor reads it
            // back in the same position; a null text round-trips as null.
            out.writeString(savedText);
        }

        public static final Parcelable.Creator<SavedState> CREATOR
                = new Parcelable.Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };

        private SavedState(Parcel in) {
            super(in);
            savedText = in.readString();
        }
    }
}
