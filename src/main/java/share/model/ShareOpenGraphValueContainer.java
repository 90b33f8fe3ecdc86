/*
 * Base for Open Graph values whose whole state is one Bundle of extras, filled through a Builder
 * and parceled as a single bundle.
 */
package share.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public abstract class ShareOpenGraphValueContainer<P extends ShareOpenGraphValueContainer, E extends ShareOpenGraphValueContainer.Builder> implements Parcelable {
    public final Bundle extras;

    public abstract static class Builder<P extends ShareOpenGraphValueContainer, E extends Builder> {
        public Bundle extras = new Bundle();
    }

    public ShareOpenGraphValueContainer(Builder<P, E> builder) {
        // Cloned so later edits to the builder's bundle do not reach this container; the clone is
        // shallow, so nested values are shared.
        this.extras = (Bundle) builder.extras.clone();
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeBundle(this.extras);
    }

    public ShareOpenGraphValueContainer(Parcel parcel) {
        this.extras = parcel.readBundle(Builder.class.getClassLoader());
    }
}
