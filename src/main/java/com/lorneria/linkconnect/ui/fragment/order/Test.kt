/*
 * Holds one private helper that parses a "yyyy-MM-dd" string, adds one day through Calendar and
 * formats the result. It prints the stack trace when parsing fails.
 */
package com.lorneria.linkconnect.ui.fragment.order

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar

class Test {

    private fun lastDay(date:String?){
        val format=SimpleDateFormat("yyyy-MM-dd")
        try {
            val time=format.parse(date)
            val calendar=Calendar.getInstance()
            calendar.time=time
            calendar.add(Calendar.DAY_OF_MONTH,+1)
            format.format(calendar.time)
        } catch (e: ParseException){
            e.printStackTrace()
        }
    }

}
