// Stand-in for kotlinx.coroutines.IncompleteStateBox (internal in kotlinx-coroutines 1.11.0; read by f0_2's unwrap): a boxed job state.
package jobs

class StateBox(@JvmField val state: Any?)
