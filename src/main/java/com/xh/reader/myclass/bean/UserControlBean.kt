/*
 * Mutable record of one student's forbidden days, id, name and total time.
 */
package com.xh.reader.myclass.bean

data class UserControlBean(var forbidDays: Int,
                           var studentId: Int,
                           var studentName: String?,
                           var totalTime: Int

)
