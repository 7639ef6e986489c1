/*
 * Wraps the list of topics a source returns and compares results as sets, ignoring their order.
 */
package ads.topics

import java.util.HashSet
import java.util.Objects

class TopicsResult(val topics: List<Topic2>) {

    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other !is TopicsResult -> false
            // Lists of different length are never equal, so [A, A] does not match [A] even though
            // both give the set {A}.
            topics.size != other.topics.size -> false
            else -> {
                // Order-insensitive comparison of the topics
                val ownTopics = topics
                HashSet(ownTopics) == HashSet(other.topics)
            }
        }
    }

    override fun hashCode(): Int {
        // Hashes the set rather than the list, so [A, B] and [B, A] hash the same, matching
        // equals.
        return Objects.hash(HashSet(topics))
    }

    override fun toString(): String {
        return "Topics=$topics"
    }
}
