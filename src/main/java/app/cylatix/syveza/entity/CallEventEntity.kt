package app.cylatix.syveza.entity

/** A call event the main screen keeps (its list of them). */
class CallEventEntity
