/*
 * Converts between epoch milliseconds, Calendar values and display strings, using SimpleDateFormat
 * with the pattern strings held in this object. Each method builds its formatters per call, so the
 * only state the methods share is the immutable pattern and millisecond constants. Some methods
 * split numeric year-month-day text by hand with Integer.parseInt, and those throw on malformed
 * parts. Others call SimpleDateFormat.parse inside try blocks and, on failure, return null, 0, an
 * empty string or the input unchanged. The zone-aware methods set UTC, EST or the device zone on a
 * formatter, and the order of those settings decides which way the time shifts.
 */
package braronix.com.braronix.network.deprecated.utils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * In these patterns hh is an hour from 1 to 12 and pairs with the a or aa AM/PM marker, while HH
 * is 0 to 23, so DATE_FORMAT_5 and DATE_FORMAT_8 differ only in that hour field.
 */
object DateUtils {
    val DATE_FORMAT_1 = "MMM dd, yyyy"
    val DATE_FORMAT_2 = "MM/dd"
    val DATE_FORMAT_3 = "MMM dd, yyyy hh:mm aa"
    val DATE_FORMAT_4 = "MMMM dd, yyyy hh:mm aa"
    val DATE_FORMAT_5 = "yyyy-MM-dd hh:mm:ss"
    /**
     * A single M or d accepts a one- or two-digit month or day when parsing, so a month of 3 and a
     * month of 03 both parse.
     */
    val DATE_FORMAT_6 = "yyyy-M-d"
    val DATE_FORMAT_7 = "dd-MM-yyyy HH:mm:ss"
    val DATE_FORMAT_10 = "MM/dd/yyyy, hh:mm aa"
    val DATE_FORMAT_8 = "yyyy-MM-dd HH:mm:ss"
    val DATE_FORMAT_9 = "MM/dd/yy"
    val PATTERN_FORMAT_WEEK = "EE"
    val PATTERN_FORMAT_MONTH = "MMM"
    val FORMAT1 = "hh:mm aa"
    val FORMAT2 = "EEE MMM dd, yyyy hh:mm aa"
    val FORMAT3 = "HH:mm:ss"
    /**
     * One hour is 60 × 60 × 1000 = 3,600,000 ms, and one day is a fixed 86,400,000 ms that takes
     * no account of daylight-saving changes.
     */
    val MILLISECONDS_ONE_HOUR = 3600000L
    val MILLISECONDS_ONE_DAY = MILLISECONDS_ONE_HOUR * 24

    fun getDate(date: Long?): String {
        // A null timestamp gives an empty string.
        if (date == null) return ""
        // Formats in the default zone and locale, so the same timestamp can show as different
        // calendar days on devices in different zones.
        return SimpleDateFormat(DATE_FORMAT_1, Locale.getDefault()).format(date?.let { Date(it) })
    }

    fun getTime(date: Long?): String {
        if (date == null) return ""
        // Gives a 12-hour time such as "09:05 PM", and the AM/PM marker follows the device locale.
        return SimpleDateFormat("hh:mm a", Locale.getDefault()).format(date?.let { Date(it) })
    }

    fun getEstTime(): String {
        val cal = Calendar.getInstance()
        // The fixed "EST" zone id applies a constant -05:00 offset with no daylight-saving shift,
        // and the formatter uses the default locale.
        val sdf = SimpleDateFormat(DATE_FORMAT_7)
        sdf.timeZone = TimeZone.getTimeZone("EST")
        // The pattern holds exactly one space, so the split always gives a date part and a time
        // part, and index 1 is the HH:mm:ss time, for example "14:07:09".
        val s = sdf.format(cal.time).split(" ".toRegex()).dropLastWhile({ it.isEmpty() }).toTypedArray()
        return "" + s[1]
    }

    /**
     * get the UTC date Time
     *
     * @return dateTime stamp
     */

    fun getUtcDateTime(): String {
        val cal = Calendar.getInstance()
        // Because the pattern uses HH, the result is a 24-hour UTC stamp such as "yyyy-MM-dd
        // 18:30:00".
        val sdf = SimpleDateFormat(DATE_FORMAT_8)
        sdf.timeZone = TimeZone.getTimeZone("UTC")
        val s = "" + sdf.format(cal.time)
        return s
    }

