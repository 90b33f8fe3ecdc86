/*
 * Writes nullable values into a Parcel as length-prefixed fields, and also holds helpers for
 * Compose constraints, text selection, logging and view lookup. Each non-null field goes through
 * the same steps. beginObjectHeader writes a marked header and a size placeholder, the value is
 * written, and finishObjectHeader goes back to fill in the size. The begin and finish calls must
 * be paired, with nothing else rewinding the parcel between them. Array and list elements use
 * writeParcelableWithLength, which adds a length prefix to each element in the same way.
 */
package app.util

import android.net.Uri
import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import android.view.View
import android.view.ViewParent
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize
import androidx.lifecycle.LifecycleOwner
import io.elvizo.a9000.R

object ParcelUtils {
    @JvmStatic
    fun writeString(parcel: Parcel, headerId: Int, stringValue: String?, doWrite: Boolean): Unit {
        // When doWrite is false, a null value leaves the parcel untouched, so the field is left
        // out entirely.
        if (stringValue == null) {
            if (doWrite) {
                // A header with a size of zero marks the field as null
                parcel.writeInt(headerId)
            }
            return
        }
        val startPosition = parcel.beginObjectHeader(headerId)
        parcel.writeString(stringValue)
        parcel.finishObjectHeader(startPosition)
    }

    @JvmStatic
    fun writeBundle(parcel: Parcel, headerId: Int, bundleValue: Bundle?, doWrite: Boolean): Unit {
        // Null handling follows the same rule as writeString.
        if (bundleValue == null) {
            if (doWrite) {
                parcel.writeInt(headerId)
            }
            return
        }
        val startPosition = parcel.beginObjectHeader(headerId)
        parcel.writeBundle(bundleValue)
        parcel.finishObjectHeader(startPosition)
    }

    @JvmStatic
    fun writeParcelable(
        parcel: Parcel,
        headerId: Int,
        parcelableValue: Parcelable?,
        flags: Int,
        doWrite: Boolean
    ): Unit {
        if (parcelableValue == null) {
            if (doWrite) {
                parcel.writeInt(headerId)
            }
            return
        }
        val startPosition = parcel.beginObjectHeader(headerId)
        // The parcelable's own writeToParcel fills the field body, and flags is passed through
        // unchanged.
        parcelableValue.writeToParcel(parcel, flags)
        parcel.finishObjectHeader(startPosition)
    }

    @JvmStatic
    fun writeStrongBinder(
        parcel: Parcel,
        headerId: Int,
        binderValue: IBinder?,
        doWrite: Boolean
    ): Unit {
        if (binderValue == null) {
            if (doWrite) {
                parcel.writeInt(headerId)
            }
            return
        }
        val startPosition = parcel.beginObjectHeader(headerId)
        parcel.writeStrongBinder(binderValue)
        parcel.finishObjectHeader(startPosition)
    }

    @JvmStatic
    fun <T : Parcelable?> writeParcelableArray(
        parcel: Parcel,
        headerId: Int,
        parcelableArray: Array<T>?,
        flags: Int,
        doWrite: Boolean
    ): Unit {
        if (parcelableArray == null) {
            if (doWrite) {
                parcel.writeInt(headerId)
            }
            return
        }
        val startPosition = parcel.beginObjectHeader(headerId)
        val length = parcelableArray.size
        // The element count comes first. Each slot then holds either a single 0 int for a null
        // element or a length-prefixed element.
        parcel.writeInt(length)
        var i = 0
        while (i < length) {
            val parcelableElement = parcelableArray[i]
            if (parcelableElement == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeParcelableWithLength(parcelableElement, flags)
            }
            i++
        }
        parcel.finishObjectHeader(startPosition)
    }

    @JvmStatic
    inline fun <T : Parcelable?> writeParcelableList(
        parcel: Parcel,
        headerId: Int,
        parcelableList: List<T>?,
        doWrite: Boolean
    ): Unit {
        if (parcelableList == null) {
            if (doWrite) {
                parcel.writeInt(headerId)
            }
            return
        }
        // Follows the same layout as writeParcelableArray, except that every element is written
        // with flags 0.
        val startPosition = parcel.beginObjectHeader(headerId)
        val listSize = parcelableList.size
        (parcel.writeInt(listSize))
        var i = 0
        while (i < listSize) {
            val listItem = parcelableList[i]
            if (listItem == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeParcelableWithLength(listItem, 0)
            }
            i++
        }

        parcel.finishObjectHeader(startPosition)
    }

