/*
 * Carries the SDK name and observation flag that sources copy into platform requests, with value
 * equality over both fields.
 */
package ads.topics

/**
 * Built without arguments, shouldRecordObservation is false.
 */
class TopicsQuery(val adsSdkName: String = "", val shouldRecordObservation: Boolean = false) {

    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other !is TopicsQuery -> false
            adsSdkName != other.adsSdkName -> false
            shouldRecordObservation != other.shouldRecordObservation -> false
            else -> true
        }
    }

    /**
     * Folds both fields in declaration order, so equal queries always hash alike.
     */
    override fun hashCode(): Int {
        var _result = adsSdkName.hashCode()
        _result = 31 * _result + shouldRecordObservation.hashCode()
        return _result
    }

    override fun toString(): String {
        return "GetTopicsRequest: adsSdkName=" + adsSdkName + ", shouldRecordObservation=" + shouldRecordObservation
    }

    companion object {
    }
}
