/*
 * Holds a contact's first, last and middle names and a list of numbers as public fields. Getters
 * and setters exist only for the first name and the number list.
 */
package com.quametix.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TsContact implements Serializable {

    public String mFirstName;

    public String mLastName;

    public String mMiddlename;

    /**
     * Starts as an empty list so numbers can be added without creating one first; setmNum can
     * replace it with any list, including null.
     */
    public List<TsContactNum> mNum = new ArrayList<TsContactNum>();

    public String getmFirstName() {
        return mFirstName;
    }

    public void setmFirstName(String mFirstName) {
        this.mFirstName = mFirstName;
    }

    public List<TsContactNum> getmNum() {
        return mNum;
    }

    public void setmNum(List<TsContactNum> mNum) {
        this.mNum = mNum;
    }
}
