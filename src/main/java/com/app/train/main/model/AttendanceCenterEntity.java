package com.app.train.main.model;

import java.io.Serializable;

/**
 * The sign-in entry of the personal center; isAttendanceFlag is true once signed in today.
 */
public class AttendanceCenterEntity implements Serializable {
    public boolean isAttendanceFlag;
    public String title;
    public String url;
    public String ubtView;
    public String ubtClick;
}
