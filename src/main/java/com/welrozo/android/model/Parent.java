/*
 * Room entity for a parent account keyed by parentId, holding the username, password, gender and a
 * local image URI as text columns.
 */
package com.welrozo.android.model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class Parent {

    /**
     * The caller supplies the id; Room does not generate it.
     */
    @PrimaryKey
    private int parentId;
    private String username;
    private String password;
    private String gender;
    /**
     * A URI string for an image on the device, returned unchanged by getLocalImageURI.
     */
    private String localImageURI;

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getLocalImageURI() {
        return localImageURI;
    }

    public void setLocalImageURI(String localImageURI) {
        this.localImageURI = localImageURI;
    }
}
