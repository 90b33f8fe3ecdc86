/*
 * Base for parcelable share payloads. The parcel constructor reads the common fields in exactly
 * the order writeToParcel writes them, and subclasses read and write their own fields after these.
 */
package share.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class ShareContent<P extends ShareContent, E> implements Parcelable {
    public final Uri contentUrl;
    public final String description;
    public final List<String> hashtags;
    public final String referrer;
    public final ShareHashtag shareHashtag;
    public final String title;

    public ShareContent(Parcel parcel) {
        this.contentUrl = (Uri) parcel.readParcelable(Uri.class.getClassLoader());
        ArrayList arrayList = new ArrayList();
        parcel.readStringList(arrayList);
        // An empty list, or a null written by writeStringList, reads back as an empty list, and
        // that is stored as null.
        this.hashtags = arrayList.size() == 0 ? null : Collections.unmodifiableList(arrayList);
        this.title = parcel.readString();
        this.description = parcel.readString();
        this.referrer = parcel.readString();
        // shareHashtag is never null after reading; when none was parceled its name is null.
        ShareHashtag.Builder builder = new ShareHashtag.Builder();
        ShareHashtag shareHashtag = (ShareHashtag) parcel.readParcelable(ShareHashtag.class.getClassLoader());
        if (shareHashtag != null) {
            builder.value = shareHashtag.name;
        }
        this.shareHashtag = new ShareHashtag(builder);
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        // Order must match the parcel constructor: url, hashtags, title, description, referrer,
        // hashtag.
        parcel.writeParcelable(this.contentUrl, 0);
        parcel.writeStringList(this.hashtags);
        parcel.writeString(this.title);
        parcel.writeString(this.description);
        parcel.writeString(this.referrer);
        parcel.writeParcelable(this.shareHashtag, 0);
    }
}
