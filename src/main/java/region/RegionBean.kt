package region

import android.content.Context
import org.json.JSONArray

/**
 * A country or region of the phone and profile pickers: its dial code, name, lowercase ISO-3
 * code (which names its flag, icon_counties_rectangle_<iso>) and flag resource. The list comes
 * from assets/countries.json.
 */
data class RegionBean(
    val id: Int,
    val dialCode: String,
    val name: String,
    val isoCode: String,
    val enName: String,
    val flag: Int,
) {
    val code: String get() = isoCode
    val countryCode: String get() = isoCode
    val iconIndex: String get() = isoCode

    companion object {
        private var list: List<RegionBean> = emptyList()

        /** Reads the list once; throws IOException or JSONException when the asset is unreadable. */
        @JvmStatic
        fun load(context: Context) {
            if (list.isNotEmpty()) return
            val json = context.assets.open("countries.json").bufferedReader().use { it.readText() }
            val array = JSONArray(json)
            list = (0 until array.length()).map {
                val o = array.getJSONObject(it)
                val iso = o.getString("iso")
                val flag = context.resources.getIdentifier("icon_counties_rectangle_$iso", "drawable", context.packageName)
                RegionBean(o.getInt("id"), o.getString("code"), o.getString("name"), iso, o.getString("en"), flag)
            }
        }

        @JvmStatic
        fun loadRegions(context: Context) = load(context)

        @JvmStatic
        fun loadCountries(context: Context) = load(context)

        @JvmStatic
        fun regions(): List<RegionBean> = list

        @JvmStatic
        fun all(): List<RegionBean> = list

        @JvmStatic
        fun getAll(): List<RegionBean> = list

        @JvmStatic
        fun getCountries(): List<RegionBean> = list

        /** The region of that name; the first one when none has it. */
        @JvmStatic
        fun findByName(name: String?): RegionBean = list.firstOrNull { it.name == name } ?: list.first()

        /** Drops the list; the next load reads it again. */
        @JvmStatic
        fun release() {
            list = emptyList()
        }
    }
}
