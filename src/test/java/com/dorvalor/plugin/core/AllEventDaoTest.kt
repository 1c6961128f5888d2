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
        // An empty table gives null, not an empty list.
        assertNull(dao.queryAll())
        dao.insertOrUpdate(record("a", "v1", 1))
        dao.insertOrUpdate(record("b", "v2", 2))
        fun rows() = dao.queryAll()!!.map { it.id to it.value }.sortedBy { it.first }
        assertEquals(listOf("a" to "v1", "b" to "v2"), rows())
        // Rows written through AllEventDao are not seen by EventDao.
        assertNull(EventDao(helper).all)
        // Update or insert is decided by il_all itself: the same id again is one row with the newer value,
        assertEquals(1L, dao.insertOrUpdate(record("a", "v3", 3)))
        assertEquals(listOf("a" to "v3", "b" to "v2"), rows())
        // and an id that is only in il is stored in il_all.
        EventDao(helper).insertOrUpdate(record("c", "x", 0))
        dao.insertOrUpdate(record("c", "v4", 4))
        assertEquals(listOf("a" to "v3", "b" to "v2", "c" to "v4"), rows())
        // deleteAll returns the number of rows removed.
        assertEquals(3L, dao.deleteAll())
        assertNull(dao.queryAll())
    }
}
