/*
 * Declares a declaration container that also exposes its backing Java Class.
 */
package kotlin.jvm.internal

import kotlin.reflect.KDeclarationContainer

interface d_2 : KDeclarationContainer {
    fun jClass(): Class<*>
}
