package com.app.train.main.model;

import java.io.Serializable;
import java.util.List;

/**
 * The user's student verification: the badge icon and the rolling texts, each with its link.
 */
public class StudentInfo implements Serializable {
    public boolean isStudent;
    public String studentAuthIcon;
    public List<StudentText> studentTextList;

    public boolean hasStudentText() {
        return studentTextList != null && !studentTextList.isEmpty();
    }

    public static class StudentText implements Serializable {
        public String text;
        public String url;
    }
}
