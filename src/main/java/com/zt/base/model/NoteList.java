package com.zt.base.model;

import com.app.base.model.Note;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of coded choices (ticket types, identity document types ...): their labels and the one of a code.
 */
public class NoteList extends ArrayList<Note> {

    public String[] getLabels() {
        String[] labels = new String[size()];
        for (int i = 0; i < size(); i++) {
            labels[i] = get(i).getName();
        }
        return labels;
    }

    /** The note of this code, or null. */
    public Note getByCode(String code) {
        for (Note note : this) {
            if (note.getCode() != null && note.getCode().equals(code)) {
                return note;
            }
        }
        return null;
    }

    /** For each note of the list, whether it is among these (by code). */
    public boolean[] getSelectArray(List<Note> selected) {
        boolean[] array = new boolean[size()];
        for (int i = 0; i < size(); i++) {
            for (Note note : selected) {
                if (note != null && note.getCode() != null && note.getCode().equals(get(i).getCode())) {
                    array[i] = true;
                }
            }
        }
        return array;
    }
}
