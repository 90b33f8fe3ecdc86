/*
 * Link share payload that appends four legacy fields after the base ShareContent fields in its
 * parcel.
 */
package share.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public final class ShareLinkContent extends ShareContent<ShareLinkContent, Object> {
    public static final Parcelable.Creator<ShareLinkContent> CREATOR = new Parcelable.Creator<ShareLinkContent>() {
        @Override // android.os.Parcelable.Creator
        public ShareLinkContent createFromParcel(Parcel parcel) {
            return new ShareLinkContent(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public ShareLinkContent[] newArray(int i) {
            return new ShareLinkContent[i];
        }
    };

    @Deprecated
    public final String legacyDescription;

    @Deprecated
    public final Uri legacyImageUrl;

    public final String legacyRef;

    @Deprecated
    public final String legacyTitle;

    public ShareLinkContent(Parcel parcel) {
        // Base fields are consumed first; the four reads below follow writeToParcel's order, so a
        // change on one side must be mirrored on the other.
        super(parcel);
        this.legacyTitle = parcel.readString();
        this.legacyDescription = parcel.readString();
        this.legacyImageUrl = (Uri) parcel.readParcelable(Uri.class.getClassLoader());
        this.legacyRef = parcel.readString();
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        // Base fields go first so the parcel constructor's super(parcel) call consumes them before
        // the legacy fields.
        super.writeToParcel(parcel, i);
        parcel.writeString(this.legacyTitle);
        parcel.writeString(this.legacyDescription);
        parcel.writeParcelable(this.legacyImageUrl, 0);
        parcel.writeString(this.legacyRef);
    }
}
