package app.gallery

/** The photo removal page under the name ResultDispatcher reads. */
typealias GalleryScanFragment = ScanFragment
