/*
 * Makes an Open Graph action parcelable. CREATOR rebuilds one through the parcel constructor, and
 * the builder constructor hands the builder's values to the shared container. Builder has no body
 * of its own: it only binds the container's builder type to this class.
 */
package share.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An Open Graph action: its values, among them "og:type", are the extras of the container.
 */
public final class ShareOpenGraphAction extends ShareOpenGraphValueContainer<ShareOpenGraphAction, ShareOpenGraphAction.Builder> {
    /**
     * Android's unparcelling looks up this static CREATOR field by name, so the field must stay
     * public.
     */
    public static final Parcelable.Creator<ShareOpenGraphAction> CREATOR = new Parcelable.Creator<ShareOpenGraphAction>() {
        @Override // android.os.Parcelable.Creator
        public ShareOpenGraphAction createFromParcel(Parcel parcel) {
            return new ShareOpenGraphAction(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public ShareOpenGraphAction[] newArray(int i) {
            // The array has the requested length and every slot is null.
            return new ShareOpenGraphAction[i];
        }
    };

    public static final class Builder extends ShareOpenGraphValueContainer.Builder<ShareOpenGraphAction, Builder> {
    }

    public ShareOpenGraphAction(Builder builder) {
        super(builder);
    }

    public ShareOpenGraphAction(Parcel parcel) {
        super(parcel);
    }
}
