/*
 * Holds a question's url, title, content and two option texts, along with a qid. createOrEdit
 * marks the body as CREATE or EDIT, and the body is Serializable through UserTokenBody.
 */
package com.bravatra.xindui.model.request;

import java.io.Serializable;

public class QuestionBody extends UserTokenBody implements Serializable  {
    public String url;
    public String title;
    public String content;
    public String option1_content;
    public String option2_content;
    public String qid;
    public static final int CREATE = 0;
    public static final int EDIT = 1;
    /**
     * Defaults to CREATE (0), so a body built without calling setCreateOrEdit counts as a create.
     */
    public int createOrEdit = CREATE;
    /**
     * No constants are defined for where_from, so it stays 0 until setWhere_from is called.
     */
    public int where_from;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setOption1_content(String option1_content) {
        this.option1_content = option1_content;
    }

    public void setOption2_content(String option2_content) {
        this.option2_content = option2_content;
    }

    public void setQid(String qid) {
        this.qid = qid;
    }
    public void setCreateOrEdit(int createOrEdit) {
        this.createOrEdit = createOrEdit;
    }

    public void setWhere_from(int where_from) {
        this.where_from = where_from;
    }
}
