/*
 * Holds one user label as plain public channel, code and value fields.
 */
package com.app.base.user.data;

public class UserLabel {
    public int channel;
    public int labelCode;
    public String labelValue;
}
