/*
 * Tracks whether the comment, thx and info counts have risen since they were last seen. Each
 * count-taking hasNewX reads the previous count through XHSPUtil (default 0), stores the new
 * count, and records in the in-memory hasNew map whether it went up. The no-argument overloads and
 * the clear methods only read or reset that map and never touch the stored counts.
 */
package com.xh.common.util

import com.xh.xhcore.common.util.XHSPUtil

object NotifyManager {

    private val COMMENT_COUNT = "comment_count"
    private val THX_COUNT = "thx_count"
    private val INFO_COUNT = "info_count"

    /**
     * Flags exist only in memory and start false for all three keys, so the no-argument checks
     * return false until a count has been compared.
     */
    private val hasNew = HashMap<String, Boolean>()

    init {
        hasNew[COMMENT_COUNT] = false
        hasNew[THX_COUNT] = false
        hasNew[INFO_COUNT] = false
    }

    @JvmStatic
    fun hasNewNotify(commentCount: Int, thxCount: Int, infoCount: Int): Boolean {
        // Because of short-circuit `||`, if the comment count rose, the thx and info checks do not
        // run, so their stored counts and flags are not updated in that call.
        return hasNewComment(commentCount) || hasNewThx(thxCount) || hasNewInfo(infoCount)
    }

    @JvmStatic
    fun clearAllStatus() {
        // Only the flags are reset; the stored counts stay, so passing the same count again still
        // yields false.
        clearCommentStatus()
        clearThxStatus()
        clearInfoStatus()
    }

    @JvmStatic
    fun clearCommentStatus() {
        hasNew[COMMENT_COUNT] = false
    }

    @JvmStatic
    fun clearThxStatus() {
        hasNew[THX_COUNT] = false
    }

    @JvmStatic
    fun clearInfoStatus() {
        hasNew[INFO_COUNT] = false
    }

    fun cacheCommentCount(count: Int) {
        XHSPUtil.put(COMMENT_COUNT, count)
    }

    fun cacheThxCount(count: Int) {
        XHSPUtil.put(THX_COUNT, count)
    }

    fun cacheInfoCount(count: Int) {
        XHSPUtil.put(INFO_COUNT, count)
    }

    @JvmStatic
    fun hasNewComment(): Boolean = hasNew[COMMENT_COUNT] ?: false

    fun hasNewComment(count: Int): Boolean {
        // Example: stored 3, passed 5 gives true and stores 5; passing 5 again gives false. A
        // lower count such as 2 is stored too, so a later 3 counts as new.
        val oldCount = XHSPUtil.get(COMMENT_COUNT, 0)
        cacheCommentCount(count)
        hasNew[COMMENT_COUNT] = count > oldCount
        return hasNew[COMMENT_COUNT] ?: false
    }

    @JvmStatic
    fun hasNewThx(): Boolean = hasNew[THX_COUNT] ?: false

    fun hasNewThx(count: Int): Boolean {
        val oldCount = XHSPUtil.get(THX_COUNT, 0)
        cacheThxCount(count)
        hasNew[THX_COUNT] = count > oldCount
        return hasNew[THX_COUNT] ?: false
    }

    @JvmStatic
    fun hasNewInfo(): Boolean = hasNew[INFO_COUNT] ?: false

    fun hasNewInfo(count: Int): Boolean {
        val oldCount = XHSPUtil.get(INFO_COUNT, 0)
        cacheInfoCount(count)
        hasNew[INFO_COUNT] = count > oldCount
        return hasNew[INFO_COUNT] ?: false
    }
}
