// Stand-in for an unidentified library's Pick type (compared by f0_2's isSamePick).
package selection

open class Pick
