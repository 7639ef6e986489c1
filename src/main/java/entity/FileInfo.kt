package entity

/** An app the virus scan flagged: label is labelName, level is score, path is apkPath. */
class FileInfo(
    var packageName: String,
    var labelName: String,
    var score: Int,
    var apkPath: String
) {
    val label: String
        get() = labelName
    val level: Int
        get() = score
    val path: String
        get() = apkPath
}
