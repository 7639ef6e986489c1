package applock

/** The app-lock scan page that AlListActivity shows first. */
typealias LockScanFragment = app.applock.ui.ScanFragment
