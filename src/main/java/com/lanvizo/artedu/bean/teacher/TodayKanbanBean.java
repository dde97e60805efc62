package com.lanvizo.artedu.bean.teacher;

/**
 * One figure of the teacher's today board: its title, value and icon resource.
 */
public class TodayKanbanBean {

    private String title;
    private String num;
    private int pic;

    public TodayKanbanBean(String title, String num, int pic) {
        this.title = title;
        this.num = num;
        this.pic = pic;
    }

    public String getTitle() {
        return title;
    }

    public String getNum() {
        return num;
    }

    public int getPic() {
        return pic;
    }
}
