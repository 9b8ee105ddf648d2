/*
 * Its fields are named exactly as the JSON keys, so Gson fills them without annotations.
 */
package com.orangecall.freevideocalling.retromodel;

/**
 * The backend's answer to a registration: the device, the app version it runs, and whether the
 * device was seen before ("new" or "known").
 */
public class RegisterModel {
    public String status;
    public String device_id;
    public String app_version;
}
