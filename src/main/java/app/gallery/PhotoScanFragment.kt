package app.gallery

/** The photo scan page under the name ActionCallback3 reads. */
typealias PhotoScanFragment = PhotoPageFragment
