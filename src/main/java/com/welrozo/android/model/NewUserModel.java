/*
 * Room entity that pairs a new user's id with the URI string of a local image.
 */
package com.welrozo.android.model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class NewUserModel {

    @PrimaryKey
    private int newUserId;
    /**
     * The URI is kept as text; the image itself is not stored in this table.
     */
    private String localImageURI;

    public int getNewUserId() {
        return newUserId;
    }

    public void setNewUserId(int newUserId) {
        this.newUserId = newUserId;
    }

    public String getLocalImageURI() {
        return localImageURI;
    }

    public void setLocalImageURI(String localImageURI) {
        this.localImageURI = localImageURI;
    }
}
