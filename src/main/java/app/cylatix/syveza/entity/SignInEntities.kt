package app.cylatix.syveza.entity

/** The recharge check-in: today's slot, the days checked in, whether the user may (has recharged) and may today. */
class RechargeSignInConfigEntity(
    val todayIndex: Int = 0,
    val checkInList: List<Int>? = null,
    val canCheckIn: Boolean = false,
    val todayCanCheckIn: Boolean = false,
    val dailyAwardList: List<AwardEntity>? = null,
    val milestoneAwardList: List<AwardEntity> = emptyList(),
    val checkInDayCount: Int = 0,
)

/** A recharge check-in's result: today's award and tomorrow's. */
class RechargeSignInEntity(
    val todayIndex: Int = 0,
    val todayAwardAmount: String? = null,
    val tomorrowAwardAmount: String? = null,
    val tomorrowAwardType: Int = 0,
)

/** The monthly sign-in: the months, the three milestones, and whether the user may sign (today). */
class MonthSignInConfigEntity(
    val signTaskList: List<MonthSignInInfoEntity>? = null,
    val milestonesTaskList: List<MonthSignInInfoEntity>? = null,
    val canSign: Boolean = false,
    val todayCanSign: Boolean = false,
    val currentAvailableRewards: Int = 0,
    val nextAvailableRewards: Int = 0,
)
