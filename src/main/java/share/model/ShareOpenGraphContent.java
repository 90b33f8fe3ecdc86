/*
 * Open Graph share payload: after the base ShareContent fields its parcel carries an action
 * followed by a preview property name.
 */
package share.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class ShareOpenGraphContent extends ShareContent<ShareOpenGraphContent, Object> {
    public static final Parcelable.Creator<ShareOpenGraphContent> CREATOR = new Parcelable.Creator<ShareOpenGraphContent>() {
        @Override // android.os.Parcelable.Creator
        public ShareOpenGraphContent createFromParcel(Parcel parcel) {
            return new ShareOpenGraphContent(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public ShareOpenGraphContent[] newArray(int i) {
            return new ShareOpenGraphContent[i];
        }
    };
    public final ShareOpenGraphAction action;
    public final String previewPropertyName;

    public ShareOpenGraphContent(Parcel parcel) {
        super(parcel);
        // The action is rebuilt through a builder, so action is never null, even when no action
        // was parceled.
        ShareOpenGraphAction.Builder builder = new ShareOpenGraphAction.Builder();
        ShareOpenGraphAction shareOpenGraphAction = (ShareOpenGraphAction) parcel.readParcelable(ShareOpenGraphAction.class.getClassLoader());
        if (shareOpenGraphAction != null) {
            // Copies a clone of the parceled extras, then writes og:type again with the value read
            // from them, which is null if that key is absent.
            builder.extras.putAll((Bundle) shareOpenGraphAction.extras.clone());
            String type = shareOpenGraphAction.extras.getString("og:type");
            builder.extras.putString("og:type", type);
        }
        this.action = new ShareOpenGraphAction(builder);
        // Read after the action to match the write order in writeToParcel.
        this.previewPropertyName = parcel.readString();
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeParcelable(this.action, 0);
        parcel.writeString(this.previewPropertyName);
    }
}
