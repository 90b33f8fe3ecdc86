package accessibility

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import kotlin.math.abs

/**
 * Delegates Compose semantic nodes to android view collections.
 *
 * Support is limited to linear collections: a single row or a single column.
 */
object AccessibilityCollectionDelegate {

    /**
     * Translates Compose [SemanticsProperties.CollectionInfo] into android collection info
     */
    fun applyCollectionInfo(node: SemanticsNode, info: AccessibilityNodeInfoCompat) {
        // If compose already provides collection info only an empty one is set here
        if (node.config.getOrNull(SemanticsProperties.CollectionInfo) != null) {
            // Any node whose config has CollectionInfo gets a 0 by 0 collection here, and nothing
            // is derived from its children.
            info.setCollectionInfo(AccessibilityNodeInfoCompat.CollectionInfoCompat.obtain(0, 0, false, 0))
            return
        }

        // Otherwise the selectable children of a group node are treated as a collection
        val items = ArrayList<SemanticsNode>()
        // Only children of a SelectableGroup node count, and only those whose config has Selected at all,
        // whether it is true or false.
        if (node.config.getOrNull(SemanticsProperties.SelectableGroup) != null) {
            node.children.forEach {
                if (it.config.contains(SemanticsProperties.Selected)) {
                    items.add(it)
                }
            }
        }

        // With no such children the info is left untouched.
        if (items.isEmpty()) {
            return
        }

        val isLinearlyAligned = isLinearlyAligned(items)

        // A row becomes 1 row by N columns and anything else becomes N rows by 1 column. Three
        // children in a row give 1 by 3.
        info.setCollectionInfo(
            AccessibilityNodeInfoCompat.CollectionInfoCompat.obtain(
                if (isLinearlyAligned) 1 else items.size,
                if (isLinearlyAligned) items.size else 1,
                false,
                0
            )
        )
    }

    /**
     * Translates Compose [SemanticsProperties.CollectionItemInfo] into android collection item info
     */
    fun applyCollectionItemInfo(node: SemanticsNode, info: AccessibilityNodeInfoCompat) {
        // If compose already provides item collection info an empty one carrying the selection is set
        if (node.config.getOrNull(SemanticsProperties.CollectionItemInfo) != null) {
            // Execution continues past this block, so a match further down replaces this info.
            info.setCollectionItemInfo(
                AccessibilityNodeInfoCompat.CollectionItemInfoCompat.obtain(
                    0,
                    0,
                    0,
                    0,
                    false,
                    node.config.getOrElse(SemanticsProperties.Selected) { false }
                )
            )
        }

        // The item position is taken from the selectable children of the parent
        val parent = node.parent ?: return

        // Does parent claims to display collection?
        if (parent.config.getOrNull(SemanticsProperties.SelectableGroup) == null) {
            return
        }

        val collectionContext = parent.config.getOrNull(SemanticsProperties.CollectionInfo)

        // A node without Selected has no index among the counted siblings.
        if (!node.config.contains(SemanticsProperties.Selected)) {
            return
        }

        val items = ArrayList<SemanticsNode>()

        parent.children.forEach {
            if (it.config.contains(SemanticsProperties.Selected)) {
                items.add(it)
            }
        }

        if (items.isEmpty()) {
            return
        }

        val isLinearlyAligned = isLinearlyAligned(items)

        // The index counts only siblings with Selected, so a child without it does not shift the
        // positions. Nodes are matched by id.
        items.forEachIndexed { index, current ->
            if (current.id == node.id) {
                // In a row the index is the column and the row is 0. In a column the index is the
                // row and the column is 0.
                val itemInfo = AccessibilityNodeInfoCompat.CollectionItemInfoCompat.obtain(
                    if (isLinearlyAligned) 0 else index,
                    1,
                    if (isLinearlyAligned) index else 0,
                    1,
                    false,
                    current.config.getOrElse(SemanticsProperties.Selected) { false }
                )
                info.setCollectionItemInfo(itemInfo)
            }
        }
    }

    /**
     * Checks if items list represents linearly aligned collection
     */
    fun isLinearlyAligned(items: List<SemanticsNode>): Boolean {
        // Zero or one item counts as a row.
        if (items.size < 2) {
            return true
        }

        // For linear collection to exist we will check which of coordinates differ the most
        val diff = items.zipWithNext()
            .map {
                // Sums the absolute x and y gaps of boundsInRoot.center between neighbours. Points (0,0),
                // (100,0) and (200,5) sum to (200,5), so 5 < 200 gives a row.
                Offset(
                    abs(it.first.boundsInRoot.center.x - it.second.boundsInRoot.center.x),
                    abs(it.first.boundsInRoot.center.y - it.second.boundsInRoot.center.y)
                )
            }

        val distance = diff.reduce { acc, offset -> acc + offset }

        // When the two sums are equal this returns false, so the items count as a column.
        return distance.y < distance.x
    }

    /**
     * Always returns false.
     */
    object SelectedFalseSupplier : () -> Boolean {
        override fun invoke(): Boolean {
            return false
        }
    }

}
