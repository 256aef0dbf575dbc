/*
 * Plain mutable record of one SDK run entry, holding an id, a record time and type, a session id
 * and start and end times, with a toString that prints every field.
 */
package com.getui.gs.session;

import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * SDK运行记录
 */
public final class ActiveData {

    public long recordId;

    public long recordTime;

    public int recordType;

    public String sessionId;

    public long startTime;

    public long endTime;

    @Override
    public final String toString() {
        AppMethodBeat.i(104198);
        String str = "ActiveData{" +
                "id=" + recordId +
                ", time=" + recordTime +
                ", type=" + recordType +
                ", sessionId='" + sessionId + '\'' +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                '}';
        AppMethodBeat.o(104198);
        return str;
    }

}
