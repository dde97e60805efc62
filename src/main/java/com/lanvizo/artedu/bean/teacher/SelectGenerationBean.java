/*
 * Pairs a display string with a numeric code and a checked flag for one selectable option; the
 * constructor sets all three and the setters change them later.
 */
package com.lanvizo.artedu.bean.teacher;

public class SelectGenerationBean {
    String age;
    /**
     * The flag follows the JavaBean boolean pattern, read through isCheck() and written through
     * setCheck(); age and isCheck have package access, so code in the same package can also change
     * them directly, bypassing the setters.
     */
    boolean isCheck;
    private int code;

    public SelectGenerationBean(String age, boolean isCheck, int code) {
        this.age = age;
        this.isCheck = isCheck;
        this.code = code;
    }

    public String getAge() {
        return age;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

}
