package math

object MathUtils {
    /** The smaller of the two limits (e.g. greetings available and greetings to send). */
    fun pickLimit(a: Int, b: Int): Int = minOf(a, b)
}
