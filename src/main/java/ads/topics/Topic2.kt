/*
 * Value holder for one topic, compared and hashed by taxonomy version, model version and topic id
 * together.
 */
package ads.topics

class Topic2(val taxonomyVersion: Long, val modelVersion: Long, val topicId: Int) {

    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other !is Topic2 -> false
            taxonomyVersion != other.taxonomyVersion -> false
            modelVersion != other.modelVersion -> false
            topicId != other.topicId -> false
            else -> true
        }
    }

    /**
     * Folds the three fields in with the multiply-by-31 chain, so topics equal under equals always
     * get the same hash.
     */
    override fun hashCode(): Int {
        var _result = taxonomyVersion.hashCode()
        _result = 31 * _result + modelVersion.hashCode()
        _result = 31 * _result + topicId
        return _result
    }

    /**
     * The topic id is printed under the label TopicCode.
     */
    override fun toString(): String {
        return "Topic { " + "TaxonomyVersion=" + taxonomyVersion + ", ModelVersion=" + modelVersion + ", TopicCode=" + topicId + " }"
    }
}
