// Stand-in for kotlinx.coroutines' private JobSupport state Empty (used by f0_2's copy): a job state with no handlers.
package jobs

class EmptyState(@JvmField val isActive: Boolean)
