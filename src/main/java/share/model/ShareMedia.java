/*
 * Base for parcelable media; its extras bundle is read first, so subclasses must write it first.
 */
package share.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public abstract class ShareMedia implements Parcelable {
    public final Bundle extras;

    public ShareMedia(Parcel parcel) {
        this.extras = parcel.readBundle();
    }
}