    /**
     * Sets the upper 16 bits of the header int, so headerId 2 becomes 0xFFFF0002. Returns the
     * position just after the size placeholder, which finishObjectHeader needs.
     */
    @JvmStatic
    fun Parcel.beginObjectHeader(headerId: Int): Int {
        (writeInt(headerId or -0x10000))
        // Write placeholder for the size
        val startPosition = run { (writeInt(0)); dataPosition() }
        return startPosition
    }

    @JvmStatic
    fun Parcel.finishObjectHeader(startPosition: Int): Unit {
        val endPosition = dataPosition()
        // The size covers only the body and leaves out the header and size ints. For example, if
        // the header is written at 40, the body starts at 48, and it ends at 68, then 20 is
        // written at 44.
        val size = endPosition - startPosition

        // Go back and write the actual size
        setDataPosition(startPosition - 4)
        writeInt(size)

        // Reset to end position
        setDataPosition(endPosition)
    }

    @JvmStatic
    fun Parcel.writeParcelableWithLength(parcelable: Parcelable, flags: Int) {
        // Uses the same back-patching as finishObjectHeader, but the length int directly precedes
        // the body. For example, a 12-byte body written from position 104 puts 12 at position 100.
        val lengthPosition = dataPosition()
        // Write placeholder for the size
        writeInt(1)
        val startPosition = dataPosition()

        // Write the parcelable
        parcelable.writeToParcel(this, flags)

        // Get the end position and calculate the length
        val endPosition = dataPosition()
        val size = endPosition - startPosition

        // Go back and write the actual length
        setDataPosition(lengthPosition)
        writeInt(size)

        // Reset to end position
        setDataPosition(endPosition)
    }

    @JvmStatic
    fun combineConstraints(
        parent: Constraints,
        child: IntSize
    ): Long {
        // Fits the child into the parent's bounds. For example, a parent width range of 0..100
        // turns a child width of 150 into 100. Width goes in the high 32 bits of the result and
        // height in the low 32 bits.
        val combinedWidth =
            child.width.coerceIn(parent.minWidth, parent.maxWidth)
        val combinedHeight =
            child.height.coerceIn(parent.minHeight, parent.maxHeight)
        return packInts(combinedWidth, combinedHeight)
    }

    @JvmStatic
    fun createConstraints(
        minWidth: Int = 0,
        maxWidth: Int = Constraints.Infinity,
        minHeight: Int = 0,
        maxHeight: Int = Constraints.Infinity,
    ): Constraints {
        // A failed check throws IllegalArgumentException with the message shown.
        require(maxWidth >= minWidth) {
            "maxWidth($maxWidth) must be >= than minWidth($minWidth)"
        }
        require(maxHeight >= minHeight) {
            "maxHeight($maxHeight) must be >= than minHeight($minHeight)"
        }
        require(minWidth >= 0 && minHeight >= 0) {
            "minWidth($minWidth) and minHeight($minHeight) must be >= 0"
        }
        return Constraints(minWidth, maxWidth, minHeight, maxHeight)
    }

    @JvmStatic
    fun Constraints.offset(
        horizontal: Int,
        vertical: Int
    ): Constraints {
        // Each bound is shifted and floored at 0, and an infinite maximum stays infinite. For
        // example, widths 10..50 shifted by -20 become 0..30.
        val newMinWidth = (minWidth + horizontal).let { if (it < 0) 0 else it }
        val newMaxWidth = if (maxWidth == Constraints.Infinity) {
            maxWidth
        } else {
            (maxWidth + horizontal).let { if (it < 0) 0 else it }
        }
        val newMinHeight = (minHeight + vertical).let { if (it < 0) 0 else it }
        val newMaxHeight = if (maxHeight == Constraints.Infinity) {
            maxHeight
        } else {
            (maxHeight + vertical).let { if (it < 0) 0 else it }
        }
        return createConstraints(
            minWidth = newMinWidth,
            maxWidth = newMaxWidth,
            minHeight = newMinHeight,
            maxHeight = newMaxHeight
        )
    }

    @JvmStatic
    fun clampWidth(parent: Constraints, width: Int): Int {
        // Throws IllegalArgumentException if the parent's minimum is above its maximum. An
        // infinite maximum lets any width above the minimum through.
        return width.coerceIn(
            parent.minWidth,
            parent.maxWidth
        )
    }

