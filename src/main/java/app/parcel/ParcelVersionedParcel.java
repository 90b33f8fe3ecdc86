package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;

import androidx.versionedparcelable.VersionedParcel;

import java.lang.reflect.Method;

/**
 * A {@link VersionedParcel} for reading/writing data into a {@link Parcel}.
 */
public class ParcelVersionedParcel extends VersionedParcel {

    public final SparseIntArray tagPositions = new SparseIntArray();
    public final Parcel parcel;
    public final int startPosition;
    public final int endPosition;
    public final String prefix;

    public int currentTag = -1;
    public int readPosition = 0;
    public int currentField = -1;

    public ParcelVersionedParcel(
            Parcel p,
            int start,
            int end,
            String prefix,
            s.a_2<String, Method> cache,
            s.a_2<String, Method> readCache,
            s.a_2<String, Class> classCache
    ) {
        super(cache, readCache, classCache);
        parcel = p;
        startPosition = start;
        endPosition = end;
        readPosition = startPosition;
        this.prefix = prefix;
    }

    public ParcelVersionedParcel(Parcel p) {
        this(p, p.dataPosition(), p.dataSize(), "", new s.a_2<String, Method>(),
                new s.a_2<String, Method>(), new s.a_2<String, Class>());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void a() {
        if (currentTag >= 0) {
            final int position = tagPositions.get(currentTag);
            final int currentPosition = parcel.dataPosition();
            parcel.setDataPosition(position);
            parcel.writeInt(currentPosition - position);
            parcel.setDataPosition(currentPosition);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public VersionedParcel b() {
        return new ParcelVersionedParcel(parcel, parcel.dataPosition(),
                readPosition == startPosition ? endPosition : readPosition,
                prefix + "  ", a, b, c);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean f() {
        return parcel.readInt() != 0;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public byte[] g() {
        int len = parcel.readInt();
        if (len < 0) {
            return null;
        }
        byte[] result = new byte[len];
        parcel.readByteArray(result);
        return result;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public CharSequence h() {
        return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean i(int fieldId) {
        while (readPosition < endPosition) {
            if (currentField == fieldId) {
                // Already found it, return early.
                return true;
            } else if (String.valueOf(currentField).compareTo(String.valueOf(fieldId)) > 0) {
                // Fields are increasing, we've already passed the one we're looking for.
                return false;
            } else {
                parcel.setDataPosition(readPosition);
            }

            int size = parcel.readInt();
            currentField = parcel.readInt();
            readPosition += size;
        }

        return currentField == fieldId;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int j() {
        return parcel.readInt();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public <T extends Parcelable> T l() {
        return parcel.readParcelable(ParcelVersionedParcel.class.getClassLoader());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String n() {
        return parcel.readString();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void p(int fieldId) {
        a();
        currentTag = fieldId;
        tagPositions.put(fieldId, parcel.dataPosition());
        parcel.writeInt(0);
        parcel.writeInt(fieldId);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void q(boolean val) {
        parcel.writeInt(val ? 1 : 0);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void r(byte[] val) {
        if (val != null) {
            parcel.writeInt(val.length);
            parcel.writeByteArray(val);
        } else {
            parcel.writeInt(-1);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void s(CharSequence val) {
        TextUtils.writeToParcel(val, parcel, 0);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void t(int val) {
        parcel.writeInt(val);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void u(Parcelable val) {
        parcel.writeParcelable(val, 0);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void v(String val) {
        parcel.writeString(val);
    }
}
