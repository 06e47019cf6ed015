/*
 * Checks CommonSharedPref across a session: no user before saving, the saved User read back, and
 * null again after logout.
 */
package com.example.rudraking

import org.robolectric.RuntimeEnvironment
import com.example.rudraking.misc.CommonSharedPref
import com.example.rudraking.model.User
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SessionTest {
    @Test
    fun keepsTheSavedUserUntilLogout() {
        val pref = CommonSharedPref(RuntimeEnvironment.getApplication())
        assertNull(pref.getuser())
        pref.saveuser(User("7", "", "f7", "Asha", "7", "+915550100100", "", "", "", "", "1", "", "0", "0"))
        // A second instance reads back the saved user, so the check is on stored data and not the
        // first instance's memory.
        val stored = CommonSharedPref(RuntimeEnvironment.getApplication()).getuser()!!
        assertEquals("7", stored.pId)
        assertEquals("Asha", stored.pFName)
        pref.logout()
        assertNull(pref.getuser())
    }
}
