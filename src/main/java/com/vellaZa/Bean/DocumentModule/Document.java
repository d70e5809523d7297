package com.vellaZa.Bean.DocumentModule;

import java.io.Serializable;

/** A document of the event's document list: its id, title, file and the times it is shown with. */
public class Document implements Serializable {
    private final String doc_id, title, doc_file, start_time, end_time;

    public Document(String doc_id, String title, String doc_file, String start_time, String end_time) {
        this.doc_id = doc_id;
        this.title = title;
        this.doc_file = doc_file;
        this.start_time = start_time;
        this.end_time = end_time;
    }

    public String getDoc_id() {
        return doc_id;
    }

    public String getTitle() {
        return title;
    }

    public String getDoc_file() {
        return doc_file;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }
}