    /**
     * get the date Time on given milliseconds
     *
     * @param milliseconds - milliseconds
     * @return date Time
     */
    fun getDateTime(milliseconds: Long, outPutFormat: String): String {
        // Create a DateFormatter object for displaying date in specified
        // format.
        // Create a calendar object that will convert the date and time value in
        // milliseconds to date.
        val calendar = Calendar.getInstance()
        // The Calendar only carries the instant, and the formatter renders it in the default zone.
        calendar.setTimeInMillis(milliseconds)
        return SimpleDateFormat(outPutFormat, Locale.getDefault())
                .format(calendar.getTime())
    }

    /**
     * Get given Time on other time format
     *
     * @param cal          - date
     * @param outPutFormat - required output format
     * @return time on Expected format
     */
    fun getDateTime(cal: Calendar, outPutFormat: String): String {
        return SimpleDateFormat(outPutFormat, Locale.getDefault())
                .format(cal.getTime())
    }

    /**
     * get the time in milli seconds on given time format
     *
     * @param dateTime    - dateTime
     * @param inputFormat - Expected Date-Time format(i.e .., dd-MM-yyyy HH:mm:ss)
     * @return milliSeconds
     */
    fun getTimeInMillis(dateTime: String, inputFormat: String): Long {
        try {
            // Parsing uses the default zone and locale, and a bad pattern throws
            // IllegalArgumentException, which is not caught here.
            val df = SimpleDateFormat(inputFormat, Locale.getDefault())
            val date = df.parse(dateTime)
            return date.time
        } catch (e: ParseException) {
            LogUtils.error(e.message)
        }

        // This value comes back only after a ParseException, and it equals the epoch instant
        // itself.
        return 0
    }

    /**
     * get the best day like Today, Yesterday  ...etc. if not return date as Expected format
     *
     * @param inputTimeStamp - Time format(i.e .., 11112345)
     * @param outPutFormat   - required output format
     * @return day or formatted date
     */
    fun getBestDay(inputTimeStamp: Long, outPutFormat: String): String {

        // Calendar fields are compared in the default zone rather than elapsed time, so 00:05
        // today gives "Today" while 23:55 the evening before gives "Yesterday".
        val calInput = Calendar.getInstance()
        val inputDate = Date(inputTimeStamp)
        calInput.time = inputDate
        val calDevice = Calendar.getInstance()
        calDevice.setTimeInMillis(System.currentTimeMillis())
        val inputMonth = calInput.get(Calendar.MONTH)
        val deviceMonth = calDevice.get(Calendar.MONTH)
        var inputDay = calInput.get(Calendar.DAY_OF_MONTH)
        val deviceDay = calDevice.get(Calendar.DAY_OF_MONTH)
        // Year, month and day of month are compared.
        val calYesterday = calDevice.clone() as Calendar
        // Because the clone is stepped back through Calendar, month and year roll over, so on the
        // first of a month yesterday becomes the last day of the previous month.
        calYesterday.add(Calendar.DAY_OF_MONTH, -1)
        if (calInput.get(Calendar.YEAR) == calDevice.get(Calendar.YEAR) && inputMonth == deviceMonth && inputDay == deviceDay) {
            // The labels are fixed English strings, whatever locale the formatted branch uses.
            return "Today"
        } else if (calInput.get(Calendar.YEAR) == calYesterday.get(Calendar.YEAR) && inputMonth == calYesterday.get(Calendar.MONTH) && inputDay == calYesterday.get(Calendar.DAY_OF_MONTH)) {
            return "Yesterday"
        } else
            return SimpleDateFormat(outPutFormat, Locale.getDefault())
                    .format(calInput.getTime())
    }

    fun getDaysDifference(startTimeStamp: Long, endTimeStamp: Long): Int {
        val startDate = Date(startTimeStamp)
        val endDate = Date(endTimeStamp)
        LogUtils.debug("startDate = ", startDate)
        LogUtils.debug("endDate = ", endDate)
        // Only day-of-year and year are compared in the default zone, and time of day is ignored,
        // so 23:59 to 00:01 the next day gives 1.
        val startCal = Calendar.getInstance()
        val endCal = Calendar.getInstance()
        startCal.setTimeInMillis(startTimeStamp)
        endCal.setTimeInMillis(endTimeStamp)
        // Each year crossed counts as that year's actual number of days, and the
        // day-of-year gap is added to that. Within one year, day 10 to day 40 gives 30; the result
        // is negative when the end comes first.
        var diffDays = endCal.get(Calendar.DAY_OF_YEAR) - startCal.get(Calendar.DAY_OF_YEAR)
        val yearCal = startCal.clone() as Calendar
        yearCal.set(Calendar.DAY_OF_YEAR, 1)
        while (yearCal.get(Calendar.YEAR) < endCal.get(Calendar.YEAR)) {
            // For example, a start on day 360 of a 365-day year and an end on day 5 of the next
            // year give 5 - 360 = -355, and adding 365 gives 10.
            diffDays += yearCal.getActualMaximum(Calendar.DAY_OF_YEAR)
            yearCal.add(Calendar.YEAR, 1)
        }
        // When the end year comes first, the length of each earlier year is subtracted instead,
        // which makes the result negative.
        while (yearCal.get(Calendar.YEAR) > endCal.get(Calendar.YEAR)) {
            yearCal.add(Calendar.YEAR, -1)
            diffDays -= yearCal.getActualMaximum(Calendar.DAY_OF_YEAR)
        }
        return diffDays
    }

