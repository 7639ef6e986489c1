package app.model

import entity.FileItem

/** An album (a folder or a date group) and its files; photos, items, files and children are one list. */
class AlbumItem(var name: String?) {
    val photos: ArrayList<FileItem> = ArrayList()
    val items: ArrayList<FileItem>
        get() = photos
    val files: ArrayList<FileItem>
        get() = photos
    val children: ArrayList<FileItem>
        get() = photos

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
}
