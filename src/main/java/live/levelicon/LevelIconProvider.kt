/*
 * Maps a level number to a drawable resource ID using upper bounds that step by five. Each when
 * picks the first branch whose bound exceeds the level.
 */
package live.levelicon

import app.alsavik.tr.R

/**
 * @Description 等级图标提供类
 */
object LevelIconProvider {

    /**
     * Anything below 5, including negative values, gets the first icon, and 15 or more gets the
     * last. For example, level 12 falls in the third branch.
     */
    fun getStarLevelIcon(level: Int): Int {
        return when {
            level < 5 -> R.mipmap.p
            level < 10 -> R.mipmap.q
            level < 15 -> R.mipmap.r
            else -> R.mipmap.s
        }
    }

    // 财富等级
    fun getWealthLevelIcon(level: Int): Int {
        // Thirteen bands, with 60 and above sharing the last icon. For example, level 47 fails
        // every check up to 45 and matches the branch for below 50.
        return when {
            level < 5 -> R.mipmap.y
            level < 10 -> R.mipmap.a3
            level < 15 -> R.mipmap.a4
            level < 20 -> R.mipmap.a5
            level < 25 -> R.mipmap.a6
            level < 30 -> R.mipmap.a7
            level < 35 -> R.mipmap.a8
            level < 40 -> R.mipmap.a9
            level < 45 -> R.mipmap.a_
            level < 50 -> R.mipmap.z
            level < 55 -> R.mipmap.a0
            level < 60 -> R.mipmap.a1
            else -> R.mipmap.a2
        }
    }

    // 魅力等级
    fun getCharmLevelIcon(level: Int): Int {
        // The bands match getStarLevelIcon: below 5, 10 and 15, with 15 and above using the final
        // icon.
        return when {
            level < 5 -> R.mipmap.eh
            level < 10 -> R.mipmap.ei
            level < 15 -> R.mipmap.ej
            else -> R.mipmap.ek
        }
    }

}
