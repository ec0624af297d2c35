/*
 * Lists the show statuses, each with its display text and whether the show counts as airing, and
 * maps a text back to its constant. getStatusByDesc compares the input with each desc in turn. It
 * falls back to Canceled_Ended for anything unmatched.
 */
package com.cyvivia.data.api.model

/**
 * isAiring is true for seven of the fifteen statuses: Continuing, New_Series, Returning_Series,
 * On_Hiatus, Final_Season, In_Production and Planned.
 */
enum class Status(val desc: String, val isAiring: Boolean) {
    Canceled("Canceled", false),
    Ended("Ended", false),
    Continuing("Continuing", true),
    Canceled_Ended("Canceled/Ended", false),
    New_Series("New Series", true),
    Returning_Series("Returning Series", true),
    Pilot_Rejected("Pilot Rejected", false),
    In_Development("In Development", false),
    TBD_On_The_Bubble("TBD/On The Bubble", false),
    On_Hiatus("On Hiatus", true),
    Never_Aired("Never Aired", false),
    Final_Season("Final Season", true),
    Pilot_Ordered("Pilot Ordered", false),
    In_Production("In Production", true),
    Planned("Planned", true);

    companion object {

        /**
         * TextUtils.equals accepts null and compares content exactly. So "ended" matches nothing
         * and yields Canceled_Ended, and null does too because no desc is null. Every desc is
         * distinct, so the order of checks does not change the result, with Continuing tried last.
         */
        fun getStatusByDesc(status: String?): Status {
            if (android.text.TextUtils.equals(Canceled.desc, status)) return Canceled
            else if (android.text.TextUtils.equals(Ended.desc, status)) return Ended
            else if (android.text.TextUtils.equals(Canceled_Ended.desc, status)) return Canceled_Ended
            else if (android.text.TextUtils.equals(New_Series.desc, status)) return New_Series
            else if (android.text.TextUtils.equals(Returning_Series.desc, status)) return Returning_Series
            else if (android.text.TextUtils.equals(Pilot_Rejected.desc, status)) return Pilot_Rejected
            else if (android.text.TextUtils.equals(In_Development.desc, status)) return In_Development
            else if (android.text.TextUtils.equals(TBD_On_The_Bubble.desc, status)) return TBD_On_The_Bubble
            else if (android.text.TextUtils.equals(On_Hiatus.desc, status)) return On_Hiatus
            else if (android.text.TextUtils.equals(Never_Aired.desc, status)) return Never_Aired
            else if (android.text.TextUtils.equals(Final_Season.desc, status)) return Final_Season
            else if (android.text.TextUtils.equals(Pilot_Ordered.desc, status)) return Pilot_Ordered
            else if (android.text.TextUtils.equals(In_Production.desc, status)) return In_Production
            else if (android.text.TextUtils.equals(Planned.desc, status)) return Planned
            else if (android.text.TextUtils.equals(Continuing.desc, status)) return Continuing
            else return Canceled_Ended
        }
    }
}
