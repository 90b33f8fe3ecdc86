/*
 * Parcelable photo share item. After the inherited extras bundle, its parcel carries a bitmap, an
 * image Uri, a user-generated flag and a caption.
 */
package share.model;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public final class SharePhoto extends ShareMedia {
    public static final Parcelable.Creator<SharePhoto> CREATOR = new Parcelable.Creator<SharePhoto>() {
        @Override // android.os.Parcelable.Creator
        public SharePhoto createFromParcel(Parcel parcel) {
            return new SharePhoto(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public SharePhoto[] newArray(int i) {
            return new SharePhoto[i];
        }
    };
    public final Bitmap bitmap;
    public final String caption;
    public final Uri imageUri;
    public final boolean userGenerated;

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    public SharePhoto(Parcel parcel) {
        super(parcel);
        this.bitmap = (Bitmap) parcel.readParcelable(Bitmap.class.getClassLoader());
        this.imageUri = (Uri) parcel.readParcelable(Uri.class.getClassLoader());
        // The flag travels as one byte, 1 for true and 0 for false; any non-zero byte reads as
        // true.
        this.userGenerated = parcel.readByte() != 0;
        this.caption = parcel.readString();
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        // Writes extras here rather than through a superclass call; it must stay first to match
        // ShareMedia's readBundle.
        parcel.writeBundle(this.extras);
        parcel.writeParcelable(this.bitmap, 0);
        parcel.writeParcelable(this.imageUri, 0);
        parcel.writeByte((byte) (this.userGenerated ? 1 : 0));
        parcel.writeString(this.caption);
    }
}
