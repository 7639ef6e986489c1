package kotlin.jvm.internal

import meta.Container

interface d_2 : Container {
    /**
     * Adds access to a Java Class to Container.
     */
    fun jClass(): Class<*>
}
