package config

/** Below zero the notifiers take debug intervals; from zero up the normal config applies; above zero the clean jobs delete the files they list. */
object DebugFlags {
    const val DEBUG_SUB = 1
}
