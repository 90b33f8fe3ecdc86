package app.status

/**
 * What a long click did to a post's read-later entry.
 */
enum class ChangeStatus {
    ADD,
    DELETE
}
