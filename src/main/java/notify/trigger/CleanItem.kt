package notify.trigger

/** The scheduled-notification rule under the name CleanItems uses. */
typealias CleanItem = NotifyTrigger