    @JvmStatic
    fun clampHeight(parent: Constraints, height: Int): Int {
        return height.coerceIn(
            parent.minHeight,
            parent.maxHeight
        )
    }

    @JvmStatic
    fun TextFieldValue.getSelectedText(): AnnotatedString {
        // Using min and max gives the selected text even when the selection was made backwards.
        return annotatedString.subSequence(selection.min, selection.max)
    }

    @JvmStatic
    fun TextFieldValue.getTextAfterSelection(maxChars: Int): AnnotatedString {
        // The end is capped at the text length. For example, with 10 characters, selection end 8
        // and maxChars 5, the result is the range 8..10.
        return annotatedString.subSequence(
            selection.max,
            minOf(selection.max + maxChars, annotatedString.text.length)
        )
    }

    @JvmStatic
    fun TextFieldValue.getTextBeforeSelection(maxChars: Int): AnnotatedString {
        // The start is floored at 0, so a request for more characters than precede the selection
        // returns everything before it.
        return annotatedString.subSequence(maxOf(0, selection.min - maxChars), selection.min)
    }

    // Android logging wrappers that use the TransportRuntime. prefix

    @JvmStatic
    fun logInfo(tag: String, message: String) {
        Log.i(prefixTransportTag(tag), message)
    }

    @JvmStatic
    fun logDebug(tag: String, message: String, arg: Any?) {
        // The message is a format string that receives exactly one argument.
        Log.d(prefixTransportTag(tag), String.format(message, arg))
    }

    @JvmStatic
    fun logDebugFormatted(tag: String, format: String, vararg args: Any?) {
        val prefixedTag = prefixTransportTag(tag)
        Log.d(prefixedTag, String.format(format, *args))
    }

    @JvmStatic
    fun logError(tag: String, message: String, throwable: Throwable?) {
        Log.e(prefixTransportTag(tag), message, throwable)
    }

    @JvmStatic
    fun prefixTransportTag(tag: String): String {
        return "TransportRuntime.$tag"
    }

    @JvmStatic
    fun logVerbose(tag: String, message: String) {
        // Unlike the other log helpers, this one checks and logs under the unprefixed tag, and
        // only when that level is enabled for it.
        if (Log.isLoggable(tag, Log.VERBOSE)) {
            Log.v(tag, message)
        }
    }

    @JvmStatic
    fun logWarning(tag: String, message: String) {
        if (Log.isLoggable(tag, Log.WARN)) {
            Log.w(tag, message)
        }
    }

    @JvmStatic
    fun isMediaStoreUri(uri: Uri?): Boolean {
        // A null uri returns false. Both the scheme and the authority must match exactly.
        return uri != null && "content" == uri.scheme && "media" == uri.authority
    }

    @JvmStatic
    fun View.findViewTreeLifecycleOwner(): LifecycleOwner? {
        // The nearest tagged owner wins, starting with this view.
        var candidate = getTag(R.id.view_tree_lifecycle_owner) as LifecycleOwner?
        if (candidate != null) {
            return candidate
        }
        // Walk up the view hierarchy until an owner is found
        var tree: ViewParent? = parent
        // The walk stops when a parent is not a View, and the method returns null if no owner was
        // found.
        while (candidate == null && tree is View) {
            candidate = tree.getTag(R.id.view_tree_lifecycle_owner) as LifecycleOwner?
            tree = tree.parent
        }
        return candidate
    }

    @JvmStatic
    fun clamp(value: Int, min: Int, max: Int): Int {
        // The minimum is checked first, so if min exceeds max, a value below min returns min.
        return when {
            value < min -> min
            value > max -> max
            else -> value
        }
    }

    @JvmStatic
    fun packInts(val1: Int, val2: Int): Long =
        (val1.toLong() shl 32) or (val2.toLong() and 0xFFFFFFFFL)

    // Both dimensions must be set (not Int.MIN_VALUE) and fit within 512x384
    @JvmStatic
    fun isThumbnailSize(width: Int, height: Int): Boolean {
        return width != Int.MIN_VALUE && height != Int.MIN_VALUE && width <= 512 && height <= 384
    }

    @JvmStatic
    fun IntSize.toCompactSize(): Size = Size(width.toFloat(), height.toFloat())
}
