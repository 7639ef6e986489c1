package applock

/** AlEditPwdActivity's key press: kind 0 of the app-lock ActionCallback. */
typealias EditKeyClick = app.applock.ui.ActionCallback
