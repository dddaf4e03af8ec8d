/*
 * Builds time-ordered 64-bit ids from the clock, the two node numbers and a per-millisecond
 * counter. nextId is synchronized, so concurrent callers take turns.
 */
package app.cylatix.syveza.util

/** Snowflake ids: 41 bits of milliseconds, 5 of datacenter, 5 of worker, 12 of sequence. */
class IdGenerator(private val workerId: Long, private val datacenterId: Long) {
    private var sequence = 0L
    private var lastTimestamp = -1L

    init {
        require(workerId in 0..31 && datacenterId in 0..31)
    }

    @Synchronized
    fun nextId(): Long {
        var timestamp = System.currentTimeMillis()
        if (timestamp == lastTimestamp) {
            sequence = (sequence + 1) and 0xFFF
            // After 4096 ids in one millisecond the counter wraps to 0, so the method spins until
            // the clock moves on.
            if (sequence == 0L) {
                while (timestamp <= lastTimestamp) timestamp = System.currentTimeMillis()
            }
        } else {
            sequence = 0
        }
        lastTimestamp = timestamp
        return ((timestamp - EPOCH) shl 22) or (datacenterId shl 17) or (workerId shl 12) or sequence
    }

    private companion object {
        const val EPOCH = 1_600_000_000_000L
    }
}
