/*
 * Room entity with a single column, resourceId, which is also its primary key, so each id is
 * stored at most once.
 */
package com.welrozo.android.model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class CompositeResourceModel {

    @PrimaryKey
    private int resourceId;

    public int getResourceId() {
        return resourceId;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }
}
