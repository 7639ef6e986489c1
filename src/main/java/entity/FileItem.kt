package entity

/**
 * One file in a list (junk, large files, audio, video, photos, pictures to compress), or a date
 * header row (isHeader). The other names of each flag read and write the same field.
 */
class FileItem(var name: String) {
    var path: String = ""
    var size: Long = 0L

    /** Seconds (MediaStore DATE_ADDED). */
    var dateAdded: Long = 0L

    /** Milliseconds; date is the same value. */
    var timeMillis: Long = 0L
    var date: Long
        get() = timeMillis
        set(value) {
            timeMillis = value
        }
    var monthText: String = ""

    /** File.lastModified(), ms. */
    var lastModified: Long = 0L
    var modified: Long
        get() = lastModified
        set(value) {
            lastModified = value
        }
    var modifiedTime: Long
        get() = lastModified
        set(value) {
            lastModified = value
        }
    var extension: String = ""

    var selected = false
    var checked: Boolean
        get() = selected
        set(value) {
            selected = value
        }
    @set:JvmName("setIsSelected")
    var isSelected: Boolean
        get() = selected
        set(value) {
            selected = value
        }

    var deleted = false
    var removed: Boolean
        get() = deleted
        set(value) {
            deleted = value
        }
    @set:JvmName("setIsDeleted")
    var isDeleted: Boolean
        get() = deleted
        set(value) {
            deleted = value
        }
    var hidden: Boolean
        get() = deleted
        set(value) {
            deleted = value
        }
    val visible: Boolean
        get() = !deleted

    var isHeader = false
    var isOriginal: Boolean
        get() = isHeader
        set(value) {
            isHeader = value
        }
    var group: String = ""
    var showSep = false
}
