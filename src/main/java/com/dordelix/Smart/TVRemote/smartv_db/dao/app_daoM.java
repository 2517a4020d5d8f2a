/*
 * Declares the Room queries on the all_messages_model table, whose rows pair a remote_name with a
 * remote_class. app_daoM_Impl implements them.
 */
package com.dordelix.Smart.TVRemote.smartv_db.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.dordelix.Smart.TVRemote.smart_tv_models.app_AllMessagesModels;

import java.util.List;

@Dao
public interface app_daoM {
    @Query("select * from all_messages_model")
    LiveData<List<app_AllMessagesModels>> loadAllUsers();

    /**
     * REPLACE makes an insert that collides with an existing key overwrite that row rather than
     * fail.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAppsNot(app_AllMessagesModels users);

    /**
     * Yields the remote_class of a matching row, or null when none matches.
     */
    @Query("select remote_class from all_messages_model where remote_name = :name")
    String findByName(String name);

    /**
     * Because this uses LIKE, % and _ in the argument act as wildcards, so one call can delete
     * several rows. It returns the number of rows deleted.
     */
    @Query("delete from all_messages_model where remote_name like :name")
    int deleteFullText(String name);

}
