/*
 * Parcelable hashtag holding one string, name, which is the only value written to or read from a
 * parcel; Builder carries that value into the builder constructor.
 */
package share.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ShareHashtag implements Parcelable {
    /**
     * Used by readParcelable in ShareContent to rebuild a hashtag from its parcel.
     */
    public static final Parcelable.Creator<ShareHashtag> CREATOR = new Parcelable.Creator<ShareHashtag>() {
        @Override // android.os.Parcelable.Creator
        public ShareHashtag createFromParcel(Parcel parcel) {
            return new ShareHashtag(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public ShareHashtag[] newArray(int i) {
            return new ShareHashtag[i];
        }
    };
    public final String name;

    public static class Builder {
        public String value;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    public ShareHashtag(Builder builder) {
        this.name = builder.value;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.name);
    }

    /**
     * Reads back the single string that writeToParcel wrote.
     */
    public ShareHashtag(Parcel parcel) {
        this.name = parcel.readString();
    }
}
