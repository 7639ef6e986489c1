// Stand-in for an unidentified library's ValuePick type (compared by f0_2's isSamePick): a pick holding a value.
package selection

class ValuePick(@JvmField val value: Any?) : Pick()
