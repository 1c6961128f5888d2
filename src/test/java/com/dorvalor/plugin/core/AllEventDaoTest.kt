package com.dorvalor.plugin.core

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AllEventDaoTest {
    @Test fun insertQueryAllDeleteAllOnIlAll() {
        val helper = DbOpenHelper(RuntimeEnvironment.getApplication())
        val dao = AllEventDao.obtain(helper)
        assertNull(dao.queryAll())
        dao.insertOrUpdate(record("a", "v1", 1))
        dao.insertOrUpdate(record("b", "v2", 2))
        fun rows() = dao.queryAll()!!.map { it.id to it.value }.toSet()
        assertEquals(setOf("a" to "v1", "b" to "v2"), rows())
        assertNull(EventDao(helper).all)
        // Whether a row is updated is decided by table il: with "a" there, il_all's "a" is updated.
        EventDao(helper).insertOrUpdate(record("a", "x", 0))
        assertEquals(1L, dao.insertOrUpdate(record("a", "v3", 3)))
        assertEquals(setOf("a" to "v3", "b" to "v2"), rows())
        assertEquals(2L, dao.deleteAll())
        assertNull(dao.queryAll())
    }
}
