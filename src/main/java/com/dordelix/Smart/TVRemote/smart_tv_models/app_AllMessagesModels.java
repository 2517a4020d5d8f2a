package com.dordelix.Smart.TVRemote.smart_tv_models;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.Objects;

/**
 * One remote opened before (a recents row): the brand name shown and the screen class opened.
 * app_daoM_Impl reads and writes the public fields.
 */
@Entity(tableName = "all_messages_model")
public class app_AllMessagesModels {
    @PrimaryKey(autoGenerate = true)
    public long id;
    public String remote_name;
    public String remote_class;

    public app_AllMessagesModels(String remote_name, String remote_class) {
        this.remote_name = remote_name;
        this.remote_class = remote_class;
    }

    public String getRemote_name() {
        return remote_name;
    }

    public String getRemote_class() {
        return remote_class;
    }

    /** Rows are the same remote when name and class match. */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof app_AllMessagesModels)) return false;
        app_AllMessagesModels other = (app_AllMessagesModels) o;
        return Objects.equals(remote_name, other.remote_name) && Objects.equals(remote_class, other.remote_class);
    }

    @Override
    public int hashCode() {
        return Objects.hash(remote_name, remote_class);
    }
}
