// Stand-in for javax.inject.Provider as DivKit uses it (renamed in f0_2; javax.inject is only a test dependency here).
package inject

interface Provider<T> {
    fun get(): T
}
