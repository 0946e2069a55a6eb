/*
 * Sizes an ImageView from a width-to-height ratio. When measuring leaves exactly one side at zero,
 * onMeasure derives that side from aspectRatio and fixes both sides. The ratio comes from XML
 * attributes in readAttributes, or from setAspectRatio, which also requests a new layout.
 * SavedState carries the ratio through instance-state saving, and onRestoreInstanceState accepts
 * only that class.
 */
package com.valbevan.apps.glopalworldcountries.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.valbevan.apps.glopalworldcountries.R;

/*
 * ImageView that derives its missing dimension from a fixed aspect ratio
 * (width / height).
 * */
public class AspectRatioImageView extends ImageView {
    /**
     * Width divided by height; 0 means no ratio has been set.
     */
    protected float aspectRatio;

    static class SavedState extends Preference.BaseSavedState {
        public static final Creator<SavedState> CREATOR = new Creator() {
            public SavedState readState(Parcel parcel) {
                return new SavedState(parcel);
            }

            public SavedState[] newStateArray(int i) {
                return new SavedState[i];
            }

            @Override
            public Object createFromParcel(Parcel parcel) {
                return readState(parcel);
            }

            @Override
            public Object[] newArray(int i) {
                return newStateArray(i);
            }
        };
        /**
         * Written after the superclass state in writeToParcel and read back in the same order by
         * the Parcel constructor.
         */
        float aspectRatio;

        public SavedState(Parcel parcel) {
            super(parcel);
            this.aspectRatio = parcel.readFloat();
        }

        public SavedState(Parcelable parcelable) {
            super(parcelable);
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            super.writeToParcel(parcel, i);
            parcel.writeFloat(this.aspectRatio);
        }
    }

    private int computeHeight(int width, int heightMeasureSpec) {
        // Guards the division, so a zero ratio asks for height 0. With ratio 1.5 and width 300,
        // the wanted height is round(200.0) = 200, and resolveSize then fits it to the spec's
        // limit.
        return resolveSize(this.aspectRatio != 0.0f ? Math.round(width / this.aspectRatio) : 0, heightMeasureSpec);
    }

    private int computeWidth(int height, int widthMeasureSpec) {
        // Works the other way from computeHeight: height 200 at ratio 1.5 asks for width 300.
        return resolveSize(Math.round(this.aspectRatio * height), widthMeasureSpec);
    }

    private void readAttributes(AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        TypedArray attributes = getContext().obtainStyledAttributes(attributeSet, R.styleable.com_jameskelso_android_widget_AspectRatioImageView, defStyleAttr, defStyleRes);
        int width = attributes.getDimensionPixelSize(R.styleable.com_jameskelso_android_widget_AspectRatioImageView_aspectRatioWidth, 0);
        int height = attributes.getDimensionPixelSize(R.styleable.com_jameskelso_android_widget_AspectRatioImageView_aspectRatioHeight, 0);
        // Both size attributes must be positive before they define a ratio. The plain aspectRatio
        // attribute read next overrides them when it is positive.
        if (width > 0 && height > 0) {
            updateAspectRatio(width, height);
        }
        float ratio = attributes.getFloat(R.styleable.com_jameskelso_android_widget_AspectRatioImageView_aspectRatio, 0.0f);
        if (ratio > 0.0f) {
            this.aspectRatio = ratio;
        }
        attributes.recycle();
    }

    private void updateAspectRatio(int width, int height) {
        // Uses float division, so 16 and 9 give about 1.778.
        this.aspectRatio = (float) width / height;
    }

    public AspectRatioImageView(Context context) {
        super(context);
    }

    public AspectRatioImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        readAttributes(attributeSet, 0, 0);
    }

    public AspectRatioImageView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        readAttributes(attributeSet, i, 0);
    }

    @TargetApi(21)
    public AspectRatioImageView(Context context, AttributeSet attributeSet, int i, int i2) {
        super(context, attributeSet, i, i2);
        readAttributes(attributeSet, i, i2);
    }

    public SavedState saveState() {
        SavedState savedState = new SavedState(super.onSaveInstanceState());
        savedState.aspectRatio = this.aspectRatio;
        return savedState;
    }

    public float getAspectRatio() {
        return this.aspectRatio;
    }

    @Override
    protected void onMeasure(int i, int i2) {
        super.onMeasure(i, i2);
        int measuredWidth = getMeasuredWidth();
        int measuredHeight = getMeasuredHeight();
        // Acts only when exactly one side measured zero. If both sides are zero or both are
        // non-zero, the superclass result stands.
        if ((measuredWidth == 0 || measuredHeight == 0) && (measuredWidth != 0 || measuredHeight != 0)) {
            if (measuredWidth == 0) {
                measuredWidth = computeWidth(measuredHeight, i);
            } else {
                measuredHeight = computeHeight(measuredWidth, i2);
            }
            // If the derived side still resolves to zero, as with no ratio set, the superclass
            // measurement is kept.
            if (measuredWidth != 0 && measuredHeight != 0) {
                setMeasuredDimension(View.MeasureSpec.makeMeasureSpec(measuredWidth, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(measuredHeight, View.MeasureSpec.EXACTLY));
            }
        }
    }

    @Override
    public void onRestoreInstanceState(Parcelable parcelable) {
        if (parcelable instanceof SavedState) {
            SavedState savedState = (SavedState) parcelable;
            super.onRestoreInstanceState(savedState.getSuperState());
            this.aspectRatio = savedState.aspectRatio;
            return;
        }
        // Any other state class is rejected rather than partly restored.
        throw new IllegalArgumentException("Wrong state class, expecting SavedState but received "
                + parcelable.getClass()
                + " instead. This usually happens when two views of different type have the same id in the same hierarchy. Make sure other views do not use the same id.");
    }

    @Override
    public Parcelable onSaveInstanceState() {
        return saveState();
    }

    public void setAspectRatio(float f) {
        this.aspectRatio = f;
        // A new ratio only takes effect at the next measure pass, so a layout is requested.
        requestLayout();
    }
}
