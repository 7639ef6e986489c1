package notify.trigger

/** A trigger's kind: 1 for the rotating items, 2 for the ones sent by their own checks. */
typealias NotifyRule = Int
