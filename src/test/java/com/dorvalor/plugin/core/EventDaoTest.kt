/*
 * Checks EventDao on a DbOpenHelper database: insert-or-update keyed by id, exists, the all map
 * keyed by id, and delete by id. It also defines the record builder the DAO tests share.
 */
package com.dorvalor.plugin.core

import com.bravavik.android.model.EventRecord
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Used by AllEventDaoTest as well; only id, value and time are set.
 */
fun record(id: String, value: String, time: Long) =
    EventRecord().also { it.id = id; it.value = value; it.time = time }

@RunWith(RobolectricTestRunner::class)
class EventDaoTest {
    @Test fun insertThenUpdateSameIdExistsDeleteGetAll() {
        val dao = EventDao(DbOpenHelper(RuntimeEnvironment.getApplication()))
        // An empty table gives null from all, not an empty map.
        assertNull(dao.all)
        dao.insertOrUpdate(record("a", "v1", 1))
        // Inserting an existing id replaces its row and returns 1, so all later shows the newer
        // value "v2" and time 2.
        assertEquals(1L, dao.insertOrUpdate(record("a", "v2", 2)))
        dao.insertOrUpdate(record("b", "w", 3))
        assertTrue(dao.exists("a"))
        assertFalse(dao.exists("c"))
        val all = dao.all!!
        assertEquals(setOf("a", "b"), all.keys)
        assertEquals("v2" to 2L, all["a"]!!.value to all["a"]!!.time)
        // Delete matches on id alone; the empty value and zero time in the record do not matter.
        assertEquals(1L, dao.delete(record("a", "", 0)))
        assertFalse(dao.exists("a"))
        // A null record is refused with -1 instead of throwing.
        assertEquals(-1L, dao.insertOrUpdate(null))
    }
}
