/*
 * Reads and writes VersionedParcel fields over an Android Parcel between startPosition and
 * endPosition. Each field is framed as an int size, an int field id, then the payload.
 * setOutputField writes a zero size placeholder and records its offset, and closeField later
 * patches in the real size. readField walks these frames, using readPosition to jump from one
 * frame to the next. createSubParcel shares the same Parcel and caches for nested objects. Value
 * reads and writes map straight onto Parcel calls, so within a field the read order must mirror
 * the write order.
 */
package app.parcel;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;

import androidx.collection.ArrayMap;
import androidx.versionedparcelable.VersionedParcel;

import java.lang.reflect.Method;

/**
 * A {@link VersionedParcel} for reading/writing data into a {@link Parcel}.
 */
public class ParcelVersionedParcel extends VersionedParcel {

    /**
     * Maps each field id to the parcel offset of its size placeholder, so closeField can go back
     * and fill it in.
     */
    public final SparseIntArray tagPositions = new SparseIntArray();
    public final Parcel parcel;
    public final int startPosition;
    public final int endPosition;
    public final String prefix;

    /**
     * Id of the field being written. It is -1 before the first setOutputField, and closeField does
     * nothing while it is negative.
     */
    public int currentTag = -1;
    /**
     * Offset of the next frame header to examine while reading.
     */
    public int readPosition = 0;
    public int currentField = -1;

    public ParcelVersionedParcel(
            Parcel p,
            int start,
            int end,
            String prefix,
            ArrayMap<String, Method> readCache,
            ArrayMap<String, Method> writeCache,
            ArrayMap<String, Class> parcelizerCache
    ) {
        super(readCache, writeCache, parcelizerCache);
        parcel = p;
        startPosition = start;
        endPosition = end;
        readPosition = startPosition;
        this.prefix = prefix;
    }

    public ParcelVersionedParcel(Parcel p) {
        this(p, p.dataPosition(), p.dataSize(), "", new ArrayMap<String, Method>(),
                new ArrayMap<String, Method>(), new ArrayMap<String, Class>());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void closeField() {
        // The stored size spans from the placeholder to the current end. For example, a
        // placeholder at 100 with data now at 124 stores 24, which covers the size int, the id int
        // and 16 payload bytes. Adding 24 to the frame start then lands on the next frame.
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
    public VersionedParcel createSubParcel() {
        // The child starts at the current data position. It ends at this parcel's end if no frame
        // has been read yet, and otherwise at readPosition, the start of the next frame.
        return new ParcelVersionedParcel(parcel, parcel.dataPosition(),
                readPosition == startPosition ? endPosition : readPosition,
                prefix + "  ", mReadCache, mWriteCache, mParcelizerCache);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean readBoolean() {
        return parcel.readInt() != 0;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public byte[] readByteArray() {
        int len = parcel.readInt();
        // A negative length marks a null array, matching the -1 that writeByteArray writes.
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
    public CharSequence readCharSequence() {
        return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean readField(int fieldId) {
        // Each pass seeks to readPosition, reads a frame header and advances readPosition by that
        // frame's size. The data position is left just after the header, so the caller reads the
        // payload next.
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

            // For example, seeking id 2 from offset 0 past frames of size 12 (id 1) and 16 (id 2):
            // the first pass reads id 1 and sets readPosition to 12. The second seeks to 12, reads
            // id 2 and sets readPosition to 28. The next check then returns true.
            int size = parcel.readInt();
            currentField = parcel.readInt();
            readPosition += size;
        }

        // Reached once the end is hit. It is true only if the last header read was the wanted
        // field.
        return currentField == fieldId;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int readInt() {
        return parcel.readInt();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public <T extends Parcelable> T readParcelable() {
        return parcel.readParcelable(ParcelVersionedParcel.class.getClassLoader());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String readString() {
        return parcel.readString();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setOutputField(int fieldId) {
        // The previous field is closed first, so its size is patched before the new frame begins.
        closeField();
        currentTag = fieldId;
        tagPositions.put(fieldId, parcel.dataPosition());
        // A zero placeholder for the size, which closeField overwrites.
        parcel.writeInt(0);
        parcel.writeInt(fieldId);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void writeBoolean(boolean val) {
        parcel.writeInt(val ? 1 : 0);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void writeByteArray(byte[] val) {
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
    public void writeCharSequence(CharSequence val) {
        TextUtils.writeToParcel(val, parcel, 0);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void writeInt(int val) {
        parcel.writeInt(val);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void writeParcelable(Parcelable val) {
        parcel.writeParcelable(val, 0);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void writeString(String val) {
        parcel.writeString(val);
    }

    @Override
    public void writeByteArray(byte[] b, int offset, int len) {
        if (b != null) {
            parcel.writeInt(b.length);
            parcel.writeByteArray(b, offset, len);
        } else {
            parcel.writeInt(-1);
        }
    }

    @Override
    public void writeLong(long val) {
        parcel.writeLong(val);
    }

    @Override
    public void writeFloat(float val) {
        parcel.writeFloat(val);
    }

    @Override
    public void writeDouble(double val) {
        parcel.writeDouble(val);
    }

    @Override
    public void writeStrongBinder(IBinder val) {
        parcel.writeStrongBinder(val);
    }

    @Override
    public void writeStrongInterface(IInterface val) {
        parcel.writeStrongInterface(val);
    }

    @Override
    public void writeBundle(Bundle val) {
        parcel.writeBundle(val);
    }

    @Override
    public long readLong() {
        return parcel.readLong();
    }

    @Override
    public float readFloat() {
        return parcel.readFloat();
    }

    @Override
    public double readDouble() {
        return parcel.readDouble();
    }

    @Override
    public IBinder readStrongBinder() {
        return parcel.readStrongBinder();
    }

    @Override
    public Bundle readBundle() {
        return parcel.readBundle(getClass().getClassLoader());
    }
}
