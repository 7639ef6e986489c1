package app.ads

import app.network2.AdConstants
import org.json.JSONObject

/**
 * Position is compared by value: equals and hashCode both use only x and y, so equal points hash
 * alike.
 */
class Position {
    /**
     * X point of position.
     */
    var x: Int = 0

    /**
     * Y point of position.
     */
    var y: Int = 0

    /**
     * Check whether two position x, y point are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Position) return false
        if (x != other.x) return false
        if (y != other.y) return false

        return true
    }

    override fun hashCode(): Int {
        var result = x.hashCode()
        result = 31 * result + y.hashCode()
        return result
    }

    /**
     * toString returns JSON keyed by AdConstants names, not a debug string.
     */
    override fun toString(): String {
        val json = JSONObject()
        json.put(AdConstants.keyX, x)
        json.put(AdConstants.keyY, y)
        return json.toString()
    }
}