    fun getTimeinAMPM(time: String): String {

        var AMPM = ""
        val okDetailsTime = time.split(":".toRegex()).dropLastWhile({ it.isEmpty() }).toTypedArray()
        // Expects "HH:mm" text, so "14:5" becomes pad(2) + ":" + pad(5) + " PM", and hour 0 stays
        // 0 and is marked AM; input without a colon throws on index 1.
        if (Integer.parseInt(okDetailsTime[0]) > 11) {
            if (Integer.parseInt(okDetailsTime[0]) > 12) {
                AMPM = StringUtils.pad(Integer.parseInt(okDetailsTime[0]) - 12) + ":" + StringUtils.pad(Integer.parseInt(okDetailsTime[1])) + " PM"
            } else {
                // Hour 12 is copied as typed, with no parsing or padding, so "12:5" gives "12:5
                // PM".
                AMPM = okDetailsTime[0] + ":" + okDetailsTime[1] + " PM"
            }
        } else {
            AMPM = StringUtils.pad(Integer.parseInt(okDetailsTime[0])) + ":" + StringUtils.pad(Integer.parseInt(okDetailsTime[1])) + " AM"
        }
        return AMPM
    }

    fun getFormattedDate(date: String): String {
        var date = date
        val placeArray = date.split("-".toRegex()).dropLastWhile({ it.isEmpty() }).toTypedArray()
        // These parseInt calls sit outside the try, so a non-numeric or missing part throws to the
        // caller instead of returning the input.
        var year = Integer.parseInt(placeArray[0])
        var month = Integer.parseInt(placeArray[1])
        var day = Integer.parseInt(placeArray[2])
        try {
            // The formatter is lenient by default, so a month of 13 rolls into January of the
            // following year, while the output still uses the year number from the input.
            val sdf = SimpleDateFormat(DATE_FORMAT_6)
            // Rebuilding with %d drops any leading zeros before parsing, and the parsed date is
            // used only to get the English month and weekday names.
            val dateFormated = String.format("%d-%d-%d", year, month, day)
            val d = sdf.parse(dateFormated)
            val dayOfTheWeek = SimpleDateFormat(PATTERN_FORMAT_WEEK, Locale.ENGLISH).format(d)
            val monthName = SimpleDateFormat(PATTERN_FORMAT_MONTH, Locale.ENGLISH).format(d)
            date = monthName + " " + StringUtils.pad(day) + ", " + year
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // If parsing fails, the original input string is returned unchanged.
        return date
    }

    fun getFormattedDateMMDDYY(date: String): String {
        var date = date
        val placeArray = date.split("-".toRegex()).dropLastWhile({ it.isEmpty() }).toTypedArray()
        var year = Integer.parseInt(placeArray[0])
        var month = Integer.parseInt(placeArray[1])
        var day = Integer.parseInt(placeArray[2])
        // substring(2) keeps the last two digits of a four-digit year, so "yyyy-03-07" becomes
        // "3/7/" plus those digits; a one-digit year makes substring throw.
        val newDate = "" + year.toString()

        date = "" +
                month.toString() + "/" + day + "/" + newDate.substring(2)
        return date
    }

    fun getFormattedDateWithSlash(date: String): String {
        var date = date
        val placeArray = date.split("-".toRegex()).dropLastWhile({ it.isEmpty() }).toTypedArray()
        var year = Integer.parseInt(placeArray[0])
        var month = Integer.parseInt(placeArray[1])
        var day = Integer.parseInt(placeArray[2])
        val MM_DD_YYYY = ""
        try {
            // The parts are reordered to day/month/year with no padding, so "yyyy-03-07" becomes
            // "7/3/yyyy".
            date = "" +
                    day.toString() + "/" + month + "/" + year
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return date
    }

    fun changeDataFormat(dateStr: String): String? {
        try {
            // Parsing uses the default zone and locale and is lenient, and the result uses
            // DATE_FORMAT_1; null is returned on a ParseException.
            val sdf = SimpleDateFormat("dd/MM/yyyy")
            val myDate = dateStr
            val date = sdf.parse(myDate)

            val sdf2 = SimpleDateFormat(DATE_FORMAT_1)
            val newDate = sdf2.format(date)
            System.out.println("Converted date is : " + newDate)
            return newDate
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return null
    }


    fun changeDataFormat6(dateStr: String): String? {
        try {
            // The time of day is read but dropped, since the output pattern holds only the month,
            // day and year.
            val sdf = SimpleDateFormat(DATE_FORMAT_8)
            val myDate = dateStr
            val date = sdf.parse(myDate)

            val sdf2 = SimpleDateFormat(DATE_FORMAT_1)
            val newDate = sdf2.format(date)
            System.out.println("Converted date is : " + newDate)
            return newDate
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return null
    }

    fun getFormattedDate(date: String, seperator: String): String {
        var date = date
        // The separator is compiled as a regular expression, so "." or "|" is matched as a pattern
        // rather than as the literal character.
        val placeArray = date.split(seperator.toRegex()).dropLastWhile({ it.isEmpty() }).toTypedArray()
        if (placeArray.size > 2) {
            var year = Integer.parseInt(placeArray[0])
            var month = Integer.parseInt(placeArray[1])
            var day = Integer.parseInt(placeArray[2])
            try {
                val sdf = SimpleDateFormat(DATE_FORMAT_6)
                val dateFormated = String.format("%d-%d-%d", year, month, day)
                val d = sdf.parse(dateFormated)
                val monthName = SimpleDateFormat(PATTERN_FORMAT_MONTH, Locale.ENGLISH).format(d)
                date = monthName + " " + StringUtils.pad(day) + ", " + year
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } else {
            // With fewer than three parts the input is read as month then day, and a single part
            // throws on index 1 outside any try.
            val month = Integer.parseInt(placeArray[0])
            val day = Integer.parseInt(placeArray[1])
            try {

                val months = arrayOf("Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec")
                // A month outside 1 to 12 throws ArrayIndexOutOfBoundsException, which is caught,
                // and the input is then returned unchanged.
                date = months[month - 1] + " " + StringUtils.pad(day)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        return date
    }

    fun getUTCDateTime(mins: Int): String {
        var mins = mins
        val cal = Calendar.getInstance()
        val sdf = SimpleDateFormat(DATE_FORMAT_8)
        sdf.timeZone = TimeZone.getTimeZone("UTC")
        // The hour, minute and second are read in the default zone, not in UTC.
        var hour = cal.get(Calendar.HOUR_OF_DAY)
        var min = cal.get(Calendar.MINUTE)
        val sec = cal.get(Calendar.SECOND)
        // Carries at most one hour, so min + mins must stay below 120. Minute 50 plus 15 gives 65,
        // which becomes the next hour and minute 5. When the hour wraps to 0 the day is
        // advanced.
        mins = min + mins
        if (mins > 59) {
            hour = hour + 1
            if (hour > 23) {
                hour = 0
                cal.add(Calendar.DAY_OF_MONTH, 1)
            }
            mins = mins - 60
        }
        // The adjusted local fields are written back and the UTC formatter then shifts by the zone
        // offset, so on a UTC+2 device local 10:50 plus 15 minutes prints 09:05; a negative sum is
        // normalised by the lenient calendar, which borrows from the hour.
        cal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH), hour, mins, sec)
        val s = "" + sdf.format(cal.time)
        return s
    }

    fun changeDataFormatHM(dateStr: String): String? {
        try {
            // The input is parsed in the default zone, and the date part is dropped from the
            // output.
            val sdf = SimpleDateFormat(DATE_FORMAT_8)
            val myDate = dateStr
            val date = sdf.parse(myDate)

            // hh prints the hour 1 to 12 alongside the AM/PM marker, so an afternoon time reads
            // like "02:30 PM".
            val sdf2 = SimpleDateFormat("hh:mm a")
            val newDate = sdf2.format(date)
            System.out.println("Converted date is : " + newDate)
            return newDate
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return null
    }


    fun changeDataFormatAMPM(dateStr: String): String? {
        try {
            // The seconds are dropped, so "14:07:09" gives "14:07", and the lenient parse rolls
            // "25:00:00" over to "01:00".
            val sdf = SimpleDateFormat("HH:mm:ss")
            val myDate = dateStr
            val date = sdf.parse(myDate)

            val sdf2 = SimpleDateFormat("HH:mm")
            val newDate = sdf2.format(date)
            System.out.println("Converted date is : " + newDate)
            return newDate
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return null
    }

    fun changeDataFormatDateAMPM(dateStr: String): String? {
        try {
            // Produces the same result as changeDataFormatAMPM, so "14:07:09" becomes "14:07".
            val sdf = SimpleDateFormat("HH:mm:ss")
            val myDate = dateStr
            val date = sdf.parse(myDate)

            val sdf2 = SimpleDateFormat("HH:mm")
            val newDate = sdf2.format(date)
            System.out.println("Converted date is : " + newDate)
            return newDate
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return null
    }

    fun getLocalTime(created_at: String): String {
        var fDateTime = ""
        try {
            val readFormat = SimpleDateFormat(DATE_FORMAT_8)
            // The text is parsed as UTC and the zone is switched only afterwards, so the output is
            // shifted to local time; for example 12:00:00 UTC shows as 17:30:00 in UTC+5:30.
            readFormat.timeZone = TimeZone.getTimeZone("UTC")
            val date = readFormat.parse(created_at)
            readFormat.timeZone = TimeZone.getDefault()
            fDateTime = readFormat.format(date)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return fDateTime
    }

    fun getLocalTimewihoutSecond(created_at: String): String {
        var fDateTime = ""
        try {
            // Here the direction is the reverse, parsing in the device zone and formatting in UTC,
            // so 14:30 local in UTC+2 becomes 12:30 UTC.
            val readFormat = SimpleDateFormat("MM/dd/yyyy, HH:mm")
            readFormat.timeZone = TimeZone.getDefault()
            val date = readFormat.parse(created_at)
            readFormat.timeZone = TimeZone.getTimeZone("UTC")
            fDateTime = readFormat.format(date)

        } catch (e: Exception) {
            e.printStackTrace()
            return fDateTime
        }

        try {
            val readFormat1 = SimpleDateFormat("MM/dd/yyyy, HH:mm")
            // This parse and format both use the default zone, so the UTC string from the step
            // above is only reformatted, for example "…, 12:30" becomes "…, 12:30 PM".
            val date1 = readFormat1.parse(fDateTime)
            fDateTime = SimpleDateFormat(DATE_FORMAT_10).format(date1)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return fDateTime
    }

    fun getLocalTimeWithoutSeconds(created_at: String): String {
        var fDateTime = ""
        try {
            // Seconds must be absent, and a UTC "yyyy-MM-dd 09:15" becomes local "05:15" at UTC-4,
            // then "MM/dd/yyyy, 05:15 AM".
            val readFormat = SimpleDateFormat("yyyy-MM-dd HH:mm")
            readFormat.timeZone = TimeZone.getTimeZone("UTC")
            val date = readFormat.parse(created_at)
            readFormat.timeZone = TimeZone.getDefault()
            fDateTime = readFormat.format(date)

        } catch (e: Exception) {
            e.printStackTrace()
            // An empty string is returned when the first parse fails.
            return fDateTime
        }

        try {
            // The intermediate local string is parsed again in the device zone, so no further
            // shift happens. The output uses hh, hours 1 to 12, with an AM/PM marker. If this step
            // fails, the "yyyy-MM-dd HH:mm" local string is returned.
            val readFormat1 = SimpleDateFormat("yyyy-MM-dd HH:mm")
            val date1 = readFormat1.parse(fDateTime)
            fDateTime = SimpleDateFormat(DATE_FORMAT_10).format(date1)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return fDateTime
    }

    fun changeYearFormat(dateStr: String): String? {
        try {
            // For example "yyyy-3-7" is reformatted as "03/07/" plus the two-digit year, and null
            // is returned on a ParseException.
            val sdf = SimpleDateFormat(DATE_FORMAT_6)
            val myDate = dateStr
            val date = sdf.parse(myDate)

            val sdf2 = SimpleDateFormat(DATE_FORMAT_9)
            val newDate = sdf2.format(date)
            System.out.println("Converted date is : " + newDate)
            return newDate
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return null
    }
}
