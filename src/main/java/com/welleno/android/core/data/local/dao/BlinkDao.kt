package com.welleno.android.core.data.local.dao

import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Update

/**
 * The writes every entity DAO shares. Inserts replace a row with the same primary key, updates
 * return the number of rows changed.
 */
abstract class BlinkDao<T> {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(obj: T)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(vararg obj: T)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(obj: List<T>)

    @Update
    abstract fun update(obj: T): Int

    @Update
    abstract fun update(vararg obj: T): Int

    @Delete
    abstract fun delete(vararg obj: T)
}
